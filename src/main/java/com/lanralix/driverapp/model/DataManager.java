/*
 * Gives the rest of the app one place to reach its data. Each network method hands the call
 * straight to the Retrofit-backed SchoolApiService and returns its RxJava Observable unchanged,
 * while local persistence goes through SharedManager under fixed keys. getInstance creates the
 * shared instance lazily and replaces it when either dependency is null. saveAccessToken rebuilds
 * the API service through ApiHelper, so requests made after it use the new service, while
 * Observables obtained earlier keep the old one.
 */
package com.lanralix.driverapp.model;

import com.lanralix.driverapp.model.data.DTO.DefaultModel;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.DTO.StudentAttendContainerDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TokenDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ListModel;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.model.source.network.SchoolApiService;
import com.lanralix.driverapp.model.source.preferences.SharedManager;

import io.reactivex.Observable;

import java.util.Map;

public class DataManager {

    /**
     * This field is swapped for a new instance by refreshToken, so callers must fetch their
     * Observables after that call to get the rebuilt service.
     */
    private SchoolApiService schoolApiService;
    private SharedManager sharedManager;
    private static DataManager mInstance;

    private DataManager() {
        schoolApiService = ApiHelper.getRetrofit();
        sharedManager = SharedManager.newInstance();
    }

    /**
     * The first call builds the instance; later calls return the same object unless one of its two
     * fields is null, in which case a fresh instance replaces it.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                mInstance = new DataManager();
            }
        } else {
            if (mInstance.schoolApiService == null || mInstance.sharedManager == null) {
                mInstance = new DataManager();
            }
        }
        return mInstance;
    }


    public Observable<ObjectModel<MetaDataDTO>> getAllMetaData() {
        return schoolApiService.getAllMetaData();
    }

    public Observable<ObjectModel<LoginDTO>> getCustomerProfile() {
        return schoolApiService.getCustomerProfile();
    }

    public Observable<ObjectModel<Boolean>> checkDriverId(String driverId) {
        return schoolApiService.checkDriverId(driverId);
    }

    public Observable<ObjectModel<LoginDTO>> login(String driverId, String number) {
        return schoolApiService.login(driverId, number);
    }

    /**
     * Saved under "user_data"; saveAccessToken and saveMetaData use "token" and "meta_data", and
     * any code that reads these values must use the same keys.
     */
    public void saveUserData(LoginDTO loginDTO) {
        sharedManager.saveObject(loginDTO, "user_data");
    }

    public void saveAccessToken(TokenDTO tokenDTO) {
        sharedManager.saveObject(tokenDTO, "token");
        // Runs after the save, so ApiHelper builds the new service only once the token is already
        // stored.
        refreshToken();
    }

    public void saveMetaData(MetaDataDTO metaDataDTO) {
        sharedManager.saveObject(metaDataDTO, "meta_data");
    }

    public void refreshToken() {
        schoolApiService = ApiHelper.getRetrofit();
    }

    public Observable<ObjectModel<TripDTO>> getCurrentTrip() {
        return schoolApiService.getCurrentTrip();
    }


    /**
     * The map is passed on as-is, and the response is the bare DefaultModel envelope rather than
     * an ObjectModel.
     */
    public Observable<DefaultModel> addPath(Map<String, Object> stringObjectMap) {
        return schoolApiService.addPathToTrip(stringObjectMap);
    }

    /**
     * The arguments are forwarded in the same order; status and tripId are plain longs, not DTO
     * objects.
     */
    public Observable<ObjectModel<Boolean>> makeAttendanceGoing(String ssn,long studentId,long status,long tripId) {
        return schoolApiService.makeAttendanceGoing(ssn,studentId,status,tripId);
    }

    public Observable<ObjectModel<TripDTO>> endTrip() {
        return schoolApiService.endTrip();
    }

    public Observable<ObjectModel<TripDTO>> creatGoingTrip() {
        return schoolApiService.startGoTrip();
    }


    public Observable<ListModel<StudentDTO>> getStudents() {
        return schoolApiService.getAllStudentWithoutCancels();
    }

    /**
     * Sends the whole attendance container as the request, whereas creatGoingTrip calls
     * startGoTrip with no arguments.
     */
    public Observable<ObjectModel<TripDTO>> creatReturnTrip(StudentAttendContainerDTO studentAttendContainerDTO) {
        return schoolApiService.creatReturnTrip(studentAttendContainerDTO);
    }

    public Observable<ObjectModel<Boolean>> makeArrival(String ssn,long studentId,long tripId) {
        return schoolApiService.makeArrival(ssn, studentId,tripId);
    }


    /**
     * This only calls the server; local data stays in place until clearAll is called separately.
     */
    public Observable<ObjectModel<Boolean>> signOut() {
        return schoolApiService.signOut();
    }

    /**
     * Delegates to SharedManager.clearAll and leaves schoolApiService unchanged.
     */
    public void clearAll() {
        sharedManager.clearAll();
    }


}
