/*
 * Drives the content detail screen against a stub server. Each navigation gets a server and a main
 * screen from the shared helpers, finds a feed row by activity type and title, taps a view in that
 * row and follows the detail activity it starts. The tests then check the visible views, the HTML
 * handed to the page's WebView, and the form fields of the last request the stub server recorded
 * for each endpoint. A wrong request or a missing request fails a test just as a wrong screen
 * does. Every test begins online through the before hook and ends through the shared teardown.
 */
package com.norravan.csharpcorner.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.views.adapters.FeedActivityListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import stubserver.StubServer;

/** Reading content, its comments and the replies to a comment. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Replaced on every fromFeed call, so a test that reads two items works against the server of
     * the later one. The wait in read and the request checks reach it through this field, not
     * through a captured local.
     */
    private StubServer server;

    /**
     * Runs before each test so every screen starts with connectivity reported online. The feed and
     * detail loads below need that.
     */
    @Before
    public void online() {
        Screens.online();
    }
    /**
     * The main screen of the latest navigation. The detail activity is taken from the activities
     * this screen started.
     */
    private MainActivity main;

    /** Opens the feed row of the item posted with this title, tapping viewId (a row id) on it. */
    private ContentDetailActivity fromFeed(String activityType, String title, int viewId) {
        // Each call builds the main screen against the server returned here, and the field keeps
        // that server for the rest of the test.
        server = TestSupport.freshServer();
        main = Screens.main(server);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.feed_list_recycler_view);
        // Rows alone are not enough. The static ad and emotion lists on MainActivity must also be
        // non-null before a row is tapped, because later checks on the detail screen look at an ad
        // link and an emotion popup.
        TestSupport.waitUntil("the feed, emotions and ads", () -> Screens.count(list) > 0 && MainActivity.adsList != null
                && MainActivity.emotions != null);
        FeedActivityListAdapter adapter = (FeedActivityListAdapter) list.getAdapter();
        // Scans from row 0 for the first item whose type and title both match. Precondition: the
        // item is among the rows the adapter already holds.
        int row = 0;
        while (!(adapter.getItem(row).getActivityType().equals(activityType) && adapter.getItem(row).getContentTitle().equals(title))) {
            row++;
        }
        // viewId decides how the item opens: preview_link opens the content itself, and
        // comment_button_layout opens it on its comments.
        Screens.click(Screens.row(list, row).findViewById(viewId));
        // follow turns the activity the main screen started into a running ContentDetailActivity.
        // settle then lets its start-up work run before callers read it.
        ContentDetailActivity detail = TestSupport.follow(main, ContentDetailActivity.class).get();
        TestSupport.settle();
        return detail;
    }

    private ContentDetailActivity read(String title) {
        // Articles and blogs are reached through their 'posted by' row, by tapping its link
        // preview.
        ContentDetailActivity detail = fromFeed("posted by", title, R.id.preview_link);
        // The detail request alone does not mean the response is on screen. A non-empty comment
        // count marks that it is, so both must hold before any field is read.
        TestSupport.waitUntil("the content", () -> server.lastRequest("api/Content/Detail") != null
                && ((TextView) detail.findViewById(R.id.article_detail_comment_count)).length() > 0);
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window through the decor view, so any view of the activity can be read by
     * id.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The article body is not in a TextView. It is the data last passed to loadDataWithBaseURL on
     * the page's WebView, read back through the Robolectric shadow.
     */
    private static String html(ContentDetailActivity detail) {
        WebView web = (WebView) detail.findViewById(R.id.webview_article_detail);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void articleShowsTheServersContentAndCountsTheHouseAdView() {
        ContentDetailActivity detail = read("Async and await in C#");

        assertEquals("Async and await in C#", text(detail, R.id.article_detail_heading_text));
        assertTrue(text(detail, R.id.article_detail_author_name_text).startsWith("By Lena Ostrova"));
        assertTrue(html(detail).contains("<b>async</b> method runs synchronously"));
        assertEquals("3", text(detail, R.id.article_detail_like_count));
        assertEquals("3", text(detail, R.id.article_detail_comment_count));
        // The view count is shown in abbreviated form, 5.1K, rather than as the raw number.
        assertEquals("5.1K", text(detail, R.id.article_detail_readers_views_count));
        assertEquals("Async samples", text(detail, R.id.textView_download));

        // The house ad must be visible and carry text. Showing it must also report one view to the
        // IncreaseAdViewCount endpoint.
        TextView ad = (TextView) detail.findViewById(R.id.ad_link_textview);
        assertTrue(TestSupport.shown(ad) && ad.length() > 0);
        TestSupport.waitUntil("the ad view count", () -> server.lastRequest("api/Misc/IncreaseAdViewCount") != null);

        // Tapping the author name starts the profile screen. It is keyed by the author's unique
        // name, not by the display name in the heading.
        Screens.click(detail.findViewById(R.id.article_detail_author_name_text));
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("lena-ostrova", profile.getStringExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME));
    }

    @Test
    public void shareAndBookmarkFromTheMenu() {
        ContentDetailActivity detail = read("Async and await in C#");

        // Menu item 0 is share. It starts a chooser, and the ACTION_SEND intent is the chooser's
        // EXTRA_INTENT. Its text is the item's public URL on the stub server.
        Screens.menu(detail, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(server.url("articles/async-and-await-in-csharp"), share.getStringExtra(Intent.EXTRA_TEXT));

        // Menu item 1 is bookmark. The first tap sends AddBookmark with content id 101 and ends
        // with a confirmation alert.
        Screens.menu(detail, 1);
        TestSupport.waitUntil("the bookmark", () -> "Added to your bookmarks.".equals(Screens.alertText()));
        assertEquals("101", server.lastRequest("api/Content/AddBookmark").form("ContentId"));

        // A second tap on the same screen is answered at once with the already-saved alert, with
        // no wait.
        Screens.menu(detail, 1);
        assertEquals("This Article has already saved in your bookmarks.", Screens.alertText());
    }

    @Test
    public void downloadAsksForStoragePermissionThenUsesTheDownloadManager() {
        ContentDetailActivity detail = read("Async and await in C#");
        View download = detail.findViewById(R.id.download_layout);

        // Without the storage permission, the first tap only requests it, and the download manager
        // gets no request.
        Screens.click(download);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(0, downloads.getRequestCount());

        // Once the permission is granted, the same tap enqueues exactly one download. It points at
        // the file on the stub server and is titled with the file name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(download);
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0) != null ? downloads.getRequest(0) : downloads.getRequest(1);
        assertEquals(server.url("files/UploadFile/downloads/async-samples.zip"), shadowOf(request).getUri().toString());
        assertEquals("async-samples.zip", shadowOf(request).getTitle().toString());
    }

    @Test
    public void embeddedVideoPlaysInThePageAndAFileInTheVideoView() {
        // A page with an embedded video keeps the embed URL in its HTML. The fixed width attribute
        // is not in the loaded data.
        ContentDetailActivity embedded = read("Building a minimal API");
        assertTrue(html(embedded).contains("https://www.youtube.com/embed/dQw4w9WgXcQ"));
        assertFalse(html(embedded).contains("width=\"560\""));

        // An item whose video is a file plays it in the native VideoView, inside the visible video
        // layout. This second read replaced the server field, so the URL is built from that
        // server.
        ContentDetailActivity file = read("Xamarin.Forms layouts");
        VideoView video = (VideoView) file.findViewById(R.id.video_view);
        assertTrue(TestSupport.shown(file.findViewById(R.id.youtube_layout)));
        assertEquals(server.url("files/videos/xamarin-forms-layouts.mp4"), shadowOf(video).getVideoURIString());
    }

    @Test
    public void closedBlogRefusesReactionsCommentsAndBookmarks() {
        // On a closed blog each action is refused on the device. The like image, the comment
        // layout and the bookmark menu item each show their own alert. Neither Like nor
        // AddBookmark reaches the server.
        ContentDetailActivity detail = read("Old notes on WCF");

        Screens.click(detail.findViewById(R.id.article_detail_like_image));
        assertEquals(detail.getString(R.string.closed_blog_message), Screens.alertText());
        Screens.click(detail.findViewById(R.id.comment_layout));
        assertEquals("This Blog is closed", Screens.alertText());
        Screens.menu(detail, 1);
        assertEquals("This Blog is closed.", Screens.alertText());
        assertNull(server.lastRequest("api/Content/Like"));
        assertNull(server.lastRequest("api/Content/AddBookmark"));
    }

    @Test
    public void reactingOnTheArticleSendsTheEmotion() {
        ContentDetailActivity detail = read("Records in C#");
        // Tapping the like image opens the emotion popup. Its first child sends EmotionTypeId 1
        // with this item's content id, 106.
        Screens.click(detail.findViewById(R.id.article_detail_like_image));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.LinearLayout emotions = (android.widget.LinearLayout) popup.getContentView();
        Screens.click(emotions.getChildAt(0));
        TestSupport.waitUntil("the reaction", () -> server.lastRequest("api/Content/Like") != null);
        assertEquals("106", server.lastRequest("api/Content/Like").form("ContentId"));
        assertEquals("1", server.lastRequest("api/Content/Like").form("EmotionTypeId"));
    }

    /**
     * Opens the comment section from the detail screen. settle lets the section lay out, and the
     * list is returned once at least one comment row is bound.
     */
    private RecyclerView comments(ContentDetailActivity detail) {
        Screens.click(detail.findViewById(R.id.comment_layout));
        TestSupport.settle();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the comments", () -> Screens.count(list) > 0);
        return list;
    }

    @Test
    public void commentsAreListedAndANewCommentIsPostedAndShown() {
        ContentDetailActivity detail = read("Async and await in C#");
        RecyclerView list = comments(detail);
        // Before anything is posted, row 0 holds the stub's first comment.
        assertTrue(Screens.texts(Screens.row(list, 0)).contains("Clear explanation of the state machine"));

        EditText comment = (EditText) detail.findViewById(R.id.comment_edit_text);
        assertEquals("Write a comment", comment.getHint().toString());
        assertEquals("Post", text(detail, R.id.comment_post_text));
        // After posting, the new comment takes row 0. It is sent as a top-level comment, ParentId
        // 0, for content 101, and the input is emptied.
        comment.setText("Very good read, thanks for sharing it.");
        Screens.click(detail.findViewById(R.id.comment_post_text));
        TestSupport.waitUntil("the new comment", () -> Screens.texts(Screens.row(list, 0)).contains("Very good read, thanks for sharing it."));
        assertEquals("0", server.lastRequest("api/Comment/Post").form("ParentId"));
        assertEquals("101", server.lastRequest("api/Comment/Post").form("ContentId"));
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void emptyAndShortCommentsAreRefusedWithoutARequest() {
        ContentDetailActivity detail = read("Async and await in C#");
        comments(detail);
        EditText comment = (EditText) detail.findViewById(R.id.comment_edit_text);

        // An empty box is refused with an alert. A few characters padded with spaces set the
        // short-comment error on the field itself. Neither case sends Comment/Post.
        Screens.click(detail.findViewById(R.id.comment_post_text));
        assertEquals(detail.getString(R.string.empty_comment_error_message), Screens.alertText());
        comment.setText("  Nice!  ");
        Screens.click(detail.findViewById(R.id.comment_post_text));
        assertEquals(detail.getString(R.string.small_comment_error_message), String.valueOf(comment.getError()));
        assertNull(server.lastRequest("api/Comment/Post"));
    }

    @Test
    public void likingACommentSendsItAndCountsIt() {
        ContentDetailActivity detail = read("Async and await in C#");
        // A reaction to the article leaves its comments unliked.
        Screens.click(detail.findViewById(R.id.article_detail_like_image));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(((android.widget.LinearLayout) popup.getContentView()).getChildAt(0));
        TestSupport.waitUntil("the reaction", () -> server.lastRequest("api/Content/Like") != null);
        RecyclerView list = comments(detail);
        // Row 1's count text is captured before the click and must differ after it. The request
        // carries that comment's id, 3.
        View row = Screens.row(list, 1);
        String before = text(row, R.id.content_comment_list_row_like_count_textview);

        Screens.click(row.findViewById(R.id.content_comment_list_like_layout));
        TestSupport.waitUntil("the like", () -> server.lastRequest("api/Comment/Like") != null);
        assertEquals("3", server.lastRequest("api/Comment/Like").form("CommentId"));
        assertFalse(before.equals(text(Screens.row(list, 1), R.id.content_comment_list_row_like_count_textview)));
    }

    @Test
    public void commentsFromTheFeedShowTheItemsLinkPreviewAndBookmarkIt() {
        // The comment button on the feed row opens the detail on its comments. A link preview of
        // the item sits on top, with title and site shown and the message view hidden.
        ContentDetailActivity comments = fromFeed("posted by", "Async and await in C#", R.id.comment_button_layout);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("the comments", () -> Screens.count(list) > 0);
        View preview = comments.findViewById(R.id.preview_link);
        assertEquals("Async and await in C#", text(preview, R.id.preview_title));
        assertEquals(comments.getString(R.string.website), text(preview, R.id.preview_site));
        assertFalse(TestSupport.shown(preview.findViewById(R.id.preview_message)));

        // The bookmark icon on this screen sends AddBookmark with content id 101 and content type
        // 1.
        Screens.click(comments.findViewById(R.id.bookmark_imageView));
        TestSupport.waitUntil("the bookmark", () -> "Added to your bookmarks.".equals(Screens.alertText()));
        assertEquals("101", server.lastRequest("api/Content/AddBookmark").form("ContentId"));
        assertEquals("1", server.lastRequest("api/Content/AddBookmark").form("ContentTypeId"));
    }

    @Test
    public void replyIsPostedUnderItsCommentAndShown() {
        ContentDetailActivity detail = read("Async and await in C#");
        RecyclerView list = comments(detail);
        // Reply on the first comment opens its thread: the parent comment's text above, and its
        // single existing reply in the child list.
        Screens.click(Screens.row(list, 0).findViewById(R.id.content_comment_list_reply_layout));
        TestSupport.settle();
        final RecyclerView replies = (RecyclerView) detail.findViewById(R.id.content_child_comment_recycler_view);
        TestSupport.waitUntil("the replies", () -> Screens.count(replies) == 1);
        assertTrue(text(detail, R.id.content_comment_list_row_description_textview).contains("Clear explanation of the state machine"));
        assertTrue(Screens.texts(Screens.row(replies, 0)).contains("Part two covers cancellation"));

        Screens.click(detail.findViewById(R.id.child_comment_floating_button));
        EditText reply = (EditText) detail.findViewById(R.id.child_comment_edit_text);
        assertEquals("Post", text(detail, R.id.child_comment_post_text));
        // A five-letter reply is refused on the field, and no request is sent.
        reply.setText("short");
        Screens.click(detail.findViewById(R.id.child_comment_post_text));
        assertEquals(detail.getString(R.string.small_comment_error_message), String.valueOf(reply.getError()));
        assertNull(server.lastRequest("api/Comment/Post"));

        // A valid reply raises the thread to 2 rows and appears at row 0. Its request carries the
        // parent comment id 1, the parent comment's author 5 and the content owner 4.
        reply.setText("Looking forward to part two.");
        Screens.click(detail.findViewById(R.id.child_comment_post_text));
        TestSupport.waitUntil("the reply", () -> Screens.count(replies) == 2);
        assertEquals("1", server.lastRequest("api/Comment/Post").form("ParentId"));
        assertEquals("5", server.lastRequest("api/Comment/Post").form("ParentUserId"));
        assertEquals("4", server.lastRequest("api/Comment/Post").form("ContentOwnerId"));
        assertTrue(Screens.texts(Screens.row(replies, 0)).contains("Looking forward to part two."));
    }
}
