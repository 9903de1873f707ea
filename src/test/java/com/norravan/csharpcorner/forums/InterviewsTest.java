/*
 * Drives the Interviews screen end to end under Robolectric against a stub server. Each test
 * starts from a signed-in MainActivity with the Interviews drawer screen open and its first
 * question shown. It then taps views, dialogs and menu items through the Steps helpers and checks
 * what the screens show, the toasts, and the form fields or paths of the requests the stub server
 * recorded. The StubServer is obtained anew in setUp and both seeded and inspected through data()
 * and lastRequest(...). The order is setUp, the test body, then tearDown.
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
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.InterviewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Request;
import stubserver.StubServer;

/**
 * Interviews from the drawer: browse with the category and job-function filters, post a question
 * with the company autocomplete, read, like and answer a question.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewsTest {

    /**
     * Canned backend and request recorder for the current test; tests change its JSON data or
     * routes and read back the requests it received.
     */
    private StubServer server;
    private MainActivity main;
    /**
     * Kept besides its view because the paging test calls onRefresh on it directly, as the swipe
     * gesture would.
     */
    private InterviewsFragment interviews;
    /**
     * Root view captured once in setUp; the filter layouts, the refresh layout and the list are
     * all looked up under it.
     */
    private View screen;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = Steps.startMain(server);
        // drawerRow scrolls the drawer to this adapter position, clicks the row, settles, then
        // searches the fragment tree, including child managers of added fragments, for the first
        // InterviewsFragment; it returns null if none is found, and getView on the next line would
        // then throw.
        interviews = Steps.drawerRow(main, DrawerMenu.INTERVIEWS, InterviewsFragment.class);
        screen = interviews.getView();
        // Waits for the first page to load, so every test starts from the unfiltered list; on
        // timeout waitForText adds the whole visible text of the screen to the failure message.
        waitForText(screen, "How do you write a unit test for an async method in C#?");
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void browsesInterviewQuestionsByCategoryAndJobFunction() {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // count reads the adapter's item count, not the laid-out rows, so all four seeded
        // questions count even when some are off screen; a list without an adapter counts as 0.
        assertEquals(4, Steps.count(list));
        // listed scrolls the list one position at a time and matches a substring of each row's
        // visible text, turning row's AssertionError into false.
        assertTrue(Steps.listed(list, "Explain the ASP.NET Core middleware pipeline"));

        // Opens the category choices as a single-choice dialog; choose(1) clicks the second row of
        // the latest AlertDialog, presses its positive button and settles.
        screen.findViewById(R.id.search_filter_layout).performClick();
        Steps.choose(1);
        TestSupport.waitUntil("the C# questions", () -> Steps.count(list) == 2);
        assertFalse(Steps.listed(list, "middleware pipeline"));
        assertTrue(Steps.listed(list, "What is the difference between an abstract class and an interface?"));
        // The route pattern in the paging test is {page}/{jobFunctionId}/{categoryId}, so the
        // ending /1/all/1 means page 1, any job function, category 1.
        assertTrue(server.lastRequest("api/Interview/Questions").path().endsWith("/1/all/1"));

        // The sort layout opens the job-function choices here; picking row 1 narrows the two C#
        // questions to the one for Software Developer.
        screen.findViewById(R.id.search_sort_layout).performClick();
        Steps.choose(1);
        TestSupport.waitUntil("C# questions for developers", () -> Steps.count(list) == 1);
        assertTrue(Steps.listed(list, "abstract class and an interface"));
        assertTrue(text(screen).contains("Software Developer"));
        // Both filters now apply: page 1, job function 1, category 1.
        assertTrue(server.lastRequest("api/Interview/Questions").path().endsWith("/1/1/1"));
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainAfterARefresh() {
        // Grows the stub's seeded list so that a second page exists; the copies change only the id
        // and unique name, so they show the first question's text.
        JsonArray questions = server.data().getAsJsonArray("interviewQuestions");
        // Eight copies plus the four seeded questions make 12, and the wait after each refresh
        // expects 10 on page 1, so page 2 has rows to ask for.
        for (int i = 0; i < 8; i++) {
            JsonObject question = questions.get(0).getAsJsonObject().deepCopy();
            question.addProperty("QuestionId", 900 + i);
            question.addProperty("QuestionUniqueName", "more-questions-" + i);
            questions.add(question);
        }
        // The first try of page 2 gets the server's error, the later ones an HTTP failure; each
        // try after the first shows that the failure before it left paging working.
        AtomicInteger pageTwoTries = new AtomicInteger();
        // Only page 2 is rerouted; page 1 still comes from the default routes. incrementAndGet
        // numbers the calls from 1, so the counter also tells the loop how many times page 2 was
        // asked for.
        server.get("api/Interview/Questions/{type}/{uniqueName}/2/{jobFunctionId}/{categoryId}",
                req -> pageTwoTries.incrementAndGet() == 1 ? StubServer.error(1, "Server error") : StubServer.json(500, "Server error"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.refresh_layout);

        // Three rounds: round 1 meets the error reply, rounds 2 and 3 the HTTP failure; if a
        // failure left paging stuck, the next scroll would ask for nothing and the wait for tries
        // == asked would time out.
        for (int tries = 1; tries <= 3; tries++) {
            // pulled down: page 1 again, and paging starts over
            refresh.setRefreshing(true);
            // Called directly after setting the spinner, as the swipe listener would be; the wait
            // then needs the spinner cleared and exactly 10 rows, which is page 1 alone.
            interviews.onRefresh();
            TestSupport.waitUntil("page 1", () -> !refresh.isRefreshing() && Steps.count(list) == 10);
            // A scroll far past the end brings the last row into view, which is what asks for the
            // next page.
            list.scrollBy(0, 100000);
            // Copied into an effectively final local so the lambda can capture this round's
            // number.
            int asked = tries;
            TestSupport.waitUntil("page 2", () -> pageTwoTries.get() == asked);
            // Lets the failed reply be fully handled before the next round refreshes.
            TestSupport.settle();
        }
    }

    @Test
    public void postsAQuestionWithACompanyPickedFromTheSuggestions() {
        // The floating button starts PostActivity for a result; its intent is kept so the result
        // can be handed back to main at the end.
        screen.findViewById(R.id.fabAskQuestion).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        PostActivity post = TestSupport.follow(main, PostActivity.class).visible().get();
        Spinner categories = (Spinner) post.findViewById(R.id.category_spinner);
        Spinner functions = (Spinner) post.findViewById(R.id.spinner_job_function);
        AutoCompleteTextView company = (AutoCompleteTextView) post.findViewById(R.id.auto_company_name);
        EditText question = (EditText) post.findViewById(R.id.question_edit_text);
        // Index 0 of each spinner is left unselected by the test, and the 'Please select' toasts
        // below show it counts as no choice, so a count above 1 means real entries have arrived.
        TestSupport.waitUntil("categories and job functions", () -> functions.getCount() > 1);

        question.setText("What does the async keyword change in a method?");
        // Menu item 0 posts; the checks run in the order category, job function, company, each
        // failure stopping before any request, as the null lastRequest below confirms.
        Steps.menu(post, 0);
        assertEquals("Please select a category.", Steps.toast());
        // Position 2 here is later sent as MajorCategoryId 2, and job function position 1 as
        // JobFunctionId 1.
        categories.setSelection(2);
        Steps.menu(post, 0);
        assertEquals("Please select a job function.", Steps.toast());
        functions.setSelection(1);
        Steps.menu(post, 0);
        // The company error is set on the field, not toasted; String.valueOf turns a missing error
        // into the text null, so the assert fails with a readable value.
        assertEquals("Please enter a company name.", String.valueOf(company.getError()));
        assertNull(server.lastRequest("api/Interview/PostQuestion"));

        company.requestFocus();
        company.setText("conto");
        // Advances the main looper clock one second so work posted with a delay after typing gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil("company suggestions", () -> company.getAdapter().getCount() == 2);
        // The company lookup goes out without an Authorization header even though a member is
        // signed in.
        assertTrue(server.lastRequest("api/Interview/Companies/conto").headers().get("Authorization") == null);
        company.showDropDown();
        // The suggestion list is reached through AutoCompleteTextView's private mPopup field;
        // settle lets it lay out its rows before the second row, position 1, is clicked.
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(company, "mPopup")).getListView();
        TestSupport.settle();
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        assertEquals("Contoso Pharmaceuticals", company.getText().toString());

        // All checks now pass, so the post is sent and PostActivity finishes.
        Steps.menu(post, 0);
        TestSupport.waitUntil("the post screen to close", post::isFinishing);
        Request sent = server.lastRequest("api/Interview/PostQuestion");
        assertEquals("Contoso Pharmaceuticals", sent.form("CompanyName"));
        assertEquals("2", sent.form("MajorCategoryId"));
        assertEquals("1", sent.form("JobFunctionId"));
        // With no description entered, the form carries Description as the two-character text of
        // two single quotes.
        assertEquals("''", sent.form("Description"));
        assertEquals("Your interview question has been posted.", Steps.toast());

        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Delivering RESULT_OK to main with the saved request intent makes the list show the new
        // question.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitForText(screen, "What does the async keyword change in a method?");
    }

    @Test
    public void refusesAnEmptyOrShortInterviewQuestion() {
        screen.findViewById(R.id.fabAskQuestion).performClick();
        PostActivity post = TestSupport.follow(main, PostActivity.class).visible().get();
        Spinner functions = (Spinner) post.findViewById(R.id.spinner_job_function);
        EditText question = (EditText) post.findViewById(R.id.question_edit_text);
        TestSupport.waitUntil("categories and job functions", () -> functions.getCount() > 1);
        ((Spinner) post.findViewById(R.id.category_spinner)).setSelection(1);
        functions.setSelection(1);
        ((EditText) post.findViewById(R.id.auto_company_name)).setText("Northwind Traders");

        Steps.menu(post, 0);
        assertEquals("Please enter a question.", String.valueOf(question.getError()));
        // 'What is LINQ?' has 13 characters, below the 15-character minimum, so the length message
        // replaces the empty-question one.
        question.setText("What is LINQ?");
        Steps.menu(post, 0);
        assertEquals("The question must be at least 15 characters.", String.valueOf(question.getError()));
        // Neither failure closes the screen or sends a request.
        assertFalse(post.isFinishing());
        assertNull(server.lastRequest("api/Interview/PostQuestion"));
    }

    @Test
    public void readsAQuestionLikesItAndAnAnswerAndPostsAnAnswer() {
        Steps.row((RecyclerView) screen.findViewById(R.id.recycler_view), "abstract class and an interface").performClick();
        ContentDetailActivity detail = TestSupport.follow(main, ContentDetailActivity.class).visible().get();
        // Waits for text from an answer, so both the question and its answers have loaded.
        waitForText(detail, "default methods");
        String shown = text(detail.findViewById(R.id.content_frame_article_detail));
        assertTrue(shown.contains("What is the difference between an abstract class and an interface?"));
        assertTrue(shown.contains("Lena Ostrova"));
        // The question starts with one like; the click shows 2 at once, before the server has seen
        // the call.
        assertEquals("1", text(detail.findViewById(R.id.text_like_count)).trim());

        // The question's like goes to the content area's call (api/Content/Like).
        Steps.click(detail.findViewById(R.id.like_layout));
        assertEquals("2", text(detail.findViewById(R.id.text_like_count)).trim());
        TestSupport.waitUntil("the like call", () -> server.lastRequest("api/Content/Like") != null);
        assertEquals("Interview", server.lastRequest("api/Content/Like").form("ContentType"));
        assertEquals("301", server.lastRequest("api/Content/Like").form("ContentId"));
        // The stub stores the like, so the first seeded question's LikedBy array grows from 1
        // entry to 2.
        TestSupport.waitUntil("the like stored", () -> server.data().getAsJsonArray("interviewQuestions").get(0)
                .getAsJsonObject().getAsJsonArray("LikedBy").size() == 2);

        RecyclerView answers = (RecyclerView) detail.findViewById(R.id.recycler_interview_answers);
        // The answer's like goes to the interview area's own call, carrying AnswerId 402, unlike
        // the question's like.
        Steps.click(Steps.row(answers, "default methods").findViewById(R.id.image_like));
        TestSupport.waitUntil("the answer like", () -> server.lastRequest("api/Interview/LikeAnswer") != null);
        assertEquals("402", server.lastRequest("api/Interview/LikeAnswer").form("AnswerId"));
        assertEquals("1", text(Steps.row(answers, "default methods").findViewById(R.id.text_like_count)).trim());

        Steps.click(detail.findViewById(R.id.floating_action_post_answer));
        EditText answer = (EditText) detail.findViewById(R.id.comment_edit_text);
        // ' too short ' has 11 characters with its spaces but 9 without them, so the toast shows
        // that the 10-character minimum is checked on trimmed text.
        answer.setText(" too short ");
        Steps.click(detail.findViewById(R.id.comment_post_text));
        assertEquals("An answer must be at least 10 characters.", Steps.toast());
        assertNull(server.lastRequest("api/Interview/PostAnswer"));

        answer.setText("An interface describes a contract; an abstract class shares code.");
        Steps.click(detail.findViewById(R.id.comment_post_text));
        // A valid answer is added to the answers list, and the reply count then reads 3.
        waitForText(answers, "An interface describes a contract");
        assertEquals("Your answer has been posted.", Steps.toast());
        assertEquals("3", text(detail.findViewById(R.id.text_reply_count)).trim());
        // The answer is tied to the question by its unique name rather than by its ContentId 301.
        assertEquals("difference-between-abstract-class-and-interface",
                server.lastRequest("api/Interview/PostAnswer").form("QuestionUniqueName"));
    }
}
