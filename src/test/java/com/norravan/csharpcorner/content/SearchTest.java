/*
 * Drives the search screen opened from the main screen's search menu against a stub server whose
 * recorded requests are checked. Each test starts online with a freshly logged-in main screen on
 * which the search item has already been picked. It then submits queries through the toolbar's
 * SearchView, reads result rows as their joined visible texts, and asserts both the request path
 * and what the list or the next started activity shows. Content and People are tabs of
 * SearchFragment, and the helpers find a tab's result list by the type of its child fragment.
 */
package com.norravan.csharpcorner.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.views.fragments.ContentDetailFragment;
import com.norravan.csharpcorner.views.fragments.HomeFragment;
import com.norravan.csharpcorner.views.fragments.SearchFilterFragment;
import com.norravan.csharpcorner.views.fragments.SearchContentFragment;
import com.norravan.csharpcorner.views.fragments.SearchFragment;
import com.norravan.csharpcorner.views.fragments.SearchPeopleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The search screen of the main screen's search menu, for content and for people. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void openSearch() {
        // Marks the device connected and points the API property at the shared stub server, before
        // the main screen is built.
        Screens.online();
        server = TestSupport.freshServer();
        // Screens.main resets the app's singleton stores and the ButterKnife click switch, logs
        // the seed member in, and sets the preferences that skip the first-launch screens before
        // building MainActivity.
        main = Screens.main(server);
        Screens.menu(main, R.id.action_search);
        TestSupport.settle();
    }

    /** Submits the text in the toolbar's search field (that of the tab shown). */
    private RecyclerView search(String text) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, true);
        // Waits for a non-empty list, so a query expected to find nothing cannot go through this
        // helper; aSearchThatFindsNothingSaysSo sets the query itself.
        return results();
    }

    private RecyclerView results() {
        return results(SearchContentFragment.class);
    }

    /** The result list of the search tab of this type. */
    private RecyclerView results(Class<?> tab) {
        // Screens.page throws an AssertionError when no child fragment of the current screen has
        // this type with a view.
        final RecyclerView list = (RecyclerView) Screens.page(main, tab).findViewById(R.id.recyclerview);
        // Results arrive asynchronously; Screens.count gives 0 while no adapter is set, so the
        // wait ends only once items exist.
        TestSupport.waitUntil("the results", () -> Screens.count(list) > 0);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        // Screens.row scrolls and lays the list out at 480 by 800 so a holder exists; texts then
        // joins each visible non-empty TextView, e.g. "A" and "B" become "A|B", hence startsWith
        // and contains.
        return Screens.texts(Screens.row(list, position));
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void searchMenuOpensTheSearchWhoseContentResultOpensTheItem() {
        // The search screen replaces the main container's fragment, orders its tabs Content then
        // People, and hides the bottom tabs.
        assertTrue(main.getCurrentFragment() instanceof SearchFragment);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("Content", tabs.getTabAt(0).getText().toString());
        assertEquals("People", tabs.getTabAt(1).getText().toString());
        assertFalse(TestSupport.shown(main.findViewById(R.id.bottomtabs)));

        RecyclerView list = search("async");
        // The three numbers after the query default to 1/0/0; the sort test turns the middle one
        // to 1, and the filter test sets the first to 6 and the last to 1.
        assertEquals("api/Search/Content/async/1/0/0", server.lastRequest("api/Search/Content").path());
        assertEquals(1, Screens.count(list));
        assertTrue(row(list, 0).startsWith("Async and await in C#"));

        Screens.click(Screens.row(list, 0));
        // The row click starts ContentDetailActivity, whose FragmentData extra carries the item's
        // content id.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((ContentDetailFragment.FragmentData) next.getParcelableExtra("FragmentData")).getContentId());
    }

    @Test
    public void resultsAreSortedLatestFirstOnRequest() {
        RecyclerView list = search("in");
        assertTrue(row(list, 0).startsWith("LINQ query operators"));

        View sortLayout = Screens.screen(main).findViewById(R.id.search_sort_layout);
        assertEquals(main.getString(R.string.search_sort_label), Screens.texts(sortLayout));
        // A positive height shows the sort bar was laid out visible, not merely present in the
        // hierarchy.
        assertTrue(sortLayout.getHeight() > 0);
        Screens.click(sortLayout);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the second choice of the sort dialog's list; the positive button applies it.
        sort.getListView().setItemChecked(1, true);
        Screens.click(sort.getButton(DialogInterface.BUTTON_POSITIVE));
        // Reuses the list found before sorting, so the sorted results land in the same
        // RecyclerView.
        TestSupport.waitUntil("the latest first", () -> row(list, 0).startsWith("Records in C#"));
        assertEquals("api/Search/Content/in/1/1/0", server.lastRequest("api/Search/Content").path());
    }

    @Test
    public void filterScreenChangesTheContentTypeAndComplexity() {
        search("in");
        View filterLayout = Screens.screen(main).findViewById(R.id.search_filter_layout);
        assertEquals(main.getString(R.string.search_filter_label), Screens.texts(filterLayout));
        assertTrue(filterLayout.getHeight() > 0);
        Screens.click(filterLayout);
        // The filter bar puts SearchFilterFragment in the main container in place of the search
        // screen.
        assertTrue(main.getCurrentFragment() instanceof SearchFilterFragment);

        RecyclerView choices = (RecyclerView) Screens.screen(main).findViewById(R.id.recyclerview);
        // Tapping a choice row's top_layout closes the filter screen and reruns the search with 6
        // as the path's first number.
        Screens.click(Screens.row(choices, 1).findViewById(R.id.top_layout));
        TestSupport.waitUntil("the videos", () -> server.lastRequest("api/Search/Content").path().equals("api/Search/Content/in/6/0/0"));
        assertTrue(main.getCurrentFragment() instanceof SearchFragment);
        RecyclerView list = results();
        // results() only waits for a non-empty list, so a second wait pins the count to the two
        // rows this filter leaves.
        TestSupport.waitUntil("the two videos", () -> Screens.count(list) == 2);

        Screens.click(Screens.screen(main).findViewById(R.id.search_filter_layout));
        // Switches the filter screen to its complexity choices, so the recycler looked up next
        // holds that list.
        Screens.click(Screens.screen(main).findViewById(R.id.search_content_complexity_level));
        choices = (RecyclerView) Screens.screen(main).findViewById(R.id.recyclerview);
        Screens.click(Screens.row(choices, 1).findViewById(R.id.top_layout));
        // The earlier type choice survives: the path keeps 6 and only the last number becomes 1.
        TestSupport.waitUntil("the intermediate video", () -> server.lastRequest("api/Search/Content").path().equals("api/Search/Content/in/6/0/1"));
        // Looks the list up again on every check, reading the search screen shown after returning
        // from the filter screen.
        TestSupport.waitUntil("one video", () -> Screens.count(results()) == 1);
        assertTrue(row(results(), 0).startsWith("Xamarin.Forms layouts"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        // Sets the query directly because search() would wait for a result that never comes.
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("quux", true);
        View content = Screens.page(main, SearchContentFragment.class);
        TestSupport.waitUntil("the content search", () -> server.lastRequest("api/Search/Content") != null);
        // Waiting for the request first means the empty view is judged after the answer, not
        // before any load.
        TestSupport.waitUntil("the empty text", () -> TestSupport.shown(content.findViewById(R.id.empty_view)));
        assertEquals(main.getString(R.string.search_content_empty), Screens.texts(content.findViewById(R.id.empty_view)));

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        TestSupport.settle();
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("Nobody Here", true);
        View people = Screens.page(main, SearchPeopleFragment.class);
        TestSupport.waitUntil("the people search", () -> server.lastRequest("api/Search/People") != null);
        TestSupport.waitUntil("the empty text", () -> TestSupport.shown(people.findViewById(R.id.empty_view)));
        assertEquals(main.getString(R.string.search_people_empty), Screens.texts(people.findViewById(R.id.empty_view)));
    }

    @Test
    public void peopleSearchSplitsTheNameAndOpensTheProfile() {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        TestSupport.settle();

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("Sam Var", true);
        RecyclerView list = results(SearchPeopleFragment.class);
        // The two words of the query become two path segments.
        assertEquals("api/Search/People/Sam/Var", server.lastRequest("api/Search/People").path());
        assertEquals(1, Screens.count(list));
        assertTrue(row(list, 0).contains("Sam Varrow"));

        Screens.click(Screens.row(list, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sam-varrow", next.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));
    }

    @Test
    public void backLeavesTheSearchForTheHomeTab() {
        // Back from search returns to HomeFragment and shows the bottom tabs that the search hid.
        main.onBackPressed();
        TestSupport.settle();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertTrue(TestSupport.shown(main.findViewById(R.id.bottomtabs)));
    }
}
