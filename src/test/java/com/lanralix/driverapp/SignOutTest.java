/*
 * Logs driver 1001 in with no trip window open and waits for the no-trips panel, so home has
 * finished loading. It then picks logout from the drawer menu and confirms. It waits until the
 * saved user is gone, checks the token is gone too, and advances the looper 800 ms before
 * expecting the login screen to be started.
 */
package com.lanralix.driverapp;

import com.google.android.material.navigation.NavigationView;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign out from the drawer: after the confirm the server logs the driver out, the saved data is
 * cleared and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutClearsTheSavedDataAndOpensLogin() {
        Screens.servers(0);
        HomeActivity home = Screens.loginAndOpenHome(29.9705, 31.1705);
        Screens.waitFor(() -> Screens.shown(home, R.id.no_trips_parent));
        // The menu item is passed straight to the drawer's selection handler instead of tapping
        // the drawer.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout));
        Screens.confirmDialog();
        Screens.waitFor(() -> SharedManager.newInstance().getObject("user_data", LoginDTO.class) == null);
        assertNull(SharedManager.newInstance().getObject("token", Object.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        Screens.next(LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
