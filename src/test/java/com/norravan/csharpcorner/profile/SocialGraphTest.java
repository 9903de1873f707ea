/*
 * Drives the social lists of a signed-in member in Robolectric against a stub server: followers
 * and following, connections, received friend requests and sent invitations. The screens are
 * reached from the own profile, the user bottom tab or a push intent. The tests act on rows and
 * menus and then check both the list on screen and the stub server's seed data, such as the
 * memberFollows map and the friendships array. Some tests start a server of their own that answers
 * one path differently. tearDown then points the app back at the shared server and stops that one.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.constants.NotificationTypeConstant;
import com.norravan.csharpcorner.gcm.CsharpGcmListenerService;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.FollowersListFragment;
import com.norravan.csharpcorner.views.fragments.FriendPendingListFragment;
import com.norravan.csharpcorner.views.fragments.InvitationsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

/** Followers, following and unfollow, friends and unfriend, received and sent friend requests. */
@RunWith(RobolectricTestRunner.class)
public class SocialGraphTest {

    /**
     * Used for assertions on requests and seed data. When a test goes through answering, it is the
     * same object as own.
     */
    private StubServer server;
    /**
     * Non-null only after answering has run, which is how tearDown knows there is a per-test
     * server to stop.
     */
    private StubServer own;

    @After
    public void tearDown() {
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
        // The shared server's address is restored before the per-test server stops, so that later
        // tests do not call a stopped server.
        if (own != null) {
            System.setProperty("api.live.url", StubServer.shared().baseUrl());
            own.stop();
        }
    }

    /** A server of this test's own (seed data, usual routes) that answers one GET path with the handler; the app uses it. */
    private StubServer answering(String path, StubServer.Handler handler) {
        // Resets the seed data first; the own server then serves it through the usual routes, with
        // one path overridden.
        TestSupport.freshServer();
        own = StubServer.start(0);
        // Registering the handler for a single path overrides only that route.
        own.get(path, handler);
        System.setProperty("api.live.url", own.baseUrl());
        return own;
    }

    /** The user tab, then one of its links: the list screen it opens. */
    private ContentDetailActivity userTabLink(int linkId) {
        // The two-argument start clears any activities started during launch, so the next started
        // activity comes from the link tap.
        MainActivity main = ProfileSteps.start(server);
        ProfileSteps.bottomTab(main, BottomTabMenu.USER);
        ProfileSteps.click(main.findViewById(linkId));
        // The link opens a ContentDetailActivity, which follow builds and shows as the system
        // would.
        return ProfileSteps.follow(main, ContentDetailActivity.class);
    }

    /** The main screen opened from a push of the given type: the screen it opens. */
    private ContentDetailActivity fromPush(String pushType) {
        Intent push = new Intent().putExtra(CsharpGcmListenerService.KEY_MESSAGE_TYPE, pushType);
        // The three-argument start keeps the activities the launch started, so the screen opened
        // for the push is still queued for follow.
        MainActivity main = ProfileSteps.start(server, ProfileSteps.TARA, push);
        return ProfileSteps.follow(main, ContentDetailActivity.class);
    }

    private static RecyclerView list(ContentDetailActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for an exact row count, since the list fills asynchronously from the server.
        TestSupport.waitUntil(rows + " rows", () -> ProfileSteps.rows(list) == rows);
        return list;
    }

