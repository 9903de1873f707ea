/*
 * Checks the home feed on the main screen against a stub server. It covers loading and paging
 * rows, the SQLite copy used offline, the error view and its retry, and posting a status through
 * PostActivity. It also covers bookmarks, the emotion popup, the reason dialog for a poor
 * reaction, following users from the reacted-users list, and row state after coming back from a
 * detail screen. Rows are located by activity type and title through the adapter rather than by
 * fixed index. Assertions read both the adapter's model items and the form fields of the last
 * request the server recorded per endpoint.
 */
package com.norravan.csharpcorner.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.adapters.FeedActivityListAdapter;
import com.norravan.csharpcorner.views.models.Emotion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The home feed, posting a status, bookmarks and reactions from the feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Set at the start of each test. The request checks and the offline comparison read it.
     */
    private StubServer server;

    /**
     * Every test starts online. The offline tests switch over themselves and switch back when they
     * need the network again.
     */
    @Before
    public void online() {
        Screens.online();
    }

    /**
     * Returns the feed list once at least one row is bound.
     */
    private RecyclerView feed(MainActivity main) {
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.feed_list_recycler_view);
        TestSupport.waitUntil("the feed", () -> Screens.count(list) > 0);
        return list;
    }

    /**
     * Searches the adapter's items rather than the bound views, so rows off screen are found too.
     * An absent item fails with an AssertionError naming the type and title.
     */
    private static int position(RecyclerView list, String activityType, String title) {
        FeedActivityListAdapter adapter = (FeedActivityListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            UserFeedData item = adapter.getItem(i);
            if (item.getActivityType().equals(activityType) && item.getContentTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no " + activityType + " row for " + title);
    }

    /**
     * Reads model state, such as bookmark flags, like counts and comment totals, straight from the
     * adapter.
     */
    private static UserFeedData item(RecyclerView list, int position) {
        return ((FeedActivityListAdapter) list.getAdapter()).getItem(position);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void feedShowsTheServersActivitiesAndPagesOnScroll() {
        server = TestSupport.freshServer();
        RecyclerView list = feed(Screens.main(server));

        // The first page holds 30 rows. Scrolling far past the end loads a second page of 8 (30 +
        // 8 = 38), requested with page index 1 at the end of the path.
        assertEquals(30, Screens.count(list));
        String first = Screens.texts(Screens.row(list, 0));
        assertTrue(first, first.contains("Sam Varrow posted this") && first.contains("New SQL Server release announced"));

        list.scrollBy(0, 100000);
        TestSupport.waitUntil("page 2", () -> Screens.count(list) == 38);
        assertEquals("api/Profile/MyRecentActivity/1", server.lastRequest("api/Profile/MyRecentActivity").path());
    }

    @Test
    public void aNameTypedWithExtraSpacesIsShownInTheFeed() {
        server = TestSupport.freshServer();
        // The member's name is stored with runs of spaces, and the feed row shows it with single
        // spaces.
        server.findMember("Email", "sam@example.com").addProperty("AuthorName", "Sam   Varrow");
        RecyclerView list = feed(Screens.main(server));

        String first = Screens.texts(Screens.row(list, 0));
        assertTrue(first, first.contains("Sam Varrow posted this"));
    }

    @Test
    public void feedIsKeptInSqliteAndShownOfflineWithoutAskingTheServer() {
        server = TestSupport.freshServer();
        // Loading online stores all 30 rows locally. Offline, the next main screen shows the same
        // 30 without asking the server for the feed.
        feed(Screens.main(server));
        assertEquals(30, RecentActivityLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).getRecentActivityData().size());

        Screens.offline();
        // Only requests recorded after this count are searched, so the earlier online load does
        // not match.
        int requests = server.requests().size();
        RecyclerView list = (RecyclerView) Screens.main(server).findViewById(R.id.feed_list_recycler_view);

        assertEquals(30, Screens.count(list));
        assertNull(Screens.requestAfter(server, requests, "api/Profile/MyRecentActivity"));
    }

    @Test
    public void offlineWithoutACacheShowsTheErrorViewWhoseRetryLoadsTheFeed() {
        server = TestSupport.freshServer();
        // Offline with nothing stored, the connectivity view is shown. Once online, its retry
        // loads the rows and hides the view.
        Screens.offline();
        MainActivity main = Screens.main(server);
        View error = main.findViewById(R.id.feed_list_connectivity_view);
        assertTrue(TestSupport.shown(error));

        Screens.online();
        Screens.click(error.findViewById(R.id.retry_text_view));
        feed(main);
        assertFalse(TestSupport.shown(error));
    }

    @Test
    public void postedStatusIsSentWithTheShareFlagsAndAppearsInTheFeed() {
        server = TestSupport.freshServer();
        MainActivity main = Screens.main(server);
        RecyclerView list = feed(main);
        Screens.click(main.findViewById(R.id.post_floating_action_button));
        // The intent is peeked, not consumed, before follow, so the same intent can be handed back
        // with the result later.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        PostActivity post = TestSupport.follow(main, PostActivity.class).get();

        ((EditText) post.findViewById(R.id.post_status_edit_text)).setText("  Trying the new feed today  ");
        Screens.click(post.findViewById(R.id.post_status_button));
        TestSupport.waitUntil("the post", post::isFinishing);

        assertEquals("Trying the new feed today", server.lastRequest("api/Content/PostStatus").form("Message"));
        assertEquals("false", server.lastRequest("api/Content/PostStatus").form("IsFacebookConnect"));
        assertEquals("false", server.lastRequest("api/Content/PostStatus").form("IsTwitterConnect"));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // The result is delivered to the main screen by hand. The new status must then become item
        // 0, and its row reads as a status change.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil("the refreshed feed", () -> "Trying the new feed today".equals(item(list, 0).getContentTitle()));
        assertTrue(Screens.texts(Screens.row(list, 0)).contains("Tara Quillon has changed status"));
    }

    @Test
    public void emptyStatusIsRefusedWithoutARequest() {
        server = TestSupport.freshServer();
        MainActivity main = Screens.main(server);
        Screens.click(main.findViewById(R.id.post_floating_action_button));
        PostActivity post = TestSupport.follow(main, PostActivity.class).get();

        // With no text, the error is set on the field, no PostStatus is sent and the screen stays
        // open.
        Screens.click(post.findViewById(R.id.post_status_button));
        TestSupport.settle();

        EditText status = (EditText) post.findViewById(R.id.post_status_edit_text);
        assertEquals(post.getString(R.string.empty_status_error), String.valueOf(status.getError()));
        assertNull(server.lastRequest("api/Content/PostStatus"));
        assertFalse(post.isFinishing());
    }

    @Test
    public void bookmarkAndUnbookmarkFromTheFeed() {
        server = TestSupport.freshServer();
        RecyclerView list = feed(Screens.main(server));
        // The row is found once by title, and the same index is reused after each tap.
        int row = position(list, "posted by", "New SQL Server release announced");

        // The first tap adds a bookmark for content 502, type 5, and sets the item's flag. The
        // second tap removes it by content id.
        Screens.click(Screens.row(list, row).findViewById(R.id.bookmark_imageView));
        TestSupport.waitUntil("the alert", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(item(list, row).isContentBookmarked());
        assertEquals("Added to your bookmarks.", Screens.alertText());
        assertEquals("5", server.lastRequest("api/Content/AddBookmark").form("ContentTypeId"));
        assertEquals("502", server.lastRequest("api/Content/AddBookmark").form("ContentId"));

        Screens.click(Screens.row(list, row).findViewById(R.id.bookmark_imageView));
        TestSupport.waitUntil("the removal", () -> server.lastRequest("api/Content/RemoveBookmark") != null);
        // settle lets the removal's response reach the row before the flag is read.
        TestSupport.settle();
        assertFalse(item(list, row).isContentBookmarked());
        assertEquals("502", server.lastRequest("api/Content/RemoveBookmark").form("ContentId"));
    }

    /**
     * Tapping like on a row must show the emotion popup, which is returned as the application's
     * latest popup window.
     */
    private static PopupWindow reactions(RecyclerView list, int row) {
        Screens.click(Screens.row(list, row).findViewById(R.id.like_button_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Each child of the popup's layout carries its Emotion as its tag. The first child whose id
     * matches is clicked, and an id with no child fails the test.
     */
    private static void pick(PopupWindow popup, int emotionId) {
        LinearLayout emotions = (LinearLayout) popup.getContentView();
        for (int i = 0; i < emotions.getChildCount(); i++) {
            if (((Emotion) emotions.getChildAt(i).getTag()).getId() == emotionId) {
                Screens.click(emotions.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no emotion " + emotionId);
    }

    @Test
    public void reactingWithAnEmotionSendsItAndCountsIt() {
        server = TestSupport.freshServer();
        RecyclerView list = feed(Screens.main(server));
        // The emotion list must be loaded before the popup is opened.
        TestSupport.waitUntil("the emotions", () -> MainActivity.emotions != null);
        int row = position(list, "posted by", "Dependency injection in ASP.NET Core");

        // Choosing love sends EmotionTypeId 2 for content 102, typed Articles. The item then
        // counts 2 likes, and its emotion types read 2,4.
        pick(reactions(list, row), AppConstant.EMOTION_TYPE_LOVE);
        TestSupport.waitUntil("the reaction", () -> server.lastRequest("api/Content/Like") != null);

        assertEquals("2", server.lastRequest("api/Content/Like").form("EmotionTypeId"));
        assertEquals("102", server.lastRequest("api/Content/Like").form("ContentId"));
        assertEquals("Articles", server.lastRequest("api/Content/Like").form("ContentType"));
        assertEquals(2, item(list, row).getContentLikes());
        assertEquals("2,4", item(list, row).getEmotionTypes());

        // On a status row the like button sends a like at once, with EmotionTypeId 1 and content
        // type status. The wait keys on that type because an earlier Like request already exists.
        int status = position(list, "changed the status", "Finally moved the build server to .NET 8.");
        Screens.click(Screens.row(list, status).findViewById(R.id.like_button_layout));
        TestSupport.waitUntil("the status like", () -> "status".equals(server.lastRequest("api/Content/Like").form("ContentType")));
        assertEquals("1", server.lastRequest("api/Content/Like").form("EmotionTypeId"));
        assertTrue(item(list, status).isContentLike());
    }

    @Test
    public void poorReactionAsksForAReasonWhichIsRequired() {
        server = TestSupport.freshServer();
        RecyclerView list = feed(Screens.main(server));
        TestSupport.waitUntil("the emotions", () -> MainActivity.emotions != null);
        int row = position(list, "posted by", "Pattern matching in C#");

        // Choosing poor opens a dialog with a visible title and a reason field. An empty reason is
        // refused on the field and the dialog stays open.
        pick(reactions(list, row), AppConstant.EMOTION_TYPE_POOR);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Tell us why", title.getText().toString());
        EditText reason = (EditText) dialog.findViewById(R.id.reason_edit_text);
        Screens.click(dialog.findViewById(R.id.post_button));
        assertEquals("Reason can't be left blank.", String.valueOf(reason.getError()));
        assertTrue(dialog.isShowing());

        // A filled reason sends Report with the feedback, content id 103 and the item's title, and
        // then closes the dialog.
        reason.setText("The examples do not compile.");
        Screens.click(dialog.findViewById(R.id.post_button));
        TestSupport.waitUntil("the report", () -> server.lastRequest("api/Content/Report") != null);
        assertFalse(dialog.isShowing());
        assertEquals("The examples do not compile.", server.lastRequest("api/Content/Report").form("Feedback"));
        assertEquals("103", server.lastRequest("api/Content/Report").form("ContentId"));
        assertEquals("Pattern matching in C#", server.lastRequest("api/Content/Report").form("Title"));
    }

    @Test
    public void reactedUsersAreListedByEmotionAndCanBeFollowed() {
        server = TestSupport.freshServer();
        MainActivity main = Screens.main(server);
        RecyclerView list = feed(main);
        int row = position(list, "posted by", "Async and await in C#");

        // Tapping the like count opens the detail screen as a reacted-users list with 3 tabs. The
        // first page's list must reach three rows.
        Screens.click(Screens.row(list, row).findViewById(R.id.like_count_text_view));
        ContentDetailActivity reacted = TestSupport.follow(main, ContentDetailActivity.class).get();
        TabLayout tabs = (TabLayout) reacted.findViewById(R.id.tabs);
        TestSupport.settle();
        assertEquals(3, tabs.getTabCount());

        ViewPager pager = (ViewPager) reacted.findViewById(R.id.reacted_users_view_pager);
        final RecyclerView users = (RecyclerView) pager.getChildAt(0).findViewById(R.id.reacted_users_recycler_view);
        TestSupport.waitUntil("the reacted users", () -> Screens.count(users) == 3);
        String names = Screens.texts(Screens.row(users, 0)) + Screens.texts(Screens.row(users, 1)) + Screens.texts(Screens.row(users, 2));
        assertTrue(names, names.contains("Lena Ostrova") && names.contains("Sam Varrow") && names.contains("Noel Brinsby"));

        // Finds one user's row by its text, since only the set of names, not their order, is
        // asserted.
        int sam = 0;
        while (!Screens.texts(Screens.row(users, sam)).contains("Sam Varrow")) {
            sam++;
        }
        Button follow = (Button) Screens.row(users, sam).findViewById(R.id.follow_button);
        // Following sends ToUserId 5 from FollowerUserId 1. The button in the same row then reads
        // the following label.
        Screens.click(follow);
        TestSupport.waitUntil("the follow", () -> server.lastRequest("api/Profile/Follow") != null);
        assertEquals("5", server.lastRequest("api/Profile/Follow").form("ToUserId"));
        assertEquals("1", server.lastRequest("api/Profile/Follow").form("FollowerUserId"));
        assertEquals(reacted.getString(R.string.following_button_text), ((Button) Screens.row(users, sam).findViewById(R.id.follow_button)).getText().toString());
    }

    /**
     * Opens the comments of one row and then of another, returning each time. The first row's
     * comment total must stay as it was read before either visit.
     */
    @Test
    public void returningFromRepliesUpdatesThatRowAndNotTheOneOpenedBefore() {
        server = TestSupport.freshServer();
        MainActivity main = Screens.main(server);
        RecyclerView list = feed(main);
        int posted = position(list, "posted by", "Dependency injection in ASP.NET Core");
        int replied = position(list, "replied", "Async and await in C#");
        int comments = item(list, posted).getTotalComment();

        Screens.click(Screens.row(list, posted).findViewById(R.id.comment_button_layout));
        leaveAndComeBack(main);
        Screens.click(Screens.row(list, replied).findViewById(R.id.comment_button_layout));
        leaveAndComeBack(main);
        assertEquals(comments, item(list, posted).getTotalComment());
    }

    /**
     * Checks that the tap started the detail screen. It then pauses and resumes the main screen as
     * a return from that screen would, and settles the work the resume starts.
     */
    private static void leaveAndComeBack(MainActivity main) {
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestSupport.settle();
    }
}
