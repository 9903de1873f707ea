/*
 * Drives the certification screens through the app's own UI against a fresh stub server for each
 * test. Each test starts signed in as the member, reaches a screen by tapping a drawer row or a
 * profile link, and waits for the server's replies to fill lists. It then checks the text shown,
 * the requests the server recorded and the intents the activities started. The helpers share the
 * server field and run in order: openExam creates the server and opens an exam, and page and next
 * then read that exam's question pages.
 */
package com.norravan.csharpcorner.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.CertificationExamActivity;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.CertificationExamFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The drawer's exams, taking one and its score, my certificates. */
@RunWith(RobolectricTestRunner.class)
public class CertificationsTest {

    /**
     * Set by openExam or by the test itself before anything else runs, so assertions later in the
     * same test read the requests of that test's server only.
     */
    private StubServer server;

    /**
     * Opens the exam at the given list row: a signed-in start, the drawer's Certification row, a
     * wait for the exam rows, a tap on the row, then the activity that tap asked for. It returns
     * only once the first question page has a view, so callers can click on page 0 at once.
     */
    private CertificationExamActivity openExam(int row) {
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, CareerSteps.MEMBER);
        CareerSteps.drawerRow(main, DrawerMenu.CERTIFICATION);
        RecyclerView exams = main.findViewById(R.id.recyclerview);
        // The list fills from the server's reply after the screen is shown, so the rows are polled
        // until there are exactly three; any other count keeps waiting.
        TestSupport.waitUntil("exams", () -> CareerSteps.rows(exams) == 3);
        CareerSteps.click(CareerSteps.row(exams, row));
        // The tap only records an intent; follow builds and shows the activity from it.
        CertificationExamActivity exam = CareerSteps.follow(main, CertificationExamActivity.class);
        TestSupport.waitUntil("questions", () -> page(exam, 0) != null);
        return exam;
    }

    /** The question page at index (its view), once the pager has built it. */
    private static View page(CertificationExamActivity exam, int index) {
        // Question pages are child fragments of the questions fragment, told apart by their
        // "current_index" argument; a page counts only once its view exists, so a null result
        // means the pager has not built it yet and callers keep polling.
        CertificationExamFragment questions = CareerSteps.find(exam.getSupportFragmentManager(), CertificationExamFragment.class);
        for (Fragment page : questions.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("current_index") == index && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * Taps Next on page index and waits for page index + 1, so next(exam, 0) returns once page 1
     * is built.
     */
    private static void next(CertificationExamActivity exam, int index) {
        CareerSteps.click(page(exam, index).findViewById(R.id.next_button));
        TestSupport.waitUntil("page " + (index + 1), () -> page(exam, index + 1) != null);
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void listsTheExamsFromTheDrawer() {
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, CareerSteps.MEMBER);
        CareerSteps.drawerRow(main, DrawerMenu.CERTIFICATION);
        RecyclerView exams = main.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("exams", () -> CareerSteps.rows(exams) == 3);
        assertEquals("C# Fundamentals", CareerSteps.text(CareerSteps.row(exams, 0), R.id.category_list_title));
    }

    @Test
    public void takesAnExamAndShowsTheScoreTheServerComputed() {
        // Row 0 is the exam answered in full here.
        CertificationExamActivity exam = openExam(0);
        assertEquals("Qusetion 1 of 3", CareerSteps.text(exam, R.id.page_title));
        // Picks one answer on each page by its view id; the same ids come back as the answer half
        // of each pair in the submitted form.
        CareerSteps.click(page(exam, 0).findViewById(90011));
        next(exam, 0);
        CareerSteps.click(page(exam, 1).findViewById(90021));
        next(exam, 1);
        CareerSteps.click(page(exam, 2).findViewById(90031));
        // On the last page Next submits instead of paging, so it is tapped directly and the wait
        // is for the score rather than for a fourth page.
        CareerSteps.click(page(exam, 2).findViewById(R.id.next_button));
        TestSupport.waitUntil("score", () -> CareerSteps.text(exam, R.id.score_text_view).equals("67%"));
        // The form value joins one "question,answer" pair per page with "|", in page order, so
        // three answered pages give three pairs.
        assertEquals("9001,90011|9002,90021|9003,90031", server.lastRequest("api/Certification/SubmitExam").form("QuestionAnswer"));
        assertEquals("C# Fundamentals", CareerSteps.text(exam, R.id.score_label));

        // The download link starts an ACTION_VIEW intent whose data is the certificate URL on the
        // stub server.
        CareerSteps.click(exam.findViewById(R.id.linear_download_url));
        Intent download = CareerSteps.nextStarted(exam);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url("files/certificates/csharp-fundamentals-member1.pdf"), download.getDataString());
    }

    @Test
    public void submittingNeedsAtLeastOneAnswer() {
        // Page 1 is the last page of this exam, so its Next submits; with no answer chosen, a
        // toast shows and no submit request reaches the server.
        CertificationExamActivity exam = openExam(1);
        next(exam, 0);
        CareerSteps.click(page(exam, 1).findViewById(R.id.next_button));
        assertEquals("Please attempt any question for submitting this examination.", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("api/Certification/SubmitExam"));
    }

    @Test
    public void listsMyCertificatesAndOpensTheDownload() {
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, CareerSteps.MEMBER);
        // The own profile shows its see-more link only after the profile reply arrives, so the
        // test waits for it before tapping.
        CareerSteps.drawerRow(main, DrawerMenu.MY_ACCOUNT);
        TestSupport.waitUntil("own profile", () -> TestSupport.shown(main.findViewById(R.id.see_more_certificates_text_View)));
        CareerSteps.click(main.findViewById(R.id.see_more_certificates_text_View));
        // The tap only records an intent; ContentDetailActivity is built from it by hand to show
        // the certificate list.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ContentDetailActivity certificates = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        RecyclerView list = certificates.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("certificates", () -> CareerSteps.rows(list) == 1);
        View row = CareerSteps.row(list, 0);
        assertEquals("ASP.NET Core Basics", CareerSteps.text(row, R.id.certificate_name_text_view));
        assertEquals("Score 100%", CareerSteps.text(row, R.id.certificate_score_text_view));

        CareerSteps.click(row.findViewById(R.id.download_image_view));
        assertEquals(server.url("files/certificates/aspnet-core-basics-member1.pdf"), CareerSteps.nextStarted(certificates).getDataString());
    }
}
