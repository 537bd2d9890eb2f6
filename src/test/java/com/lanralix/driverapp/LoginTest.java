/*
 * Drives the login flow on Robolectric. Each test starts with fresh app singletons, fresh servers
 * and no trip window open. The first test runs splash, then login, then home, then a second splash
 * launch. The second test feeds refused input to the login screen. Screen changes are read from
 * the intents the app starts, so each step waits for the previous screen to start the next one.
 * The first test also captures the okhttp3.OkHttpClient logger's output during login to check what
 * it reveals.
 */
package com.lanralix.driverapp;

import android.widget.EditText;
import android.widget.TextView;

import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.TokenDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.login.view.LoginActivity;
import com.lanralix.driverapp.ui.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash opens login or home; login checks the id and password and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Runs before each test because Robolectric gives each test a new Application. The value 0
        // places both trip windows hours away from the current time.
        Screens.servers(0);
    }

    /**
     * Sets both fields, then taps through Screens.click so the main looper runs before and after
     * the tap. The server's answer arrives later, so callers must wait for its effect.
     */
    private void tryLogin(LoginActivity login, String id, String password) {
        ((EditText) login.findViewById(R.id.driverId)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        Screens.click(login.findViewById(R.id.loginBtn));
    }

    @Test
    public void splashOpensLoginThenLoginOpensHomeAndNextStartGoesHome() {
        List<String> logged = new CopyOnWriteArrayList<>();
        // The records go into a CopyOnWriteArrayList, so handlers can add to it from any thread
        // while the test thread later joins them.
        Handler keep = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // Sends this logger's INFO output only to the handler above, so the login request's lines
        // are captured instead of going to the parent handlers.
        Logger http = Logger.getLogger("okhttp3.OkHttpClient");
        http.setLevel(Level.INFO);
        http.setUseParentHandlers(false);
        http.addHandler(keep);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Screens.next(LoginActivity.class);
        tryLogin(login, "1001", "123456");
        HomeActivity home = Screens.next(HomeActivity.class);
        // Logger instances are global to the JVM, so the handler, parent forwarding and level
        // (null inherits the parent's) are restored once capture ends.
        http.removeHandler(keep);
        http.setUseParentHandlers(true);
        http.setLevel(null);
        // The HTTP log keeps the password and the access token out.
        String log = String.join("\n", logged);
        assertTrue(log, log.contains("Password=***"));
        assertFalse(log.contains("Password=123456"));
        // The token is read back from SharedManager, so this check only works after login has
        // saved it.
        assertFalse(log.contains(SharedManager.newInstance().getObject("token", TokenDTO.class).getAccess_token()));
        TextView name = home.findViewById(R.id.nav_view).getRootView().findViewById(R.id.userName);
        TextView phone = home.findViewById(R.id.nav_view).getRootView().findViewById(R.id.userPhone);
        assertTrue(name.getText().length() > 0);
        // The label is the saved phone with a +20 prefix; a saved phone 1234 must show as +201234.
        assertEquals("+20" + SharedManager.newInstance().getObject("user_data", LoginDTO.class).getPhone(),
                phone.getText().toString());
        assertTrue(login.isFinishing());

        // A second start refreshes the profile and goes straight home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Home rather than login is expected here only because the first run left the user data
        // saved.
        Screens.next(HomeActivity.class);
    }

    @Test
    public void unknownIdWrongPasswordAndEmptyFieldAreRefused() {
        // Built directly, without the splash, so no started intent is pending before the attempts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tryLogin(login, "", "123456");
        // The empty field is refused at once, so the toast is there right after the tap; the
        // server answers below need waitFor.
        assertEquals(login.getString(R.string.field_required), ShadowToast.getTextOfLatestToast());

        tryLogin(login, "9999", "123456");
        Screens.waitFor(() -> login.getString(R.string.not_registered).equals(ShadowToast.getTextOfLatestToast()));

        tryLogin(login, "1001", "000000");
        Screens.waitFor(() -> login.getString(R.string.invalid_password).equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts opens another screen or saves the user.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertNull(SharedManager.newInstance().getObject("user_data", LoginDTO.class));
    }
}
