/*
 * Drives forum threads end to end under Robolectric against a stub server. setUp signs in, selects
 * the home screen's tab at index 3 and waits for its thread list. Each test then opens a thread
 * either by tapping a row of that list or by building ContentDetailActivity from an intent
 * carrying the same kind of fragment data. Toolbar items are reached by menu id through Steps.menu
 * and Steps.menuItem, and answer rows through their popup menu. Results are checked on screen, in
 * dialogs and toasts, and in the form fields and paths of the requests the stub server recorded.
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

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.common.EditAnswerDialog;
import com.norravan.csharpcorner.constants.NotificationTypeConstant;
import com.norravan.csharpcorner.gcm.CsharpGcmListenerService;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.AnswerDetailsFragment;
import com.norravan.csharpcorner.views.fragments.AnswersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Request;
import stubserver.StubServer;

/**
 * Threads: read a thread, reply, vote and accept, moderate, edit check.
 * The threads are opened from the Forums tab's unsolved list, as a member does.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    /**
     * Menu item ids of the thread screen's toolbar, as Steps.menu passes them to
     * performIdentifierAction; no constant names 5, and no test here uses it.
     */
    private static final int BOOKMARK = 0;
    private static final int FOLLOW = 1;
    private static final int CLOSE = 2;
    private static final int REPLY = 3;
    private static final int SPAM = 4;
    private static final int DELETE = 6;

    private StubServer server;
    private MainActivity main;
    private AnswersFragment forums;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = Steps.startMain(server);
        // homeTab selects tab index 3, settles, and returns the first AnswersFragment found in the
        // fragment tree.
        forums = Steps.homeTab(main, 3, AnswersFragment.class);
        // Waits for a subject known to be listed, so that open() can find rows.
        waitForText(forums.getView(), "IQueryable");
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void readsAThreadThenFollowsBookmarksAndDownloadsItsAttachment() {
        ContentDetailActivity thread = open("Xamarin.Forms ListView does not refresh");
        waitForText(thread, "Device.BeginInvokeOnMainThread");
        // Reads only the article frame, so text elsewhere on the screen does not count.
        String shown = text(thread.findViewById(R.id.content_frame_article_detail));
        assertTrue(shown.contains("Noel Brinsby"));
        assertTrue(shown.contains("1 Answer"));
        assertTrue(shown.contains("ListViewSample.zip"));

        // The follow result comes back in a dialog; message() waits for one to show and keeps its
        // first line.
        Steps.menu(thread, FOLLOW);
        assertEquals("You are now following this thread.", message());
        Request follow = server.lastRequest("api/Forum/FollowQuestion");
        // ThreadId is this thread's 105, and IsFollowing 1 turns following on.
        assertEquals("105", follow.form("ThreadId"));
        assertEquals("1", follow.form("IsFollowing"));

        // Bookmarks are the content area's call (api/Content/AddBookmark, type 9 = forum thread).
        Steps.menu(thread, BOOKMARK);
        TestSupport.waitUntil("the bookmark call", () -> server.lastRequest("api/Content/AddBookmark") != null);
        assertEquals("9", server.lastRequest("api/Content/AddBookmark").form("ContentTypeId"));
        assertEquals("105", server.lastRequest("api/Content/AddBookmark").form("ContentId"));

        // The storage permission is granted first; with it, the tap queues exactly one
        // DownloadManager request, whose URI is built from the server base URL, the thread id 105
        // and the file name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        thread.findViewById(R.id.fragment_answer_detail_before_answer_list_download_relative_layout).performClick();
        DownloadManager downloads = (DownloadManager) thread.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.baseUrl() + "files/forums/105/ListViewSample.zip",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Opened again, the thread is known as bookmarked.
        thread.finish();
        ContentDetailActivity again = open("Xamarin.Forms ListView does not refresh");
        waitForText(again, "Device.BeginInvokeOnMainThread");
        // Keeps the first bookmark request; assertSame below shows no second one was sent, while
        // the dialog shows the already-bookmarked string.
        Request added = server.lastRequest("api/Content/AddBookmark");
        Steps.menu(again, BOOKMARK);
        assertEquals(again.getString(R.string.fragment_answer_detail_already_bookmark_message), message());
        assertSame(added, server.lastRequest("api/Content/AddBookmark"));
    }

    @Test
    public void opensAThreadFromItsAnswerNotification() {
        // A push of type ACCEPT_ANSWER that names the thread by its unique name.
        Intent push = new Intent(main, MainActivity.class).putExtra(CsharpGcmListenerService.KEY_MESSAGE_TYPE, NotificationTypeConstant.ACCEPT_ANSWER)
                .putExtra("ThreadUniqueName", "which-index-for-a-slow-sql-server-query");
        MainActivity notified = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        TestSupport.settle();
        Intent next;
        // MainActivity may start several activities; the loop skips them until one carries
        // AnswerDetailsFragment.FragmentData.
        do {
            next = shadowOf(notified).getNextStartedActivity();
        } while (next != null && !(next.getParcelableExtra(AppConstant.KEY_FRAGMENT_DATA) instanceof AnswerDetailsFragment.FragmentData));
        // Robolectric only records started intents, so the thread screen is built from the found
        // intent by hand.
        ContentDetailActivity thread = Robolectric.buildActivity(ContentDetailActivity.class, next).setup().visible().get();
        waitForText(thread, "A composite index");
        assertTrue(text(thread.getWindow().getDecorView()).contains("Which index should I add for a slow SQL Server query?"));
    }

    @Test
    public void repliesToAThreadOnceTheReplyIsNotEmpty() {
        ContentDetailActivity thread = open("Xamarin.Forms ListView does not refresh");
        waitForText(thread, "Device.BeginInvokeOnMainThread");
        Steps.menu(thread, REPLY);
        // The reply form is the latest dialog shown after the REPLY item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reply = (EditText) dialog.findViewById(R.id.answer_edit_text);

        // An empty reply sets an error on the field and leaves the dialog open.
        dialog.findViewById(R.id.post_button).performClick();
        assertEquals("Reply can't be left blank.", String.valueOf(reply.getError()));
        assertTrue(dialog.isShowing());

        reply.setText("Raise PropertyChanged on the main thread as well.");
        dialog.findViewById(R.id.post_button).performClick();
        assertEquals("Your reply has been posted.", message());
        waitForText(thread, "Raise PropertyChanged on the main thread as well.");
        // The count goes from '1 Answer' to '2 Answers' once the reply is listed.
        assertTrue(text(thread.findViewById(R.id.content_frame_article_detail)).contains("2 Answers"));
        Request sent = server.lastRequest("api/Forum/Reply");
        assertEquals("105", sent.form("ThreadParentID"));
        assertEquals("4", sent.form("PostID"));
    }

    @Test
    public void votesOnAnAnswerAndAcceptsOneAsTheAsker() {
        ContentDetailActivity thread = open("Which index should I add");
        waitForText(thread, "A composite index");
        RecyclerView answers = (RecyclerView) thread.findViewById(R.id.recycler_view);
        View lenasAnswer = Steps.row(answers, "A composite index");
        // The answer starts with one up-vote.
        assertEquals("1", text(lenasAnswer.findViewById(R.id.answer_upvote_count_text_view)).trim());

        lenasAnswer.findViewById(R.id.up_vote_image_view).performClick();
        TestSupport.waitUntil("the vote", () -> server.lastRequest("api/Forum/VoteAnswer") != null);
        assertEquals("204", server.lastRequest("api/Forum/VoteAnswer").form("ThreadId"));
        assertEquals("Y", server.lastRequest("api/Forum/VoteAnswer").form("IsLike"));
        // Lets the vote reply redraw the row; row() is called anew because the earlier row view
        // may have been rebound.
        TestSupport.settle();
        assertEquals("2", text(Steps.row(answers, "A composite index").findViewById(R.id.answer_upvote_count_text_view)).trim());

        // answerMenu asserts the item is visible before picking it, so this also checks that the
        // asker is offered acceptance.
        answerMenu(answers, "A composite index", R.id.menu_accept_reject);
        TestSupport.waitUntil("the acceptance", () -> server.lastRequest("api/Forum/AcceptAnswer") != null);
        assertEquals("204", server.lastRequest("api/Forum/AcceptAnswer").form("ThreadId"));
        assertEquals("1", server.lastRequest("api/Forum/AcceptAnswer").form("IsAccepted"));
        assertTrue(text(Steps.row(answers, "A composite index")).contains("Accepted answer"));
        // Only the chosen answer shows the accepted label.
        assertFalse(text(Steps.row(answers, "execution plan")).contains("Accepted answer"));
    }

    @Test
    public void closesReopensAndDeletesOwnThreadsAsTheCodeAllows() {
        ContentDetailActivity thread = open("Which index should I add");
        waitForText(thread, "A composite index");
        // On this thread DELETE and SPAM are both hidden before anything is pressed.
        assertFalse("a thread with answers cannot be deleted", Steps.menuItem(thread, DELETE).isVisible());
        assertFalse(Steps.menuItem(thread, SPAM).isVisible());
        // Closing retitles CLOSE to 'Open Thread' and hides REPLY; the dialog is dismissed with
        // its positive button before CLOSE is pressed again to reopen.
        Steps.menu(thread, CLOSE);
        assertEquals("The thread has been closed.", message());
        assertEquals("Open Thread", Steps.menuItem(thread, CLOSE).getTitle().toString());
        assertFalse("a closed thread takes no reply", Steps.menuItem(thread, REPLY).isVisible());
        Steps.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Steps.menu(thread, CLOSE);
        assertEquals("The thread has been reopened.", message());
        assertTrue(Steps.menuItem(thread, REPLY).isVisible());
        thread.finish();

        ContentDetailActivity empty = open("What is the difference between IEnumerable and IQueryable?");
        // Here DELETE turns visible only once the thread has loaded, so it is waited for rather
        // than checked at once.
        TestSupport.waitUntil("the delete item", () -> Steps.menuItem(empty, DELETE).isVisible());
        Steps.menu(empty, DELETE);
        Steps.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitUntil("the thread to close", empty::isFinishing);
        assertEquals("Your question has been deleted.", Steps.toast());
        // Deleting leaves a flag in preferences; the test then pauses and resumes main and expects
        // the list without the deleted subject.
        assertTrue(PrefUtil.getBoolean(main, AppConstant.KEY_IS_QUESTION_DELETED, false));
        Steps.mainController.pause().resume();
        TestSupport.waitUntil("the list without it", () -> !text(forums.getView()).contains("IQueryable"));
    }

    @Test
    public void marksAnotherMembersThreadAsSpamAndDeletesOwnReply() {
        ContentDetailActivity thread = open("Xamarin.Forms ListView does not refresh");
        waitForText(thread, "Device.BeginInvokeOnMainThread");
        // On another member's thread CLOSE and DELETE are hidden while SPAM works; the spam call
        // puts the thread id 105 at the end of its path.
        assertFalse(Steps.menuItem(thread, CLOSE).isVisible());
        assertFalse(Steps.menuItem(thread, DELETE).isVisible());
        Steps.menu(thread, SPAM);
        assertEquals("Thank you, the thread has been reported as spam.", message());
        assertTrue(server.lastRequest("api/Forum/SpamThread").path().endsWith("/105"));

        ContentDetailActivity solved = openDirectly("convert-a-string-to-an-enum-value");
        waitForText(solved, "wrap it in a try block");
        RecyclerView answers = (RecyclerView) solved.findViewById(R.id.recycler_view);
        // Deleting a reply needs confirmation; afterwards its row is gone and the count reads '1
        // Answer'.
        answerMenu(answers, "wrap it in a try block", R.id.menu_delete);
        Steps.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitUntil("the reply removed", () -> !text(answers).contains("wrap it in a try block"));
        assertEquals("Your answer has been deleted.", Steps.toast());
        assertTrue(text(solved.findViewById(R.id.content_frame_article_detail)).contains("1 Answer"));
    }

    @Test
    public void editAnswerDialogOnlyChecksItsFields() {
        ContentDetailActivity thread = openDirectly("convert-a-string-to-an-enum-value");
        // Built directly on an open thread screen with a subject and HTML details; the details
        // field shows the HTML as plain text.
        EditAnswerDialog edit = new EditAnswerDialog(thread, "Subject", "<p>Details</p>");
        edit.show();
        EditText subject = (EditText) edit.findViewById(R.id.edit_subject_edit_text);
        EditText details = (EditText) edit.findViewById(R.id.edit_detail_edit_text);
        assertEquals("Details", details.getText().toString().trim());

        // Each empty field gets its own error and keeps the dialog open; with both filled, update
        // closes it.
        subject.setText("");
        edit.findViewById(R.id.update_button).performClick();
        assertEquals("Subject can't be empty.", String.valueOf(subject.getError()));
        subject.setText("Subject");
        details.setText("");
        edit.findViewById(R.id.update_button).performClick();
        assertEquals("Details can't be empty.", String.valueOf(details.getError()));
        assertTrue(edit.isShowing());

        details.setText("New details");
        edit.findViewById(R.id.update_button).performClick();
        assertFalse(edit.isShowing());
        assertNull("editing sends nothing", server.lastRequest("api/Forum/Edit"));
    }

    /** Taps the forum list row with this subject and follows to the thread screen. */
    private ContentDetailActivity open(String subject) {
        // Uses the list of the fragment found in setUp; row throws AssertionError if no row shows
        // this subject.
        RecyclerView list = (RecyclerView) forums.getView().findViewById(R.id.recycler_view);
        Steps.row(list, subject).performClick();
        ContentDetailActivity thread = TestSupport.follow(main, ContentDetailActivity.class).visible().get();
        // Lets work posted by the new screen run before returning it.
        TestSupport.settle();
        return thread;
    }

    /** A thread opened as the list opens it, for the branches that need a thread the list does not show. */
    private ContentDetailActivity openDirectly(String uniqueName) {
        // The FragmentData holds the type 'Answer', the unique name and AnswersFragment.TAG, the
        // same kind of extra the notification test looks for.
        Intent intent = new Intent(main, ContentDetailActivity.class).putExtra(AppConstant.KEY_FRAGMENT_DATA,
                new AnswerDetailsFragment.FragmentData("Answer", uniqueName, AnswersFragment.TAG));
        ContentDetailActivity thread = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        TestSupport.settle();
        return thread;
    }

    /** Opens an answer's menu and picks an item of it. */
    private static void answerMenu(RecyclerView answers, String containing, int itemId) {
        View row = Steps.row(answers, containing);
        row.findViewById(R.id.answer_menu_image_view).performClick();
        // The popup is read from the view holder's private popupMenu field.
        PopupMenu menu = ReflectionHelpers.getField(answers.getChildViewHolder(row), "popupMenu");
        // Failing on a hidden item keeps a test from passing on an action the menu does not offer.
        assertTrue(menu.getMenu().findItem(itemId).isVisible());
        menu.getMenu().performIdentifierAction(itemId, 0);
        TestSupport.settle();
    }

    private static String message() {
        // Only the first line of the latest dialog's visible text, after trimming, is compared;
        // the rest is ignored.
        return Steps.dialogMessage().trim().split("\n")[0];
    }
}
