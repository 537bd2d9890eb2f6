/*
 * Backs the end-return-trip view: endTrip passes DataManager's call to ApiHelper.subscribe with
 * the view's onEndTrip as the result handler.
 */
package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.endReturnTrip.EndReturnTripView;

/**
 * Ends the current return trip.
 */
public class EndTripPresenter extends ApiHelper {
    private EndReturnTripView mView;

    public EndTripPresenter(EndReturnTripView view) {
        mView = view;
    }

    /**
     * Takes no trip id and sends none from here.
     */
    public void endTrip() {
        subscribe(mView, DataManager.getInstance().endTrip(), mView::onEndTrip);
    }
}
