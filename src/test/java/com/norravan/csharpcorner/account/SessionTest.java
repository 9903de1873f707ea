package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.FeedbackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The session from the drawer and the start: log out, forced logout, feedback,
 * rate the app and the debuggable build's API switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Every test here starts logged in as this member, and the forced-logout tests change this
        // member's record.
        TestSupport.logIn(server, "member@example.com");
    }

    @After
    public void tearDown() {
        // The cache outlives a test; a failed logout test must not leave its row to the next ones.
        RecentActivityLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).deleteAllRecentActivityData();
        TestSupport.endTest();
    }

    @Test
    public void logoutFromTheDrawerClearsSessionAndCachedActivityAfterConfirmation() {
        MainActivity main = Steps.startMain(3);
        // The home feed's cache holds an activity.
        RecentActivityLocalDataSource recent = RecentActivityLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
        // One row parsed from JSON is saved so the logout has something to clear; the isEmpty
        // check shows the save took.
        recent.saveRecentActivityData(new Gson().fromJson("[{\"ActivityId\":7,\"ContentTitle\":\"Async streams\"}]",
                UserFeedData[].class));
        assertFalse(recent.getRecentActivityData().isEmpty());

        Steps.clickDrawerRow(main, DrawerMenu.LOG_OUT);
        AlertDialog confirm = Steps.awaitAlert("Are you sure you want to logout?");
        // The negative button cancels, and the session stays.
        Steps.press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(LoginManager.getInstance().isLoggedIn());

        Steps.clickDrawerRow(main, DrawerMenu.LOG_OUT);
        // Confirming clears the session, the user data and the cache, finishes the main screen and
        // starts the login screen.
        Steps.pressPositive(Steps.awaitAlert("Are you sure you want to logout?"));

        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertNull(LoginManager.getInstance().getUserData());
        assertTrue(recent.getRecentActivityData().isEmpty());
        assertNotNull(Steps.nextStarted(main, LoginActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void countPollReportingTheMemberDeletedLogsOut() {
        MainActivity main = Steps.startMain(3);
        TestSupport.settle();
        assertTrue(LoginManager.getInstance().isLoggedIn());

        // Marking the member as deleted on the server is what the next Count answer reports.
        server.findMember("Email", "member@example.com").addProperty("Deleted", true);

        // The poll's first run comes 2 s after the screen is resumed.
        TestSupport.waitUntil("the logout", () -> !LoginManager.getInstance().isLoggedIn());
        // A recorded Count request shows the logout came through the poll.
        assertNotNull(server.lastRequest("api/Notification/Count"));
        assertNotNull(Steps.nextStarted(main, LoginActivity.class));
    }

    @Test
    public void callAnsweredAsUnauthorizedLogsOut() {
        // The stored token is no longer valid on the server (expired or revoked): the home feed's call is refused.
        LoginManager.getInstance().updateNewKeys("bearer", "revoked-token", "refresh");
        MainActivity main = Steps.startMain(3);

        // The logout follows the answer to the home feed's call, so it is polled for.
        TestSupport.waitUntil("the logout", () -> !LoginManager.getInstance().isLoggedIn());
        assertNotNull(Steps.nextStarted(main, LoginActivity.class));
    }

    @Test
    public void feedbackFromTheDrawerNeedsNameAndMessage() {
        MainActivity main = Steps.startMain(3);
        Steps.clickDrawerRow(main, DrawerMenu.FEEDBACK);
        assertTrue(main.getCurrentFragment() instanceof FeedbackFragment);
        EditText name = main.findViewById(R.id.user_name_edit_text);
        EditText message = main.findViewById(R.id.feedback_text_area);

        // A name of spaces only counts as empty, so the name is checked after trimming.
        name.setText("   ");
        message.setText("Dark mode, please.");
        Steps.click(main.findViewById(R.id.send_feedback_button));
        Steps.awaitAlert("User Name or Email can't be empty").dismiss();
        name.setText("member@example.com");
        message.setText("");
        Steps.click(main.findViewById(R.id.send_feedback_button));
        Steps.awaitAlert("Message can't be empty").dismiss();
        // Neither refusal sent anything to the server.
        assertNull(server.lastRequest("api/Misc/Feedback"));

        message.setText("Dark mode, please.");
        Steps.click(main.findViewById(R.id.send_feedback_button));

        // Only a valid name and message reach api/Misc/Feedback. The server keeps one feedback
        // entry, and the name field is cleared afterwards.
        Steps.awaitAlert("Thank you for your feedback.");
        stubserver.Request sent = server.lastRequest("api/Misc/Feedback");
        assertEquals("member@example.com", sent.form("FromUser"));
        assertEquals("Dark mode, please.", sent.form("Message"));
        // AppVersion is sent with every feedback request and must match this build's version.
        assertEquals("0.7.3", sent.form("AppVersion"));
        assertEquals(1, server.data().getAsJsonArray("feedback").size());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void sixthLaunchAsksForFeedback() {
        // Passing 6 where the other tests pass 3 brings up the feedback prompt; its positive
        // button opens the feedback fragment.
        MainActivity main = Steps.startMain(6);

        Steps.pressPositive(Steps.awaitAlert("Please take some time to provide valuable feedback to improve the Application."));

        assertTrue(main.getCurrentFragment() instanceof FeedbackFragment);
    }

    @Test
    public void rateTheAppOpensTheStorePage() {
        MainActivity main = Steps.startMain(3);

        Steps.clickDrawerRow(main, DrawerMenu.RATEAPP);

        // The store page is opened as a view intent on a market URI for the app's package.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norravan.csharpcorner", store.getDataString());
    }

    @Test
    public void debuggableBuildUsesTheTestApiWhenTheStoredFlagIsSet() {
        // A second server whose base URL the app should use in place of the first one's.
        StubServer testApi = StubServer.start(0);
        // The previous property and flag are saved so the finally block can put them back for
        // later tests.
        String testUrl = System.getProperty("api.test.url");
        boolean debuggable = CSharpApplication.isDebuggable;
        try {
            System.setProperty("api.test.url", testApi.baseUrl());
            CSharpApplication.isDebuggable = true;
            // The stored flag together with isDebuggable selects the test API when the main screen
            // starts.
            PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "api_init_value", true);

            Steps.startMain(3);

            // A call reaching the second server and none reaching the first shows the switch; the
            // token URL is built from the same base.
            TestSupport.waitUntil("a call to the test API", () -> testApi.lastRequest("api/Misc/Emotions") != null);
            assertEquals(testApi.baseUrl() + "token", ApiManager.TOKEN_BASE_URL);
            assertNull(server.lastRequest("api/Misc/Emotions"));
        } finally {
            // Restores the property, the flag and ApiManager's URLs, and stops the second server
            // even when an assertion failed.
            System.setProperty("api.test.url", testUrl);
            CSharpApplication.isDebuggable = debuggable;
            ApiManager.apiInitialization(false);
            testApi.stop();
        }
    }
}
