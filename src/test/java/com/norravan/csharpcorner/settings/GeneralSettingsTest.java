/*
 * Robolectric tests for the settings menu, the general settings list, its auto-approve switch, the
 * change-password form and the change-email screen, all against a fresh stub server. setUp starts
 * the main screen signed in as SettingsSteps.MEMBER. Each test opens the screens it needs through
 * SettingsSteps and then checks the server's member record and its last recorded requests. The
 * validation tests also check that invalid input leaves no request for the endpoint they cover.
 */
package com.norravan.csharpcorner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.SettingsConstant;
import com.norravan.csharpcorner.views.fragments.ChangeEmailFragment;
import com.norravan.csharpcorner.views.fragments.ChangePasswordFragment;
import com.norravan.csharpcorner.views.fragments.GeneralSettingsFragment;
import com.norravan.csharpcorner.views.fragments.SettingsNotificationFragment;
import com.norravan.csharpcorner.views.fragments.SettingsSocialSharingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The settings menu, general settings and auto-approve, the password, the e-mail screen. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = SettingsSteps.start(server, SettingsSteps.MEMBER);
    }

    @After
    public void tearDown() {
        SettingsSteps.finish();
        TestSupport.endTest();
    }

    @Test
    public void settingsMenuOpensGeneralNotificationAndSocialSharingScreens() {
        // Opening GENERAL also fills the menu list on the main screen, which has three entries
        // with "Social Sharing" last.
        ContentDetailActivity general = SettingsSteps.openSettings(main, SettingsConstant.GENERAL);
        ListView menu = main.findViewById(R.id.settings_list_view);
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals("Social Sharing", menu.getAdapter().getItem(2));
        assertTrue(SettingsSteps.shown(general) instanceof GeneralSettingsFragment);
        assertEquals("General Settings", general.getSupportActionBar().getTitle());

        ContentDetailActivity notifications = SettingsSteps.openSettings(main, SettingsConstant.NOTIFICATIONS);
        assertTrue(SettingsSteps.shown(notifications) instanceof SettingsNotificationFragment);
        ContentDetailActivity sharing = SettingsSteps.openSettings(main, SettingsConstant.SOCIAL_SHARING);
        assertTrue(SettingsSteps.shown(sharing) instanceof SettingsSocialSharingFragment);
        assertEquals("Social Sharing Settings", sharing.getSupportActionBar().getTitle());
    }

    @Test
    public void autoApproveSwitchShowsAndSavesTheMembersChoice() {
        ContentDetailActivity screen = SettingsSteps.openSettings(main, SettingsConstant.GENERAL);
        ListView list = screen.findViewById(R.id.general_settings_list_view);
        // All seven rows must be laid out as children. Only then does the constant's adapter
        // position equal its child index, which the switch lookup below relies on.
        TestSupport.waitUntil("general settings", () -> list.getChildCount() == 7);
        assertEquals("Auto Approve Friend Requests", list.getAdapter().getItem(SettingsConstant.AUTO_APPROVED_FRIEND_REQUEST));
        SwitchCompat autoApprove = list.getChildAt(SettingsConstant.AUTO_APPROVED_FRIEND_REQUEST).findViewById(R.id.switchCompat);
        assertFalse(autoApprove.isChecked());

        // The click toggles the switch from off to on. The test waits for the request and then
        // settles before reading both the form and the member record.
        autoApprove.performClick();
        TestSupport.waitUntil("saved", () -> server.lastRequest("api/Settings/UpdateAutoApproveRequest") != null);
        TestSupport.settle();
        // On the wire the switch is sent as "1", and the member record then holds the number 1.
        assertEquals("1", server.lastRequest("api/Settings/UpdateAutoApproveRequest").form("IsAutoUpdate"));
        assertEquals(1, member().get("IsAutoApproveFriend").getAsInt());

        // Opened again, the list shows the saved state.
        ListView again = SettingsSteps.openSettings(main, SettingsConstant.GENERAL).findViewById(R.id.general_settings_list_view);
        // A newly opened list must show the switch checked, which proves the state came back from
        // the server and not from the old view.
        TestSupport.waitUntil("general settings", () -> again.getChildCount() == 7);
        assertTrue(((SwitchCompat) again.getChildAt(SettingsConstant.AUTO_APPROVED_FRIEND_REQUEST).findViewById(R.id.switchCompat)).isChecked());
    }

    @Test
    public void changesThePasswordAndReturnsToGeneralSettings() {
        ContentDetailActivity screen = SettingsSteps.openSettings(main, SettingsConstant.GENERAL);
        Fragment form = SettingsSteps.openRow(screen, SettingsConstant.CHANGE_PASSWORD);
        assertTrue(form instanceof ChangePasswordFragment);
        // The form replaces the title of the same screen; after a successful save, that screen
        // shows general settings again.
        assertEquals("Change Password", screen.getSupportActionBar().getTitle());
        fill(form, "password123", "brand-new-pass", "brand-new-pass");
        SettingsSteps.click(form, R.id.save_button);
        SettingsSteps.pressOk("Your password has been changed.");
        assertEquals("brand-new-pass", member().get("Password").getAsString());
        // The form sends the old password along with the new one, and the stored password becomes
        // the new one.
        assertEquals("password123", server.lastRequest("api/Account/ChangePassword").form("OldPassword"));
        assertTrue(SettingsSteps.shown(screen) instanceof GeneralSettingsFragment);
    }

    @Test
    public void wrongCurrentPasswordIsRefusedByTheServerAndTheFormCleared() {
        Fragment form = SettingsSteps.openGeneralRow(main, SettingsConstant.CHANGE_PASSWORD);
        fill(form, "not-my-password", "brand-new-pass", "brand-new-pass");
        SettingsSteps.click(form, R.id.save_button);
        // The server refuses the wrong current password. The stored password is kept and the
        // fields are cleared, but the form stays open.
        SettingsSteps.pressOk("The current password is incorrect.");
        assertEquals("password123", member().get("Password").getAsString());
        assertEquals("", SettingsSteps.text(form, R.id.current_password_edit_text));
        assertEquals("", SettingsSteps.text(form, R.id.new_password_edit_text));
        assertTrue(form.isResumed());
    }

    @Test
    public void passwordFieldsAreCheckedBeforeAnythingIsSent() {
        Fragment form = SettingsSteps.openGeneralRow(main, SettingsConstant.CHANGE_PASSWORD);
        int current = R.id.current_password_edit_text, password = R.id.new_password_edit_text;
        int confirm = R.id.confirm_password_edit_text;
        // Each row holds the current, new and confirm values, the field that must show the error,
        // and the error's string id. "short" has five characters and fails the minimum length.
        // "brand-new-pasS" differs from the new password only in letter case and is still refused.
        Object[][] cases = {
                {"", "brand-new-pass", "brand-new-pass", current, R.string.empty_current_password_error},
                {"password123", "", "", password, R.string.empty_new_password_error},
                {"password123", "short", "short", password, R.string.password_min_length_error},
                {"password123", "brand-new-pass", "", confirm, R.string.empty_confirm_password_error},
                {"password123", "brand-new-pass", "brand-new-pasS", confirm, R.string.wrong_confirm_password_error}};
        // All cases run in order on one form; fill overwrites all three fields each time, so no
        // case inherits an earlier value.
        for (Object[] c : cases) {
            fill(form, (String) c[0], (String) c[1], (String) c[2]);
            SettingsSteps.click(form, R.id.save_button);
            assertEquals(main.getString((Integer) c[4]), String.valueOf(SettingsSteps.error(form, (Integer) c[3])));
        }
        // After all five cases, no change-password request has been recorded.
        assertNull(server.lastRequest("api/Account/ChangePassword"));
    }

    @Test
    public void changeEmailScreenOnlyReadsItsFieldOnSave() {
        // Nothing in the app opens it: its FragmentData names it for ContentDetailActivity.
        Intent intent = new Intent(main, ContentDetailActivity.class)
                .putExtra(ContentDetailActivity.KEY_FRAGMENT_DATA, new ChangeEmailFragment.FragmentData("Change Email"));
        // The activity is built directly from the intent, set up and made visible, so the fragment
        // is shown without any menu navigation.
        ContentDetailActivity screen = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        Fragment form = SettingsSteps.shown(screen);
        assertTrue(form instanceof ChangeEmailFragment);
        assertEquals("Change Email", screen.getSupportActionBar().getTitle());
        // Its presenter holds one call, the change of password: the tap must not send it. The launch's
        // own api/Account/GDPR check may still be on its way, so the check names that call alone.
        stubserver.Request passwordCall = server.lastRequest("api/Account/ChangePassword");

        // An e-mail address is typed into the field that carries the current-password id, which is
        // the field this screen reads.
        SettingsSteps.type(form, R.id.current_password_edit_text, "new.address@example.com");
        SettingsSteps.click(form, R.id.save_button);

        // assertSame passes only if the last recorded change-password request is the same object
        // as before the tap, meaning none was added.
        assertSame(passwordCall, server.lastRequest("api/Account/ChangePassword"));
        assertNull(SettingsSteps.alert());
    }

    /**
     * Overwrites all three password fields, so each call sets the whole form.
     */
    private static void fill(Fragment form, String current, String password, String confirm) {
        SettingsSteps.type(form, R.id.current_password_edit_text, current);
        SettingsSteps.type(form, R.id.new_password_edit_text, password);
        SettingsSteps.type(form, R.id.confirm_password_edit_text, confirm);
    }

    private com.google.gson.JsonObject member() {
        return server.findMember("Email", SettingsSteps.MEMBER);
    }
}
