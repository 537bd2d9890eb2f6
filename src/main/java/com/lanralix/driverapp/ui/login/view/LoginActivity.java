package com.lanralix.driverapp.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.BaseActivity;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.login.presenter.LoginPresenter;
import com.lanralix.driverapp.ui.login.presenter.LoginView;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

/**
 * Driver login. The driver id is checked first, then the password is sent; on success the profile,
 * token and metadata are saved and HomeActivity opens.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.driverId)
    EditText driverId;
    @BindView(R.id.password)
    EditText password;

    private LoginPresenter mLoginPresenter = new LoginPresenter(this);
    /**
     * The values read on the last login tap; the password is sent once the id check passes.
     */
    private String mDriverId;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * A call still in flight ends with this screen.
     */
    @Override
    protected void onDestroy() {
        mLoginPresenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.loginBtn)
    public void onLoginClicked(View view) {
        mDriverId = driverId.getText().toString();
        mPassword = password.getText().toString();
        if (TextUtils.isEmpty(mDriverId) || TextUtils.isEmpty(mPassword)) {
            SchoolBusUtils.makeToast(getString(R.string.field_required), Constants.FANCYERROR);
            return;
        }
        mLoginPresenter.checkDriverId(mDriverId);
    }

    @Override
    public void onCheckDriverIdResult(ObjectModel<Boolean> booleanObjectModel) {
        if (booleanObjectModel != null && Boolean.TRUE.equals(booleanObjectModel.getModel())) {
            mLoginPresenter.login(mDriverId, mPassword);
        } else {
            SchoolBusUtils.HideLoader();
            SchoolBusUtils.makeToast(getString(R.string.not_registered), Constants.FANCYERROR);
        }
    }

    /**
     * The token is saved before the metadata call, so that call already carries it.
     */
    @Override
    public void onLoginResult(ObjectModel<LoginDTO> loginDTOObjectModel) {
        if (loginDTOObjectModel == null || loginDTOObjectModel.getModel() == null) {
            SchoolBusUtils.HideLoader();
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
            return;
        }
        LoginDTO loginDTO = loginDTOObjectModel.getModel();
        DataManager.getInstance().saveUserData(loginDTO);
        DataManager.getInstance().saveAccessToken(loginDTO.getTokenDTO().get(0));
        mLoginPresenter.getAllMetaData();
    }

    @Override
    public void onMetaDataResult(ObjectModel<MetaDataDTO> metaDataDTOObjectModel) {
        SchoolBusUtils.HideLoader();
        if (metaDataDTOObjectModel != null && metaDataDTOObjectModel.getModel() != null)
            DataManager.getInstance().saveMetaData(metaDataDTOObjectModel.getModel());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Left empty: each step starts the next one from its result, so a completed call must not
     * hide the loader of the call it started. The loader is hidden where the flow stops.
     */
    @Override
    public void onFinished() {
    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onShowLoader() {
        SchoolBusUtils.ShowLoader(this, getString(R.string.please_wait));
    }

    @Override
    public void onError(int pCode) {
        SchoolBusUtils.HideLoader();
        if (pCode == Constants.NOT_REGISTERD)
            SchoolBusUtils.makeToast(getString(R.string.not_registered), Constants.FANCYERROR);
        else if (pCode == Constants.INVALIDE_PASSWORD)
            SchoolBusUtils.makeToast(getString(R.string.invalid_password), Constants.FANCYERROR);
        else
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
    }

    @Override
    public void onTimeOut() {
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);
    }
}
