/*
 * View contract for the end-return-trip dialog: the shared loader and error callbacks plus
 * onEndTrip, which receives the ended trip wrapped in ObjectModel.
 */
package com.lanralix.driverapp.ui.home.endReturnTrip;

import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

public interface EndReturnTripView extends MainView {
    void onEndTrip(ObjectModel<TripDTO> returnTripEnded);
}
