package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceView;

/**
 * Sends one student's attendance on a going trip.
 */
public class GoingAttendancePresenter extends ApiHelper {
    private GoingSingleAttendanceView mView;

    public GoingAttendancePresenter(GoingSingleAttendanceView view) {
        mView = view;
    }

    /**
     * status is the attendance status id: 1 absent, 2 attending.
     */
    public void makeAttendanceGoing(String ssn, long studentId, long status, long tripId) {
        subscribe(mView, DataManager.getInstance().makeAttendanceGoing(ssn, studentId, status, tripId), mView::onAttendanceResult);
    }
}
