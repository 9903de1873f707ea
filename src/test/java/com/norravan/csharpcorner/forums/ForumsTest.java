/*
 * Tests the forum list on the home screen's tab 3 and the screen for posting a question, against a
 * fresh stub server. Browsing narrows the unsolved list by period through a chooser. It narrows by
 * type and category through AnswerFilterDialogFragment, a child of AnswersFragment whose rows
 * clickRow taps by label. Request paths show which choices were sent. Posting goes through
 * PostActivity, whose result is fed back to the main activity so the list reloads. One test builds
 * PostActivity on its own to hit each validation message in turn.
 */
package com.norravan.csharpcorner.forums;

import static com.norravan.csharpcorner.forums.Steps.text;
import static com.norravan.csharpcorner.forums.Steps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.View;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.PostQuestionFragment;
import com.norravan.csharpcorner.views.fragments.AnswerFilterDialogFragment;
import com.norravan.csharpcorner.views.fragments.AnswersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Request;
import stubserver.StubServer;

/**
 * Forums: browse and post a question, from the home screen's Forums tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = Steps.startMain(server);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void browsesUnsolvedQuestionsThenNarrowsByPeriodTypeAndCategory() {
        AnswersFragment forums = Steps.homeTab(main, 3, AnswersFragment.class);
        View screen = forums.getView();
        waitForText(screen, "What is the difference between IEnumerable and IQueryable?");
        // The default list holds unsolved threads only, so a solved thread must not show.
        assertFalse("solved threads are not unsolved", text(screen).contains("convert a string to an enum"));

        screen.findViewById(R.id.search_sort_layout).performClick();
        // The second period choice narrows the list to the last 7 days, dropping the older Xamarin
        // thread.
        Steps.choose(1);
        TestSupport.waitUntil("the 7-day list", () -> !text(screen).contains("Xamarin"));
        assertTrue(text(screen).contains("Which index should I add for a slow SQL Server query?"));
        assertEquals("Last 7 days", text(screen.findViewById(R.id.tv_sort_description)).trim());

        screen.findViewById(R.id.search_filter_layout).performClick();
        TestSupport.settle();
        // The filter dialog is a child fragment of the forums screen, so it is looked up in that
        // screen's child fragment manager.
        AnswerFilterDialogFragment filter = Steps.find(forums.getChildFragmentManager(), AnswerFilterDialogFragment.class);
        View dialog = filter.getView();
        clickRow(dialog, "My Posts");
        // Type rows and category rows share one recycler; this tab switches it to categories
        // before the second clickRow.
        dialog.findViewById(R.id.answer_filter_category_tab).performClick();
        TestSupport.settle();
        clickRow(dialog, "SQL Server");
        dialog.findViewById(R.id.answer_filter_apply_button).performClick();
        TestSupport.waitUntil("my SQL Server posts", () -> !text(screen).contains("IQueryable"));

        assertTrue(text(screen).contains("Which index should I add for a slow SQL Server query?"));
        assertEquals(1, Steps.count((RecyclerView) screen.findViewById(R.id.recycler_view)));
        assertTrue(text(screen).contains("My Posts, SQL Server"));
        // The path keeps the 7 from the period choice and ends with 3 after SQL Server is picked;
        // its first segment is false here, where the career forum sends true.
        assertTrue(server.lastRequest("api/Forum/MyPostsAndContributions").path().endsWith("false/0/7/3"));
    }

    @Test
    public void theScreenIsRecreatedWhileTheFilterDialogIsOpen() {
        AnswersFragment forums = Steps.homeTab(main, 3, AnswersFragment.class);
        waitForText(forums.getView(), "IQueryable");
        forums.getView().findViewById(R.id.search_filter_layout).performClick();
        TestSupport.settle();
        clickRow(Steps.find(forums.getChildFragmentManager(), AnswerFilterDialogFragment.class).getView(), "My Posts");

        // a rotation, say: the main screen starts again on its home tab
        main = Steps.mainController.recreate().get();
        TestSupport.settle();
        // The old forums fragment belongs to the replaced activity, so the tab is fetched again
        // from the recreated one, and its list must load as before.
        waitForText(Steps.homeTab(main, 3, AnswersFragment.class).getView(), "IQueryable");
    }

    @Test
    public void postsAQuestionThatThenHeadsTheUnsolvedList() {
        AnswersFragment forums = Steps.homeTab(main, 3, AnswersFragment.class);
        waitForText(forums.getView(), "IQueryable");
        forums.getView().findViewById(R.id.fabAskQuestion).performClick();
        // The intent is peeked rather than taken, so it can deliver the result back later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        PostActivity post = TestSupport.follow(main, PostActivity.class).get();
        Spinner categories = (Spinner) post.findViewById(R.id.category_spinner);
        // Categories load from the server; a count above 1 means real entries exist besides the
        // first, which counts as no category (see the refusal test).
        TestSupport.waitUntil("forum categories", () -> categories.getCount() > 1);

        // Selecting position 3 sends PostID 3.
        categories.setSelection(3);
        ((EditText) post.findViewById(R.id.topic_edit_text)).setText("How do I read appsettings.json in a console app?");
        ((EditText) post.findViewById(R.id.detail_edit_text)).setText("The configuration builder finds no file.");
        Steps.menu(post, 0);
        TestSupport.waitUntil("the post screen to close", post::isFinishing);

        Request sent = server.lastRequest("api/Forum/PostQuestion");
        assertEquals("3", sent.form("PostID"));
        // A new question is sent open, with ThreadIsClose 0.
        assertEquals("0", sent.form("ThreadIsClose"));
        assertEquals("Your question has been posted.", Steps.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Delivering OK for the original request reloads the list with the new question as its
        // first child.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitForText(forums.getView(), "How do I read appsettings.json in a console app?");
        RecyclerView list = (RecyclerView) forums.getView().findViewById(R.id.recycler_view);
        assertTrue(text(list.getChildAt(0)).contains("appsettings.json"));
    }

    @Test
    public void refusesAQuestionWithoutCategoryWithAShortOrEmptySubjectOrWithoutDetail() {
        // Built straight from an intent with only a title in its FragmentData, without going
        // through the forums tab.
        Intent intent = new Intent(main, PostActivity.class).putExtra(AppConstant.KEY_FRAGMENT_DATA,
                new PostQuestionFragment.FragmentData("Post a Question"));
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        Spinner categories = (Spinner) post.findViewById(R.id.category_spinner);
        EditText subject = (EditText) post.findViewById(R.id.topic_edit_text);
        EditText detail = (EditText) post.findViewById(R.id.detail_edit_text);
        TestSupport.waitUntil("forum categories", () -> categories.getCount() > 1);

        subject.setText("A subject long enough");
        detail.setText("Some detail");
        // With the spinner still on its first entry, the category check fires first, as a toast
        // rather than a field error.
        Steps.menu(post, 0);
        assertEquals("Please select a category", Steps.toast());

        categories.setSelection(1);
        subject.setText("");
        Steps.menu(post, 0);
        assertEquals("Please enter a subject.", String.valueOf(subject.getError()));
        // "Too short" has 9 characters, under the 15 the subject needs.
        subject.setText("Too short");
        Steps.menu(post, 0);
        assertEquals("The subject must be at least 15 characters.", String.valueOf(subject.getError()));
        subject.setText("A subject long enough");
        // A detail of only spaces is refused as if it were empty.
        detail.setText("  ");
        Steps.menu(post, 0);
        assertEquals("Please enter the details.", String.valueOf(detail.getError()));

        // The activity stays open and no request was sent after any refusal.
        assertFalse(post.isFinishing());
        assertNull(server.lastRequest("api/Forum/PostQuestion"));
    }

    /**
     * Scans only the recycler's attached children, so the row must be laid out; the label is
     * matched as a substring and the first match is clicked.
     */
    private static void clickRow(View root, String label) {
        RecyclerView rows = (RecyclerView) root.findViewById(R.id.answer_filter_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).contains(label)) {
                rows.getChildAt(i).performClick();
                TestSupport.settle();
                return;
            }
        }
        // Puts the recycler's texts in the failure message to show which rows were there.
        throw new AssertionError("no row " + label + " in " + text(rows));
    }
}
