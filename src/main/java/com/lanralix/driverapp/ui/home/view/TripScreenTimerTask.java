/*
 * Timer task whose every tick posts HomeActivity.showTripScreens to the main looper, because the
 * Timer thread must not touch views.
 */
package com.lanralix.driverapp.ui.home.view;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class TripScreenTimerTask extends TimerTask {
    final HomeActivity activity;

    TripScreenTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(activity::showTripScreens);
    }
}
