package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.ui.home.endReturnTrip.EndReturnTripView;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Ends the current return trip.
 */
public class EndTripPresenter extends ApiHelper {
    private EndReturnTripView mView;

    public EndTripPresenter(EndReturnTripView view) {
        mView = view;
    }

    public void endTrip() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().endTrip(), new Observer<ObjectModel<TripDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<TripDTO> model) {
                mView.onEndTrip(model);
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
