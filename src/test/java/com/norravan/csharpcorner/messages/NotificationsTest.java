/*
 * Robolectric tests for the notifications tab, taps on a notification row and its avatar, an
 * expired session, and the unread badges set by the count poll. They reuse MessagesTest's reset,
 * tab-opening and row helpers and share its stub-server setup. A tap is checked by taking the next
 * started intent from Robolectric's shadow of the activity and reading the screen data it carries.
 */
package com.norravan.csharpcorner.messages;

import static com.norravan.csharpcorner.messages.MessagesTest.count;
import static com.norravan.csharpcorner.messages.MessagesTest.openTab;
import static com.norravan.csharpcorner.messages.MessagesTest.row;
import static com.norravan.csharpcorner.messages.MessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.ContentCommentsListFragment;
import com.norravan.csharpcorner.views.fragments.ContentDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The notifications tab and a tap on a notification, and the unread badges of the count poll.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        MessagesTest.resetMessageCaches();
        TestSupport.logIn(server, "member@example.com");
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
    }

    /** The screen data of the detail screen the activity opened. */
    static BaseFragment.BaseFragmentData opened(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so calling this once after each
        // tap pairs each tap with its own intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The caller casts the returned data to the fragment data type it expects for that
        // notification.
        return next.getParcelableExtra(AppConstant.KEY_FRAGMENT_DATA);
    }

    static TextView badge(MainActivity main, int tab) {
        // Each bottom tab has a custom view, and its counter TextView holds the badge number.
        return ((TabLayout) main.findViewById(R.id.bottomtabs)).getTabAt(tab).getCustomView().findViewById(R.id.counter);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void theNotificationsTabListsNotificationsAndATapOpensWhatTheyAreAbout() {
        MainActivity main = openTab(BottomTabMenu.NOTIFICATION);
        RecyclerView list = main.findViewById(R.id.notification_recycler_view);
        TestSupport.waitUntil("the notifications", () -> count(list) == 3);
        assertEquals("Notifications", main.getSupportActionBar().getTitle());
        assertEquals("Sam Varrow also commented on Async and await in C#", text(row(list, 0), R.id.notification_comment_text_view));
        assertEquals("Lena Ostrova published a new article: Pattern matching in C#", text(row(list, 1), R.id.notification_comment_text_view));
        // Loading the notifications zeroes the member's unread notification count on the server.
        assertEquals(0, server.findMember("Email", "member@example.com").get("NotificationCount").getAsInt());

        TestSupport.click(row(list, 0).findViewById(R.id.notification_text_layout));
        ContentCommentsListFragment.FragmentData comments = (ContentCommentsListFragment.FragmentData) opened(main);
        assertEquals("101", comments.getContentId());
        assertEquals("Async and await in C#", comments.getTitle());
        // The tap on a comment notification also stores the content's comment count, 3, in
        // preferences.
        assertEquals(3, PrefUtil.getInt(main, AppConstant.KEY_COMMENT_COUNT, 0));

        TestSupport.click(row(list, 1).findViewById(R.id.notification_text_layout));
        ContentDetailFragment.FragmentData content = (ContentDetailFragment.FragmentData) opened(main);
        assertEquals("103", content.getContentId());
        assertEquals("1", content.getContentTypeId());

        // A tap on the avatar opens the profile by the sender's unique name instead of the
        // content.
        TestSupport.click(row(list, 0).findViewById(R.id.notification_user_image_view));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("sam-varrow", profile.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));
    }

    @Test
    public void aMemberWithoutNotificationsSeesTheEmptyText() {
        TestSupport.logIn(server, "newbie@example.com");
        MainActivity main = openTab(BottomTabMenu.NOTIFICATION);
        // Waits on the empty view itself, since it is the signal that the empty response has been
        // handled.
        TestSupport.waitUntil("the empty text", () -> TestSupport.shown(main.findViewById(R.id.empty_view)));
        assertEquals(0, count(main.findViewById(R.id.notification_recycler_view)));
    }

    @Test
    public void anExpiredSessionEndsWhenTheNotificationsLoad() {
        // Swaps in an access token named as expired before the tab makes its first request.
        LoginManager.getInstance().updateNewKeys("bearer", "expired-token", "refresh");
        MainActivity main = openTab(BottomTabMenu.NOTIFICATION);
        TestSupport.waitUntil("the logout", () -> !LoginManager.getInstance().isLoggedIn());
        assertTrue(startedLogin(main));
    }

    static boolean startedLogin(android.app.Activity from) {
        // Drains the started intents oldest first and stops at the first LoginActivity; any
        // screens started before it are consumed and skipped.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                return true;
            }
        }
        // Reached only when the queue runs out without any LoginActivity.
        return false;
    }

    @Test
    public void theTabsShowTheUnreadCountsOfThePollAndDropThemOnceRead() {
        ActivityController<MainActivity> controller = MessagesTest.startMain(null);
        MainActivity main = controller.get();
        // The badges come from an asynchronous poll, so the test waits until the notifications
        // badge is shown.
        TestSupport.waitUntil("the badges", () -> TestSupport.shown(badge(main, BottomTabMenu.NOTIFICATION)));
        assertEquals("3", badge(main, BottomTabMenu.NOTIFICATION).getText().toString());
        assertEquals("2", badge(main, BottomTabMenu.MESSAGE).getText().toString());
        // Only tabs with unread items get a badge; the home tab's stays hidden.
        assertFalse(TestSupport.shown(badge(main, BottomTabMenu.HOME)));

        ((TabLayout) main.findViewById(R.id.bottomtabs)).getTabAt(BottomTabMenu.NOTIFICATION).select();
        TestSupport.waitUntil("the notifications", () -> count(main.findViewById(R.id.notification_recycler_view)) == 3);
        // Cycles the activity through pause and resume before waiting for a poll that reports no
        // unread notifications.
        controller.pause().resume();
        TestSupport.waitUntil("the next poll", () -> badge(main, BottomTabMenu.NOTIFICATION).getVisibility() == View.GONE);
        // Only the notifications were read, so the message badge keeps its count of 2.
        assertEquals("2", badge(main, BottomTabMenu.MESSAGE).getText().toString());
    }
}
