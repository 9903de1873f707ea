/*
 * Exercises app start-up and login under Robolectric against a StubServer. Logged-out tests go
 * through openLoginFromStart: MainActivity finishes at once and the test follows it to the
 * LoginActivity it started, where type fills both fields and taps the login button. Logged-in
 * tests store a session with TestSupport.logIn and set open_app_count to 2 before building
 * MainActivity. They then check the toolbar, tab bars and drawer, and wait for each home tab's
 * list to fill from the server. Each test gets a new server in setUp, and TestSupport.endTest runs
 * after it.
 */
package com.norravan.csharpcorner.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.gcm.RegistrationIntentService;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The start path: the login gate, logging in with email and password, and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    private LoginActivity openLoginFromStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a session, MainActivity finishes during setup instead of showing itself.
        assertTrue(main.isFinishing());
        return TestSupport.follow(main, LoginActivity.class).get();
    }

    private static void type(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        // type always taps login, so each call either shows a field error or sends the login
        // request.
        TestSupport.click(activity.findViewById(R.id.button_login));
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void startingLoggedOutOpensTheLoginScreen() {
        LoginActivity login = openLoginFromStart();
        assertNotNull(login.findViewById(R.id.edit_email));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void loggingInRegistersForPushAndOpensTheMainScreen() {
        LoginActivity login = openLoginFromStart();
        // the login screen asked for a push token: run the registration it started
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
        TestSupport.settle();
        String pushToken = PrefUtil.getString(login, "gcm_token", "");
        // The token must be stored before login, because the login step sends it to the server.
        assertFalse(pushToken.isEmpty());

        type(login, "member@example.com", "password123");
        // A successful login finishes LoginActivity.
        TestSupport.waitUntil("the main screen", login::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The user data comes from the server's record for this e-mail, whose unique name is
        // "member1".
        assertEquals("member1", LoginManager.getInstance().getUserData().getUserUniqueName());
        // Device registration can come after the login screen has finished, so it is polled for.
        TestSupport.waitUntil("push registration", () -> server.lastRequest("api/Notification/RegisterDevice") != null);
        // The push token sent as PushNotificationId must be the one the registration stored.
        assertEquals(pushToken, server.lastRequest("api/Notification/RegisterDevice").form("PushNotificationId"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() {
        LoginActivity login = openLoginFromStart();
        EditText email = login.findViewById(R.id.edit_email);
        EditText password = login.findViewById(R.id.edit_password);

        type(login, "", "password123");
        // String.valueOf turns a missing error into "null", so the assertion fails with a clear
        // message instead of a NullPointerException.
        assertEquals(login.getString(R.string.error_empty_email), String.valueOf(email.getError()));
        // Each call checks one field rule in turn: empty e-mail, malformed e-mail, then empty
        // password.
        type(login, "not-an-email", "password123");
        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(email.getError()));
        type(login, "member@example.com", "");
        assertEquals(login.getString(R.string.error_empty_password), String.valueOf(password.getError()));

        TestSupport.settle();
        // Settling runs any queued work first, so a login request started late would still be seen
        // here.
        assertNull(server.lastRequest("token"));
    }

    @Test
    public void startingLoggedInShowsTheHomeTabWithToolbarDrawerAndBottomTabs() {
        TestSupport.logIn(server, "member@example.com");
        // The tests that start logged in store this launch count before building MainActivity.
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();

        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        // Four tabs in the bottom bar.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.bottomtabs)).getTabCount());
        TabLayout homeTabs = main.findViewById(R.id.tabs);
        assertTrue(TestSupport.shown(homeTabs));
        assertEquals("Feed", homeTabs.getTabAt(0).getText().toString());
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // The drawer adapter holds twenty items.
        assertEquals(20, drawer.getAdapter().getItemCount());
    }

    @Test
    public void eachHomeTabShowsItsListFromTheServer() {
        TestSupport.logIn(server, "member@example.com");
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout homeTabs = main.findViewById(R.id.tabs);
        // Expected list view id per home tab, by index; several pages use R.id.recyclerview, so
        // each id is looked up inside its own page's view. The loop runs over this array, so a new
        // tab needs its id here.
        int[] lists = {R.id.feed_list_recycler_view, R.id.recyclerview, R.id.recyclerview, R.id.recycler_view,
                R.id.ideas_list_recycler_view, R.id.learn_recycler_view, R.id.recyclerview};
        for (int tab = 0; tab < lists.length; tab++) {
            homeTabs.getTabAt(tab).select();
            Fragment page = pageShown(main);
            int listId = lists[tab];
            // A page's view can be null until the pager creates it, so the wait also covers that
            // case.
            TestSupport.waitUntil(homeTabs.getTabAt(tab).getText() + " list", () -> {
                RecyclerView rows = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(listId);
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            });
        }
        // Pausing MainActivity stops its count poll before the test ends, as SettingsSteps says of
        // its main screens.
        controller.pause();
    }

    /** The home pager's page now shown. */
    private static Fragment pageShown(MainActivity main) {
        // Settles first so that the tab just selected has moved the pager before the current item
        // is read.
        TestSupport.settle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }
}
