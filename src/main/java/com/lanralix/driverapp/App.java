/*
 * Sets up process-wide state for the app. Before any component starts, it picks the UI locale from
 * the saved language. In onCreate it then starts Crashlytics through Fabric, stores itself in the
 * static mContext and registers the notification channel on Android O and later. Android calls
 * attachBaseContext before onCreate, so the locale is fixed before anything else runs.
 */
package com.lanralix.driverapp;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.LocalHelper;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
    /**
     * Assigned in onCreate, so it is still null while attachBaseContext runs.
     */
    public static Context mContext;
    private Typeface mFontBold;
    public static int dialogHiegt=120,dialogwidth=200;



    @Override
    public void onCreate(){
        super.onCreate();
        // Crash reporting is started first in onCreate, so failures in the later steps are
        // reported.
        Fabric.with(this, new Crashlytics());
        mContext = this;
        createChanel();



    }

    private void createChanel() {
        // NotificationChannel exists only from API 26; on older versions nothing is created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationChannel notificationChannel =
                    new NotificationChannel(Constants.NOTIFICATIONChANEL, "LANRALIX",
                            NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every launch is harmless.
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // A null or empty saved value falls back to the Arabic label, so a first launch starts
            // in Arabic.
            String lang = SharedManager.newInstance().getCashValue("language");
            if (lang == null) {
                lang = "العربية";
            }
            if (lang.contentEquals("")) {
                lang = "العربية";
            }
            // Only this exact label selects "ar"; any other non-empty value selects "en".
            if (lang.contentEquals("العربية")) {
                super.attachBaseContext(LocalHelper.onAttach(base, "ar"));

            } else {
                super.attachBaseContext(LocalHelper.onAttach(base, "en"));

            }
        } catch (Exception e) {
            // Any exception while reading the saved value also falls back to Arabic.
            super.attachBaseContext(LocalHelper.onAttach(base, "ar"));

        }
        // MultiDex is installed only after the base context has been attached, because it needs
        // that context.
        MultiDex.install(this);
    }

}
