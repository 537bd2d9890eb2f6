/*
 * Declares the callbacks that the login flow calls back into, one per step: the driver-id check,
 * the password login, and the metadata fetch.
 */
package com.lanralix.driverapp.ui.login.presenter;

import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

public interface LoginView extends MainView {
    /**
     * The model carries whether the driver id is registered. A null model or a non-true value ends
     * the flow.
     */
    void onCheckDriverIdResult(ObjectModel<Boolean> booleanObjectModel);

    void onLoginResult(ObjectModel<LoginDTO> loginDTOObjectModel);

    void onMetaDataResult(ObjectModel<MetaDataDTO> metaDataDTOObjectModel);
}
