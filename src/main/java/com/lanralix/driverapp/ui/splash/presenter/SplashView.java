/*
 * Declares the callbacks for the splash refresh chain: first the refreshed driver profile, then
 * the metadata that comes after it.
 */
package com.lanralix.driverapp.ui.splash.presenter;

import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

public interface SplashView extends MainView {
    void onProfileResult(ObjectModel<LoginDTO> loginDTOObjectModel);

    void onMetaDataResult(ObjectModel<MetaDataDTO> metaDataDTOObjectModel);
}
