/*
 * Callbacks of the home screen: one for each of the seven TripPresenter requests, plus
 * onPathReturn for PathPresenter.getPath. Replies come in the generic wrappers, so a handler must
 * check for a null model.
 */
package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.data.DTO.DefaultModel;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.DTO.latLongs;
import com.lanralix.driverapp.model.data.generic.ListModel;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

/**
 * Results TripPresenter and PathPresenter hand to the home screen.
 */
public interface TripView extends MainView {
    void onCurrentTripResult(ObjectModel<TripDTO> tripDTOObjectModel);

    void onGoingTripCreateResult(ObjectModel<TripDTO> tripDTOObjectModel);

    void onStudentsResult(ListModel<StudentDTO> studentDTOListModel);

    void onReturnTripCreateResult(ObjectModel<TripDTO> tripDTOObjectModel);

    void onTripEnded(ObjectModel<TripDTO> tripDTOObjectModel);

    /**
     * Called just before onDismissLoader. routes stays raw JSON.
     */
    void onPathReturn(latLongs pathTrip);

    /**
     * addPath's reply carries no model, only DefaultModel's metas and errors.
     */
    void onpathAdded(DefaultModel defaultModel);

    void onSignOut(ObjectModel<Boolean> booleanObjectModel);
}
