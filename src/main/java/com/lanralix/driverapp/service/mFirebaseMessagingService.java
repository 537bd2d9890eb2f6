/*
 * Receives Firebase Cloud Messaging pushes and, for every message regardless of its content, shows
 * a notification titled with the app name that targets SplashActivity; a refreshed token is only
 * passed to the base class.
 */
package com.lanralix.driverapp.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanralix.driverapp.R;
import com.lanralix.driverapp.ui.splash.view.SplashActivity;
import com.lanralix.driverapp.utils.NotificationUtils;

public class mFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationUtils.showNotification(getString(R.string.app_name), SplashActivity.class);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
