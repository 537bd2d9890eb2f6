/*
 * Keeps one lazily built Retrofit for map calls, so the first caller's baseUrl wins and later
 * arguments are ignored. Scalars is registered before Gson, so String bodies stay raw while other
 * types go to Gson.
 */
package com.lanralix.driverapp.model.source.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitMapClient {
    private static Retrofit retrofit =null;

    public static Retrofit getRetrofit(String baseUrl)
    {
        if(retrofit == null)
            retrofit=new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit;
    }
}
