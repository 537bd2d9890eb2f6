package com.lanralix.driverapp.ui.splash.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Refreshes the saved driver's profile and the metadata before the splash moves on.
 */
public class SplashPresenter extends ApiHelper {
    private SplashView mView;

    public SplashPresenter(SplashView view) {
        mView = view;
    }

    public void getCustomerProfile() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().getCustomerProfile(), new Observer<ObjectModel<LoginDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<LoginDTO> model) {
                mView.onProfileResult(model);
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

    public void getAllMetaData() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().getAllMetaData(), new Observer<ObjectModel<MetaDataDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<MetaDataDTO> model) {
                mView.onMetaDataResult(model);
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
