/*
 * Runs as a long-lived location reporter: onCreate promotes the service to the foreground on API
 * 26 and later, then starts tracking. startGPSTracker seeds mLastLocation and posts GpsRunnable on
 * the main-thread handler. Each poll sends the best location to the shared SignalR hub connection
 * in connectionSingleton and reposts itself every 6 s. stopGPSTracker and onDestroy stop the
 * location manager and remove the pending poll, and the nested binder lets clients in the same
 * process reach this instance.
 */
package com.lanralix.driverapp.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.TLocationManager;
import com.lanralix.driverapp.utils.connectionSingleton;

import microsoft.aspnet.signalr.client.ConnectionState;

public class UpdateDriverLocationService extends Service {


    private static final String TAG = "TrakingBackgroundService";
    public static boolean canStart;
    /**
     * Static and shared across the process; startGPSTracker replaces it with a fresh Location and
     * copies the first fix, if any, into it.
     */
    public static Location mLastLocation;
    IBinder mBinder = new LocalBinder();
    private Handler handler = new Handler();
    /**
     * The polling task; because it reposts itself, removing it from handler is what ends the loop.
     */
    private Runnable GpsFinder = new GpsRunnable();

    @Override
    public void onCreate() {
        // The channel and foreground notification are created only on API 26 and later; older
        // releases run this as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = Constants.NOTIFICATIONChANEL;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            // Without a small icon startForeground refuses the notification.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_logoo)
                    .setContentTitle("")
                    .setContentText("").build();

            // 2000 is the id of the ongoing notification, whose title and text are left blank.
            startForeground(2000, notification);
        }
        startGPSTracker();
    }

    public void startGPSTracker() {
        // Reset before the permission check, so without permissions callers see an empty Location
        // rather than a stale one.
        mLastLocation = new Location("");
        // Both fine and coarse location must be granted; if either is missing, nothing starts and
        // no poll is scheduled.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // The manager is started first, then queried once right away to seed
                // mLastLocation.
                TLocationManager.getInstance().start(this);
                final Location location = TLocationManager
                        .getInstance().getBestLocation(this, null);

                if (location != null) {
                    mLastLocation.set(location);
                }

                // stopGPSTracker nulls handler, so a restart after a stop builds a new one here.
                if (handler == null)
                    handler = new Handler();

                if (GpsFinder == null)
                    GpsFinder = new GpsRunnable();

                // A 1 ms delay runs the first poll almost at once, on the queue of the thread that
                // called this, the main thread when called from onCreate.
                handler.postDelayed(GpsFinder, 1);
            } catch (Exception e) {
            }
        }
    }

    public void stopGPSTracker() {
        try {
            // Guarded on handler, so a second call does nothing; the null left behind is what
            // startGPSTracker checks to build a new handler.
            if (handler != null) {
                TLocationManager.getInstance().stop();
                handler.removeCallbacks(GpsFinder);
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLocationManager.getInstance().stop();
        // handler is already null when stopGPSTracker() ran before
        if (handler != null) {
            handler.removeCallbacks(GpsFinder);
        }
        this.handler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then starts tracking again.
        return START_STICKY;
    }

    /**
     * One poll: read the best location, push it over the hub connection, and schedule the next
     * poll.
     */
    private class GpsRunnable implements Runnable {

        @Override
        public void run() {

            final Location location = TLocationManager
                    .getInstance().getBestLocation(UpdateDriverLocationService.this, null);

            if (location != null) {
                try {
                    connectionSingleton singleton = connectionSingleton.getInstance();
                    // Connected and Connecting both push at once; any other state starts SignalR
                    // first and then pushes.
                    if (singleton.hubConnection.getState() == ConnectionState.Connected) {
                        singleton.Push(location);
                    } else if (singleton.hubConnection.getState() == ConnectionState.Connecting) {
                        singleton.Push(location);
                    } else {
                        singleton.startSignalR();
                        singleton.Push(location);
                    }
                } catch (Exception e) {
                    // Any failure, including one thrown by Push, triggers another SignalR start
                    // attempt.
                    connectionSingleton.getInstance().startSignalR();
                    e.printStackTrace();
                }
            }

            // Reposted even when no location was found, so polling runs every 6000 ms until the
            // callback is removed.
            handler.postDelayed(GpsFinder, 1000 * 6);
        }
    }

    /**
     * Returned from onBind so a bound client can call startGPSTracker or stopGPSTracker on this
     * very instance.
     */
    public class LocalBinder extends Binder {
        public UpdateDriverLocationService getServerInstance() {
            return UpdateDriverLocationService.this;
        }
    }
}
