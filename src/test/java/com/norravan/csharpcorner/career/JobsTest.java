/*
 * Drives the job screens end to end under Robolectric against a stub server. Each test signs a
 * user in through CareerSteps, taps the jobs drawer row and waits for the list to fill. It then
 * works the search box, the cascading filter dialog, a job's detail screen, mailing and applying,
 * and the company and designation lists reached from spans in a job's brief. Assertions read both
 * what the screens show and the path or form fields of the last request the server saw for an
 * endpoint. The jobs helper must run first in every test, because it sets the server field those
 * assertions read.
 */
package com.norravan.csharpcorner.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.common.EmailAutoCompleteTextView;
import com.norravan.csharpcorner.common.JobsFilterDialog;
import com.norravan.csharpcorner.common.SendJobDialog;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.ApplyJobFragment;
import com.norravan.csharpcorner.views.fragments.CompanyDetailFragment;
import com.norravan.csharpcorner.views.fragments.JobDetailFragment;
import com.norravan.csharpcorner.views.fragments.LocationWiseJobListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The drawer's job list, search and filter, a job, mailing it, applying, company and designation lists. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Assigned only by jobs(), so it is null until that helper has run. Each further call replaces
     * it with a fresh server, as the three sign-ins of
     * applyingChecksCountryProfileAndEarlierApplication do.
     */
    private StubServer server;

    /** Spinners report a selection as on a device: after layout, and never for "no selection". */
    @Before
    public void realSpinners() {
        // Set before each test so every spinner built during the test sees it; the filter tests
        // call TestSupport.settle after a setSelection so the selection is delivered before the
        // next step.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinners() {
        // Cleared after each test so the flag does not carry into other test classes in the same
        // JVM; endTest then closes the test through TestSupport.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        TestSupport.endTest();
    }

    /**
     * Starts a fresh stub server, signs in as the given email, taps the jobs drawer row and blocks
     * until at least one row is bound, so callers can read rows at once.
     */
    private MainActivity jobs(String email) {
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, email);
        CareerSteps.drawerRow(main, DrawerMenu.JOBS);
        TestSupport.waitUntil("jobs", () -> CareerSteps.rows(jobList(main)) > 0);
        return main;
    }

    private static RecyclerView jobList(MainActivity main) {
        // The cast holds because the layout declares this id as a RecyclerView.
        return (RecyclerView) main.findViewById(R.id.content_jobs_recycler_view);
    }

    /** Opens the job at the row of the drawer's list whose title is given. */
    private ContentDetailActivity openJob(MainActivity main, String title) {
        // Rows are scanned in list order and the first whose title equals the given text is
        // tapped.
        RecyclerView list = jobList(main);
        for (int i = 0; i < CareerSteps.rows(list); i++) {
            if (CareerSteps.text(CareerSteps.row(list, i), R.id.job_title_text_view).equals(title)) {
                CareerSteps.click(CareerSteps.row(list, i));
                // The tap starts a ContentDetailActivity; follow hands back that started activity
                // so the test can drive it.
                ContentDetailActivity detail = CareerSteps.follow(main, ContentDetailActivity.class);
                // An empty title view means the detail reply is not bound yet, so waiting on a
                // non-empty title makes later reads of salary, brief and buttons reliable.
                TestSupport.waitUntil("job detail", () -> !CareerSteps.text(detail, R.id.job_title_text_view).isEmpty());
                return detail;
            }
        }
        // Reached only when no bound row carries the title, so the test fails with the missing
        // title in its message.
        throw new AssertionError("no job " + title);
    }

    /**
     * Taps the link inside a spanned text view by calling the first ClickableSpan that overlaps
     * the first occurrence of the text. The text must be present and covered by a span for the
     * lookup to reach one. settle then lets the navigation the span starts run before the caller
     * reads the screen.
     */
    private static void clickSpan(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        int start = spanned.toString().indexOf(text);
        ClickableSpan[] spans = spanned.getSpans(start, start + text.length(), ClickableSpan.class);
        spans[0].onClick(view);
        TestSupport.settle();
    }

    @Test
    public void browsesSearchesAndFiltersJobs() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        // The unfiltered first load shows six jobs.
        assertEquals(6, CareerSteps.rows(jobList(main)));
        assertEquals("Brightwave Systems", CareerSteps.text(CareerSteps.row(jobList(main), 0), R.id.company_name_text_view));
        // Without a filter the search sends CountryName "all"; comparing in lower case lets the
        // assertion ignore the value's case.
        assertEquals("all", server.lastRequest("api/Job/Search").form("CountryName").toLowerCase());

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The SearchView is the action view of the toolbar's search item; setQuery with submit
        // true runs the search, which narrows the list to the single Azure job.
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.search));
        search.setQuery("azure", true);
        TestSupport.waitUntil("search", () -> CareerSteps.rows(jobList(main)) == 1);
        assertEquals("Azure Cloud Architect", CareerSteps.text(CareerSteps.row(jobList(main), 0), R.id.job_title_text_view));

        // The filter menu item opens a JobsFilterDialog whose spinners cascade. The countries load
        // first (four entries). Picking index 1 loads the states and enables that spinner, and
        // picking a state loads the cities. Each wait guards one of these asynchronous loads, so
        // no setSelection happens before its entries exist.
        shadowOf(main).clickMenuItem(R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof JobsFilterDialog);
        Spinner country = filter.findViewById(R.id.country_spinner);
        TestSupport.waitUntil("countries", () -> country.getCount() == 4);
        country.setSelection(1);
        Spinner state = filter.findViewById(R.id.state_spinner);
        TestSupport.waitUntil("states", () -> state.getCount() == 4 && state.isEnabled());
        assertEquals("Uttar Pradesh", state.getItemAtPosition(1));
        state.setSelection(1);
        Spinner city = filter.findViewById(R.id.city_spinner);
        TestSupport.waitUntil("cities", () -> city.getCount() == 3);
        city.setSelection(1);
        // settle lets the city selection reach the dialog before submit reads the three spinners.
        TestSupport.settle();
        CareerSteps.click(filter.findViewById(R.id.submit_button));
        // The filtered search returns two jobs, and the request carries the chosen country and
        // city. The location text shows the pattern city, state, country, for example "Noida,
        // Uttar Pradesh, India".
        TestSupport.waitUntil("filtered jobs", () -> CareerSteps.rows(jobList(main)) == 2);
        assertEquals("India", server.lastRequest("api/Job/Search").form("CountryName"));
        assertEquals("Noida", server.lastRequest("api/Job/Search").form("CityName"));
        assertEquals("Noida, Uttar Pradesh, India", CareerSteps.text(CareerSteps.row(jobList(main), 1), R.id.job_location_text_view));
    }

    @Test
    public void showsAJobAndSharesIt() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        ContentDetailActivity detail = openJob(main, "Senior .NET Developer");
        assertTrue(CareerSteps.text(detail, R.id.job_brief_detail_text_view)
                .startsWith("For Software Engineer in Brightwave Systems at Noida"));
        assertEquals("18 - 24 LPA", CareerSteps.text(detail, R.id.salary_text_view));
        assertTrue(TestSupport.shown(detail.findViewById(R.id.button_apply)));

        // Menu item 3 is the share action. It starts a chooser whose EXTRA_INTENT wraps the actual
        // share intent, and that intent's EXTRA_TEXT holds the job's public URL on the stub
        // server.
        shadowOf(detail).clickMenuItem(3);
        Intent chooser = CareerSteps.nextStarted(detail);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.url("jobs/senior-dotnet-developer-noida"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mailsAJobToAtLeastOneFriend() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        ContentDetailActivity detail = openJob(main, "SQL Server DBA");
        CareerSteps.click(detail.findViewById(R.id.button_email));
        SendJobDialog dialog = (SendJobDialog) ShadowDialog.getLatestDialog();
        EmailAutoCompleteTextView to = dialog.findViewById(R.id.searchView);

        // Pressing send with no recipient sets the empty-email error on the address field and
        // sends no request, so lastRequest stays null.
        CareerSteps.click(dialog.findViewById(R.id.send_button));
        assertEquals(detail.getString(R.string.empty_email_error), String.valueOf(to.getError()));
        assertNull(server.lastRequest("api/Job/SendToFriend"));

        // The address field is focused before text is appended, so the text goes in as typed
        // input.
        to.requestFocus();
        to.append("ravi@example.org");
        ((EditText) dialog.findViewById(R.id.additional_text_edit_text)).setText("Have a look");
        CareerSteps.click(dialog.findViewById(R.id.send_button));
        // The dialog closes only after a successful send, so waiting for it to hide also waits for
        // the request. The request carries the recipient and JobID 105 for this job.
        TestSupport.waitUntil("sent", () -> !dialog.isShowing());
        assertEquals("ravi@example.org", server.lastRequest("api/Job/SendToFriend").form("ReceiverEmails"));
        assertEquals("105", server.lastRequest("api/Job/SendToFriend").form("JobID"));
    }

    /**
     * A state picked and then set back to position 0 must reach the search as an empty StateName.
     * settle follows each setSelection so both selections are delivered in order. The wait watches
     * for a search with CountryName India rather than a row count, since the count for a
     * country-only filter is not fixed here.
     */
    @Test
    public void aStateSetBackToSelectIsNotSentWithTheFilter() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        shadowOf(main).clickMenuItem(R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner country = filter.findViewById(R.id.country_spinner);
        TestSupport.waitUntil("countries", () -> country.getCount() == 4);
        country.setSelection(1);
        Spinner state = filter.findViewById(R.id.state_spinner);
        TestSupport.waitUntil("states", () -> state.getCount() == 4 && state.isEnabled());
        state.setSelection(1);
        TestSupport.settle();
        state.setSelection(0);
        TestSupport.settle();
        CareerSteps.click(filter.findViewById(R.id.submit_button));
        TestSupport.waitUntil("filtered jobs", () -> "India".equals(server.lastRequest("api/Job/Search").form("CountryName")));
        assertEquals("", server.lastRequest("api/Job/Search").form("StateName"));
    }

    @Test
    public void appliesForAJobWithAResume() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        ContentDetailActivity detail = openJob(main, "Senior .NET Developer");
        // Apply opens a second ContentDetailActivity hosting ApplyJobFragment. The test waits for
        // the two resume entries and the prefilled profile title before acting, so the first tap
        // meets a loaded form.
        CareerSteps.click(detail.findViewById(R.id.button_apply));
        ContentDetailActivity apply = CareerSteps.follow(detail, ContentDetailActivity.class);
        assertTrue(CareerSteps.fragmentIn(apply, R.id.content_frame_article_detail) instanceof ApplyJobFragment);
        Spinner resumes = apply.findViewById(R.id.apply_job_resume_spinner);
        TestSupport.waitUntil("resumes", () -> resumes.getCount() == 2);
        EditText title = apply.findViewById(R.id.apply_job_profile_title_edit_text);
        TestSupport.waitUntil("title", () -> title.getText().length() > 0);

        // With the category still empty, apply shows the empty-detail alert and sends nothing.
        CareerSteps.click(apply.findViewById(R.id.apply_job_button));
        assertEquals(apply.getString(R.string.apply_job_empty_detail_error), CareerSteps.alertMessage());

        ((EditText) apply.findViewById(R.id.apply_job_category_edit_text)).setText("Backend");
        // Choosing the uploaded-resume radio and resume index 1 selects an existing file. Its URL
        // is sent as ResumeUrl, with ResumeType Uploaded and JobID 101.
        CareerSteps.click(apply.findViewById(R.id.apply_job_uploaded_radio_button));
        resumes.setSelection(1);
        TestSupport.settle();
        CareerSteps.click(apply.findViewById(R.id.apply_job_button));
        TestSupport.waitUntil("applied", () -> server.lastRequest("api/Job/Apply") != null);
        // The request is seen before its reply is handled, so settle lets the success alert appear
        // before it is read.
        TestSupport.settle();
        assertEquals("Your application for Senior .NET Developer has been sent.", CareerSteps.alertMessage());
        assertEquals("101", server.lastRequest("api/Job/Apply").form("JobID"));
        assertEquals("Uploaded", server.lastRequest("api/Job/Apply").form("ResumeType"));
        assertEquals(server.url("/files/resumes/tara-quillon.pdf"), server.lastRequest("api/Job/Apply").form("ResumeUrl"));
        CareerSteps.pressOk();
        // Confirming the success alert finishes the apply screen.
        assertTrue(apply.isFinishing());
    }

    @Test
    public void applyingChecksCountryProfileAndEarlierApplication() {
        // Each jobs() call here gets a new server and activity. The first user is refused before
        // any screen starts, with an alert that applying is for users in India only.
        MainActivity main = jobs("lena@example.com");
        ContentDetailActivity detail = openJob(main, "Senior .NET Developer");
        CareerSteps.click(detail.findViewById(R.id.button_apply));
        assertEquals("It's applicable for India user only.", CareerSteps.alertMessage());
        assertNull(CareerSteps.nextStarted(detail));

        // This user is refused for an incomplete profile, again without starting an activity.
        main = jobs("sam@example.com");
        detail = openJob(main, "ASP.NET Core Engineer");
        CareerSteps.click(detail.findViewById(R.id.button_apply));
        assertEquals(detail.getString(R.string.apply_job_incomplete_profile_message), CareerSteps.alertMessage());
        assertNull(CareerSteps.nextStarted(detail));

        main = jobs(CareerSteps.MEMBER);
        detail = openJob(main, "SQL Server DBA");
        // The member has already applied for this job, so the detail hides apply and shows the
        // already-applied label instead.
        assertFalse(TestSupport.shown(detail.findViewById(R.id.button_apply)));
        assertTrue(TestSupport.shown(detail.findViewById(R.id.already_applied_label_text_view)));
    }

    @Test
    public void applyingBeforeTheJobHasLoadedDoesNothing() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        // The list is loaded first, then the server's jobPostings data is replaced with an empty
        // array. The detail request therefore finds no job to show.
        server.data().add("jobPostings", new JsonArray());
        CareerSteps.click(CareerSteps.row(jobList(main), 0));
        ContentDetailActivity detail = CareerSteps.follow(main, ContentDetailActivity.class);
        // Waiting for the detail request and then settling lets its empty reply be handled. The
        // later tap on apply therefore meets a screen with no job and must start nothing.
        TestSupport.waitUntil("job detail call", () -> server.lastRequest("api/Job/Detail") != null);
        TestSupport.settle();
        CareerSteps.click(detail.findViewById(R.id.button_apply));
        assertNull(CareerSteps.nextStarted(detail));
    }

    @Test
    public void opensTheCompanyAndItsJobs() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        ContentDetailActivity detail = openJob(main, "SQL Server DBA");
        // The company name in the brief is a link. It swaps CompanyDetailFragment into the same
        // activity's content frame, and the wait also covers that company's two jobs being listed.
        clickSpan((TextView) detail.findViewById(R.id.job_brief_detail_text_view), "Cobalt Harbor Labs");
        TestSupport.waitUntil("company", () -> CareerSteps.fragmentIn(detail, R.id.content_frame_article_detail)
                instanceof CompanyDetailFragment && CareerSteps.rows((RecyclerView) detail.findViewById(R.id.recycler_view)) == 2);
        assertEquals("About Cobalt Harbor Labs", CareerSteps.text(detail, R.id.company_name_text_view));
        // The more link shows only after the company description is bound; tapping it shows the
        // full description in an alert.
        TestSupport.waitUntil("more", () -> TestSupport.shown(detail.findViewById(R.id.more_text_view)));
        CareerSteps.click(detail.findViewById(R.id.more_text_view));
        assertTrue(CareerSteps.alertMessage().startsWith("Cobalt Harbor Labs is a cloud consultancy."));

        // A row of the company's jobs replaces the fragment with JobDetailFragment for that job,
        // in the same activity.
        CareerSteps.click(CareerSteps.row((RecyclerView) detail.findViewById(R.id.recycler_view), 0));
        TestSupport.waitUntil("job", () -> CareerSteps.fragmentIn(detail, R.id.content_frame_article_detail) instanceof JobDetailFragment
                && CareerSteps.text(detail, R.id.job_title_text_view).equals("Azure Cloud Architect"));
    }

    @Test
    public void listsJobsForADesignationAndForALocation() {
        MainActivity main = jobs(CareerSteps.MEMBER);
        ContentDetailActivity detail = openJob(main, "Senior .NET Developer");
        // The designation link lists three jobs in a LocationWiseJobListFragment.
        clickSpan((TextView) detail.findViewById(R.id.job_brief_detail_text_view), "Software Engineer");
        TestSupport.waitUntil("designation jobs", () -> CareerSteps.fragmentIn(detail, R.id.content_frame_article_detail)
                instanceof LocationWiseJobListFragment && CareerSteps.rows((RecyclerView) detail.findViewById(R.id.recycler_view)) == 3);

        // Back pops that list and returns to the job detail, so the brief's links can be tapped
        // again.
        detail.onBackPressed();
        TestSupport.settle();
        clickSpan((TextView) detail.findViewById(R.id.job_brief_detail_text_view), "Noida");
        TestSupport.waitUntil("location jobs", () -> CareerSteps.fragmentIn(detail, R.id.content_frame_article_detail)
                instanceof LocationWiseJobListFragment && CareerSteps.rows((RecyclerView) detail.findViewById(R.id.recycler_view)) == 2);
        // The location link also uses the ByDesignation endpoint, with the location in the path.
        // Splitting "api/Job/ByDesignation/Noida" on "/" puts "Noida" at index 3.
        assertEquals("Noida", server.lastRequest("api/Job/ByDesignation").path().split("/")[3]);
    }
}
