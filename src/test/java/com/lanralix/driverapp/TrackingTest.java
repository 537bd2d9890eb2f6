/*
 * Checks live tracking with the going window open. Driver 1001 logs in and starts the going trip.
 * The test then builds the UpdateDriverLocationService from the intent the app started, because
 * Robolectric records started services without running them. The hub in StubServers is checked for
 * group membership, the bearer token, and the positions sent at start and after six seconds of
 * looper time. Ending the trip must record a stop for the service, and no further sends may
 * follow.
 */
package com.lanralix.driverapp;

import android.content.Intent;

import com.lanralix.driverapp.model.data.DTO.TokenDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.service.UpdateDriverLocationService;
import com.lanralix.driverapp.stubs.StubServers;
import com.lanralix.driverapp.ui.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live tracking: while a trip is open the location service joins the bus's group on the hub and
 * sends the bus's position every 6 s; ending the trip stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void openTripSendsTheBusPositionEverySixSecondsUntilItEnds() {
        Screens.servers(1);
        HomeActivity home = Screens.loginAndOpenHome(29.9705, 31.1705);
        Screens.waitFor(() -> Screens.shown(home, R.id.createGoingParent));
        while (shadowOf(Screens.app()).getNextStartedService() != null) ;
        Screens.click(home.findViewById(R.id.goingStartBTN));
        Screens.waitFor(() -> Screens.shown(home, R.id.enp_trip));

        Intent started = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(UpdateDriverLocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<UpdateDriverLocationService> service =
                Robolectric.buildService(UpdateDriverLocationService.class, started).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        // Lets the work queued during onCreate run before the hub is inspected.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(StubServers.hub().members("1").isEmpty());
        assertEquals("Bearer " + SharedManager.newInstance().getObject("token", TokenDTO.class).getAccess_token(),
                StubServers.hub().lastAuthorization());
        // The first position sent is the fix set before login.
        assertArrayEquals(new double[]{29.9705, 31.1705}, StubServers.hub().lastPosition("1"), 1e-9);

        Screens.setFix(29.9650, 31.1760);
        // After one six-second period from the new fix, the hub's latest position is the new
        // point.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertArrayEquals(new double[]{29.9650, 31.1760}, StubServers.hub().lastPosition("1"), 1e-9);

        while (shadowOf(Screens.app()).getNextStoppedService() != null) ;
        Screens.click(home.findViewById(R.id.enp_trip));
        Screens.confirmDialog();
        Screens.waitFor(() -> !Screens.shown(home, R.id.enp_trip));
        Intent stopped = shadowOf(Screens.app()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(UpdateDriverLocationService.class.getName(), stopped.getComponent().getClassName());
        // The stop is only recorded, so the service is destroyed here to run its own teardown.
        service.destroy();
        int sends = StubServers.hub().sendCount("1");
        // Thirteen seconds covers two more six-second periods; an unchanged count shows the
        // periodic send ended with the service.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(sends, StubServers.hub().sendCount("1"));
    }
}
