/*
 * Declares the school server's endpoints as Retrofit methods, each resolved relative to
 * ApiHelper.baseUrl and returning an RxJava Observable that sends its request only when
 * subscribed. Most replies come wrapped in ObjectModel or ListModel, while addPathToTrip answers a
 * bare DefaultModel.
 */
package com.lanralix.driverapp.model.source.network;

import com.lanralix.driverapp.model.data.DTO.DefaultModel;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.DTO.StudentAttendContainerDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ListModel;
import com.lanralix.driverapp.model.data.generic.ObjectModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Authorization, language and user-type headers come from ApiHelper's client, so calls such as
 * startGoTrip, endTrip and getCurrentTrip carry only those headers and no trip or driver id. login
 * sends DriverId and Password in the query string, and ApiHelper's logger masks the Password
 * value. Body arguments are written as JSON by Gson, a Map becoming one object of its entries.
 * String query values are dropped from the URL when null, while long and boolean ones are always
 * sent.
 */
public interface SchoolApiService {
    //Login Module
    @GET("DriverLogin")
    Observable<ObjectModel<LoginDTO>> login(@Query("DriverId") String userName, @Query("Password") String password);

    //Meta Data
    @GET("MetaData/GetAll")
    Observable<ObjectModel<MetaDataDTO>> getAllMetaData();

    //sign Out
    @GET("DriverLogout")
    Observable<ObjectModel<Boolean>> signOut();

    //check driver by driver id
    @GET("CheckDriverByDriverId")
    Observable<ObjectModel<Boolean>> checkDriverId(@Query("DriverId") String ssn);

    //get current driver profile
    @GET("GetDriverProfile")
    Observable<ObjectModel<LoginDTO>> getCustomerProfile();

    /*********************************Attendance ******************************/
    //start trip
    @GET("StartGoingTrip")
    Observable<ObjectModel<TripDTO>> startGoTrip();

    //start return trip
    @POST("StartReturnTrip")
    Observable<ObjectModel<TripDTO>> creatReturnTrip(@Body StudentAttendContainerDTO studentAttendContainerDTO);

    //get all student in the bus
    @GET("getAllStudentWithoutCancelsToMakeAttendanceInReturnTrip")
    Observable<ListModel<StudentDTO>> getAllStudentWithoutCancels();

    //Make Attendance Going Trip and return trip
    @GET("AttendOnGoing")
    Observable<ObjectModel<Boolean>> makeAttendanceGoing(@Query("parentSSn") String parentSSn, @Query("StudentId") long student_id, @Query("AttendanceStatusId") long attendanceStatusId, @Query("TripId") long tripId);

    // End Trip
    @GET("EndTrip")
    Observable<ObjectModel<TripDTO>> endTrip();

    //when arrived to home
    @GET("ArriveToHome")
    Observable<ObjectModel<Boolean>> makeArrival(@Query("parentSSn") String parentSSn, @Query("StudentId") long student_id, @Query("TripId") long tripId);

    //get the current trip
    @GET("getCurrentTrip")
    Observable<ObjectModel<TripDTO>> getCurrentTrip();

    //add path to trip
    @POST("AddPathTrip")
    Observable<DefaultModel> addPathToTrip(@Body Map<String,Object> pathModel);

}
