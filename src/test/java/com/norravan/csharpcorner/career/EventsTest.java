/*
 * Exercises the home Events tab and the event detail screen against a stub server: the list, the
 * map and geocoding, the share and calendar intents, comments, paged attendees, and registering
 * and deregistering. openEvent creates the server, stores it in the field, opens the Events tab
 * and taps the row whose title matches, then waits until the detail shows that title. Tests then
 * tap views and check the text shown, the requests the server recorded and the intents started.
 * Started activities are either followed into real activities or only inspected as intents.
 */
package com.norravan.csharpcorner.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.JoinEventActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.WorkaroundMapFragment;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.EventListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The events tab, an event with its map, share, calendar, comments and attendees, registering. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Written by openEvent or by a test itself; read afterwards to check the recorded requests.
     */
    private StubServer server;

    /** The events home tab, then the event whose title is given. */
    private EventDetailActivity openEvent(String email, String title) {
        // Each call starts from a fresh server, so requests recorded in earlier tests never reach
        // the assertions.
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, email);
        CareerSteps.homeTab(main, 6);
        // events(main) stays null until the list fragment is attached with a view, so it is
        // checked before the rows are counted; the wait ends only at exactly four rows.
        TestSupport.waitUntil("events", () -> events(main) != null && CareerSteps.rows(events(main)) == 4);
        // Rows are matched by title, not by position. A title missing from all four rows ends in
        // an AssertionError.
        for (int i = 0; i < 4; i++) {
            View row = CareerSteps.row(events(main), i);
            if (CareerSteps.text(row, R.id.event_list_title).equals(title)) {
                CareerSteps.click(row);
                EventDetailActivity event = CareerSteps.follow(main, EventDetailActivity.class);
                TestSupport.waitUntil("event", () -> CareerSteps.text(event, R.id.event_title_text).equals(title));
                return event;
            }
        }
        throw new AssertionError("no event " + title);
    }

    /**
     * find returns only a fragment whose view exists, so getView() is non-null here; the result is
     * null while no EventListFragment is attached.
     */
    private static RecyclerView events(MainActivity main) {
        EventListFragment list = CareerSteps.find(main.getSupportFragmentManager(), EventListFragment.class);
        return list == null ? null : (RecyclerView) list.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Screens started from the event carry a BaseFragment.BaseFragmentData under "FragmentData";
     * its fragment name says which screen would open.
     */
    private static String fragmentName(Intent intent) {
        return ((BaseFragment.BaseFragmentData) intent.getParcelableExtra("FragmentData")).getFragmentName();
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void listsUpcomingEventsOnTheEventsTab() {
        server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, CareerSteps.MEMBER);
        CareerSteps.homeTab(main, 6);
        TestSupport.waitUntil("events", () -> events(main) != null && CareerSteps.rows(events(main)) == 4);
        View first = CareerSteps.row(events(main), 0);
        assertEquals("Seattle Blazor Night", CareerSteps.text(first, R.id.event_list_title));
        assertEquals("Seattle United States at 06:00 PM PDT", CareerSteps.text(first, R.id.event_list_sub_title));
        assertEquals("May", CareerSteps.text(first, R.id.textView_event_month));
        assertEquals("20", CareerSteps.text(first, R.id.textView_event_day));
    }

    @Test
    public void showsAnEventWithItsMapAndActions() {
        EventDetailActivity event = openEvent(CareerSteps.MEMBER, "Delhi NCR .NET Developer Day");
        assertEquals("Jun 14, 2031, 10:00 AM", CareerSteps.text(event, R.id.date_time_textview));
        assertEquals("12", CareerSteps.text(event, R.id.attendees_count_textview));
        assertEquals("3", CareerSteps.text(event, R.id.comment_count_textview));
        assertEquals("Sam Varrow", CareerSteps.text(event, R.id.chapter_lead_name));
        // The map comes asynchronously from the WorkaroundMapFragment inside the detail screen;
        // map() waits for the callback.
        GoogleMap map = CareerSteps.map(CareerSteps.find(event.getSupportFragmentManager(), WorkaroundMapFragment.class));
        // The marker appears only after the geocode reply, so the test polls for exactly one
        // marker and then checks its latitude to within 1e-6.
        TestSupport.waitUntil("marker", () -> map.getMarkers().size() == 1);
        assertEquals(28.6271, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        // The geocode request's address query is the address text the event sent for lookup.
        assertEquals("Sector 62, Noida 201301, India", server.lastRequest("maps/api/geocode/json").query("address"));

        // clickMenuItem(0) runs the first options item; the share arrives as a chooser whose
        // EXTRA_INTENT is the ACTION_SEND intent.
        shadowOf(event).clickMenuItem(0);
        Intent share = CareerSteps.nextStarted(event);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        CareerSteps.click(event.findViewById(R.id.save_remainder_image));
        Intent calendar = CareerSteps.nextStarted(event);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Delhi NCR .NET Developer Day", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Tech Park Auditorium", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // End minus begin must be exactly six hours: 6 × 3600 × 1000 = 21,600,000 ms; a missing
        // extra reads as 0 and fails the check.
        assertTrue(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) == 6 * 3600 * 1000L);

        CareerSteps.click(event.findViewById(R.id.comment_textview));
        assertEquals("ContentCommentsListFragment", fragmentName(CareerSteps.nextStarted(event)));
    }

    @Test
    public void showsTheEventLocationOnItsOwnMap() {
        EventDetailActivity event = openEvent(CareerSteps.MEMBER, "Chandigarh Azure Meetup");
        // The map container opens a separate ContentDetailActivity with its own SupportMapFragment
        // and address text.
        CareerSteps.click(event.findViewById(R.id.map_Container));
        ContentDetailActivity location = CareerSteps.follow(event, ContentDetailActivity.class);
        assertEquals("Sector 17\nChandigarh 160017, India", CareerSteps.text(location, R.id.address_text_view));
        GoogleMap map = CareerSteps.map(CareerSteps.find(location.getSupportFragmentManager(), SupportMapFragment.class));
        TestSupport.waitUntil("marker", () -> map.getMarkers().size() == 1);
        assertEquals(76.7794, map.getMarkers().get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void pagesThroughTheAttendees() {
        EventDetailActivity event = openEvent(CareerSteps.MEMBER, "Delhi NCR .NET Developer Day");
        CareerSteps.click(event.findViewById(R.id.attendees_textview));
        ContentDetailActivity attendees = CareerSteps.follow(event, ContentDetailActivity.class);
        RecyclerView list = attendees.findViewById(R.id.recycler_view);
        // The first reply fills ten rows. Scrolling 2000 px down asks for the next page, and the
        // count reaching 12 shows that page added two rows.
        TestSupport.waitUntil("first page", () -> CareerSteps.rows(list) == 10);
        list.scrollBy(0, 2000);
        TestSupport.waitUntil("second page", () -> CareerSteps.rows(list) == 12);
        // Only the path prefix is compared.
        assertTrue(server.lastRequest("api/Event/Attendees").path().startsWith("api/Event/Attendees/1/501"));
        // Row 11 is the last row, so it comes from the second page.
        assertEquals("Sam Varrow", CareerSteps.text(CareerSteps.row(list, 11), R.id.content_list_title));
    }

    @Test
    public void registersForAnEventAfterTheFormChecks() {
        EventDetailActivity event = openEvent(CareerSteps.MEMBER, "Delhi NCR .NET Developer Day");
        CareerSteps.click(event.findViewById(R.id.register_event_web_image));
        // Peeking leaves the intent queued, so follow still finds it; the intent is kept so the
        // result can be handed back to the event below.
        Intent joinIntent = shadowOf(event).peekNextStartedActivityForResult().intent;
        JoinEventActivity join = CareerSteps.follow(event, JoinEventActivity.class);
        EditText firstName = join.findViewById(R.id.join_event_first_name);
        EditText email = join.findViewById(R.id.join_event_email);
        EditText phone = join.findViewById(R.id.join_event_contact_no);
        // The form starts filled from the signed-in member's profile.
        assertEquals("Tara", firstName.getText().toString());
        assertEquals("member@example.com", email.getText().toString());

        // An empty first name, a malformed email and an empty phone are all rejected in one
        // submit, each field getting its own error. An emptied email then gets the empty-email
        // error instead of the invalid one. No join request is sent in either case.
        firstName.setText("");
        email.setText("tara@");
        phone.setText("");
        CareerSteps.click(join.findViewById(R.id.join_event_submit_text_button));
        assertEquals(join.getString(R.string.first_name_empty_error), String.valueOf(firstName.getError()));
        assertEquals(join.getString(R.string.error_invalid_email), String.valueOf(email.getError()));
        assertEquals(join.getString(R.string.contact_no_empty_error), String.valueOf(phone.getError()));
        email.setText("");
        CareerSteps.click(join.findViewById(R.id.join_event_submit_text_button));
        assertEquals(join.getString(R.string.email_empty_error), String.valueOf(email.getError()));
        assertNull(server.lastRequest("api/Event/Join"));

        firstName.setText("Tara");
        email.setText("member@example.com");
        phone.setText("+91-9800000001");
        CareerSteps.click(join.findViewById(R.id.join_event_submit_text_button));
        // alertMessage() is null until an alert shows, so it is checked before startsWith.
        TestSupport.waitUntil("joined", () -> CareerSteps.alertMessage() != null
                && CareerSteps.alertMessage().startsWith("You are registered"));
        assertEquals("11", server.lastRequest("api/Event/Join").form("ChapterId"));
        // OK on the success alert finishes the join screen with RESULT_OK.
        CareerSteps.pressOk();
        assertTrue(join.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        // The result is not delivered on its own; receiveResult hands RESULT_OK for the recorded
        // request back to the event, and the count shown goes from 12 to 13.
        shadowOf(event).receiveResult(joinIntent, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertEquals("13", CareerSteps.text(event, R.id.attendees_count_textview));

        // deregistering right after counts down from the count just shown
        CareerSteps.click(event.findViewById(R.id.register_event_web_image));
        // The next tap on the same image deregisters, and the count shown drops from 13 back to
        // 12.
        TestSupport.waitUntil("deregistered", () -> server.lastRequest("api/Event/Deregister") != null
                && CareerSteps.alertMessage().startsWith("Your registration"));
        assertEquals("12", CareerSteps.text(event, R.id.attendees_count_textview));
    }

    @Test
    public void deregistersFromAnEvent() {
        EventDetailActivity event = openEvent(CareerSteps.MEMBER, "Chandigarh Azure Meetup");
        assertEquals("1", CareerSteps.text(event, R.id.attendees_count_textview));
        // For this event the tap deregisters at once instead of opening the join form, taking the
        // count from 1 to 0.
        CareerSteps.click(event.findViewById(R.id.register_event_web_image));
        TestSupport.waitUntil("deregistered", () -> server.lastRequest("api/Event/Deregister") != null
                && "0".equals(CareerSteps.text(event, R.id.attendees_count_textview)));
        assertEquals("502", server.lastRequest("api/Event/Deregister").form("EventId"));
        assertEquals("Your registration for Chandigarh Azure Meetup has been cancelled.", CareerSteps.alertMessage());
        // nextStarted returns null when the event started no activity.
        assertNull(CareerSteps.nextStarted(event));
    }
}
