/*
 * Creates the Maps service from RetrofitMapClient's shared Retrofit, where baseUrl counts only on
 * the first build.
 */
package com.lanralix.driverapp.model.source.network;

public class Common {
    public static String baseUrl = "https://maps.googleapis.com/maps/";
    public static IgoogleApis igoogleApis() {
       return RetrofitMapClient.getRetrofit(baseUrl).create(IgoogleApis.class);
    }
}
