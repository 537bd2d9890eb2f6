package com.lanralix.driverapp.ui.splash.view;

import android.content.Intent;
import android.os.Bundle;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.base.view.BaseActivity;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.login.view.LoginActivity;
import com.lanralix.driverapp.ui.splash.presenter.SplashPresenter;
import com.lanralix.driverapp.ui.splash.presenter.SplashView;

/**
 * Start screen. A saved driver gets the profile and then the metadata refreshed and goes to
 * HomeActivity; without one the driver goes to LoginActivity. A failed refresh still opens Home
 * with what is saved.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter mSplashPresenter = new SplashPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (SharedManager.newInstance().getObject("user_data", LoginDTO.class) != null)
            mSplashPresenter.getCustomerProfile();
        else
            openScreen(LoginActivity.class);
    }

    /**
     * A call still in flight ends with this screen.
     */
    @Override
    protected void onDestroy() {
        mSplashPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Opens the next screen and finishes the splash.
     */
    private void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }

    /**
     * A null model keeps the saved profile; the metadata is asked for either way.
     */
    @Override
    public void onProfileResult(ObjectModel<LoginDTO> loginDTOObjectModel) {
        if (loginDTOObjectModel != null && loginDTOObjectModel.getModel() != null)
            DataManager.getInstance().saveUserData(loginDTOObjectModel.getModel());
        mSplashPresenter.getAllMetaData();
    }

    @Override
    public void onMetaDataResult(ObjectModel<MetaDataDTO> metaDataDTOObjectModel) {
        if (metaDataDTOObjectModel != null && metaDataDTOObjectModel.getModel() != null)
            DataManager.getInstance().saveMetaData(metaDataDTOObjectModel.getModel());
        openScreen(HomeActivity.class);
    }

    /**
     * The splash shows no loader.
     */
    @Override
    public void onDismissLoader() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onShowLoader() {
    }

    @Override
    public void onError(int pCode) {
        openScreen(HomeActivity.class);
    }

    @Override
    public void onTimeOut() {
        openScreen(HomeActivity.class);
    }
}
