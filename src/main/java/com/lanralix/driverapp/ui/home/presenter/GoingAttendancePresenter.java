package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceView;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
        mView.onShowLoader();
        subscribe(DataManager.getInstance().makeAttendanceGoing(ssn, studentId, status, tripId), new Observer<ObjectModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<Boolean> model) {
                mView.onAttendanceResult(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }
}
