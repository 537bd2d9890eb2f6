package com.lanralix.driverapp;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LocalTripCashDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.StudentsInteraction;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.endReturnTrip.EndReturnTripFragment;
import com.lanralix.driverapp.ui.home.goingMultipleAttendance.GoingMultipleAttendanceFragment;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.tripSingleNotifications.TripSingleNotificationsFragment;
import com.lanralix.driverapp.ui.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip dialogs opened from the student markers: going attendance, return arrival, ending a return trip.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDialogsTest {

    private static Marker marker(GoogleMap map, long studentId) {
        for (Marker marker : map.getMarkers()) {
            if (Long.valueOf(studentId).equals(marker.getTag()))
                return marker;
        }
        return null;
    }

    private static <T extends Fragment> T dialog(HomeActivity home, String tag, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(tag));
    }

    private static StudentsInteraction cached(long studentId) {
        for (StudentsInteraction s : SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class).getStudentsInteraction()) {
            if (s.getId() == studentId)
                return s;
        }
        throw new AssertionError("student " + studentId + " not in the cached trip");
    }

    private static StudentDTO onServer(long studentId) {
        for (StudentDTO s : DataManager.getInstance().getCurrentTrip().blockingFirst().getModel().getStudents()) {
            if (s.getId() == studentId)
                return s;
        }
        throw new AssertionError("student " + studentId + " not on the server's trip");
    }

    @Test
    public void goingAttendanceFromALoneAndFromANearbyStudent() {
        Screens.servers(1);
        HomeActivity home = Screens.loginAndOpenHome(29.9712, 31.1772);
        Screens.waitFor(() -> home.findViewById(R.id.createGoingParent).getVisibility() == View.VISIBLE);
        Screens.click(home.findViewById(R.id.goingStartBTN));
        GoogleMap map = Screens.map(home);
        Screens.waitFor(() -> marker(map, 13) != null);

        assertTrue(map.clickMarker(marker(map, 13)));
        View single = dialog(home, "attendance", GoingSingleAttendanceFragment.class).getView();
        Screens.click(single.findViewById(R.id.checkin));
        Screens.click(single.findViewById(R.id.confirmCheckin));
        Screens.waitFor(() -> cached(13).isAttendanceTaken());
        assertTrue(cached(13).isAttending());
        assertTrue(onServer(13).isAttending());

        // 11 and 12 live ~10 m apart: one dialog lists both.
        assertTrue(map.clickMarker(marker(map, 11)));
        View multi = dialog(home, "attendanceMulti", GoingMultipleAttendanceFragment.class).getView();
        RecyclerView rows = multi.findViewById(R.id.studentRc);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++)
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.studentname)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList(onServer(11).getName(), onServer(12).getName())), names);
        Screens.click(rows.getChildAt(0).findViewById(R.id.absent));
        Screens.click(multi.findViewById(R.id.absentConfirmAbsent));
        Screens.waitFor(() -> cached(11).isAttendanceTaken());
        assertFalse(cached(11).isAttending());
        assertFalse(cached(12).isAttendanceTaken());
        assertTrue(onServer(11).isAttendanceTaken());
        assertFalse(onServer(11).isAttending());
    }

    @Test
    public void returnArrivalNotifiesOnceThenEndingTheTripResetsHome() {
        Screens.servers(2);
        HomeActivity home = Screens.loginAndOpenHome(29.9712, 31.1772);
        View createReturn = home.findViewById(R.id.createReturnBarent);
        Screens.waitFor(() -> createReturn.getVisibility() == View.VISIBLE);
        Screens.click(home.findViewById(R.id.goToAttendence));
        RecyclerView rows = home.findViewById(R.id.rcAttendance);
        Screens.waitFor(() -> rows.getChildCount() == 4);
        for (int i = 0; i < 4; i++)
            Screens.click(rows.getChildAt(i).findViewById(R.id.att_checkin));
        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        Screens.click(home.findViewById(R.id.confirmCreateReturn));
        GoogleMap map = Screens.map(home);
        Screens.waitFor(() -> marker(map, 13) != null);

        assertTrue(map.clickMarker(marker(map, 13)));
        TripSingleNotificationsFragment notify = dialog(home, "notifyingParent", TripSingleNotificationsFragment.class);
        Screens.click(notify.getView().findViewById(R.id.arrivedToHome));
        Screens.click(notify.getView().findViewById(R.id.confirmArrival));
        Screens.waitFor(() -> cached(13).isNotificationSent());
        assertTrue(onServer(13).isNotified());
        assertFalse(notify.isAdded());

        // A second tap only reminds the driver.
        assertFalse(map.clickMarker(marker(map, 13)));
        assertEquals(home.getString(R.string.already_notified), ShadowToast.getTextOfLatestToast());

        TextView endTrip = home.findViewById(R.id.enp_trip);
        assertEquals(View.VISIBLE, endTrip.getVisibility());
        Screens.click(endTrip);
        View end = dialog(home, "return_trip", EndReturnTripFragment.class).getView();
        Screens.click(end.findViewById(R.id.confirmEndTrip));
        Screens.waitFor(() -> end.findViewById(R.id.endTripResult).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, endTrip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, endTrip.getVisibility());
        // Home polls again; the server has no open trip, so the create-return panel comes back.
        Screens.waitFor(() -> createReturn.getVisibility() == View.VISIBLE);
    }
}
