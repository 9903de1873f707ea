/*
 * Robolectric tests that drive the main screen's user tab against a stub server. The tab holds a
 * stack of news cards, which can be congratulated or swiped away, and a list of suggested members,
 * each with a friend-request button. Each test begins with userTab, which makes a fresh server,
 * opens the tab and waits for two cards and one suggestion row. The assertions then read the form
 * fields the server recorded and the JSON data it now holds. The server field is set only inside
 * userTab, so lastRequest and data calls work only after it has run.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.views.fragments.SuggestedFriendsFragment;

import link.fls.swipestack.SwipeStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The user tab's members' news with congratulations, and suggested friends to send a request to. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFriendsTest {

    private StubServer server;

    @After
    public void tearDown() {
        // Runs after every test, including one that failed partway through. The main screens are
        // stopped before TestSupport ends the test.
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
    }

    /**
     * Opens the user tab on a fresh server and returns only once its data is on screen; it assigns
     * the server field as a side effect.
     */
    private MainActivity userTab() {
        server = TestSupport.freshServer();
        MainActivity main = ProfileSteps.start(server);
        ProfileSteps.bottomTab(main, BottomTabMenu.USER);
        // Fails here if the tab shows another fragment, rather than later at a view lookup that
        // finds nothing.
        assertTrue(ProfileSteps.fragmentIn(main, R.id.fragmeForTabbedLayout) instanceof SuggestedFriendsFragment);
        SwipeStack stack = main.findViewById(R.id.swipeStack);
        RecyclerView suggestions = main.findViewById(R.id.recyclerview);
        // The stub data gives two news cards and one suggestion; the other tests rely on these
        // exact counts.
        TestSupport.waitUntil("news and suggestions", () -> stack.getChildCount() == 2 && ProfileSteps.rows(suggestions) == 1);
        return main;
    }

    /** The card on top of the news stack. */
    private static View topCard(MainActivity main) {
        // The top card is the stack's last child, so with two cards it is index 1. On an empty
        // stack the index is -1, getChildAt returns null, and the callers' findViewById would
        // throw.
        SwipeStack stack = main.findViewById(R.id.swipeStack);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    @Test
    public void aSuggestedMemberGetsAFriendRequest() {
        MainActivity main = userTab();
        RecyclerView suggestions = main.findViewById(R.id.recyclerview);
        // The only suggestion row is read at position 0.
        assertEquals("Sam Varrow", ProfileSteps.text(ProfileSteps.row(suggestions, 0), R.id.content_list_title));

        ProfileSteps.click(ProfileSteps.row(suggestions, 0).findViewById(R.id.sendFriendRequest));
        // Waits for the confirmation alert, whose text names the member from the row.
        TestSupport.waitUntil("sent", () -> "Your friend request has been sent to Sam Varrow".equals(ProfileSteps.alertMessage()));
        // The new friendship is taken from the end of the friendships array, so this check expects
        // the server to append it there.
        assertEquals("5", server.lastRequest("api/Friend/SendRequest").form("ReceiverProfileId"));
        JsonArray friendships = server.data().getAsJsonArray("friendships");
        JsonObject request = friendships.get(friendships.size() - 1).getAsJsonObject();
        assertEquals("1", request.get("SenderId").getAsString());
        assertEquals("Pending", request.get("Status").getAsString());
    }

    @Test
    public void congratulatingAMemberSendsTheMessageAndDropsTheCard() {
        MainActivity main = userTab();
        // startsWith is used because the card text continues past the first name.
        assertTrue(ProfileSteps.text(topCard(main), R.id.user_name_text_view).startsWith("Congratulate Lena "));

        ProfileSteps.click(topCard(main).findViewById(R.id.congrats_button));
        // The congratulate button starts PostActivity, which opens with the member's name and a
        // prefilled message.
        PostActivity post = ProfileSteps.follow(main, PostActivity.class);
        assertEquals("Lena Ostrova", ProfileSteps.text(post, R.id.new_message_user_name));
        EditText message = post.findViewById(R.id.new_message_edit_text);
        assertEquals("Congratulations on your new article!", message.getText().toString());

        // A message of only spaces counts as empty: the field shows the error and no Wish request
        // is recorded.
        message.setText("  ");
        ProfileSteps.click(post.findViewById(R.id.btn_send_layout));
        assertEquals("Please enter a message.", String.valueOf(message.getError()));
        assertNull(server.lastRequest("api/Friend/Wish"));

        message.setText("Well done, Lena!");
        ProfileSteps.click(post.findViewById(R.id.btn_send_layout));
        // Sending finishes the post screen, which is the signal that the request has gone.
        TestSupport.waitUntil("sent", post::isFinishing);
        assertEquals("1", server.lastRequest("api/Friend/Wish").form("UpdateId"));
        // The form's UserId and the stored chat message's ReceiverId agree on the same member id,
        // 4.
        assertEquals("4", server.lastRequest("api/Friend/Wish").form("UserId"));
        JsonArray chat = server.data().getAsJsonArray("chatMessages");
        JsonObject sent = chat.get(chat.size() - 1).getAsJsonObject();
        assertEquals("Well done, Lena!", sent.get("Message").getAsString());
        assertEquals("4", sent.get("ReceiverId").getAsString());

        // Only after the post screen's result is passed back to main does the stack shrink from
        // two cards to one, leaving Sam's card on top.
        ProfileSteps.returnResult(main, post);
        SwipeStack stack = main.findViewById(R.id.swipeStack);
        TestSupport.waitUntil("card gone", () -> stack.getChildCount() == 1);
        assertTrue(ProfileSteps.text(topCard(main), R.id.user_name_text_view).startsWith("Congratulate Sam "));
        assertFalse(TestSupport.shown(main.findViewById(R.id.textView_update)));
    }

    @Test
    public void aCardSwipedAwayDoesNotComeBackOnTheNextStart() {
        MainActivity main = userTab();
        ((SwipeStack) main.findViewById(R.id.swipeStack)).swipeTopViewToLeft();
        // Swiping left on the top card (update 1) sends DeleteNewUpdate.
        TestSupport.waitUntil("removed", () -> server.lastRequest("api/Friend/DeleteNewUpdate") != null);
        assertEquals("1", server.lastRequest("api/Friend/DeleteNewUpdate").form("UpdateId"));

        // The main screen is restarted on the same server so that the deletion persists. A fresh
        // server would bring both cards back.
        ProfileSteps.stopMainScreens();
        MainActivity again = ProfileSteps.start(server);
        ProfileSteps.bottomTab(again, BottomTabMenu.USER);
        SwipeStack stack = again.findViewById(R.id.swipeStack);
        // Waits for both the NewUpdates request and at least one card, then checks that exactly
        // one card came back.
        TestSupport.waitUntil("the news", () -> server.lastRequest("api/Friend/NewUpdates") != null && stack.getChildCount() > 0);
        assertEquals(1, stack.getChildCount());
        assertTrue(ProfileSteps.text(topCard(again), R.id.user_name_text_view).startsWith("Congratulate Sam "));
    }
}
