/*
 * Each method passes one DataManager request to ApiHelper.subscribe, together with the TripView
 * method that handles its reply. The presenter keeps no state beyond the view.
 */
package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.StudentAttendContainerDTO;
import com.lanralix.driverapp.model.source.network.ApiHelper;

import java.util.Map;

/**
 * Trip requests of the home screen, each answered on TripView.
 */
public class TripPresenter extends ApiHelper {
    private TripView mView;

    public TripPresenter(TripView view) {
        mView = view;
    }

    public void getCurrentTrip() {
        subscribe(mView, DataManager.getInstance().getCurrentTrip(), mView::onCurrentTripResult);
    }

    public void creatGoingTrip() {
        subscribe(mView, DataManager.getInstance().creatGoingTrip(), mView::onGoingTripCreateResult);
    }

    public void getStudents() {
        subscribe(mView, DataManager.getInstance().getStudents(), mView::onStudentsResult);
    }

    public void creatReturnTrip(StudentAttendContainerDTO studentAttendContainerDTO) {
        subscribe(mView, DataManager.getInstance().creatReturnTrip(studentAttendContainerDTO), mView::onReturnTripCreateResult);
    }

    /**
     * Same DataManager call as EndTripPresenter.endTrip, but here the reply goes to onTripEnded on
     * the home screen.
     */
    public void endTrip() {
        subscribe(mView, DataManager.getInstance().endTrip(), mView::onTripEnded);
    }

    /**
     * body is passed to DataManager untouched.
     */
    public void addPath(Map<String, Object> body) {
        subscribe(mView, DataManager.getInstance().addPath(body), mView::onpathAdded);
    }

    /**
     * The saved data is cleared on the server's answer, before the view opens the login screen.
     */
    public void signOut() {
        // clearAll runs on any reply this handler receives, including one whose model is false,
        // because the model is not checked here.
        subscribe(mView, DataManager.getInstance().signOut(), model -> {
            DataManager.getInstance().clearAll();
            mView.onSignOut(model);
        });
    }
}
