package com.lanralix.driverapp.ui.base.view;

/**
 * Callbacks a presenter uses to drive a view's loader and to report completion, an error code or a
 * timeout.
 */
public interface MainView {
    void onDismissLoader();

    void onFinished();

    void onShowLoader();

    void onError(int pCode);

    void onTimeOut();
}
