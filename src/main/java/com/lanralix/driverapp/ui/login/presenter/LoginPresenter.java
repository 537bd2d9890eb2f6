/*
 * Each call passes one DataManager request to ApiHelper.subscribe with the LoginView handler for
 * its reply. Nothing here enforces the order of the calls; that is left to the view.
 */
package com.lanralix.driverapp.ui.login.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.source.network.ApiHelper;

/**
 * Checks the driver id, logs in and then fetches the metadata, each answered on LoginView.
 */
public class LoginPresenter extends ApiHelper {
    private LoginView mView;

    public LoginPresenter(LoginView view) {
        mView = view;
    }

    public void checkDriverId(String driverId) {
        subscribe(mView, DataManager.getInstance().checkDriverId(driverId), mView::onCheckDriverIdResult);
    }

    /**
     * The password is passed to DataManager unchanged.
     */
    public void login(String driverId, String password) {
        subscribe(mView, DataManager.getInstance().login(driverId, password), mView::onLoginResult);
    }

    public void getAllMetaData() {
        subscribe(mView, DataManager.getInstance().getAllMetaData(), mView::onMetaDataResult);
    }
}
