/*
 * Walks from a profile, the member's own or another member's, into the contribution grid and the
 * list screens its rows open. It checks which fragment each ContentDetailActivity hosts, the rows
 * it shows and the request paths sent to the stub server. contribution() finds a grid row by its
 * type label, taps it and follows the started ContentDetailActivity, and fails the test if no row
 * has that label. The own-content tests then narrow the list with the category spinner and a
 * status dialog, and read both choices back from the MyContentList path.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.views.fragments.MembersFeedActivityFragment;
import com.norravan.csharpcorner.views.fragments.MyProfileContentListFragment;
import com.norravan.csharpcorner.views.fragments.UserProfileContentListFragment;
import com.norravan.csharpcorner.views.models.ContentCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

/** A member's activity feed, a member's content by type, my content by category and status. */
@RunWith(RobolectricTestRunner.class)
public class MemberContentTest {

    /**
     * Set by each test before it opens a profile.
     */
    private StubServer server;

    @After
    public void tearDown() {
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
    }

    /** The contribution row of the given type on a loaded profile, tapped: the list screen it opens. */
    private static ContentDetailActivity contribution(android.app.Activity profile, String type) {
        RecyclerView grid = profile.findViewById(R.id.member_contribution_grid_view);
        // The first row whose type label equals the given text is the one tapped, so the label
        // must match exactly, as in "ARTICLES".
        for (int i = 0; i < ProfileSteps.rows(grid); i++) {
            if (ProfileSteps.text(ProfileSteps.row(grid, i), R.id.contribution_type_text_view).equals(type)) {
                ProfileSteps.click(ProfileSteps.row(grid, i));
                return ProfileSteps.follow(profile, ContentDetailActivity.class);
            }
        }
        // Reaching the end of the grid without a match fails the test instead of returning null.
        throw new AssertionError("no contribution " + type);
    }

    @Test
    public void seeMoreShowsTheMembersActivityFeed() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileTest.ownProfile(server);
        ProfileSteps.click(main.findViewById(R.id.see_more_activity_text_View));
        ContentDetailActivity feed = ProfileSteps.follow(main, ContentDetailActivity.class);
        assertTrue(ProfileSteps.fragmentIn(feed, R.id.content_frame_article_detail) instanceof MembersFeedActivityFragment);
        RecyclerView list = feed.findViewById(R.id.feed_list_recycler_view);
        TestSupport.waitUntil("feed", () -> ProfileSteps.rows(list) == 5);
        // The feed's first request has the path api/Profile/Activity/0/1/1.
        assertEquals("api/Profile/Activity/0/1/1", server.lastRequest("api/Profile/Activity").path());

