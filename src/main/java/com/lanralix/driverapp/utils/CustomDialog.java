package com.lanralix.driverapp.utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's alert dialog: a SweetAlertDialog of the given type, such as WARNING_TYPE.
 */
public class CustomDialog extends SweetAlertDialog {

    public CustomDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
