package com.lanralix.driverapp.ui.splash.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.source.network.ApiHelper;

/**
 * Refreshes the saved driver's profile and the metadata before the splash moves on.
 */
public class SplashPresenter extends ApiHelper {
    private SplashView mView;

    public SplashPresenter(SplashView view) {
        mView = view;
    }

    public void getCustomerProfile() {
        subscribe(mView, DataManager.getInstance().getCustomerProfile(), mView::onProfileResult);
    }

    public void getAllMetaData() {
        subscribe(mView, DataManager.getInstance().getAllMetaData(), mView::onMetaDataResult);
    }
}
