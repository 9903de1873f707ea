/*
 * Exercises the content screens under Robolectric against a stub server: the recent and trending
 * home tabs, and the article, blog, video, technology, bookmark and story lists in the drawer. It
 * also covers the category screen, learn series and chapters, and posting a story. Screens helpers
 * start MainActivity, switch drawer entries and home tabs, and flatten a row into its joined
 * texts. Assertions compare those texts and the path or form of the last request per endpoint.
 * start brings the app online and takes a fresh server for each test. tearDown ends the test and
 * stops that server unless it is the shared one.
 */
package com.norravan.csharpcorner.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.LearnFragment;
import com.norravan.csharpcorner.views.fragments.RecentFragment;
import com.norravan.csharpcorner.views.fragments.TrendingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Recent, trending, the content lists, technologies, learn, bookmarks and stories. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Most tests take this from start; the stories error test replaces it with its own server,
     * which tearDown then stops.
     */
    private StubServer server;
    /**
     * Set by each test or by drawerList and shareStory, so helpers and later steps act on the
     * latest MainActivity.
     */
    private MainActivity main;

    @Before
    public void start() {
        Screens.online();
        server = TestSupport.freshServer();
    }

    /**
     * Waits until at least one row is bound. A list that stays empty would time out here, so the
     * removal check keeps a list it fetched earlier.
     */
    private static RecyclerView list(View root, int id) {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        TestSupport.waitUntil("the list", () -> Screens.count(list) > 0);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        // Rows come back as their texts joined with "|"; a trending row reads "1|Dependency
        // injection in ASP.NET Core", rank then title.
        return Screens.texts(Screens.row(list, position));
    }

    /** The content screen a tap started, with the data it was given. */
    private static BaseFragment.BaseFragmentData opened(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent from the queue, so successive
        // calls read successive taps. The "FragmentData" extra names the fragment the detail
        // activity would host.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("FragmentData");
    }

    /**
     * Starts a new MainActivity, replacing main, switches to the given drawer entry and waits for
     * its list to have rows.
     */
    private RecyclerView drawerList(int position, int listId) {
        main = Screens.main(server);
        Screens.drawer(main, position);
        return list(Screens.screen(main), listId);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
        // freshServer may hand back the shared server; only a server of this test's own is
        // stopped, so the shared one stays up for other tests.
        if (server != StubServer.shared()) {
            server.stop();
        }
    }

    @Test
    public void recentShowsFeaturedAndNewestContentAndOpensIt() {
        main = Screens.main(server);
        Screens.homeTab(main, 1);
        RecyclerView list = list(Screens.page(main, RecentFragment.class), R.id.recyclerview);

        assertEquals(11, Screens.count(list));
        // The row text is also the assertion message, so a failure prints what row 1 held.
        assertTrue(row(list, 1), row(list, 1).contains("New SQL Server release announced") && row(list, 1).contains("Sam Varrow in News"));
        Screens.click(Screens.row(list, 1));
        // Tapping a recent item starts ContentDetailActivity with ContentDetailFragment.
        assertEquals("ContentDetailFragment", opened(main).getFragmentName());
    }

    @Test
    public void recentIsKeptInSqliteAndShownOffline() {
        main = Screens.main(server);
        Screens.homeTab(main, 1);
        list(Screens.page(main, RecentFragment.class), R.id.recyclerview);

        // The first launch, while online, fills local storage. The second launch, offline, must
        // show what was stored: 10 rows against 11 online, with the newest item moved from row 1
        // to row 0.
        Screens.offline();
        main = Screens.main(server);
        Screens.homeTab(main, 1);
        RecyclerView list = list(Screens.page(main, RecentFragment.class), R.id.recyclerview);
        // settle lets all stored rows bind, since list() returns as soon as the first row appears.
        TestSupport.settle();
        assertEquals(10, Screens.count(list));
        assertTrue(row(list, 0).contains("New SQL Server release announced"));
    }

    @Test
    public void recentPulledDownAfterAFirstLoadThatFoundNothingShowsTheNewestContent() {
        // The original contents are kept aside and replaced with an empty array, so the first
        // recent request finds nothing. The wait plus settle makes sure that empty reply has been
        // handled.
        JsonElement contents = server.data().remove("contents");
        server.data().add("contents", new JsonArray());
        main = Screens.main(server);
        Screens.homeTab(main, 1);
        TestSupport.waitUntil("the first load", () -> server.lastRequest("api/Content/Recent") != null);
        TestSupport.settle();

        // With the contents restored, onRefresh is called directly on the RecentFragment page
        // found among the current fragment's children, standing in for a pull-down gesture. The
        // list then reaches the same 11 rows as an online first load.
        server.data().add("contents", contents);
        ((RecentFragment) main.getCurrentFragment().getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof RecentFragment).findFirst().get()).onRefresh();
        RecyclerView list = list(Screens.page(main, RecentFragment.class), R.id.recyclerview);
        TestSupport.waitUntil("the newest content", () -> Screens.count(list) == 11);
        assertTrue(row(list, 1), row(list, 1).contains("New SQL Server release announced"));
    }

    @Test
    public void trendingListsTheMostReadContentAndOpensIt() {
        main = Screens.main(server);
        Screens.homeTab(main, 2);
        RecyclerView list = list(Screens.page(main, TrendingFragment.class), R.id.recyclerview);

        assertEquals(10, Screens.count(list));
        assertEquals("1|Dependency injection in ASP.NET Core", row(list, 0));
        assertEquals("2|.NET preview released", row(list, 1));
        Screens.click(Screens.row(list, 0));
        assertEquals("ContentDetailFragment", opened(main).getFragmentName());
    }

    @Test
    public void articlesFromTheDrawerArePagedAndOpen() {
        RecyclerView list = drawerList(DrawerMenu.ARTICLES, R.id.recyclerview);
        assertEquals(10, Screens.count(list));
        assertTrue(row(list, 0).startsWith("Records in C#|By Sam Varrow"));

        // Scrolling far past the end asks for the next page. Pages count from zero, so the request
        // is List/1/Articles, and the two extra articles bring the count from 10 to 12.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil("page 2", () -> Screens.count(list) == 12);
        assertEquals("api/Content/List/1/Articles", server.lastRequest("api/Content/List").path());
        Screens.click(Screens.row(list, 0));
        assertEquals("ContentDetailFragment", opened(main).getFragmentName());
    }

    @Test
    public void blogsAndVideosFromTheDrawer() {
        RecyclerView blogs = drawerList(DrawerMenu.BLOGS, R.id.recyclerview);
        assertEquals(3, Screens.count(blogs));
        // The first blogs request asks for page 0.
        assertEquals("api/Content/List/0/Blogs", server.lastRequest("api/Content/List").path());

        // The drawer is switched on the same MainActivity, so the videos list comes from the same
        // session.
        Screens.drawer(main, DrawerMenu.VIDEOS);
        RecyclerView videos = list(Screens.screen(main), R.id.recyclerview);
        assertEquals(2, Screens.count(videos));
        assertTrue(row(videos, 1).contains("Building a minimal API"));
        Screens.click(Screens.row(videos, 1));
        assertEquals("ContentDetailFragment", opened(main).getFragmentName());
    }

    @Test
    public void technologiesAreSearchedAndOpenTheCategoryWithItsContent() {
        RecyclerView list = drawerList(DrawerMenu.TECHNOLOGIES, R.id.recyclerview);
        assertEquals(8, Screens.count(list));
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("sql", true);
        TestSupport.settle();
        assertEquals(1, Screens.count(list));
        assertEquals("SQL Server", row(list, 0));

        Screens.click(Screens.row(list, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tap only records a started intent, so the category screen is built from that intent
        // with Robolectric.buildActivity and setup to be driven directly.
        ContentDetailActivity category = org.robolectric.Robolectric.buildActivity(ContentDetailActivity.class, next).setup().get();
        RecyclerView contents = list(category.getWindow().getDecorView(), R.id.recyclerview_category_detail);
        assertEquals("Databases, queries and tuning with SQL Server.",
                ((TextView) category.findViewById(R.id.category_detail_discription_textView)).getText().toString());
        assertEquals(3, Screens.count(contents));

        ((Spinner) category.findViewById(R.id.search_by_category_spinner)).setSelection(4);
        TestSupport.waitUntil("the news", () -> Screens.count(contents) == 1);
        assertEquals("api/Content/CategoryContent/news/sql-server/0/''", server.lastRequest("api/Content/CategoryContent").path());
    }

    @Test
    public void authorFilterSuggestsAuthorsAndNarrowsTheCategoryList() {
        RecyclerView list = drawerList(DrawerMenu.TECHNOLOGIES, R.id.recyclerview);
        Screens.click(Screens.row(list, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        ContentDetailActivity category = org.robolectric.Robolectric.buildActivity(ContentDetailActivity.class, next).setup().get();
        RecyclerView contents = list(category.getWindow().getDecorView(), R.id.recyclerview_category_detail);
        assertEquals(6, Screens.count(contents));

        AutoCompleteTextView author = (AutoCompleteTextView) category.findViewById(R.id.autocompleteEditTextView);
        author.requestFocus();
        // Typing "Len" into the focused field requests suggestions. The expected path is built
        // from server.url minus the base URL, giving "api/Search/AuthorAutoComplete/Len/0/1".
        author.setText("Len");
        TestSupport.waitUntil("the suggestions", () -> author.getAdapter().getCount() == 1);
        assertEquals(server.url("api/Search/AuthorAutoComplete/Len/0/1").replace(server.baseUrl(), ""),
                server.lastRequest("api/Search/AuthorAutoComplete").path());
        author.showDropDown();
        // The drop-down is the latest ListPopupWindow the application shadow saw. Clicking its
        // first item picks the suggested author, and the list narrows from 6 rows to 5 with the
        // author's slug at the end of the path.
        android.widget.ListView dropDown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
        TestSupport.waitUntil("Lena's content", () -> Screens.count(contents) == 5);
        assertTrue(server.lastRequest("api/Content/CategoryContent").path().endsWith("/lena-ostrova"));
    }

    @Test
    public void learnListsSeriesByCategoryAndReadsChapters() {
        main = Screens.main(server);
        Screens.homeTab(main, 5);
        View learn = Screens.page(main, LearnFragment.class);
        RecyclerView series = list(learn, R.id.learn_recycler_view);
        assertEquals(2, Screens.count(series));

        Spinner categories = (Spinner) learn.findViewById(R.id.category_spinner);
        // The categories load on their own; waiting for three entries keeps setSelection from
        // running against an empty spinner.
        TestSupport.waitUntil("the categories", () -> categories.getAdapter().getCount() == 3);
        categories.setSelection(2);
        TestSupport.waitUntil("the SQL series", () -> Screens.count(series) == 1);
        // Selecting index 2 reloads the series and asks for page 0 of that category.
        assertEquals("api/Learn/Series/5/0", server.lastRequest("api/Learn/Series").path());

        Screens.click(Screens.row(series, 0));
        ContentDetailActivity chapters = TestSupport.follow(main, ContentDetailActivity.class).get();
        WebView page = (WebView) chapters.findViewById(R.id.content_web_view);
        TextView next = (TextView) chapters.findViewById(R.id.next_text_view);
        // The layout already reads "Next"; only the chapters reply adds the next title.
        TestSupport.waitUntil("the chapters", () -> next.getText().toString().startsWith("Next > "));
        assertEquals("Next > Joins", next.getText().toString());
        // Chapter text is loaded into the WebView as data, so the shadow's last load data shows
        // which chapter is on screen.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("SELECT picks columns"));

        Screens.click(next);
        TestSupport.waitUntil("the next chapter", () -> shadowOf(page).getLastLoadData().data.contains("Inner and outer joins"));
        // Next loads the following chapter by series and chapter slug.
        assertEquals("api/Learn/ChapterDetail/sql-basics/joins", server.lastRequest("api/Learn/ChapterDetail").path());
    }

    @Test
    public void chapterIsBookmarkedOnce() {
        main = Screens.main(server);
        Screens.homeTab(main, 5);
        Screens.click(Screens.row(list(Screens.page(main, LearnFragment.class), R.id.learn_recycler_view), 0));
        ContentDetailActivity chapters = TestSupport.follow(main, ContentDetailActivity.class).get();
        TestSupport.waitUntil("the chapters", () -> "Next > Variables and types".equals(
                ((TextView) chapters.findViewById(R.id.next_text_view)).getText().toString()));

        // Menu item 1 bookmarks the current chapter. The request sends content type 11 and the
        // chapter's id 1101.
        Screens.menu(chapters, 1);
        TestSupport.waitUntil("the bookmark", () -> "Added to your bookmarks.".equals(Screens.alertText()));
        assertEquals("11", server.lastRequest("api/Content/AddBookmark").form("ContentTypeId"));
        assertEquals("1101", server.lastRequest("api/Content/AddBookmark").form("ContentId"));

        Screens.menu(chapters, 1);
        // A second bookmark of the same chapter shows the already-bookmarked message at once, with
        // no wait, so it does not wait on a reply.
        assertEquals(chapters.getString(R.string.fragment_learn_chapter_already_bookmark_message), Screens.alertText());

        TextView next = (TextView) chapters.findViewById(R.id.next_text_view);
        // Two taps on next move to the third chapter. Its bookmark goes through with id 1103, so
        // the once-only check is per chapter.
        Screens.click(next);
        Screens.click(next);
        WebView page = (WebView) chapters.findViewById(R.id.content_web_view);
        TestSupport.waitUntil("the third chapter", () -> shadowOf(page).getLastLoadData().data.contains("A class describes objects"));
        Screens.menu(chapters, 1);
        TestSupport.waitUntil("the third chapter's bookmark", () -> "Added to your bookmarks.".equals(Screens.alertText()));
        assertEquals("1103", server.lastRequest("api/Content/AddBookmark").form("ContentId"));
    }

    @Test
    public void bookmarkedLaterChapterOffersTheChapterAfterIt() {
        main = Screens.main(server);
        Screens.homeTab(main, 5);
        Screens.click(Screens.row(list(Screens.page(main, LearnFragment.class), R.id.learn_recycler_view), 0));
        ContentDetailActivity chapters = TestSupport.follow(main, ContentDetailActivity.class).get();
        TextView next = (TextView) chapters.findViewById(R.id.next_text_view);
        TestSupport.waitUntil("the chapters", () -> next.getText().toString().startsWith("Next > "));
        Screens.click(next);
        // The second chapter is bookmarked, which adds a fourth row to the three bookmarks the
        // list otherwise starts with.
        Screens.menu(chapters, 1);
        TestSupport.waitUntil("the bookmark", () -> "Added to your bookmarks.".equals(Screens.alertText()));

        RecyclerView bookmarks = drawerList(DrawerMenu.BOOKMARKS, R.id.recycler_view);
        TestSupport.waitUntil("the chapter's bookmark", () -> Screens.count(bookmarks) == 4);
        int row = 0;
        // The new bookmark's position is not fixed, so rows are searched for its title.
        while (!row(bookmarks, row).contains("Variables and types")) {
            row++;
        }
        Screens.click(Screens.row(bookmarks, row));
        ContentDetailActivity chapter = TestSupport.follow(main, ContentDetailActivity.class).get();
        TextView chapterNext = (TextView) chapter.findViewById(R.id.next_text_view);
        TestSupport.waitUntil("the chapters", () -> chapterNext.getText().toString().startsWith("Next > "));
        // Opening a chapter bookmark starts at that chapter, so next offers the chapter after it
        // rather than the series' second one.
        assertEquals("Next > Classes and objects", chapterNext.getText().toString());
    }

    @Test
    public void bookmarksFromTheDrawerAreListedByTypeAndRemoved() {
        RecyclerView list = drawerList(DrawerMenu.BOOKMARKS, R.id.recycler_view);
        assertEquals(3, Screens.count(list));
        assertTrue(row(list, 0).startsWith("SELECT statements|By Sam Varrow"));

        ((Spinner) Screens.screen(main).findViewById(R.id.bookmarks_type_spinner)).setSelection(3);
        TestSupport.waitUntil("the blogs", () -> Screens.count(list) == 1);
        assertEquals("api/Content/Bookmarks/1/blogs/0", server.lastRequest("api/Content/Bookmarks").path());

        // The delete icon removes the bookmark with its content id and type 4, and the list
        // empties without a reload through list().
        Screens.click(Screens.row(list, 0).findViewById(R.id.bookmarks_item_delete_image_view));
        TestSupport.waitUntil("the removal", () -> Screens.count(list) == 0);
        assertEquals("201", server.lastRequest("api/Content/RemoveBookmark").form("ContentId"));
        assertEquals("4", server.lastRequest("api/Content/RemoveBookmark").form("ContentTypeId"));
    }

    @Test
    public void bookmarksThatCannotBeLoadedShowTheServerErrorView() {
        main = Screens.main(server);
        // The API URL is changed only after MainActivity has started, so the bookmarks load opened
        // next goes to the local port. Its failure shows the connectivity view with the server
        // error message.
        System.setProperty("api.live.url", "http://127.0.0.1:9/");
        Screens.drawer(main, DrawerMenu.BOOKMARKS);
        View error = Screens.screen(main).findViewById(R.id.connectivity_view);
        TestSupport.waitUntil("the server error view", () -> TestSupport.shown(error));
        assertTrue(Screens.texts(error).contains(main.getString(R.string.server_error_message)));
    }

    @Test
    public void bookmarkOpensItsChapterOrContent() {
        RecyclerView list = drawerList(DrawerMenu.BOOKMARKS, R.id.recycler_view);
        Screens.click(Screens.row(list, 0));
        assertEquals("ChapterSeriesFragment", opened(main).getFragmentName());
        Screens.click(Screens.row(list, 1));
        assertEquals("ContentDetailFragment", opened(main).getFragmentName());
    }

    @Test
    public void storiesAnsweredWithAServerErrorShowTheServerErrorView() {
        server = StubServer.start(0);
        // This server answers the first stories page with a StubServer error body. Its base URL is
        // set before MainActivity starts, so every request in this test reaches it.
        server.get("api/Content/Stories/0", req -> StubServer.error(1, "Server error"));
        System.setProperty("api.live.url", server.baseUrl());
        main = Screens.main(server);
        Screens.drawer(main, DrawerMenu.STORIES);
        View error = Screens.screen(main).findViewById(R.id.connectivity_view);
        TestSupport.waitUntil("the server error view", () -> TestSupport.shown(error));
        assertTrue(Screens.texts(error).contains(main.getString(R.string.server_error_message)));
    }

    @Test
    public void storiesFromTheDrawerArePaged() {
        RecyclerView list = drawerList(DrawerMenu.STORIES, R.id.recycler_view);
        assertEquals(10, Screens.count(list));
        assertTrue(row(list, 0).contains("Answering forum questions taught me more than any course did."));

        list.scrollBy(0, 100000);
        // The progress row alone makes 11 rows, so the wait is for the oldest story in the 11th.
        TestSupport.waitUntil("page 2", () -> Screens.count(list) == 11
                && row(list, 10).contains("Posting my first forum answer gave me the confidence to apply for a senior role."));
        // The second page is requested as Stories/1.
        assertEquals("api/Content/Stories/1", server.lastRequest("api/Content/Stories").path());
    }

    /**
     * The intent MainActivity started for a result. It is kept so the result can be delivered back
     * to main with receiveResult.
     */
    private Intent storyIntent;

    private PostActivity shareStory() {
        main = Screens.main(server);
        Screens.drawer(main, DrawerMenu.STORIES);
        list(Screens.screen(main), R.id.recycler_view);
        // The share fab starts PostActivity for a result. peekNextStartedActivityForResult leaves
        // it queued, so follow can still launch it.
        Screens.click(Screens.screen(main).findViewById(R.id.fab_share_story));
        storyIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        return TestSupport.follow(main, PostActivity.class).get();
    }

    @Test
    public void sharedStoryAppearsInTheList() {
        PostActivity post = shareStory();
        ((EditText) post.findViewById(R.id.share_story_edittext_area)).setText("This community helped me land my first job.");
        Screens.click(post.findViewById(R.id.submit_story_button));
        TestSupport.waitUntil("the answer", () -> "Thank you for sharing your story.".equals(Screens.alertText()));
        assertEquals("This community helped me land my first job.", server.lastRequest("api/Content/PostStory").form("Story"));

        Screens.click(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // Handing RESULT_OK back to main reloads the stories, with the new one and its author on
        // the first row.
        shadowOf(main).receiveResult(storyIntent, Activity.RESULT_OK, null);
        RecyclerView list = (RecyclerView) Screens.screen(main).findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the new story", () -> row(list, 0).contains("This community helped me land my first job."));
        assertTrue(row(list, 0).contains("Tara Quillon"));
    }

    @Test
    public void emptyStoryIsRefused() {
        PostActivity post = shareStory();
        // Submitting with no text sets the error on the story field and sends nothing, so the
        // request log stays empty.
        Screens.click(post.findViewById(R.id.submit_story_button));
        assertEquals("Please enter your story.", String.valueOf(((EditText) post.findViewById(R.id.share_story_edittext_area)).getError()));
        assertNull(server.lastRequest("api/Content/PostStory"));
    }
}
