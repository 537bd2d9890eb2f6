/*
 * Drives the home screen end to end against prepared server answers and a fake location fix. Each
 * test calls Screens.servers with a scenario number, logs in at a set position, and waits for the
 * screen state. Assertions then read the map's markers and polylines, the saved "currenttrip"
 * cache, shown panels and toasts, and fields read by reflection. Time passes only through
 * Screens.waitFor and explicit looper idling.
 */
package com.lanralix.driverapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LocalTripCashDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.home.view.StudentsReturnAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen: the trip windows, the going trip (start, map, route, end) and the return trip
 * (attendance, start).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTripTest {

    /**
     * Collects the tag of every marker on the map that has one and skips untagged markers. Tests
     * compare the result with student ids.
     */
    static Set<Object> studentTags(GoogleMap map) {
        Set<Object> tags = new HashSet<>();
        for (Marker marker : map.getMarkers())
            if (marker.getTag() != null)
                tags.add(marker.getTag());
        return tags;
    }

    /**
     * Returns true as soon as any marker's icon has the given drawable resource id. Markers
     * without an icon are skipped.
     */
    static boolean hasIcon(GoogleMap map, int drawable) {
        for (Marker marker : map.getMarkers())
            if (marker.getIcon() != null && marker.getIcon().getResourceId() == drawable)
                return true;
        return false;
    }

    @Test
    public void outsideTheWindowsTheNoTripPanelTellsTheNextTrip() {
        Screens.servers(0);
        HomeActivity home = Screens.loginAndOpenHome(29.9705, 31.1705);
        Screens.waitFor(() -> Screens.shown(home, R.id.no_trips_parent));
        String message = ((TextView) home.findViewById(R.id.message)).getText().toString();
        String toSchool = home.getString(R.string.next_trip_toschool) + " ";
        String toHome = home.getString(R.string.next_trip_tohome) + " ";
        // The && binds tighter than ||, so the message must start with one of the two prefixes and
        // have more text after it. For example, the to-school prefix plus a space plus a time
        // passes, while the bare prefix fails.
        assertTrue(message, message.startsWith(toSchool) && message.length() > toSchool.length()
                || message.startsWith(toHome) && message.length() > toHome.length());
        assertFalse(Screens.shown(home, R.id.createGoingParent) || Screens.shown(home, R.id.enp_trip));
    }

    @Test
    public void goingTripStartsWithMarkersAndStoredRouteThenEnds() {
        Screens.servers(1);
        HomeActivity home = Screens.loginAndOpenHome(29.9705, 31.1705);
        Screens.waitFor(() -> Screens.shown(home, R.id.createGoingParent));
        assertEquals("NVS 1234", ((TextView) home.findViewById(R.id.goingTvBusNum)).getText().toString());
        assertEquals("24", ((TextView) home.findViewById(R.id.goingTvCount)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.goingTvStartTime)).getText().length() > 0);

        Screens.click(home.findViewById(R.id.goingStartBTN));
        GoogleMap map = Screens.map(home);
        Screens.waitFor(() -> Screens.shown(home, R.id.enp_trip) && !map.getPolylines().isEmpty());
        assertFalse(Screens.shown(home, R.id.createGoingParent));
        // The expected ids are Long values, so the marker tags must be Longs too. Integer tags 11
        // to 14 would not be equal.
        assertEquals(new HashSet<Object>(Arrays.asList(11L, 12L, 13L, 14L)), studentTags(map));
        assertTrue(hasIcon(map, R.drawable.busmap) && hasIcon(map, R.drawable.school));
        LocalTripCashDTO cache = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class);
        // The cache holds one interaction entry for each of the four students shown on the map.
        assertEquals(4, cache.getStudentsInteraction().size());

        // The route is stored on the trip: the next load draws it from there, from the first fix,
        // though the bus has moved since.
        Screens.waitFor(() -> {
            // blockingFirst waits for the current trip's first emission. The check repeats until
            // the stored trip is the cached one and has a non-empty path.
            TripDTO trip = DataManager.getInstance().getCurrentTrip().blockingFirst().getModel();
            return trip.getId() == cache.getTripId() && trip.getPathTrip() != null && !trip.getPathTrip().isEmpty();
        });
        // The fix moves to a different point before the second screen loads. A route that starts
        // at the old point can therefore only come from the stored path.
        Screens.setFix(29.9600, 31.1600);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitFor(() -> Screens.shown(again, R.id.enp_trip));
        LatLng start = Screens.map(again).getPolylines().get(0).getPoints().get(0);
        // A tolerance of 1e-5 degrees accepts small rounding in the stored coordinates but not the
        // roughly 0.01 degree move.
        assertEquals(29.9705, start.latitude, 1e-5);
        assertEquals(31.1705, start.longitude, 1e-5);

        // End: confirm, the server closes the trip, and home offers a new one.
        Screens.click(home.findViewById(R.id.enp_trip));
        // Ending the trip needs the confirmation dialog. Without the confirm, the trip stays open
        // and the wait below never ends.
        Screens.confirmDialog();
        Screens.waitFor(() -> Screens.shown(home, R.id.createGoingParent));
        assertFalse(Screens.shown(home, R.id.enp_trip));
        // Every tagged student marker and every polyline must be gone once the trip has ended.
        assertTrue(studentTags(map).isEmpty());
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void returnTripNeedsEveryAttendanceAndCarriesOnlyTheAttending() {
        Screens.servers(2);
        HomeActivity home = Screens.loginAndOpenHome(29.9705, 31.1705);
        Screens.waitFor(() -> Screens.shown(home, R.id.createReturnBarent));
        assertEquals("NVS 1234", ((TextView) home.findViewById(R.id.returnTvBusNum)).getText().toString());

        Screens.click(home.findViewById(R.id.goToAttendence));
        RecyclerView list = home.findViewById(R.id.rcAttendance);
        Screens.waitFor(() -> list.getChildCount() == 4);
        assertTrue(Screens.shown(home, R.id.createReturnAttendance));
        // After these steps, row 0 is checked in, row 1 is absent, and row 2 is checked in, which
        // swaps its action buttons for the status panel.
        row(list, 0, R.id.att_checkin);
        row(list, 1, R.id.att_absent);
        row(list, 2, R.id.att_checkin);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.att_stat_parent).getVisibility());
        // Undo shows row 2's actions again and leaves it undecided. Save is then refused with a
        // toast and the confirm panel stays hidden.
        row(list, 2, R.id.att_undo);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.att_actions).getVisibility());

        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        assertEquals(home.getString(R.string.take_attendance_first), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.shown(home, R.id.createReturnConfirm));

        // Now all four rows are decided, with rows 0 and 3 attending. The markers must therefore
        // be exactly the ids 11 and 14.
        row(list, 2, R.id.att_absent);
        row(list, 3, R.id.att_checkin);
        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        assertTrue(Screens.shown(home, R.id.createReturnConfirm));

        Screens.click(home.findViewById(R.id.confirmCreateReturn));
        GoogleMap map = Screens.map(home);
        Screens.waitFor(() -> Screens.shown(home, R.id.enp_trip));
        assertEquals(new HashSet<Object>(Arrays.asList(11L, 14L)), studentTags(map));
        // The cached trip flag is true for this return trip.
        assertTrue(SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class).isTripType());

        // A null entry before a student: the student's check-in still lands on the student.
        StudentDTO kid = new StudentDTO();
        kid.setId(99);
        // The adapter gets a list with null at index 0 and the student at index 1, and row 1 is
        // bound. A tap on that row must change that student and no other entry.
        RecyclerView.Adapter rows = new StudentsReturnAdapter(home, new ArrayList<>(Arrays.asList(null, kid)));
        RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
        rows.bindViewHolder(row, 1);
        Screens.click(row.itemView.findViewById(R.id.att_checkin));
        assertTrue(kid.isAttendanceTaken() && kid.isAttending());
        // Check-in must set taken and attending and write status id 2.
        assertEquals(2, kid.getAttendanceStatusId());
    }

    @Test
    public void homeLeavesNoPollListenerOrCallBehindAndStopsAskingAfterNeverAskAgain() throws InterruptedException {
        Screens.servers(0);
        Screens.loginAndOpenHome(29.9705, 31.1705);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // A reset (no trip in the answer) replaces the poll rather than adding one.
        Timer first = ReflectionHelpers.getField(home, "timer");
        // An empty model counts as no trip in the answer. The timer read just before must now be
        // cancelled.
        home.onCurrentTripResult(new ObjectModel<>());
        assertCancelled(first);

        // Destroyed while signing out: the poll and the location updates stop, and the answer no
        // longer reaches it.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) ;
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        LocationManager locations = home.getSystemService(LocationManager.class);
        // The screen must be a location listener before destroy. Otherwise the check after destroy
        // would prove nothing.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(home));
        screen.destroy();
        assertCancelled(ReflectionHelpers.getField(home, "timer"));
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(home));
        // Thirty rounds, each a 20 ms real sleep plus 100 ms of main-looper time, come to about
        // 0.6 s real and 3 s looper time. This lets late server answers arrive and be posted.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        // Location refused with "never ask again": asked once, not again and again.
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        // Every requested permission is reported as denied. If the last request is still the same
        // object afterwards, the screen did not ask again.
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(refused).getLastRequestedPermission());
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled, and that is the
     * pass case. The 60 s delay keeps the no-op task from running while the test is still going.
     */
    private static void assertCancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 60_000);
        } catch (IllegalStateException cancelled) {
            return;
        }
        throw new AssertionError("the timer still runs");
    }

    /**
     * Taps a button in the row at that child index. This matches the adapter position only while
     * all four rows are laid out with no scroll.
     */
    private static void row(RecyclerView list, int position, int button) {
        Screens.click(list.getChildAt(position).findViewById(button));
    }
}
