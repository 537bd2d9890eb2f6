package com.lanralix.driverapp.model.source.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanralix.driverapp.App;

/**
 * Key-value store in the app's SharedPreferences file. Objects are kept as Gson JSON strings.
 */
public class SharedManager {

    public static final String GPS_SHOWN = "gps_shown";
    private static final String PREFERENCES_NAME = "driver_app_data";

    private SharedPreferences mPreferences;
    private Gson mGson = new Gson();

    private SharedManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Throws a NullPointerException while App.mContext is still null, i.e. before App.onCreate;
     * App.attachBaseContext relies on that to fall back to Arabic.
     */
    public static SharedManager newInstance() {
        return new SharedManager(App.mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public void CashValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getCashValue(String key) {
        return mPreferences.getString(key, null);
    }

    public void CashBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * False when nothing is stored under the key.
     */
    public boolean getCashBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void saveObject(Object object, String key) {
        mPreferences.edit().putString(key, mGson.toJson(object)).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return mGson.fromJson(json, type);
    }

    public void removeCashed(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void clearAll() {
        mPreferences.edit().clear().apply();
    }
}
