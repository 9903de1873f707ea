/*
 * Tests the ideas tab, index 4 of the home screen, and an idea's detail screen against a fresh
 * stub server. setUp waits until the header reads New Ideas (3), so every test starts with three
 * new ideas listed. The tests search through the toolbar's SearchView, filter, add an idea through
 * CreateIdeaDialogFragment and vote from ContentDetailActivity. They check the recorded requests
 * and the messages shown. open builds the detail screen directly for ideas whose id and type the
 * test chooses.
 */
package com.norravan.csharpcorner.forums;

import static com.norravan.csharpcorner.forums.Steps.text;
import static com.norravan.csharpcorner.forums.Steps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.CreateIdeaDialogFragment;
import com.norravan.csharpcorner.views.fragments.IdeaDetailFragment;
import com.norravan.csharpcorner.views.fragments.IdeasFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Ideas from the home screen's Ideas tab: browse, search and filter, submit an idea, view
 * an idea and vote on it.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeasTest {

    /**
     * Passed to Steps.menu on the main activity to pick the add-idea action, which shows
     * CreateIdeaDialogFragment.
     */
    private static final int ADD_IDEA = 0;

    private StubServer server;
    private MainActivity main;
    private IdeasFragment ideas;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = Steps.startMain(server);
        ideas = Steps.homeTab(main, 4, IdeasFragment.class);
        // The list of the ideas tab, kept so the tests see it refilled by search, filter and
        // additions.
        list = (RecyclerView) ideas.getView().findViewById(R.id.ideas_list_recycler_view);
        waitForText(ideas.getView(), "New Ideas (3)");
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void browsesSearchesAndFiltersIdeas() {
        assertEquals(3, Steps.count(list));
        assertTrue(Steps.listed(list, "Dark theme for the app"));

        SearchView search = (SearchView) MenuItemCompat.getActionView(Steps.menuItem(main, R.id.search));
        // A submitted query searches within new ideas, and the path ends with the type, the query
        // and 1.
        search.setQuery("offline", true);
        TestSupport.waitUntil("the matching idea", () -> Steps.count(list) == 1);
        assertTrue(Steps.listed(list, "Offline reading of articles"));
        assertTrue(server.lastRequest("api/Idea/Search").path().endsWith("new/offline/1"));

        // A query with no match shows a dialog whose first line is No ideas found and empties the
        // list.
        search.setQuery("telepathy", true);
        assertEquals("No ideas found", Steps.dialogMessage().trim().split("\n")[0]);
        assertEquals(0, Steps.count(list));

        // Clearing the text without submitting brings back all three new ideas.
        search.setQuery("", false);
        TestSupport.waitUntil("all new ideas", () -> Steps.count(list) == 3);

        Steps.click(ideas.getView().findViewById(R.id.filter_image_view));
        // The third filter choice lists approved ideas and renames the header to Approved Ideas
        // (1).
        Steps.choose(2);
        TestSupport.waitUntil("approved ideas", () -> Steps.count(list) == 1);
        assertTrue(Steps.listed(list, "Badges for accepted answers"));
        assertTrue(text(ideas.getView()).contains("Approved Ideas (1)"));
    }

    @Test
    public void submitsAnIdeaOnceTitleAndDescriptionAreGiven() {
        Steps.menu(main, ADD_IDEA);
        // The dialog lives in the fragment manager the ideas fragment belongs to, not among its
        // children.
        CreateIdeaDialogFragment create = Steps.find(ideas.getFragmentManager(), CreateIdeaDialogFragment.class);
        Dialog dialog = create.getDialog();
        EditText title = (EditText) dialog.findViewById(R.id.title_edit_text);
        EditText description = (EditText) dialog.findViewById(R.id.description_edit_text);
        View submit = dialog.findViewById(R.id.submit_idea_text_button);

        // Checks run title first, then description; neither refused press sends api/Idea/Add.
        Steps.click(submit);
        assertEquals("Please enter a title.", String.valueOf(title.getError()));
        title.setText("Saved searches");
        Steps.click(submit);
        assertEquals("Please enter a description.", String.valueOf(description.getError()));
        assertNull(server.lastRequest("api/Idea/Add"));

        description.setText("Keep my frequent searches one tap away.");
        Steps.click(submit);
        // A valid submit dismisses the dialog and adds the idea, taking the list from 3 to 4 rows.
        assertFalse(dialog.isShowing());
        TestSupport.waitUntil("the new idea", () -> Steps.count(list) == 4);
        assertTrue(text(Steps.row(list, "Saved searches")).contains("Saved searches"));
        assertEquals("Keep my frequent searches one tap away.", server.lastRequest("api/Idea/Add").form("Description"));
    }

    @Test
    public void votesForAnIdeaOnceAndSeesItsSupporters() {
        // A row's avatar opens the author's profile, apart from the row click that opens the idea.
        Steps.click(Steps.row(list, "Offline reading of articles").findViewById(R.id.idea_list_user_image_view));
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("lena-ostrova", author.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));

        Steps.row(list, "Offline reading of articles").performClick();
        // The row click starts ContentDetailActivity, made visible so its views are laid out.
        ContentDetailActivity detail = TestSupport.follow(main, ContentDetailActivity.class).visible().get();
        waitForText(detail, "Supporters (1)");
        assertTrue(text(detail.getWindow().getDecorView()).contains("Let members save an article"));
        // With no votes against, the Opponents section is not shown.
        assertFalse(text(detail.getWindow().getDecorView()).contains("Opponents"));

        // A like sends IdeaVoteUpDownMode like for idea 502 and raises the supporters from 1 to 2,
        // both here and in the list row behind.
        Steps.click(detail.findViewById(R.id.idea_list_like_layout));
        assertEquals("Thank you for your vote.", Steps.dialogMessage().trim().split("\n")[0]);
        assertEquals("like", server.lastRequest("api/Idea/Vote").form("IdeaVoteUpDownMode"));
        assertEquals("502", server.lastRequest("api/Idea/Vote").form("IdeaId"));
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown.contains("Supporters (2)"));
        assertEquals("2", text(detail.findViewById(R.id.idea_list_row_like_count_text_view)).trim());
        assertEquals("the list row follows", "2",
                text(Steps.row(list, "Offline reading").findViewById(R.id.idea_list_row_like_count_text_view)).trim());

        // Keeps the recorded vote, so the same-instance check below shows that a second like sends
        // no new request.
        stubserver.Request vote = server.lastRequest("api/Idea/Vote");
        Steps.click(detail.findViewById(R.id.idea_list_like_layout));
        assertEquals("You have already voted for this idea.", Steps.toast());
        assertSame(vote, server.lastRequest("api/Idea/Vote"));
    }

    @Test
    public void refusesADownVoteOnOwnIdeaAndVotesOnIdeasThatAreNoLongerNew() {
        // Idea 501 is the member's own and is new, so the dislike is refused with a toast.
        IdeaDetailFragment.FragmentData own = new IdeaDetailFragment.FragmentData("501");
        own.setIdeaType("new");
        ContentDetailActivity detail = open(own);
        waitForText(detail, "Opponents (1)");
        assertTrue(text(detail.getWindow().getDecorView()).contains("Supporters (2)"));
        Steps.click(detail.findViewById(R.id.idea_list_dislike_layout));
        assertEquals("You cannot vote against your own idea.", Steps.toast());

        IdeaDetailFragment.FragmentData approved = new IdeaDetailFragment.FragmentData("505");
        approved.setIdeaType("approved");
        // An approved idea takes no votes, and no vote request was sent at any point in this test.
        ContentDetailActivity other = open(approved);
        waitForText(other, "Badges for accepted answers");
        Steps.click(other.findViewById(R.id.idea_list_like_layout));
        assertEquals("Only new ideas can be voted on.", Steps.toast());
        assertNull(server.lastRequest("api/Idea/Vote"));

        // An id the server does not know brings up the server's own message in a dialog.
        open(new IdeaDetailFragment.FragmentData("999"));
        assertEquals("the server's message", "This idea does not exist.", Steps.dialogMessage().trim().split("\n")[0]);
    }

    /** An idea's screen as the list opens it. */
    private ContentDetailActivity open(IdeaDetailFragment.FragmentData data) {
        // The FragmentData carries the idea id and, when set, its type, as the list would pass
        // them.
        Intent intent = new Intent(main, ContentDetailActivity.class).putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        TestSupport.settle();
        return detail;
    }
}