        ProfileSteps.click(ProfileSteps.row(list, 0).findViewById(R.id.item_image_view));
        Intent profile = shadowOf(feed).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping a feed row's image opens that member's profile by unique name, here "member1".
        assertEquals("member1", profile.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));
    }

    @Test
    public void aMembersContributionOpensTheirContentOfThatType() {
        server = TestSupport.freshServer();
        UserProfileActivity profile = ProfileTest.lenasProfile(server);
        ContentDetailActivity articles = contribution(profile, "ARTICLES");
        assertTrue(ProfileSteps.fragmentIn(articles, R.id.content_frame_article_detail) instanceof UserProfileContentListFragment);
        RecyclerView list = articles.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("articles", () -> ProfileSteps.rows(list) == 8);
        assertEquals("api/Profile/ContentList/0/Articles/lena-ostrova", server.lastRequest("api/Profile/ContentList").path());
        // containsAll checks these titles among the eight without fixing their order.
        assertTrue(ProfileSteps.column(list, R.id.content_list_title).containsAll(
                Arrays.asList("Generic math in C#", "Span-based parsing", "Async and await in C#")));
        assertFalse(TestSupport.shown(articles.findViewById(R.id.empty_view)));

        // Forums are the member's questions, and a row opens its thread.
        ContentDetailActivity forums = contribution(profile, "FORUMS");
        RecyclerView threads = forums.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("forum questions", () -> ProfileSteps.rows(threads) == 2);
        ProfileSteps.click(ProfileSteps.row(threads, 0));
        // The subject view is null until the thread replaces the list, so it is checked before its
        // text is read.
        TestSupport.waitUntil("the thread", () -> forums.findViewById(R.id.fragment_answers_thread_subject) != null
                && ProfileSteps.text(forums, R.id.fragment_answers_thread_subject).equals("How do I convert a string to an enum value in C#?"));
    }

    @Test
    public void myContentIsFilteredByCategoryAndStatus() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileTest.ownProfile(server);
        ContentDetailActivity articles = contribution(main, "ARTICLES");
        assertTrue(ProfileSteps.fragmentIn(articles, R.id.content_frame_article_detail) instanceof MyProfileContentListFragment);
        RecyclerView list = articles.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("my articles", () -> ProfileSteps.rows(list) == 5);
        // Own articles show the statuses of every stage, in this order, before any filter is set.
        assertEquals(Arrays.asList("Approved", "Approved", "Submitted", "In Review", "Incomplete"),
                ProfileSteps.column(list, R.id.content_list_status).subList(0, 5));

        Spinner categories = articles.findViewById(R.id.category_spinner);
        // The category spinner fills after a request, so its four entries are waited for.
        TestSupport.waitUntil("categories", () -> categories.getCount() == 4);
        assertEquals("ASP.NET", ((ContentCategory) categories.getItemAtPosition(2)).getFilterName());
        categories.setSelection(1);
        TestSupport.waitUntil("C# articles", () -> ProfileSteps.rows(list) == 3);
        // Choosing category 1 reloads the list with three rows and the path ending 1/-1.
        assertEquals("api/Profile/MyContentList/Articles/0/1/-1", server.lastRequest("api/Profile/MyContentList").path());

        ProfileSteps.click(articles.findViewById(R.id.filter_layout));
        AlertDialog statuses = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(statuses.getListView()).performItemClick(3);
        ProfileSteps.pressOk();
        // Status row 3 shows as "Approved" and changes the path's last segment from -1 to 2,
        // leaving one article.
        TestSupport.waitUntil("approved C# articles", () -> ProfileSteps.rows(list) == 1);
        assertEquals("Approved", ProfileSteps.text(articles, R.id.filter_text_view));
        assertEquals("Working with Span in C#", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));
        assertEquals("api/Profile/MyContentList/Articles/0/1/2", server.lastRequest("api/Profile/MyContentList").path());
    }

    @Test
    public void blogsHaveNoCategoryFilterAndTheirOwnStatuses() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileTest.ownProfile(server);
        ContentDetailActivity blogs = contribution(main, "BLOGS");
        RecyclerView list = blogs.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("my blogs", () -> ProfileSteps.rows(list) == 2);
        // Blogs hide the category spinner.
        assertFalse(TestSupport.shown(blogs.findViewById(R.id.spinner_layout)));

        ProfileSteps.click(blogs.findViewById(R.id.filter_layout));
        AlertDialog statuses = (AlertDialog) ShadowDialog.getLatestDialog();
        // Blogs use their own status list, in which row 4 is "Did Not Qualify".
        assertEquals("Did Not Qualify", statuses.getListView().getItemAtPosition(4).toString());
        shadowOf(statuses.getListView()).performItemClick(4);
        ProfileSteps.pressOk();
        TestSupport.waitUntil("rejected blogs", () -> ProfileSteps.rows(list) == 1);
        assertEquals("Notes from a failed migration", ProfileSteps.text(ProfileSteps.row(list, 0), R.id.content_list_title));

        ProfileSteps.click(blogs.findViewById(R.id.filter_layout));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ProfileSteps.pressOk();
        // An empty result shows the empty view.
        TestSupport.waitUntil("no submitted blogs", () -> TestSupport.shown(blogs.findViewById(R.id.empty_view)));
    }

    @Test
    public void aContributionWithNothingInItDoesNotOpen() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileTest.ownProfile(server);
        RecyclerView grid = main.findViewById(R.id.member_contribution_grid_view);
        assertEquals("FORUMS", ProfileSteps.text(ProfileSteps.row(grid, 4), R.id.contribution_type_text_view));
        // Rows 4 and 5 are FORUMS with a count of 2 and INTERVIEWS with a count of 0.
        assertEquals("2", ProfileSteps.text(ProfileSteps.row(grid, 4), R.id.contribution_count_text_view));
        assertEquals("INTERVIEWS", ProfileSteps.text(ProfileSteps.row(grid, 5), R.id.contribution_type_text_view));
        assertEquals("0", ProfileSteps.text(ProfileSteps.row(grid, 5), R.id.contribution_count_text_view));
        ProfileSteps.click(ProfileSteps.row(grid, 5));
        // Tapping the row with a count of 0 starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
