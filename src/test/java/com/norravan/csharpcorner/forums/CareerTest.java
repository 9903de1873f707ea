/*
 * Exercises the career forum reached from the drawer's CAREER row, on a fresh stub server whose
 * requests are checked. setUp starts the main screen through Steps and opens the CareerFragment.
 * One test narrows the list with the type filter and the period and reads the request paths. The
 * other walks the question form through its checks and then feeds its result back to the main
 * activity so that the list reloads.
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
import android.view.View;
import android.widget.EditText;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.CareerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Request;
import stubserver.StubServer;

/**
 * Career advice from the drawer: browse the career forum with its type filter and period and ask
 * a career question.
 */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {

    private StubServer server;
    private MainActivity main;
    private CareerFragment career;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = Steps.startMain(server);
        // Keeps the CareerFragment that the drawer row opens, so the tests can read its view.
        career = Steps.drawerRow(main, DrawerMenu.CAREER, CareerFragment.class);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void browsesTheCareerForumByTypeAndPeriod() {
        View screen = career.getView();
        waitForText(screen, "Should I move from desktop development to web development?");
        assertTrue(text(screen).contains("How do I prepare for a senior .NET developer interview?"));
        // The list holds only this forum's threads, so a thread from another forum must be absent.
        assertFalse("other forums stay out", text(screen).contains("IQueryable"));
        assertEquals("Career Advice", main.getSupportActionBar().getTitle().toString());

        screen.findViewById(R.id.search_filter_layout).performClick();
        // The fourth filter choice, shown as My Advice, leaves the request ending true/0/0/167;
        // 167 is also the PostID a question asked here carries.
        Steps.choose(3);
        TestSupport.waitUntil("my advice", () -> !text(screen).contains("desktop development"));
        assertTrue(text(screen).contains("How do I prepare for a senior .NET developer interview?"));
        assertTrue(text(screen).contains("My Advice"));
        assertTrue(server.lastRequest("api/Forum/MyPostsAndContributions").path().endsWith("true/0/0/167"));

        screen.findViewById(R.id.search_sort_layout).performClick();
        // The second period choice, Last 7 days, changes only the 0 before 167 to 7, and the
        // filter's true stays.
        Steps.choose(1);
        // No career question matches both choices, so the empty text is what shows.
        TestSupport.waitUntil("no advice in 7 days", () -> TestSupport.shown(screen.findViewById(R.id.tv_questions_empty)));
        assertTrue(text(screen).contains("Last 7 days"));
        assertTrue(server.lastRequest("api/Forum/MyPostsAndContributions").path().endsWith("true/0/7/167"));
    }

    @Test
    public void asksACareerQuestionThatThenShowsInTheLatestQuestions() {
        waitForText(career.getView(), "desktop development");
        career.getView().findViewById(R.id.fabAskQuestion).performClick();
        // Peeking leaves the started intent queued and keeps it, so the result can later be
        // delivered against it.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        PostActivity post = TestSupport.follow(main, PostActivity.class).get();
        EditText title = (EditText) post.findViewById(R.id.topic_edit_text);
        EditText detail = (EditText) post.findViewById(R.id.detail_edit_text);

        // Each press checks one rule in order: an empty title, a title under 15 characters
        // ("Degree needed?" has 14), then empty details.
        Steps.menu(post, 0);
        assertEquals("Please enter a question title.", String.valueOf(title.getError()));
        title.setText("Degree needed?");
        Steps.menu(post, 0);
        assertEquals("The question title must be at least 15 characters.", String.valueOf(title.getError()));
        title.setText("Is a computer science degree still needed?");
        Steps.menu(post, 0);
        assertEquals("Please enter the question details.", String.valueOf(detail.getError()));
        // None of the refused presses sent a post request.
        assertNull(server.lastRequest("api/Forum/PostQuestion"));

        detail.setText("I learnt programming on my own and have two years of experience.");
        Steps.menu(post, 0);
        // Once every field passes, the question is sent and PostActivity finishes.
        TestSupport.waitUntil("the post screen to close", post::isFinishing);
        Request sent = server.lastRequest("api/Forum/PostQuestion");
        assertEquals("167", sent.form("PostID"));
        assertEquals("Is a computer science degree still needed?", sent.form("ThreadSubject"));

        // Returning OK for the original request makes the career list show the new question.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitForText(career.getView(), "Is a computer science degree still needed?");
    }
}
