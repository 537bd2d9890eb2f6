/*
 * Receives the wrapped Boolean outcome of an arrival request, on top of MainView's loader and
 * error callbacks.
 */
package com.lanralix.driverapp.ui.home.tripSingleNotifications;

import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

public interface TripSingleNotificationView extends MainView {
    void onArrivalDone(ObjectModel<Boolean> isArrived);
}
