package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.tripSingleNotifications.TripSingleNotificationView;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reports a student's arrival home on a return trip.
 */
public class ArrivalPresenter extends ApiHelper {
    private TripSingleNotificationView mView;

    public ArrivalPresenter(TripSingleNotificationView view) {
        mView = view;
    }

    public void makeArrival(String ssn, long studentId, long tripId) {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().makeArrival(ssn, studentId, tripId), new Observer<ObjectModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<Boolean> model) {
                mView.onArrivalDone(model);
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
