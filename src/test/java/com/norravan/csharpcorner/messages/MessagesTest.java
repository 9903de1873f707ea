/*
 * Robolectric tests that drive the messages tab, the chat with a member and the compose screen
 * against a stub HTTP server. Each test checks three things: the rows shown on screen, the rows
 * the app cached in SQLite (read back through RecentDbHelper), and the form fields the server
 * received. Every test starts from a fresh server, cleared message singletons and a logged-in
 * member. The static helpers open a tab, force a RecyclerView layout so rows can be read, and
 * query one column; NotificationsTest reuses them. Loads are asynchronous, so assertions follow
 * TestSupport.waitUntil rather than running at once.
 */
package com.norravan.csharpcorner.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.data.source.MessageListRepository;
import com.norravan.csharpcorner.data.source.local.MessagesLocalDataSource;
import com.norravan.csharpcorner.data.source.local.RecentDbHelper;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.MessageFragment;
import com.norravan.csharpcorner.views.fragments.SendNewMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The messages tab (conversation list cached in SQLite) and the chat with a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Replaced in every setUp; tests use it to seed data, change members and inspect the requests
     * the app made.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        // Clears the message singletons before logIn and before any screen of this test can build
        // them.
        resetMessageCaches();
        TestSupport.logIn(server, "member@example.com");
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
    }

    /** The list's repository and SQLite source are app-wide singletons; each test starts a new app. */
    static void resetMessageCaches() throws Exception {
        MessageListRepository.destroyInstance();
        // Set explicitly because it is a static field, so no test inherits a true value from the
        // one before it.
        MessageListRepository.mCacheIsDirty = false;
        // The data source keeps its singleton in a private static INSTANCE field, so it is cleared
        // by reflection; set(null, null) works because the object argument is ignored for a static
        // field.
        java.lang.reflect.Field local = MessagesLocalDataSource.class.getDeclaredField("INSTANCE");
        local.setAccessible(true);
        local.set(null, null);
        // These static chat flags outlive a test; the chat test asserts isMessageChatFragment
        // turns true, so it must start false.
        LoginManager.isMessageChatFragment = false;
        LoginManager.chatscreenProfileId = "";
    }

    /** Starts the main screen (with the intent, if given), whose count poll runs until the test ends. */
    static ActivityController<MainActivity> startMain(Intent intent) {
        // setup() carries the activity through create, start and resume, so it is live and visible
        // when this returns; a null intent starts it the default way.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    /** Starts the main screen and taps a bottom tab. */
    static MainActivity openTab(int tab) {
        MainActivity main = startMain(null).get();
        ((TabLayout) main.findViewById(R.id.bottomtabs)).getTabAt(tab).select();
        // Lets the work queued by the tab selection run before the caller looks up the tab's
        // views.
        TestSupport.settle();
        return main;
    }

    /** A list row as laid out on screen (laid out here if the list has not been yet). */
    static View row(RecyclerView list, int position) {
        // Exact specs of 480 by 20000 pixels make the list lay out rows far down a long chat, not
        // just the first screenful, without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so
        // asking for one past the end fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // A list not yet found or without an adapter counts as empty, so waitUntil predicates can
        // poll before the fragment has built its list.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static List<String> column(String sql, String... args) {
        // Each call opens a new helper on the app's database, reads the first column of every
        // result row, and closes the database once the cursor is done.
        SQLiteDatabase db = new RecentDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Every value comes back as text, which is why a COUNT(*) is compared with "6" and
                // not 6.
                values.add(cursor.getString(0));
            }
        }
        db.close();
        return values;
    }

    /** Another member sends a message through the server, as their own app would. */
    static void sendAs(StubServer server, String email, String to, String body) throws Exception {
        // Posts straight to the stub server with another member's token, bypassing the app, so the
        // message reaches the user the same way a reply from another device would.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/Message/Send").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "bearer " + server.tokenFor(email));
        try (OutputStream out = connection.getOutputStream()) {
            // Only the body is URL-encoded; the recipient is written as is, so it must already be
            // form-safe, like the numeric ids the tests pass.
            out.write(("MessageTo=" + to + "&MessageBody=" + URLEncoder.encode(body, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // A refused send fails the test here instead of surfacing later as a wait that times out.
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        connection.disconnect();
    }

    private MessageFragment messages(MainActivity main) {
        // The cast assumes the messages tab is the current one, as it is after
        // openTab(BottomTabMenu.MESSAGE).
        return (MessageFragment) main.getCurrentFragment();
    }

    /** Messages tab, then the conversation with Lena (the newest). */
    static ActivityController<ContentDetailActivity> openChatWithLena() {
        MainActivity main = openTab(BottomTabMenu.MESSAGE);
        RecyclerView list = main.findViewById(R.id.messages_recycler_view);
        // The seed has two conversations, and row 0 is Lena's because the list is newest first.
        TestSupport.waitUntil("the conversations", () -> count(list) == 2);
        TestSupport.click(row(list, 0));
        // Hands back a controller for the ContentDetailActivity that the tap started, so the
        // caller can drive the chat screen.
        return TestSupport.follow(main, ContentDetailActivity.class);
    }

    @Test
    public void theMessagesTabListsConversationsNewestFirstAndCachesThemInSqlite() {
        MainActivity main = openTab(BottomTabMenu.MESSAGE);
        RecyclerView list = main.findViewById(R.id.messages_recycler_view);
        TestSupport.waitUntil("the conversations", () -> count(list) == 2);

        assertEquals("Messages", main.getSupportActionBar().getTitle());
        assertEquals("Lena Ostrova", text(row(list, 0), R.id.messages_user_name_text_view));
        assertEquals("I can send it over tonight.", text(row(list, 0), R.id.messages_message_text_view));
        assertEquals("Sam Varrow", text(row(list, 1), R.id.messages_user_name_text_view));
        assertFalse(TestSupport.shown(main.findViewById(R.id.empty_view)));
        // Ordered by PostedDate DESC, so the cache check depends on the stored dates and not on
        // insertion order.
        assertEquals(List.of("Lena Ostrova", "Sam Varrow"),
                column("SELECT AuthorName FROM MessageTable ORDER BY PostedDate DESC"));
    }

    @Test
    public void cachedConversationsShowFirstAndPullToRefreshReplacesThemFromTheServer() {
        // A single row is written straight into the cache table before any screen opens, with only
        // four columns filled.
        ContentValues cached = new ContentValues();
        cached.put("AuthorId", "9");
        cached.put("AuthorName", "Old Friend");
        cached.put("Subject", "See you");
        cached.put("PostedDate", "2024-01-01 10:00:00.000");
        SQLiteDatabase db = new RecentDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("MessageTable", null, cached);
        db.close();

        MainActivity main = openTab(BottomTabMenu.MESSAGE);
        RecyclerView list = main.findViewById(R.id.messages_recycler_view);
        TestSupport.waitUntil("the cached conversation", () -> count(list) == 1);
        assertEquals("Old Friend", text(row(list, 0), R.id.messages_user_name_text_view));
        // No list request has been made yet, so the cached row alone filled the screen.
        assertNull(server.lastRequest("api/Message/List"));

        // Called directly in place of the pull-to-refresh gesture.
        messages(main).onRefresh();
        TestSupport.waitUntil("the server's conversations", () -> count(list) == 2);
        assertEquals("Lena Ostrova", text(row(list, 0), R.id.messages_user_name_text_view));
        // Only the server's two conversations remain, so the refresh replaced the cached row
        // instead of adding to it.
        assertEquals(List.of("Lena Ostrova", "Sam Varrow"),
                column("SELECT AuthorName FROM MessageTable ORDER BY PostedDate DESC"));
    }

    @Test
    public void aMemberWithoutMessagesSeesTheEmptyText() {
        TestSupport.logIn(server, "newbie@example.com");
        MainActivity main = openTab(BottomTabMenu.MESSAGE);
        // Waits for page 1 of the list request for the newbie member, then settles so the empty
        // response can reach the screen.
        TestSupport.waitUntil("the list call", () -> server.lastRequest("api/Message/List/newbie/1") != null);
        TestSupport.settle();
        assertEquals(0, count(main.findViewById(R.id.messages_recycler_view)));
        assertTrue(TestSupport.shown(main.findViewById(R.id.empty_view)));
    }

    @Test
    public void theChatShowsTheConversationRefusesBlankMessagesAndSendsStoresAndConfirmsNewOnes() throws Exception {
        ContentDetailActivity chat = openChatWithLena().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Six items are the load-earlier header at position 0 (hidden here) plus the five seeded
        // messages at 1 to 5, oldest first.
        TestSupport.waitUntil("the chat", () -> count(list) == 6);
        assertEquals("Lena Ostrova", chat.getSupportActionBar().getTitle());
        assertFalse(TestSupport.shown(row(list, 0).findViewById(R.id.load_text_view)));
        assertEquals("Hi Lena, I enjoyed your article on async and await.", text(row(list, 1), R.id.message_text_view));
        assertEquals("I can send it over tonight.", text(row(list, 5), R.id.message_text_view));
        assertTrue(LoginManager.isMessageChatFragment);
        // Opening the chat zeroes the member's unread message count on the server.
        assertEquals(0, server.findMember("Email", "member@example.com").get("MessageCount").getAsInt());

        EditText box = chat.findViewById(R.id.message_edit_text);
        // A blank message is cleared from the box and adds no row.
        box.setText("   ");
        TestSupport.click(chat.findViewById(R.id.btn_send_layout));
        assertEquals("", box.getText().toString());
        assertEquals(6, count(list));

        box.setText("Sure, send it by Friday.");
        TestSupport.click(chat.findViewById(R.id.btn_send_layout));
        // The new row appears at once, before the server has answered.
        assertEquals(7, count(list));
        assertEquals("Sure, send it by Friday.", text(row(list, 6), R.id.message_text_view));
        // The pending message is stored with MessageId 0 under conversation "1_4", which joins the
        // sender id 1 and the recipient id 4 that the send request carries below.
        assertEquals(List.of("0"), column("SELECT MessageId FROM ChatTable WHERE ConversationId = ? AND Message = ?",
                "1_4", "Sure, send it by Friday."));
        TestSupport.waitUntil("the send call", () -> server.lastRequest("api/Message/Send") != null);
        assertEquals("4", server.lastRequest("api/Message/Send").form("MessageTo"));
        assertEquals("1", server.lastRequest("api/Message/Send").form("MessageFrom"));
        assertEquals("Sure, send it by Friday.", server.lastRequest("api/Message/Send").form("MessageBody"));
        // Six rows in the conversation: the five shown messages plus the pending one.
        assertEquals(List.of("6"), column("SELECT COUNT(*) FROM ChatTable WHERE ConversationId = ?", "1_4"));

        sendAs(server, "lena@example.com", "1", "Great, thank you!");
        // Advances the main looper's clock by ten seconds so delayed work posted on it can run and
        // pick up the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.waitUntil("the reply", () -> count(list) == 8);
        assertEquals("Great, thank you!", text(row(list, 7), R.id.message_text_view));
        // After the server's round trip, the pending row's MessageId 0 has been replaced by 9.
        assertEquals(List.of("9"), column("SELECT MessageId FROM ChatTable WHERE Message = ?", "Sure, send it by Friday."));
    }

    @Test
    public void aMessageTheServerRefusesIsTakenBackOutAndTheUserIsTold() {
        ContentDetailActivity chat = openChatWithLena().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the chat", () -> count(list) == 6);
        // Lena's account is gone by the time the message is sent
        server.members().remove(server.findMember("AuthorID", "4"));

        EditText box = chat.findViewById(R.id.message_edit_text);
        box.setText("Sure, send it by Friday.");
        TestSupport.click(chat.findViewById(R.id.btn_send_layout));
        TestSupport.waitUntil("the alert", () -> ShadowDialog.getLatestDialog() != null);
        // The server's refusal text is shown in an alert; the list goes back to six items, the
        // text stays in the box, and no chat row is stored.
        assertEquals("The member was not found.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(6, count(list));
        assertEquals("Sure, send it by Friday.", box.getText().toString());
        assertEquals(List.of(), column("SELECT MessageId FROM ChatTable WHERE Message = ?", "Sure, send it by Friday."));
    }

    /**
     * Adds count read messages after the seed's, "Message 0" oldest, all from Lena or, inTurn,
     * from Lena and the user by turns.
     */
    private void addMessages(int count, boolean inTurn) {
        // Appended to the server's chatMessages array, so they come after the seeded messages.
        JsonArray messages = server.data().getAsJsonArray("chatMessages");
        for (int i = 0; i < count; i++) {
            // With inTurn, even i is from Lena and odd i is from the user; without it, every
            // message is from Lena.
            boolean fromLena = !inTurn || i % 2 == 0;
            JsonObject message = new JsonObject();
            // Ids start at 100, and PostedDate uses i as the minute, so the "%02d" minute stays
            // valid only while count is below 60 (the tests use 55 and 50).
            message.addProperty("MessageId", 100 + i);
            message.addProperty("SenderID", fromLena ? "4" : "1");
            message.addProperty("ReceiverId", fromLena ? "1" : "4");
            message.addProperty("PostedDate", String.format("2024-05-22 10:%02d:00.000", i));
            message.addProperty("Read", true);
            message.addProperty("Message", "Message " + i);
            messages.add(message);
        }
    }

    @Test
    public void loadEarlierBringsThePreviousPageAboveTheLatestOne() {
        // 5 seeded plus 55 added gives 60 messages; the latest page holds 50, Message 5 to Message
        // 54, which with the header makes 51 items.
        addMessages(55, true);
        ContentDetailActivity chat = openChatWithLena().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the latest page", () -> count(list) == 51);
        assertEquals("Message 5", text(row(list, 1), R.id.message_text_view));
        TextView loadEarlier = row(list, 0).findViewById(R.id.load_text_view);
        assertTrue(TestSupport.shown(loadEarlier));

        TestSupport.click(loadEarlier);
        // The earlier page adds the other ten (the five seeded ones and Message 0 to 4), giving 61
        // items, with the seed's first message at position 1 and Message 4 at position 10.
        TestSupport.waitUntil("the earlier page", () -> count(list) == 61);
        assertEquals("Hi Lena, I enjoyed your article on async and await.", text(row(list, 1), R.id.message_text_view));
        assertEquals("Message 4", text(row(list, 10), R.id.message_text_view));
        assertEquals("Message 5", text(row(list, 11), R.id.message_text_view));
        assertFalse(TestSupport.shown(row(list, 0).findViewById(R.id.load_text_view)));
    }

    @Test
    public void aMessageSentBeforeLoadingEarlierOnesIsStillConfirmed() {
        // 5 seeded plus 50 added gives 55 messages; the latest page of 50 (Message 0 to 49) plus
        // the header makes 51 items.
        addMessages(50, false);
        ContentDetailActivity chat = openChatWithLena().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the latest page", () -> count(list) == 51);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Sure, send it by Friday.");
        TestSupport.click(chat.findViewById(R.id.btn_send_layout));
        TestSupport.waitUntil("the send call", () -> server.lastRequest("api/Message/Send") != null);

        TestSupport.click(row(list, 0).findViewById(R.id.load_text_view));
        // 51 items, plus the sent message, plus the five seeded messages of the earlier page,
        // gives 57.
        TestSupport.waitUntil("the earlier page", () -> count(list) == 57);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Waits until the stored id is no longer 0, showing the server's confirmation still found
        // the pending row after rows were inserted above it.
        TestSupport.waitUntil("the confirmed id", () -> !column("SELECT MessageId FROM ChatTable WHERE Message = ?",
                "Sure, send it by Friday.").equals(List.of("0")));
    }

    @Test
    public void theComposeScreenShowsTheRecipientAndRefusesABlankMessage() {
        // The recipient name and id "4" are Lena's, as in the chat tests.
        SendNewMessageFragment.FragmentData data = new SendNewMessageFragment.FragmentData("New Message",
                "Lena Ostrova", "4", "12", "Article");
        data.setDefaultMessage("Congratulations on your article!");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class);
        intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();

        assertEquals("Lena Ostrova", ((TextView) post.findViewById(R.id.new_message_user_name)).getText().toString());
        EditText box = post.findViewById(R.id.new_message_edit_text);
        assertEquals("Congratulations on your article!", box.getText().toString());
        box.setText("  ");
        TestSupport.click(post.findViewById(R.id.btn_send_layout));
        // The blank text is refused with an error on the field itself, not with a dialog.
        assertEquals(post.getString(R.string.error_empty_message), String.valueOf(box.getError()));
        TestSupport.settle();
        // No request was sent to api/Friend/Wish, and the screen stays open.
        assertNull(server.lastRequest("api/Friend/Wish"));
        assertFalse(post.isFinishing());
    }
}
