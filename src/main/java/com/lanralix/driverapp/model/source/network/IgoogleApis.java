/*
 * getTripPath requests the json directions path relative to the base URL and Gson parses the reply
 * into latLongs. getPath takes a full URL and returns the raw body as a String.
 */
package com.lanralix.driverapp.model.source.network;

import com.lanralix.driverapp.model.data.DTO.latLongs;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IgoogleApis {
    @GET("json")
    Observable<latLongs>getTripPath(
            @Query("origin")String origin,
            @Query("destination")String destination ,
            @Query("waypoints")String wayPoints,
            @Query("sensor")boolean sensor,
            @Query("key") String value
    );
    @GET
    Call<String>getPath(@Url String url);
}
