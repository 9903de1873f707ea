/*
 * Drives the notification and social-sharing settings screens under Robolectric against a
 * StubServer, checking both what the screen shows and what the server stored or received. Each
 * test signs in and opens its screen through openNotifications or openSharing, which wait for the
 * screen's load request before reading any row or check box. Notification tests read rows by list
 * position with checked and submit through the toolbar menu. Sharing tests tap the connect images
 * and publish check boxes and answer each confirmation alert with SettingsSteps. setUp replaces
 * the server for every test, and tearDown ends the session before ending the test.
 */
package com.norravan.csharpcorner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.SettingsConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Notification settings (the e-mail one needs a verified address) and social sharing. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndSharingSettingsTest {

    /** Rows of the notification settings list (0 and 2 are headers); the Submit item. */
    private static final int EMAIL = 1, LIKE = 3, COMMENT = 4, MENU_SUBMIT = 0;

    private StubServer server;

    @Before
    public void setUp() {
        // The data and request log that later assertions read belong to this server, so each test
        // sees only its own requests.
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // finish may already have run inside a test, which cleared the list of main screens, so
        // here it only repeats the logout.
        SettingsSteps.finish();
        TestSupport.endTest();
    }

    @Test
    public void togglesNotificationSettingsAndSubmitsThem() {
        ContentDetailActivity screen = openNotifications();
        ListView list = screen.findViewById(R.id.notification_setting_list);
        // The server's starting values: e-mail and like on, comment off.
        assertTrue(checked(list, EMAIL) && checked(list, LIKE) && !checked(list, COMMENT));

        // Each clickRow toggles one row, so comment goes on and like goes off.
        SettingsSteps.clickRow(list, COMMENT);
        SettingsSteps.clickRow(list, LIKE);
        assertTrue(checked(list, COMMENT) && !checked(list, LIKE));
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(MENU_SUBMIT, 0);

        // The screen finishes after the submit, and the server data is read only once it is
        // finishing.
        TestSupport.waitUntil("saved and left", screen::isFinishing);
        // Stored per author under the string key "1", the same key the sharing checks use for
        // MEMBER.
        JsonObject saved = server.data().getAsJsonObject("notificationSettings").getAsJsonObject("1");
        // "Notification" is the e-mail setting, which stayed on.
        assertTrue(saved.get("Notification").getAsBoolean() && saved.get("PushNotificationComment").getAsBoolean());
        assertFalse(saved.get("PushNotificationLike").getAsBoolean());
        // The update is sent as a form, so the boolean arrives as the text "false".
        assertEquals("false", server.lastRequest("api/Settings/UpdateNotification").form("PushNotificationLike"));
    }

    @Test
    public void emailNotificationsWaitForAVerifiedAddressAndTheMailCanBeSentAgain() {
        // The flag is set on MEMBER's record before login, so the user data from that login
        // carries it and tapping the e-mail row raises the verification alert.
        server.findMember("Email", SettingsSteps.MEMBER).addProperty("IsEmailVerified", false);
        ContentDetailActivity screen = openNotifications();
        ListView list = screen.findViewById(R.id.notification_setting_list);

        SettingsSteps.clickRow(list, EMAIL);
        SettingsSteps.answerAlert("To be able to receive email notification you must verify email address."
                + " Please check your email or resend email.", AlertDialog.BUTTON_NEGATIVE);
        // The negative button dismisses the alert without a request, and the e-mail row keeps the
        // value the server gave it.
        assertTrue(checked(list, EMAIL));
        assertNull(server.lastRequest("api/Account/SendVerificationEmail"));

        // The other settings are still saved, with the e-mail one left on.
        SettingsSteps.clickRow(list, COMMENT);
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(MENU_SUBMIT, 0);
        TestSupport.waitUntil("saved and left", screen::isFinishing);
        // The unverified address does not block saving the other settings.
        assertTrue(server.data().getAsJsonObject("notificationSettings").getAsJsonObject("1").get("PushNotificationComment").getAsBoolean());
        // The first screen is finishing, so the session is ended and the screen and list are
        // looked up again on a new login.
        SettingsSteps.finish();
        screen = openNotifications();
        list = screen.findViewById(R.id.notification_setting_list);

        SettingsSteps.clickRow(list, EMAIL);
        SettingsSteps.answerAlert("To be able to receive email notification you must verify email address."
                + " Please check your email or resend email.", AlertDialog.BUTTON_POSITIVE);
        // The positive button asks the server to send the mail again, and its success alert then
        // closes the screen.
        SettingsSteps.pressOk("The e-mail has been successfully sent. Please check your email and activate it.");
        // One mail, because this is the only resend in this test.
        assertEquals(1, server.findMember("Email", SettingsSteps.MEMBER).get("ActivationMailsSent").getAsInt());
        // Checked at once, with no wait, right after the success alert's OK.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectsEnablesAndDisconnectsFacebookThroughTheSignIn() {
        ContentDetailActivity screen = openSharing(SettingsSteps.MEMBER);
        CheckBox publish = screen.findViewById(R.id.fb_enable_publish_check_box);
        // MEMBER starts without a Facebook link, so the publish box is hidden but still takes its
        // space.
        assertEquals(View.INVISIBLE, publish.getVisibility());

        TestSupport.click(screen.findViewById(R.id.fb_connect_image_view));
        SettingsSteps.pressOk("Your Facebook account has been connected.");
        // The token from the Facebook sign-in is posted as FacebookAccessToken.
        assertEquals("standin-facebook-token", server.lastRequest("api/Settings/ConnectFacebook").form("FacebookAccessToken"));
        assertEquals(View.VISIBLE, publish.getVisibility());

        TestSupport.click(publish);
        SettingsSteps.pressOk("Sharing to Facebook enabled.");
        // Checking the box stores publishing as on for author "1".
        assertTrue(sharing("1").get("EnableFacebookPublish").getAsBoolean());

        // When the account is already connected, the same image disconnects it.
        TestSupport.click(screen.findViewById(R.id.fb_connect_image_view));
        SettingsSteps.pressOk("Your Facebook account has been disconnected.");
        assertEquals(View.INVISIBLE, publish.getVisibility());
        // Disconnecting leaves the profile URL as an empty string, not a missing field.
        assertEquals("", sharing("1").get("FacebookProfileUrl").getAsString());
    }

    @Test
    public void connectsTwitterAndAConnectedAccountShowsItsPublishing() {
        ContentDetailActivity screen = openSharing(SettingsSteps.MEMBER);
        TestSupport.click(screen.findViewById(R.id.twitter_connect_image_view));
        SettingsSteps.pressOk("Your Twitter account has been connected.");
        // Connecting stores a Twitter profile URL for author "1" and shows the Twitter publish
        // box.
        assertEquals("https://twitter.com/standin_twitter", sharing("1").get("TwitterProfileUrl").getAsString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tw_enable_publish_check_box).getVisibility());
        // Ends MEMBER's session before signing in as another member.
        SettingsSteps.finish();

        // A member whose Twitter publishing is on sees it checked, and turns it off.
        screen = openSharing("sam@example.com");
        CheckBox publish = screen.findViewById(R.id.tw_enable_publish_check_box);
        // Polls until the box is checked, because the loaded settings can be bound after
        // openSharing has settled.
        TestSupport.waitUntil("settings", publish::isChecked);
        // This member's Facebook publish box stays hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.fb_enable_publish_check_box).getVisibility());
        TestSupport.click(publish);
        SettingsSteps.pressOk("Sharing to Twitter disabled.");
        // sam's settings are stored under author "5".
        assertFalse(sharing("5").get("EnableTwitterPublish").getAsBoolean());

        TestSupport.click(screen.findViewById(R.id.twitter_connect_image_view));
        SettingsSteps.pressOk("Your Twitter account has been disconnected.");
        // Disconnecting clears the stored token to an empty string.
        assertEquals("", sharing("5").get("TwitterAccessToken").getAsString());
    }

    private ContentDetailActivity openNotifications() {
        MainActivity main = SettingsSteps.start(server, SettingsSteps.MEMBER);
        ContentDetailActivity screen = SettingsSteps.openSettings(main, SettingsConstant.NOTIFICATIONS);
        // Waits only until the server has seen the load request; the settle that follows lets the
        // response reach the list before rows are read.
        TestSupport.waitUntil("notification settings", () -> server.lastRequest("api/Settings/Notification") != null);
        TestSupport.settle();
        return screen;
    }

    private ContentDetailActivity openSharing(String email) {
        // start logs out first, so each call can sign in as a different member.
        MainActivity main = SettingsSteps.start(server, email);
        ContentDetailActivity screen = SettingsSteps.openSettings(main, SettingsConstant.SOCIAL_SHARING);
        TestSupport.waitUntil("social sharing settings", () -> server.lastRequest("api/Settings/SocialShare") != null);
        TestSupport.settle();
        return screen;
    }

    private static boolean checked(ListView list, int row) {
        // getChildAt counts laid-out children, so row equals list position only while the list is
        // scrolled to the top, unlike clickRow, which subtracts getFirstVisiblePosition; a row
        // that is not laid out gives null here.
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.settings_notification_row_checkBox)).isChecked();
    }

    private JsonObject sharing(String authorId) {
        // Gives null when no settings are stored for that author id.
        return server.data().getAsJsonObject("socialShareSettings").getAsJsonObject(authorId);
    }
}
