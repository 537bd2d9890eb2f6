/*
 * Posts a local notification through the system NotificationManager, optionally opening a given
 * activity with extras when it is tapped. Both overloads rebuild the shared builder and manager on
 * every call. App.mContext must be set before any call, since every step reads it.
 */
package com.lanralix.driverapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.lanralix.driverapp.App;
import com.lanralix.driverapp.R;

public class NotificationUtils {
    private static NotificationCompat.Builder mNotificationBuilder;
    private static NotificationManager mNotificationManager;

    /**
     * Uses the app name string as the title and attaches no extras.
     */
    public static void showNotification(String message,Class<?> target){
        showNotification(App.mContext.getString(R.string.app_name),message,target, null);
    }

    public static void showNotification(final String title, String message, Class<?> target, Bundle extras){

        PendingIntent notifyPendingIntent = null;
        if (target != null) {
            Intent notifyIntent = new Intent(App.mContext, target);
            if (extras != null) {
                notifyIntent.putExtras(extras);
            }
            // CLEAR_TOP brings an existing instance of the target to the front and closes the
            // activities above it, instead of stacking a second instance.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uses request code 0 with FLAG_ONE_SHOT, so the pending intent can be sent only once;
            // after one tap it no longer fires.
            notifyPendingIntent = PendingIntent.getActivity(App.mContext, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mNotificationBuilder = new NotificationCompat.Builder(App.mContext, Constants.NOTIFICATIONChANEL)
                .setSmallIcon(R.mipmap.ic_logoo)
                .setContentTitle(title)
                .setSound(soundUri)
                .setContentText(message);
        mNotificationManager =
                (NotificationManager) App.mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        // From Android O onward the channel carries sound, lights and vibration. Creating a
        // channel whose id already exists keeps those settings as first created, so changes here
        // do not reach a channel that already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationChannel mChannel = new NotificationChannel(Constants.NOTIFICATIONChANEL, "LANRALIX", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setSound(soundUri, null);
            mChannel.enableVibration(true);
            // The vibration pattern alternates wait and vibrate durations in milliseconds,
            // starting with a wait; here that is nine entries of 1000 ms.
            mChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(mChannel);
            mNotificationBuilder.setChannelId(Constants.NOTIFICATIONChANEL); // Channel ID

        } else {
            // Before O, the builder itself carries sound, lights and vibration, and auto-cancel is
            // set only on this path.
            mNotificationBuilder
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setLights(Color.BLUE, 500, 500)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000});

        }
        if(notifyPendingIntent != null) {
            mNotificationBuilder.setContentIntent(notifyPendingIntent);
        }


        mNotificationManager.notify(Constants.NOTIFICATION_ID, mNotificationBuilder.build());

    }


}
