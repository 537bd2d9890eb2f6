package com.lanralix.driverapp.ui.base.presenter;

/**
 * Lifecycle hooks a view forwards to its presenter.
 */
public interface Presenter {
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();
}
