/*
 * Drives the app in Robolectric against a stub server to check a member's own profile and another
 * member's profile. The tests cover follow, friend, message and share actions, the contribution
 * tags and badges, and the screens shown for server answers that are missing or not lists. Each
 * test gets fresh seed data, and some route the app to a separate server started just for that
 * test. The helpers ownProfile and lenasProfile reach the screens by tapping through the app as a
 * user would, and SocialGraphTest reuses ownProfile. After each test, tearDown pauses the main
 * screens, ends the test through TestSupport and stops any per-test server.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.custom.FlowLayout;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.MessageChatFragment;
import com.norravan.csharpcorner.views.fragments.UserContributionFragment;
import com.norravan.csharpcorner.views.fragments.UserProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import stubserver.StubServer;

/** The own and another member's profile (follow, friend, message, share) and the contribution tags and badges. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Holds the server the current test talked to, so tearDown can tell whether it was the shared
     * server or one started just for the test.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // The main screens are paused before TestSupport.endTest runs, which stops their count
        // polls.
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
        // A server other than the shared one was started by the test, so the app's API address is
        // pointed back at the shared server before this one is stopped. Later tests then keep
        // talking to a live server.
        if (server != null && server != StubServer.shared()) {
            System.setProperty("api.live.url", StubServer.shared().baseUrl());
            server.stop();
        }
    }

    /** Drawer row 12, My Account: the signed-in member's own profile in the main screen. */
    static MainActivity ownProfile(StubServer server) {
        // Uses the two-argument start, which signs in, drops any activities started during launch,
        // and waits for the main screen to settle.
        MainActivity main = ProfileSteps.start(server);
        ProfileSteps.drawerRow(main, DrawerMenu.MY_ACCOUNT);
        // The drawer tap loads the profile asynchronously, so the helper waits for the profile
        // card to show before returning.
        TestSupport.waitUntil("own profile", () -> TestSupport.shown(main.findViewById(R.id.profile_card)));
        return main;
    }

    /** Own profile, Following, and a tap on the name of the member followed: that member's profile. */
    static UserProfileActivity lenasProfile(StubServer server) {
        // The own profile's Following count is the way in to the followed member's list.
        MainActivity main = ownProfile(server);
        ProfileSteps.click(main.findViewById(R.id.following_count_textview));
        ContentDetailActivity following = ProfileSteps.follow(main, ContentDetailActivity.class);
        RecyclerView list = following.findViewById(R.id.recycler_view);
        // The seed data follows exactly one member (the own profile reads "1 Following"), so the
        // list is complete once it has one row.
        TestSupport.waitUntil("following", () -> ProfileSteps.rows(list) == 1);
        // Tapping the title in row 0 opens that member's profile as a new UserProfileActivity,
        // which follow picks up from the started-activity queue.
        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.content_list_title));
        UserProfileActivity profile = ProfileSteps.follow(following, UserProfileActivity.class);
        // Waits for the profile card, because the member's details arrive from the server after
        // the activity is set up.
        TestSupport.waitUntil("Lena's profile", () -> TestSupport.shown(profile.findViewById(R.id.profile_card)));
        return profile;
    }

    @Test
    public void myAccountShowsTheOwnProfileWithItsEditorsCountsAndContributions() {
        server = TestSupport.freshServer();
        MainActivity main = ownProfile(server);
        // On the main screen the profile is hosted as a fragment in the tabbed-layout container,
        // not as a separate activity.
        assertTrue(ProfileSteps.fragmentIn(main, R.id.fragmeForTabbedLayout) instanceof UserProfileFragment);
        // The last segment of the member-detail path names the member asked for. For example,
        // "api/Profile/MemberDetail/member1" splits into api, Profile, MemberDetail, member1, and
        // index 3 gives "member1".
        assertEquals("member1", server.lastRequest("api/Profile/MemberDetail").path().split("/")[3]);
        assertEquals("Tara Quillon", ProfileSteps.text(main, R.id.user_profile_name_text_view));
        assertEquals("Chandigarh India", ProfileSteps.text(main, R.id.user_profile_address_text_view));
        assertEquals("Writes about C# and ASP.NET Core.", ProfileSteps.text(main, R.id.user_profile_bio_text_view));
        assertEquals("C#, ASP.NET Core", ProfileSteps.text(main, R.id.user_profile_skills_text_view));
        assertEquals("152", ProfileSteps.text(main, R.id.user_profile_rank_text_view));
        assertEquals("0 Followers", ProfileSteps.text(main, R.id.followers_count_textview));
        assertEquals("1 Following", ProfileSteps.text(main, R.id.following_count_textview));
        // All three edit icons must be visible, since these are shown only when the profile
        // belongs to the signed-in member.
        for (int id : new int[]{R.id.edit_personal_info_imageview, R.id.edit_bio_imageview, R.id.edit_skill_imageview}) {
            assertTrue(TestSupport.shown(main.findViewById(id)));
        }
        // Follow and friend actions make no sense on one's own profile, so both icons are expected
        // to be hidden.
        assertFalse(TestSupport.shown(main.findViewById(R.id.user_profile_follow_image_view)));
        assertFalse(TestSupport.shown(main.findViewById(R.id.user_profile_make_friend_image_view)));

        RecyclerView contributions = main.findViewById(R.id.member_contribution_grid_view);
        // Row 0 of the contribution grid is the articles tile, and its count is read from the same
        // laid-out row.
        assertEquals("ARTICLES", ProfileSteps.text(ProfileSteps.row(contributions, 0), R.id.contribution_type_text_view));
        assertEquals("2", ProfileSteps.text(ProfileSteps.row(contributions, 0), R.id.contribution_count_text_view));
        assertEquals("Your's Activity", ProfileSteps.text(main, R.id.user_profile_article_label));
        // The activity list holds five rows for the seeded member.
        assertEquals(5, ProfileSteps.rows(main.findViewById(R.id.user_profile_articles_recycler_view)));
    }

    @Test
    public void anotherMembersProfileFollowsFriendsMessagesAndShares() {
        server = TestSupport.freshServer();
        UserProfileActivity profile = lenasProfile(server);
        assertEquals("Lena Ostrova", ProfileSteps.text(profile, R.id.user_profile_name_text_view));
        // On another member's profile the request path carries the member's unique name and a
        // further segment, rather than the own-profile form.
        assertEquals("lena-ostrova/1", server.lastRequest("api/Profile/MemberDetail").path().substring("api/Profile/MemberDetail/".length()));
        assertFalse(TestSupport.shown(profile.findViewById(R.id.edit_bio_imageview)));
        assertFalse(TestSupport.shown(profile.findViewById(R.id.follower_layout)));
        // The icon is identified by the drawable resource it was created from, read through the
        // Robolectric shadow. The follow icon here shows that the member is already followed.
        assertEquals(R.drawable.ic_follow, shadowOf(((ImageView) profile.findViewById(R.id.user_profile_follow_image_view)).getDrawable()).getCreatedFromResId());

        // Tara follows Lena already: the tap unfollows.
        ProfileSteps.click(profile.findViewById(R.id.user_profile_follow_image_view));
        // The confirmation alert is read straight after the tap, while the follow request itself
        // is waited for on the next line.
        assertEquals("You have unfollowed Lena Ostrova.", ProfileSteps.alertMessage());
        TestSupport.waitUntil("unfollow", () -> server.lastRequest("api/Profile/Follow") != null);
        // The form's ToUserId is the followed member's id. Because the same request toggles, this
        // one counts as an unfollow.
        assertEquals("4", server.lastRequest("api/Profile/Follow").form("ToUserId"));
        // The seeded follow list of member 1, the signed-in member, is empty once the server has
        // applied the unfollow.
        assertEquals(0, follows("1").size());

        // Friends already: unfriend, send a request again, then the request is pending.
        ProfileSteps.click(profile.findViewById(R.id.user_profile_make_friend_image_view));
        TestSupport.waitUntil("unfriend", () -> "You are no longer friends with Lena Ostrova.".equals(ProfileSteps.alertMessage()));
        // FriendId carries the friendship record's id, not a member id.
        assertEquals("1", server.lastRequest("api/Friend/Unfriend").form("FriendId"));
        ProfileSteps.click(profile.findViewById(R.id.user_profile_make_friend_image_view));
        TestSupport.waitUntil("request", () -> "Friend request sent to Lena Ostrova.".equals(ProfileSteps.alertMessage()));
        assertEquals("4", server.lastRequest("api/Friend/SendRequest").form("ReceiverProfileId"));
        // A path prefix of "api/Friend/" matches whichever friend endpoint was called last.
        // Keeping it lets the pending-request tap be checked for having sent nothing new.
        stubserver.Request friendCall = server.lastRequest("api/Friend/");
        ProfileSteps.click(profile.findViewById(R.id.user_profile_make_friend_image_view));
        assertEquals("Your friend request is pending.", ProfileSteps.alertMessage());
        // The same request object proves that the third tap only showed the pending message and
        // made no server call.
        assertSame(friendCall, server.lastRequest("api/Friend/"));

        // The message item of the options menu opens a ContentDetailActivity that hosts the chat
        // fragment, named in the FragmentData parcelable.
        shadowOf(profile).clickMenuItem(R.id.message);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(MessageChatFragment.class.getSimpleName(),
                ((BaseFragment.BaseFragmentData) chat.getParcelableExtra("FragmentData")).getFragmentName());

        shadowOf(profile).clickMenuItem(R.id.share);
        // The share action starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.url("members/lena-ostrova"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRequestToAMemberWhoApprovesAutomaticallyMakesFriendsAtOnce() {
        server = TestSupport.freshServer();
        // Marks the member as auto-approving friend requests in the seed data before the app loads
        // her.
        server.findMember("Email", "lena@example.com").addProperty("IsAutoApproveFriend", 1);
        // Removes the first seeded friendship so the profile opens with the add-friend icon
        // instead of the friends one.
        server.data().getAsJsonArray("friendships").remove(0);
        UserProfileActivity profile = lenasProfile(server);
        assertEquals(R.drawable.profile_add_friend_icon, shadowOf(((ImageView) profile.findViewById(R.id.user_profile_make_friend_image_view)).getDrawable()).getCreatedFromResId());

        ProfileSteps.click(profile.findViewById(R.id.user_profile_make_friend_image_view));
        TestSupport.waitUntil("friends", () -> "You are now friends with Lena Ostrova.".equals(ProfileSteps.alertMessage()));
        // No pending step comes between: a single tap turns the icon into the accepted one.
        assertEquals(R.drawable.ic_friend_accepted, shadowOf(((ImageView) profile.findViewById(R.id.user_profile_make_friend_image_view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreUnderContributionsShowsTheMembersTagsAndBadges() {
        server = TestSupport.freshServer();
        UserProfileActivity profile = lenasProfile(server);
        // The "more" link swaps the profile fragment for the contribution fragment inside the same
        // activity.
        ProfileSteps.click(profile.findViewById(R.id.contribution_more_text_view));

        assertTrue(ProfileSteps.fragmentIn(profile, R.id.content_frame_article_detail) instanceof UserContributionFragment);
        FlowLayout tags = profile.findViewById(R.id.member_certificate_gridlayout);
        // one tag a category: C#, SQL Server, .NET Core and Xamarin, from her articles, blogs and videos
        assertEquals(4, tags.getChildCount());
        assertEquals("C#", ((TextView) tags.getChildAt(0)).getText().toString());
        // The member holds the first three badges and not the last two, so each badge's visibility
        // follows the member's data.
        assertTrue(TestSupport.shown(profile.findViewById(R.id.mvp_image_view)));
        assertTrue(TestSupport.shown(profile.findViewById(R.id.vip_image_view)));
        assertTrue(TestSupport.shown(profile.findViewById(R.id.microsoft_mvp_image_view)));
        assertFalse(TestSupport.shown(profile.findViewById(R.id.speaker_image_view)));
        assertFalse(TestSupport.shown(profile.findViewById(R.id.member_of_month_image_view)));

        // Back pops the contribution fragment and shows the profile fragment again.
        profile.onBackPressed();
        TestSupport.settle();
        assertTrue(ProfileSteps.fragmentIn(profile, R.id.content_frame_article_detail) instanceof UserProfileFragment);
    }

    @Test
    public void theTagsAndBadgesComeBackWhenTheSystemRestoresTheScreen() {
        server = TestSupport.freshServer();
        UserProfileActivity profile = lenasProfile(server);
        ProfileSteps.click(profile.findViewById(R.id.contribution_more_text_view));

        // The saved state goes through a parcel, as it does when the app's process is restored.
        Bundle state = new Bundle();
        // The instance state is saved through instrumentation so the fragment manager writes its
        // back stack as the system would.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(profile, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        // The read position is rewound after writing; otherwise readBundle would start at the end
        // of the data.
        parcel.setDataPosition(0);
        // The test's class loader is passed so the app's parcelable classes can be recreated from
        // the parcel.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        // A new activity is built with the original intent and the restored bundle. It must come
        // back on the contribution fragment and rebuild the tags from saved state.
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class, profile.getIntent()).setup(restored).get();
        TestSupport.settle();
        assertTrue(ProfileSteps.fragmentIn(again, R.id.content_frame_article_detail) instanceof UserContributionFragment);
        FlowLayout tags = again.findViewById(R.id.member_certificate_gridlayout);
        assertEquals(4, tags.getChildCount());
        assertTrue(TestSupport.shown(again.findViewById(R.id.mvp_image_view)));
    }

    @Test
    public void anUnknownMemberShowsTheServersMessage() {
        server = TestSupport.freshServer();
        TestSupport.logIn(server, ProfileSteps.TARA);
        // Only the unique-name extra is set, so the activity asks the server for a member that the
        // seed data does not hold.
        Intent intent = new Intent().putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, "nobody");
        // An explicit component is set on the intent.
        intent.setClassName("com.norravan.csharpcorner", UserProfileActivity.class.getName());
        Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        TestSupport.waitUntil("alert", () -> "The member was not found.".equals(ProfileSteps.alertMessage()));
    }

    @Test
    public void certificatesAnsweredWithoutAListShowTheNoCertificateMessage() {
        // Resets the shared seed data even though the app is sent to a separate server here.
        TestSupport.freshServer();
        // Port 0 lets the stub server take any free port. Because it is not the shared server,
        // tearDown stops it and restores the address.
        server = StubServer.start(0);
        // The certificate list is answered successfully, but with a JSON null body in place of an
        // array.
        server.get("api/Certification/List/0", req -> StubServer.ok(JsonNull.INSTANCE));
        // The property is the app's API base address. Setting it before ownProfile means every
        // call in this test goes to the new server.
        System.setProperty("api.live.url", server.baseUrl());
        MainActivity main = ownProfile(server);
        TestSupport.waitUntil("the certificate card", () -> TestSupport.shown(main.findViewById(R.id.certificate_message_text_view)));
        // Apart from the certificate card, the rest of the profile still fills from the member
        // details.
        assertEquals("Tara Quillon", ProfileSteps.text(main, R.id.user_profile_name_text_view));
    }

    /**
     * memberFollows maps a follower's id to the array of ids that member follows, so an id of "1"
     * gives the signed-in member's follows.
     */
    private JsonArray follows(String id) {
        return server.data().getAsJsonObject("memberFollows").getAsJsonArray(id);
    }
}
