/*
 * Checks the drawer actions, push notifications and two shared dialogs, all through Robolectric.
 * The drawer tests open Home after a scripted login and call the drawer's selection handler
 * directly. The language test follows the kept choice through SharedManager, the string resources,
 * student names and a Home restart. The dialog tests build SpinnerDialogENH and YesNoDialog on a
 * LanguageActivity and assert on the reported pick and on dismissal.
 */
package com.lanralix.driverapp;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.service.mFirebaseMessagingService;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.ui.language.view.LanguageActivity;
import com.lanralix.driverapp.ui.splash.view.SplashActivity;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.LocalHelper;
import com.lanralix.driverapp.utils.NotificationUtils;
import com.lanralix.driverapp.utils.SchoolBusUtils;
import com.lanralix.driverapp.utils.SpinnerDialogENH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer (language, auto-start), push messages, and the pick-list and yes/no dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageDrawerTest {

    /**
     * Calls the selection handler with the menu item instead of tapping the drawer, so the drawer
     * does not need to be open.
     */
    private static void drawer(HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    @Test
    public void languageSwitchesBetweenArabicAndEnglishAndHomeRestarts() {
        Screens.servers(0);
        HomeActivity home = Screens.loginAndOpenHome(29.9712, 31.1772);
        StudentDTO student = new StudentDTO();
        student.setName("Mona Adel");
        // This name is returned while Arabic is in effect and setName's value while English is in
        // effect, as the two name checks below show.
        student.setNameLT("منى عادل");
        drawer(home, R.id.nav_lang);
        LanguageActivity language = Screens.next(LanguageActivity.class);
        assertEquals(View.VISIBLE, language.findViewById(R.id.arImageSelected).getVisibility());
        assertEquals("الرئيسية", language.getString(R.string.home));

        Screens.click(language.findViewById(R.id.enParent));
        assertEquals("english", SharedManager.newInstance().getCashValue("language"));
        assertTrue(language.isFinishing());
        language = Screens.next(LanguageActivity.class);
        assertEquals("Home", language.getString(R.string.home));
        assertEquals(View.VISIBLE, language.findViewById(R.id.enImageSelected).getVisibility());
        assertEquals("Mona Adel", student.getName());

        Screens.click(language.findViewById(R.id.arParent));
        assertEquals("العربية", SharedManager.newInstance().getCashValue("language"));
        language = Screens.next(LanguageActivity.class);
        assertEquals("الرئيسية", language.getString(R.string.home));
        assertEquals("منى عادل", student.getName());
        // The kept choice wins over the default handed in.
        assertEquals("الرئيسية", LocalHelper.onAttach(Screens.app(), "en").getString(R.string.home));

        language.onBackPressed();
        assertTrue(language.isFinishing());
        // A Home opened after the change finishes itself and starts a fresh HomeActivity, and the
        // static shouldRefresh flag is cleared afterwards.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(HomeActivity.shouldRefresh);
    }

    @Test
    public void autoStartOpensTheMakersScreenOnFirstLaunchAndFromTheDrawer() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "xiaomi");
        ComponentName miui = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(Screens.app().getPackageManager()).addActivityIfNotPresent(miui);
        Screens.servers(0);
        HomeActivity home = Screens.loginAndOpenHome(29.9712, 31.1772);
        assertEquals(miui, shadowOf(Screens.app()).getNextStartedActivity().getComponent());

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The second Home setup must start no activity, because the auto-start screen is shown on
        // the first launch only.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        drawer(home, R.id.nav_auto);
        assertEquals(miui, shadowOf(Screens.app()).getNextStartedActivity().getComponent());
    }

    @Test
    public void pushMessagePostsTheNotificationThatOpensSplash() {
        Robolectric.setupService(mFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").addData("k", "v").build());
        List<Notification> posted = shadowOf((NotificationManager) Screens.app().getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(Constants.NOTIFICATIONChANEL, posted.get(0).getChannelId());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());

        // A direct call with a title and a text posts under NOTIFICATION_ID, and both strings must
        // show up as the notification's title and text.
        NotificationUtils.showNotification("Bus 1", "Arrived at school", SplashActivity.class, null);
        Notification shown = shadowOf((NotificationManager) Screens.app().getSystemService(NotificationManager.class))
                .getNotification(Constants.NOTIFICATION_ID);
        assertEquals("Bus 1", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Arrived at school", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pickListFiltersAndReportsTheIndexInTheFullList() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        Object[] picked = new Object[2];
        SpinnerDialogENH spinner = new SpinnerDialogENH(activity,
                new ArrayList<>(Arrays.asList("Giza", "Cairo", "Alexandria", "Aswan")), "City");
        spinner.bindOnSpinerListener((item, position) -> {
            picked[0] = item;
            picked[1] = position;
        });
        spinner.showSpinerDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        ((EditText) dialog.findViewById(R.id.searchBox)).setText("as");
        // The count is awaited because the list updates only after the text change.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        assertEquals("Aswan", picked[0]);
        assertEquals(3, picked[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void yesRunsTheActionAndClosesNoOnlyCloses() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        int[] runs = new int[1];
        androidx.appcompat.app.AlertDialog yes = SchoolBusUtils.YesNoDialog(activity, "msg", v -> runs[0]++);
        yes.findViewById(R.id.dialog_yes_tv).performClick();
        assertEquals(1, runs[0]);
        assertFalse(yes.isShowing());

        androidx.appcompat.app.AlertDialog no = SchoolBusUtils.YesNoDialog(activity, "msg", v -> runs[0]++);
        no.findViewById(R.id.dialog_no_tv).performClick();
        assertEquals(1, runs[0]);
        assertFalse(no.isShowing());
    }
}
