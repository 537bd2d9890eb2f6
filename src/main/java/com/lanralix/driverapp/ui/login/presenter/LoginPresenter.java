package com.lanralix.driverapp.ui.login.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Checks the driver id, logs in and then fetches the metadata, each answered on LoginView.
 */
public class LoginPresenter extends ApiHelper {
    private LoginView mView;

    public LoginPresenter(LoginView view) {
        mView = view;
    }

    public void checkDriverId(String driverId) {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().checkDriverId(driverId), new Observer<ObjectModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<Boolean> model) {
                mView.onCheckDriverIdResult(model);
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

    public void login(String driverId, String password) {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().login(driverId, password), new Observer<ObjectModel<LoginDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<LoginDTO> model) {
                mView.onLoginResult(model);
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
