package com.lanralix.driverapp.ui.home.goingSingleAttendance;

import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.base.view.MainView;

public interface GoingSingleAttendanceView extends MainView {
    /**
     * Receives the going-attendance result. The wrapper or its model may be null; views treat
     * both as failure.
     */
    void onAttendanceResult(ObjectModel<Boolean> booleanObjectModel);
}
