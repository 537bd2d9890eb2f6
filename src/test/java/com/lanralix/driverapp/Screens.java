package com.lanralix.driverapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.stubs.StubServers;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.login.view.LoginActivity;
import com.lanralix.driverapp.utils.TLocationManager;
import com.lanralix.driverapp.utils.connectionSingleton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the app's screens the way the app joins them, against the stand-in servers.
 */
public final class Screens {

    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds; the app's calls go to the stand-ins on other
     * threads, so this waits up to 15 s of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a view; ButterKnife's click listeners take one tap per main-looper turn, so the looper runs
     * before and after.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the app to open the next screen, checks it is the expected one and starts it.
     */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    /**
     * Location granted and fresh stand-ins; the given trip window (1 going, 2 return, 0 none) holds the time of day now and
     * the other windows lie hours away.
     */
    public static void servers(int openWindow) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        StubServers.reset();
        // Each test has a new Application: the app's singletons must not keep the last one's.
        ReflectionHelpers.setStaticField(DataManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(TLocationManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(connectionSingleton.class, "INSTANCE", null);
        boolean morning = LocalTime.now().getHour() < 12;
        StubServers.api().setTripWindow(1, openWindow == 1 ? "00:00:00" : morning ? "13:00:00" : "01:00:00",
                openWindow == 1 ? "23:59:00" : morning ? "14:00:00" : "02:00:00");
        StubServers.api().setTripWindow(2, openWindow == 2 ? "00:00:00" : morning ? "15:00:00" : "03:00:00",
                openWindow == 2 ? "23:59:00" : morning ? "16:00:00" : "04:00:00");
    }

    /**
     * Logs driver 1001 in through the login screen, with the location granted and a fix at the given
     * point, and returns the home screen the app opens.
     */
    public static HomeActivity loginAndOpenHome(double lat, double lng) {
        setFix(lat, lng);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.driverId)).setText("1001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.loginBtn));
        return next(HomeActivity.class);
    }

    /**
     * The controller Robolectric drives the screen with, for the system's own steps (recreate on
     * rotation, save the state on going to the background).
     */
    public static <T extends Activity> ActivityController<T> controller(T screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    public static GoogleMap map(HomeActivity home) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    public static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the confirm button of the CustomDialog on top.
     */
    public static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    public static void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(fix);
    }
}
