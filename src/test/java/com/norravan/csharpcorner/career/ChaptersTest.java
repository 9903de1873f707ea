/*
 * Walks from the drawer's Chapters row to one chapter and on to one of its upcoming events,
 * against a fresh stub server. Each step waits for the server's reply to fill the screen before
 * checking the text shown, and the test ends by checking the path of the event detail request.
 */
package com.norravan.csharpcorner.career;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.EventDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The drawer's chapters, one chapter and its upcoming events. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void browsesChaptersAndOpensAnUpcomingEvent() {
        StubServer server = TestSupport.freshServer();
        MainActivity main = CareerSteps.start(server, CareerSteps.MEMBER);
        CareerSteps.drawerRow(main, DrawerMenu.CHAPTERS);
        RecyclerView chapters = main.findViewById(R.id.recyclerview);
        // The chapter list fills asynchronously, so it is polled until exactly four rows are
        // there.
        TestSupport.waitUntil("chapters", () -> CareerSteps.rows(chapters) == 4);
        assertEquals("Delhi NCR Chapter", CareerSteps.text(CareerSteps.row(chapters, 0), R.id.event_list_title));

        CareerSteps.click(CareerSteps.row(chapters, 0));
        // Tapping a chapter row only records an intent; follow builds the chapter screen from it.
        EventDetailActivity chapter = CareerSteps.follow(main, EventDetailActivity.class);
        TestSupport.waitUntil("chapter", () -> CareerSteps.text(chapter, R.id.chapter_title_text).equals("Delhi NCR Chapter"));
        assertEquals("Sam Varrow", CareerSteps.text(chapter, R.id.chapter_lead_name));
        RecyclerView events = chapter.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("upcoming events", () -> CareerSteps.rows(events) == 1);
        assertEquals("Delhi NCR .NET Developer Day", CareerSteps.text(CareerSteps.row(events, 0), R.id.event_list_title));

        // Tapping an upcoming event opens no new activity: the wait passes only when the chapter
        // screen's event_detail_container holds an EventDetailFragment showing that event's title.
        CareerSteps.click(CareerSteps.row(events, 0));
        TestSupport.waitUntil("event", () -> CareerSteps.fragmentIn(chapter, R.id.event_detail_container) instanceof EventDetailFragment
                && CareerSteps.text(chapter, R.id.event_title_text).equals("Delhi NCR .NET Developer Day"));
        // The whole path is compared, so both segments after api/Event/Detail must match.
        assertEquals("api/Event/Detail/501/1", server.lastRequest("api/Event/Detail").path());
    }
}
