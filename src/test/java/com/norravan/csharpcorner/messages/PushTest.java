/*
 * Drives the app's push service with intents built from name/value pairs, then checks two things:
 * the notifications it posts, read through Robolectric's notification-manager shadow, and the
 * screens a tap on each one starts. setUp gives each test a fresh stub server, cleared message
 * caches, a logged-in member and a stored open-app count before any push arrives. Chat pushes are
 * looked up at the fixed notification id 1041, and every other push at its MessageId. tap() starts
 * MainActivity with the notification's saved intent, so routing is checked on the tab it selects,
 * the fragment it opens and the next activity it starts. The last test runs the token-refresh
 * service and then the registration service it starts.
 */
package com.norravan.csharpcorner.messages;

import static com.norravan.csharpcorner.messages.NotificationsTest.opened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.constants.NotificationTypeConstant;
import com.norravan.csharpcorner.gcm.CsharpGcmListenerService;
import com.norravan.csharpcorner.gcm.CsharpInstanceIdListenerService;
import com.norravan.csharpcorner.gcm.RegistrationIntentService;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.ContentCommentsListFragment;
import com.norravan.csharpcorner.views.fragments.ContentDetailFragment;
import com.norravan.csharpcorner.views.fragments.MessageFragment;
import com.norravan.csharpcorner.views.fragments.NotificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/**
 * Push notifications: as the service builds them, chat pushes grouped and held back while
 * that chat is open, a tap routed by its push type; and the push token's registration on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Created fresh in setUp and used there only to log the member in. The tests read their
     * results from notifications, preferences and started screens instead.
     */
    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The server must exist before logIn, which is given it.
        server = TestSupport.freshServer();
        // The caches are reset before login, so nothing a previous test left in them reaches these
        // pushes.
        MessagesTest.resetMessageCaches();
        TestSupport.logIn(server, "member@example.com");
        app = RuntimeEnvironment.getApplication();
        PrefUtil.putInt(app, "open_app_count", 2);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    /** The push service receives a push with these extras (pairs of name and value). */
    private void push(String... extras) {
        // The intent targets the listener service the way a delivered push would, with every extra
        // as a String.
        Intent intent = new Intent(app, CsharpGcmListenerService.class);
        // Extras are read in pairs. push("a", "1", "b", "2") puts a=1 and b=2. An odd count makes
        // extras[i + 1] run past the array end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand calls onStartCommand on the test thread with flags 0 and start id 1. The
        // tests assert straight after push returns, so the notification has to be posted by then.
        Robolectric.buildService(CsharpGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    private void chatPush(String messageId, String text) {
        // Every chat push here comes from the same author (id 4) with an empty photo URL. That is
        // what lets the grouping and held-back checks compare pushes from one sender.
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.SEND_MESSAGE, "MessageId", messageId, "message", text, "AuthorId", "4",
                "AuthorName", "Lena Ostrova", "AuthorUniqueName", "lena-ostrova", "Photourl", "");
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the notification: its intent starts the main screen. */
    private MainActivity tap(Notification notification) {
        // The shadow of the PendingIntent returns the Intent it wraps without sending it, so the
        // test can check the target and then start the screen itself.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Every push type in this class is expected to route through the main screen first. The
        // assert fails before any activity starts if the target is different.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return MessagesTest.startMain(intent).get();
    }

    private static int selectedTab(MainActivity main) {
        // The selected position is compared with the BottomTabMenu constants.
        return ((TabLayout) main.findViewById(R.id.bottomtabs)).getSelectedTabPosition();
    }

    @Test
    public void chatPushesShareOneNotificationAndATapOpensTheChatOrTheMessagesTab() {
        chatPush("7", "Lena: Would you review my draft?");
        chatPush("8", "Lena: I can send it over tonight.");
        // Two pushes from one chat leave one notification, because both use id 1041 and the second
        // replaces the first.
        assertEquals(1, notifications().size());
        Notification chat = notifications().getNotification(1041);
        assertEquals("Lena: I can send it over tonight.", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The lines run newest first. After pushes 7 and 8, the lines are 8's text and then 7's,
        // while EXTRA_TEXT holds only 8's.
        assertArrayEquals(new CharSequence[]{"Lena: I can send it over tonight.", "Lena: Would you review my draft?"},
                chat.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        assertEquals("message_group", chat.getGroup());

        // This first tap stops at the messages tab: MessageFragment is current, no further
        // activity is started, and the stored "notifications" string is empty.
        MainActivity main = tap(chat);
        assertEquals(BottomTabMenu.MESSAGE, selectedTab(main));
        assertTrue(main.getCurrentFragment() instanceof MessageFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", PrefUtil.getString(app, "notifications", ""));

        // After one more push, the same tap goes on from the messages tab to the chat screen. The
        // screen is titled with the author's name and records the push's AuthorId, 4, as
        // chatscreenProfileId.
        chatPush("9", "Lena: Here it is.");
        main = tap(notifications().getNotification(1041));
        assertEquals(BottomTabMenu.MESSAGE, selectedTab(main));
        ContentDetailActivity chatScreen = TestSupport.follow(main, ContentDetailActivity.class).get();
        assertEquals("Lena Ostrova", chatScreen.getSupportActionBar().getTitle());
        assertEquals("4", LoginManager.chatscreenProfileId);
    }

    @Test
    public void aChatPushIsHeldBackWhileThatChatIsOpen() {
        // While the chat with Lena is open and resumed, her push posts nothing.
        ActivityController<ContentDetailActivity> chat = MessagesTest.openChatWithLena();
        chatPush("9", "Lena: Are you there?");
        assertEquals(0, notifications().size());
        // a push from another member is shown all the same
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.SEND_MESSAGE, "MessageId", "11", "message", "Sam: Lunch tomorrow?", "AuthorId", "5",
                "AuthorName", "Sam Varrow", "AuthorUniqueName", "sam-varrow", "Photourl", "");
        assertEquals(1, notifications().size());

        // Pausing the chat screen ends the hold. Her next push is posted at 1041 again, with the
        // new text.
        chat.pause();
        chatPush("10", "Lena: Talk later.");
        assertEquals("Lena: Talk later.", notifications().getNotification(1041).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void otherPushesUseTheirMessageIdAndATapOpensTheScreenTheirTypeNames() {
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.CONTENT_COMMENT, "MessageId", "501", "message", "Sam Varrow commented on Async and await in C#",
                "ContentId", "101", "AuthorId", "4", "AuthorName", "Lena Ostrova", "ContentTitle", "Async and await in C#",
                "ContentType", "Articles", "CategoryImageURL", "", "TotalCommentCount", "3");
        // The type is given as the literal "2", and the tap on it opens the content detail.
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, "2", "MessageId", "502", "message", "Lena Ostrova published Pattern matching in C#",
                "ContentId", "103", "ContentTypeId", "1", "ContentType", "Articles");
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.PROFILE_FOLLOW, "MessageId", "503", "message", "Sam Varrow follows you");
        // Three pushes of three types give three notifications, one per MessageId (501, 502, 503),
        // so none replaces another.
        assertEquals(3, notifications().size());
        Notification comment = notifications().getNotification(501);
        // The comment notification uses big-text style, carrying the whole message in
        // EXTRA_BIG_TEXT.
        assertEquals("Sam Varrow commented on Async and await in C#",
                comment.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        MainActivity main = tap(comment);
        assertEquals(BottomTabMenu.NOTIFICATION, selectedTab(main));
        assertTrue(main.getCurrentFragment() instanceof NotificationFragment);
        // opened() reads the fragment data the tap handed on. For a comment push, that is the
        // comments list of ContentId 101.
        assertEquals("101", ((ContentCommentsListFragment.FragmentData) opened(main)).getContentId());

        main = tap(notifications().getNotification(502));
        assertEquals("103", ((ContentDetailFragment.FragmentData) opened(main)).getContentId());

        main = tap(notifications().getNotification(503));
        assertEquals(BottomTabMenu.USER, selectedTab(main));
        // A follow push selects the user tab and opens the followers list by fragment name.
        assertEquals("FollowersListFragment", opened(main).getFragmentName());
    }

    @Test
    public void aCommentPushWithoutACountOpensTheCommentsAndOneWithoutAContentTypeOnlyTheMainScreen() {
        // This push has no TotalCommentCount.
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.CONTENT_COMMENT, "MessageId", "504", "message", "Sam Varrow commented on Async and await in C#",
                "ContentId", "101", "AuthorId", "4", "AuthorName", "Lena Ostrova", "ContentTitle", "Async and await in C#", "ContentType", "Articles");
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.COMMENT_LIKE, "MessageId", "505", "message", "Sam Varrow liked your comment",
                "MainContentId", "103", "AuthorId", "4", "AuthorName", "Lena Ostrova", "ContentTitle", "Pattern matching in C#");

        assertEquals("101", ((ContentCommentsListFragment.FragmentData) opened(tap(notifications().getNotification(504)))).getContentId());
        // With the count missing, 0 is stored under KEY_COMMENT_COUNT; the default of -1 would
        // show that nothing had been stored.
        assertEquals(0, PrefUtil.getInt(app, AppConstant.KEY_COMMENT_COUNT, -1));
        // A comment-like push without a ContentType stops at the main screen and starts nothing
        // further.
        assertNull(shadowOf(tap(notifications().getNotification(505))).getNextStartedActivity());
    }

    @Test
    public void aContentPushWithoutItsTypeOpensTheContentAndOneWithoutItsTypeIdOnlyTheNotificationTab() {
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.CONTENT_LIKE, "MessageId", "506", "message", "Sam Varrow liked Pattern matching in C#",
                "ContentId", "103", "ContentTypeId", "1");
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.ARTICLE_APPROVED, "MessageId", "507", "message", "Your article was approved",
                "ContentId", "103");

        // A content-like push without ContentType still reaches the detail screen of ContentId
        // 103, because it carries a ContentTypeId.
        ContentDetailActivity detail = TestSupport.follow(tap(notifications().getNotification(506)), ContentDetailActivity.class).get();
        assertEquals("103", ((ContentDetailFragment.FragmentData) detail.getIntent().getParcelableExtra(AppConstant.KEY_FRAGMENT_DATA)).getContentId());
        // The approval push has no ContentTypeId, so its tap only selects the notification tab.
        MainActivity main = tap(notifications().getNotification(507));
        assertEquals(BottomTabMenu.NOTIFICATION, selectedTab(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nothingIsShownAfterLogout() {
        LoginManager.getInstance().logoutUser(app);
        push(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.PROFILE_FOLLOW, "MessageId", "503", "message", "Sam Varrow follows you");
        // After logout, a push of a type that is otherwise shown posts nothing.
        assertEquals(0, notifications().size());
    }

    @Test
    public void aTokenRefreshRegistersAgainAndTheLoginScreenKeepsTheToken() {
        LoginManager.getInstance().logoutUser(app);
        // With no member logged in, the main screen hands over to the login screen.
        MainActivity main = MessagesTest.startMain(null).get();
        LoginActivity login = TestSupport.follow(main, LoginActivity.class).get();
        // Started-service intents are drained until none is left. This makes sure the
        // getNextStartedService call after the refresh returns the refresh's own request and not
        // one queued by the login screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the login screen's own registration request
        }
        assertFalse(login.isFinishing());

        Robolectric.buildService(CsharpInstanceIdListenerService.class).create().startCommand(0, 1);
        // The refresh service is expected to start RegistrationIntentService, and nothing else.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the intent service's work on the test thread. settle then lets
        // whatever it queued finish before the stored token is read.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
        TestSupport.settle();
        assertTrue(PrefUtil.getString(app, "gcm_token", "").startsWith("standin-iid-"));
    }
}