    /**
     * Scans the seeded friendships by Id and returns null when none matches, which the tests use
     * to confirm that a record was deleted.
     */
    private JsonObject friendship(int id) {
        for (JsonElement e : server.data().getAsJsonArray("friendships")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void myFollowersOpenFromTheProfileAndLeadToTheirProfiles() {
        server = TestSupport.freshServer();
        JsonArray samFollows = new JsonArray();
        // Adding member 5 with a follow of "1" makes that member a follower of the signed-in
        // member, so the count reads "1 Followers".
        samFollows.add("1");
        server.data().getAsJsonObject("memberFollows").add("5", samFollows);
        MainActivity main = ProfileTest.ownProfile(server);
        assertEquals("1 Followers", ProfileSteps.text(main, R.id.followers_count_textview));
        ProfileSteps.click(main.findViewById(R.id.followers_count_textview));
        ContentDetailActivity followers = ProfileSteps.follow(main, ContentDetailActivity.class);
        assertTrue(ProfileSteps.fragmentIn(followers, R.id.content_frame_article_detail) instanceof FollowersListFragment);
        RecyclerView list = list(followers, 1);
        assertEquals("Sam Varrow", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));
        // The unfollow control stays hidden in the followers list; it belongs to the following
        // list.
        assertFalse(TestSupport.shown(ProfileSteps.row(list, 0).findViewById(R.id.unfallow_layout)));

        // Tapping the row's image starts the member's profile, identified by the unique-name extra
        // rather than an id.
        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.user_list_imageview));
        Intent profile = shadowOf(followers).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("sam-varrow", profile.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));
    }

    @Test
    public void unfollowingFromTheFollowingListAsksFirst() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileTest.ownProfile(server);
        ProfileSteps.click(main.findViewById(R.id.following_count_textview));
        ContentDetailActivity following = ProfileSteps.follow(main, ContentDetailActivity.class);
        RecyclerView list = list(following, 1);
        assertEquals("Lena Ostrova", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));

        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.unfallow_layout));
        // Unfollowing asks first, so the row disappears only after OK is pressed on the dialog.
        ProfileSteps.pressOk();
        TestSupport.waitUntil("unfollowed", () -> ProfileSteps.rows(list) == 0);
        assertEquals("4", server.lastRequest("api/Profile/Follow").form("ToUserId"));
        // Member 1's follow array in the seed data is empty afterwards, so the server side changed
        // and not just the list.
        assertEquals(0, server.data().getAsJsonObject("memberFollows").getAsJsonArray("1").size());
    }

    @Test
    public void aServerErrorOnTheFollowingListShowsTheErrorInsteadOfLoading() {
        // Every request for the following list gets a server error answer with code 1.
        server = answering("api/Profile/Following/0", req -> StubServer.error(1, "Server error"));
        MainActivity main = ProfileTest.ownProfile(server);
        ProfileSteps.click(main.findViewById(R.id.following_count_textview));
        ContentDetailActivity following = ProfileSteps.follow(main, ContentDetailActivity.class);
        // The fragment's root view is searched, because the error and loading views belong to the
        // list fragment.
        View screen = ProfileSteps.fragmentIn(following, R.id.content_frame_article_detail).getView();
        TestSupport.waitUntil("server error", () -> TestSupport.shown(screen.findViewById(R.id.connectivity_view)));
        // The loading view must be gone once the error view shows, so the screen does not keep
        // spinning.
        assertFalse(TestSupport.shown(screen.findViewById(R.id.loading_view)));
    }

    @Test
    public void connectionsListFriendsAndUnfriendingAsksFirst() throws Exception {
        server = TestSupport.freshServer();
        ContentDetailActivity friends = userTabLink(R.id.textView_connections);
        RecyclerView list = list(friends, 1);
        assertEquals("Lena Ostrova", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));

        // Tapping the settings icon on a row brings up that row's pop-up menu, which menuItem then
        // drives.
        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.setting_icon_friend_list_frag));
        menuItem(list, 0, R.id.menu_message);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals("MessageChatFragment", ((BaseFragment.BaseFragmentData)
                chat.getParcelableExtra("FragmentData")).getFragmentName());

        // The same holder's pop-up menu is used again for unfriend, which asks for confirmation
        // before any request is sent.
        menuItem(list, 0, R.id.menu_unfriend);
        assertEquals("Are you sure you want to Unfriend ?", ProfileSteps.alertMessage());
        ProfileSteps.pressOk();
        TestSupport.waitUntil("unfriended", () -> ProfileSteps.rows(list) == 0);
        // FriendId "1" is the friendship record's id. The record being absent afterwards shows the
        // server deleted it.
        assertEquals("1", server.lastRequest("api/Friend/Unfriend").form("FriendId"));
        assertNull(friendship(1));
    }

    @Test
    public void aFriendRequestPushOpensTheRequestsToAcceptOrReject() {
        server = TestSupport.freshServer();
        // Adds a pending request with record Id 9 from member 5 to member 1, next to the seeded
        // pending one.
        JsonObject fromSam = new JsonObject();
        fromSam.addProperty("Id", 9);
        fromSam.addProperty("SenderId", "5");
        fromSam.addProperty("ReceiverId", "1");
        fromSam.addProperty("Status", "Pending");
        fromSam.addProperty("RequestDate", "2024-05-23T08:00:00");
        server.data().getAsJsonArray("friendships").add(fromSam);
        // The push type alone decides the screen, here the list of friend requests waiting for an
        // answer.
        ContentDetailActivity requests = fromPush(NotificationTypeConstant.SEND_FRIEND_REQUEST);
        assertTrue(ProfileSteps.fragmentIn(requests, R.id.content_frame_article_detail) instanceof FriendPendingListFragment);
        // Two rows are expected: the seeded pending request and the one added above.
        RecyclerView list = list(requests, 2);
        assertEquals(Arrays.asList("Noel Brinsby", "Sam Varrow"), ProfileSteps.column(list, R.id.content_list_title));

        // Accepting sends Type "1", and the seeded request's record (Id 2) turns to Accepted.
        // Rejecting sends Type "2".
        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.imageView_accept_friend));
        TestSupport.waitUntil("accepted", () -> ProfileSteps.rows(list) == 1);
        assertEquals("1", server.lastRequest("api/Friend/AcceptReject").form("Type"));
        assertEquals("Accepted", friendship(2).get("Status").getAsString());

        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.imageView_reject_friend));
        TestSupport.waitUntil("rejected", () -> ProfileSteps.rows(list) == 0);
        assertEquals("2", server.lastRequest("api/Friend/AcceptReject").form("Type"));
        // A rejected request is deleted from the seed data, while an accepted one stays.
        assertNull(friendship(9));
    }

    @Test
    public void invitationsListSentRequestsThatCanBeCancelled() {
        server = TestSupport.freshServer();
        // The invitations link lists the requests that the signed-in member has sent.
        ContentDetailActivity invitations = userTabLink(R.id.textView_invitations);
        assertTrue(ProfileSteps.fragmentIn(invitations, R.id.content_frame_article_detail) instanceof InvitationsFragment);
        RecyclerView list = list(invitations, 1);
        assertEquals("Ivo Pendrake", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));
        assertEquals("22 May 2024", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_sub_title));

        // Cancelling a sent request reuses the reject control and the AcceptReject endpoint, with
        // the record id 3 as FriendId.
        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.imageView_reject_friend));
        TestSupport.waitUntil("cancelled", () -> ProfileSteps.rows(list) == 0);
        assertEquals("3", server.lastRequest("api/Friend/AcceptReject").form("FriendId"));
        assertNull(friendship(3));
    }

    @Test
    public void sentRequestsAnsweredWithoutAListShowTheServerError() {
        JsonObject notAList = new JsonObject();
        notAList.addProperty("Message", "An error has occurred.");
        // The sent-requests path answers with a bare JSON object carrying a message, where the app
        // expects a list.
        server = answering("api/Friend/SentRequests/0", req -> StubServer.bare(notAList));
        ContentDetailActivity invitations = userTabLink(R.id.textView_invitations);
        View screen = ProfileSteps.fragmentIn(invitations, R.id.content_frame_article_detail).getView();
        TestSupport.waitUntil("server error", () -> TestSupport.shown(screen.findViewById(R.id.connectivity_view)));
        assertFalse(TestSupport.shown(screen.findViewById(R.id.loading_view)));
    }

    /** Picks an item of the row's pop-up menu, as a tap on it does. */
    private static void menuItem(RecyclerView list, int row, int itemId) throws Exception {
        // The row must be laid out for its holder to be found; the test taps the settings icon
        // first so the pop-up exists.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // The holder keeps its pop-up in a private field named popupMenu, which reflection reads.
        Field field = holder.getClass().getDeclaredField("popupMenu");
        field.setAccessible(true);
        PopupMenu popup = (PopupMenu) field.get(holder);
        // performIdentifierAction runs the item's click handling as a tap on it would.
        // TestSupport.settle then lets any dialog or request follow.
        popup.getMenu().performIdentifierAction(itemId, 0);
        TestSupport.settle();
    }
}
