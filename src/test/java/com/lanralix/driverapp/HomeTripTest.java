package com.lanralix.driverapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.LocalTripCashDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home screen jobs: the trip windows, the going trip (start, map, route, end) and the return trip
 * (attendance, start).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTripTest {

    static Set<Object> studentTags(GoogleMap map) {
        Set<Object> tags = new HashSet<>();
        for (Marker marker : map.getMarkers())
            if (marker.getTag() != null)
                tags.add(marker.getTag());
        return tags;
    }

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
        assertEquals(new HashSet<Object>(Arrays.asList(11L, 12L, 13L, 14L)), studentTags(map));
        assertTrue(hasIcon(map, R.drawable.busmap) && hasIcon(map, R.drawable.school));
        LocalTripCashDTO cache = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class);
        assertEquals(4, cache.getStudentsInteraction().size());

        // The route is stored on the trip: the next load draws it from there, from the first fix,
        // though the bus has moved since.
        Screens.waitFor(() -> {
            TripDTO trip = DataManager.getInstance().getCurrentTrip().blockingFirst().getModel();
            return trip.getId() == cache.getTripId() && trip.getPathTrip() != null && !trip.getPathTrip().isEmpty();
        });
        Screens.setFix(29.9600, 31.1600);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitFor(() -> Screens.shown(again, R.id.enp_trip));
        LatLng start = Screens.map(again).getPolylines().get(0).getPoints().get(0);
        assertEquals(29.9705, start.latitude, 1e-5);
        assertEquals(31.1705, start.longitude, 1e-5);

        // End: confirm, the server closes the trip, and home offers a new one.
        Screens.click(home.findViewById(R.id.enp_trip));
        Screens.confirmDialog();
        Screens.waitFor(() -> Screens.shown(home, R.id.createGoingParent));
        assertFalse(Screens.shown(home, R.id.enp_trip));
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
        row(list, 0, R.id.att_checkin);
        row(list, 1, R.id.att_absent);
        row(list, 2, R.id.att_checkin);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.att_stat_parent).getVisibility());
        row(list, 2, R.id.att_undo);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.att_actions).getVisibility());

        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        assertEquals(home.getString(R.string.take_attendance_first), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.shown(home, R.id.createReturnConfirm));

        row(list, 2, R.id.att_absent);
        row(list, 3, R.id.att_checkin);
        Screens.click(home.findViewById(R.id.saveAndStartTrip));
        assertTrue(Screens.shown(home, R.id.createReturnConfirm));

        Screens.click(home.findViewById(R.id.confirmCreateReturn));
        GoogleMap map = Screens.map(home);
        Screens.waitFor(() -> Screens.shown(home, R.id.enp_trip));
        assertEquals(new HashSet<Object>(Arrays.asList(11L, 14L)), studentTags(map));
        assertTrue(SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class).isTripType());
    }

    private static void row(RecyclerView list, int position, int button) {
        Screens.click(list.getChildAt(position).findViewById(button));
    }
}
