/*
 * Drives the dialogs that student markers open on the home map, with driver 1001 logged in. Each
 * tap is followed through the dialog to two places: the trip cached in SharedManager under
 * currenttrip, and the server's trip read through DataManager. Both must agree. Dialogs are found
 * by fragment tag after a main-looper turn, and markers by a tag holding the student id as a Long.
 * The second test also recreates the activity while dialogs are open, and ends the return trip to
 * check that home goes back to its create panel.
 */
package com.lanralix.driverapp;

import android.os.Bundle;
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
import com.lanralix.driverapp.ui.home.tripMultibleNotification.TripMultipleNotificationFragment;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip dialogs opened from the student markers: going attendance, return arrival, ending a return trip.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDialogsTest {

    /**
     * The tag is compared as a Long, so a tag of another boxed type never matches. Returns null
     * while the markers are still loading, which lets waitFor poll for a marker.
     */
    private static Marker marker(GoogleMap map, long studentId) {
        for (Marker marker : map.getMarkers()) {
            if (Long.valueOf(studentId).equals(marker.getTag()))
                return marker;
        }
        return null;
    }

    /**
     * Runs the looper first so a dialog whose show is still pending is in the fragment manager.
     * The cast fails if the tag holds a different dialog type.
     */
    private static <T extends Fragment> T dialog(HomeActivity home, String tag, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Reads the student's state from the trip saved in preferences; the test fails if the id is
     * not in it.
     */
    private static StudentsInteraction cached(long studentId) {
        for (StudentsInteraction s : SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class).getStudentsInteraction()) {
            if (s.getId() == studentId)
                return s;
        }
        throw new AssertionError("student " + studentId + " not in the cached trip");
    }

    private static StudentDTO onServer(long studentId) {
        // blockingFirst waits for the current-trip call's first emission, so this reads the
        // server's state synchronously on the test thread.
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
        // Markers appear only after the trip starts and its students load, so this polls for
        // student 13's marker.
        Screens.waitFor(() -> marker(map, 13) != null);

        // True means the app's listener consumed the tap, so the map's default marker handling
        // does not run.
        assertTrue(map.clickMarker(marker(map, 13)));
        View single = dialog(home, "attendance", GoingSingleAttendanceFragment.class).getView();
        // Nothing is sent until the confirm tap; afterwards both the cache and the server show 13
        // attending.
        Screens.click(single.findViewById(R.id.checkin));
        Screens.click(single.findViewById(R.id.confirmCheckin));
        Screens.waitFor(() -> cached(13).isAttendanceTaken());
        assertTrue(cached(13).isAttending());
        assertTrue(onServer(13).isAttending());

        // 11 and 12 live ~10 m apart: one dialog lists both.
        assertTrue(map.clickMarker(marker(map, 11)));
        View multi = dialog(home, "attendanceMulti", GoingMultipleAttendanceFragment.class).getView();
        RecyclerView rows = multi.findViewById(R.id.studentRc);
        // The list fills asynchronously, so this waits until both students' rows are laid out.
        Screens.waitFor(() -> rows.getChildCount() == 2);
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++)
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.studentname)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList(onServer(11).getName(), onServer(12).getName())), names);
        // Only the first row is marked absent. The asserts expect that row to be student 11 and
        // leave 12 untouched.
        Screens.click(rows.getChildAt(0).findViewById(R.id.absent));
        Screens.click(multi.findViewById(R.id.absentConfirmAbsent));
        Screens.waitFor(() -> cached(11).isAttendanceTaken());
        assertFalse(cached(11).isAttending());
        assertFalse(cached(12).isAttendanceTaken());
        assertTrue(onServer(11).isAttendanceTaken());
        assertFalse(onServer(11).isAttending());

        // Gone to the background before the dialogs close themselves: they still close.
        Screens.controller(home).saveInstanceState(new Bundle());
        // Three seconds of looper time after the state was saved must be enough for the dialog to
        // close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("attendanceMulti"));
    }

    /**
     * Matches rows by the displayed name against the server's name, so no row order is assumed.
     */
    private static View row(RecyclerView rows, long studentId) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.studentname)).getText().toString().equals(onServer(studentId).getName()))
                return rows.getChildAt(i);
        }
        throw new AssertionError("no row for student " + studentId);
    }

    @Test
    public void returnArrivalNotifiesOnceThenEndingTheTripResetsHome() {
        // With the return window open, the trip must be created through the attendance list before
        // any marker exists.
        Screens.servers(2);
        HomeActivity home = Screens.loginAndOpenHome(29.9712, 31.1772);
        Screens.waitFor(() -> Screens.shown(home, R.id.createReturnBarent));
        Screens.click(home.findViewById(R.id.goToAttendence));
        RecyclerView students = home.findViewById(R.id.rcAttendance);
        // Four students are expected on the list, and each is checked in before the trip is saved
        // and started.
        Screens.waitFor(() -> students.getChildCount() == 4);
        for (int i = 0; i < 4; i++)
            Screens.click(students.getChildAt(i).findViewById(R.id.att_checkin));
        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        Screens.click(home.findViewById(R.id.confirmCreateReturn));
        GoogleMap first = Screens.map(home);
        Screens.waitFor(() -> marker(first, 13) != null);

        assertTrue(first.clickMarker(marker(first, 13)));
        // Turned while the dialog is open: it comes back with its student and trip.
        HomeActivity turned = Screens.controller(home).recreate().get();
        Screens.waitFor(() -> Screens.shown(turned, R.id.enp_trip));
        // The single and multiple notification dialogs share this tag, so the cast checks which
        // one was opened.
        TripSingleNotificationsFragment notify = dialog(turned, "notifyingParent", TripSingleNotificationsFragment.class);
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) ;
        Screens.click(notify.getView().findViewById(R.id.call_parent));
        // The call button's intent carries tel: followed by the parent's first phone number.
        assertEquals("tel:" + onServer(13).getParentPhone1(), shadowOf(Screens.app()).getNextStartedActivity().getDataString());
        Screens.click(notify.getView().findViewById(R.id.arrivedToHome));
        Screens.click(notify.getView().findViewById(R.id.confirmArrival));
        Screens.waitFor(() -> cached(13).isNotificationSent());
        assertTrue(onServer(13).isNotified());
        // Confirming the arrival also removes the dialog.
        assertFalse(notify.isAdded());

        // A second tap only reminds the driver.
        GoogleMap map = Screens.map(turned);
        // A second tap on 13 returns false and shows a toast instead of reopening the dialog.
        assertFalse(map.clickMarker(marker(map, 13)));
        assertEquals(home.getString(R.string.already_notified), ShadowToast.getTextOfLatestToast());

        // 11 and 12 live ~10 m apart: one dialog lists both, and 11's arrival goes from it.
        map.clickMarker(marker(map, 11));
        TripMultipleNotificationFragment multi = dialog(turned, "notifyingParent", TripMultipleNotificationFragment.class);
        RecyclerView rows = multi.getView().findViewById(R.id.arriveRC);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        // row finds 11's entry by name wherever the adapter placed it.
        Screens.click(row(rows, 11).findViewById(R.id.arrivedToHome));
        Screens.click(multi.getView().findViewById(R.id.confirmArrival));
        Screens.waitFor(() -> cached(11).isNotificationSent());
        assertTrue(onServer(11).isNotified());
        // Opened again: 11's button is hidden, and its row recycled for 12 shows it again.
        map.clickMarker(marker(map, 12));
        View reopened = dialog(turned, "notifyingParent", TripMultipleNotificationFragment.class).getView();
        RecyclerView again = reopened.findViewById(R.id.arriveRC);
        Screens.waitFor(() -> again.getChildCount() == 2);
        // held is the view holder showing 11, whose arrived button must be INVISIBLE now that 11
        // is notified.
        RecyclerView.ViewHolder held = again.getChildViewHolder(row(again, 11));
        assertEquals(View.INVISIBLE, held.itemView.findViewById(R.id.arrivedToHome).getVisibility());
        ((RecyclerView.Adapter) again.getAdapter()).bindViewHolder(held, 1 - held.getAdapterPosition());
        assertEquals(View.VISIBLE, held.itemView.findViewById(R.id.arrivedToHome).getVisibility());
        Screens.click(reopened.findViewById(R.id.parentAll));

        // Opens the end-trip dialog, tagged return_trip.
        Screens.click(turned.findViewById(R.id.enp_trip));
        // Turned again with the end dialog open; then closed with back before it closes itself.
        HomeActivity last = Screens.controller(turned).recreate().get();
        Screens.waitFor(() -> Screens.shown(last, R.id.enp_trip));
        EndReturnTripFragment endTrip = dialog(last, "return_trip", EndReturnTripFragment.class);
        View end = endTrip.getView();
        // Confirming shows the result inside the dialog, while home keeps the end-trip button
        // until the dialog is gone.
        Screens.click(end.findViewById(R.id.confirmEndTrip));
        Screens.waitFor(() -> end.findViewById(R.id.endTripResult).getVisibility() == View.VISIBLE);
        assertTrue(Screens.shown(last, R.id.enp_trip));
        // Back closes the dialog early; four seconds of looper time then let the pending work run,
        // and home hides the end-trip button.
        endTrip.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(endTrip.isAdded());
        assertFalse(Screens.shown(last, R.id.enp_trip));
        // Home polls again; the server has no open trip, so the create-return panel comes back.
        Screens.waitFor(() -> Screens.shown(last, R.id.createReturnBarent));
    }
}
