/*
 * Backs the trip notification view: makeArrival passes DataManager's arrival call to
 * ApiHelper.subscribe, with the view's onArrivalDone as the result handler.
 */
package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.tripSingleNotifications.TripSingleNotificationView;

/**
 * Reports a student's arrival home on a return trip.
 */
public class ArrivalPresenter extends ApiHelper {
    private TripSingleNotificationView mView;

    public ArrivalPresenter(TripSingleNotificationView view) {
        mView = view;
    }

    /**
     * The parent SSN, student id and trip id pass through unchanged.
     */
    public void makeArrival(String ssn, long studentId, long tripId) {
        subscribe(mView, DataManager.getInstance().makeArrival(ssn, studentId, tripId), mView::onArrivalDone);
    }
}
