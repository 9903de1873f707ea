package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static stubserver.AccountApi.message;
import static stubserver.ContentStore.bookmark;
import static stubserver.ContentStore.comments;
import static stubserver.ContentStore.content;
import static stubserver.ContentStore.member;
import static stubserver.ContentStore.newestFirst;
import static stubserver.ContentStore.objects;
import static stubserver.ContentStore.page;
import static stubserver.ContentStore.photo;
import static stubserver.ContentStore.text;
import static stubserver.ContentStore.viewer;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: home feed and content: the activity feed, status posts, content detail, reactions and
 * reports, bookmarks, comments and replies, stories and the house-ad view count. Data: content.json
 * (contents, contentReactions, contentReports, comments, statuses, bookmarks, stories,
 * tutorialSeries) and categories.json.
 */
public final class FeedApi {

    /** The feed pages by 30, the size from which the app asks for a further page. */
    static final int FEED_PAGE_SIZE = 30;
    static final int PAGE_SIZE = 10;
    private static final int MIN_COMMENT_LENGTH = 10;

    private FeedApi() {
    }

    static void register(StubServer s) {
        s.get("api/Profile/MyRecentActivity/{page}", req ->
                ok(page(ContentStore.activities(s, requireMember(req)), req.pathInt("page"), FEED_PAGE_SIZE)));

        s.post("api/Content/PostStatus", req -> {
            JsonObject me = requireMember(req);
            String message = text(req.form("Message"));
            if (message.isEmpty()) {
                return error(2, "Status can't be empty.");
            }
            JsonObject status = new JsonObject();
            status.addProperty("ContentId", "s" + (ContentStore.list(s, "statuses").size() + 1));
            status.addProperty("AuthorId", text(me, "AuthorID"));
            status.addProperty("Message", message);
            status.addProperty("Date", now());
            status.addProperty("SharedToFacebook", "true".equalsIgnoreCase(req.form("IsFacebookConnect")));
            status.addProperty("SharedToTwitter", "true".equalsIgnoreCase(req.form("IsTwitterConnect")));
            ContentStore.list(s, "statuses").add(status);
            return ok(message("Your status has been posted."));
        });

        s.get("api/Content/Detail/{contentId}/{contentTypeId}/{userId}", req -> {
            JsonObject content = content(s, req.path("contentId"));
            if (content == null) {
                return error(2, "This content is not available.");
            }
            JsonArray answer = new JsonArray();
            answer.add(ContentStore.detail(s, content, viewer(s, req, req.path("userId"))));
            return ok(answer);
        });

        // A reaction: the same emotion again takes it back, another one replaces it.
        s.post("api/Content/Like", req -> {
            JsonObject me = requireMember(req);
            String contentId = text(req.form("ContentId"));
            if ("Interview".equalsIgnoreCase(req.form("ContentType"))
                    && InterviewApi.toggleQuestionLike(s, contentId, text(me, "AuthorID"))) {
                return ok(message("Your reaction has been saved."));
            }
            if (content(s, contentId) == null && ContentStore.status(s, contentId) == null) {
                return error(2, "This content is not available.");
            }
            int emotion = Integer.parseInt(text(req.form("EmotionTypeId")).isEmpty() ? "1" : req.form("EmotionTypeId"));
            JsonArray reactions = ContentStore.list(s, "contentReactions");
            for (int i = 0; i < reactions.size(); i++) {
                JsonObject reaction = reactions.get(i).getAsJsonObject();
                if (text(reaction, "ContentId").equals(contentId) && text(reaction, "AuthorId").equals(text(me, "AuthorID"))) {
                    reactions.remove(i);
                    if (reaction.get("EmotionTypeId").getAsInt() == emotion) {
                        return ok(message("Your reaction has been removed."));
                    }
                    break;
                }
            }
            JsonObject reaction = new JsonObject();
            reaction.addProperty("ContentId", contentId);
            reaction.addProperty("AuthorId", text(me, "AuthorID"));
            reaction.addProperty("EmotionTypeId", emotion);
            reactions.add(reaction);
            return ok(message("Your reaction has been saved."));
        });

        s.get("api/Content/Reactions/{contentId}/{contentType}/{userId}/{emotion}/{page}", req -> {
            JsonObject viewer = viewer(s, req, req.path("userId"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject reaction : ContentStore.reactions(s, req.path("contentId"))) {
                if (req.path("emotion").equalsIgnoreCase("All") || text(reaction, "EmotionTypeId").equals(req.path("emotion"))) {
                    users.add(reactedUser(s, reaction, viewer));
                }
            }
            return ok(page(users, req.pathInt("page"), PAGE_SIZE));
        });

        s.post("api/Content/Report", req -> {
            JsonObject me = requireMember(req);
            if (text(req.form("Feedback")).isEmpty()) {
                return error(2, "Reason can't be left blank.");
            }
            JsonObject report = new JsonObject();
            report.addProperty("AuthorId", text(me, "AuthorID"));
            for (String field : new String[]{"ContentType", "ContentId", "Feedback", "Title", "Url"}) {
                report.addProperty(field, text(req.form(field)));
            }
            ContentStore.list(s, "contentReports").add(report);
            return ok(message("Thank you, your feedback has been sent."));
        });

        s.post("api/Content/AddBookmark", req -> {
            JsonObject me = requireMember(req);
            String contentId = text(req.form("ContentId"));
            if (bookmark(s, me, contentId, text(req.form("ContentTypeId"))) != null) {
                return ok(message("This item is already in your bookmarks."));
            }
            JsonObject bookmark = new JsonObject();
            bookmark.addProperty("AuthorId", text(me, "AuthorID"));
            bookmark.addProperty("ContentId", contentId);
            bookmark.addProperty("ContentTypeId", Integer.parseInt(text(req.form("ContentTypeId")).isEmpty() ? "0" : req.form("ContentTypeId")));
            bookmark.addProperty("CreatedDate", now());
            if (bookmarkItem(s, bookmark) == null) {
                return error(2, "This item cannot be bookmarked.");
            }
            ContentStore.list(s, "bookmarks").add(bookmark);
            return ok(message("Added to your bookmarks."));
        });

        s.post("api/Content/RemoveBookmark", req -> {
            JsonObject bookmark = bookmark(s, requireMember(req), text(req.form("ContentId")), text(req.form("ContentTypeId")));
            if (bookmark == null) {
                return error(2, "This item is not in your bookmarks.");
            }
            ContentStore.list(s, "bookmarks").remove(bookmark);
            return ok(message("Removed from your bookmarks."));
        });

        // Type "1" lists the member's bookmarks; the content type is "all" or a lower-case type name.
        s.get("api/Content/Bookmarks/{type}/{contentType}/{page}", req -> {
            JsonObject me = requireMember(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject bookmark : objects(s, "bookmarks")) {
                JsonObject item = text(bookmark, "AuthorId").equals(text(me, "AuthorID")) ? bookmarkItem(s, bookmark) : null;
                if (item != null && (req.path("contentType").equalsIgnoreCase("all")
                        || text(item, "ContentType").equalsIgnoreCase(req.path("contentType")))) {
                    items.add(item);
                }
            }
            items.sort(newestFirst("CreatedDate"));
            return ok(page(items, req.pathInt("page"), PAGE_SIZE));
        });

        // Comments and replies of one content item, oldest first; pages count from 1.
        s.get("api/Comment/List/{contentId}/{contentType}/{page}/{userId}", req -> {
            JsonObject viewer = viewer(s, req, req.path("userId"));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : comments(s, req.path("contentId"))) {
                comments.add(comment(s, comment, viewer));
            }
            return ok(page(comments, req.pathInt("page") - 1, PAGE_SIZE));
        });

        // The replies of one comment, followed by the comment itself.
        s.get("api/Comment/Replies/{commentId}/{contentType}/{userId}", req -> {
            JsonObject parent = findComment(s, req.path("commentId"));
            JsonArray answer = new JsonArray();
            if (parent == null) {
                return ok(answer);
            }
            JsonObject viewer = viewer(s, req, req.path("userId"));
            for (JsonObject comment : comments(s, text(parent, "ContentId"))) {
                if (text(comment, "ParentID").equals(text(parent, "CommentId"))) {
                    answer.add(comment(s, comment, viewer));
                }
            }
            answer.add(comment(s, parent, viewer));
            return ok(answer);
        });

        s.post("api/Comment/Post", req -> {
            JsonObject me = requireMember(req);
            String text = text(req.form("Comment")).trim();
            String contentId = text(req.form("ContentId"));
            JsonObject content = content(s, contentId);
            if (content == null) {
                return error(2, "This content is not available.");
            }
            if (ContentStore.flag(content, "IsClosed")) {
                return error(2, "This content is closed for comments.");
            }
            if (text.length() < MIN_COMMENT_LENGTH) {
                return error(2, "A comment needs at least " + MIN_COMMENT_LENGTH + " characters.");
            }
            String parentId = text(req.form("ParentId")).isEmpty() ? "0" : req.form("ParentId");
            if (!parentId.equals("0") && findComment(s, parentId) == null) {
                return error(2, "The comment you replied to is not available.");
            }
            long id = 0;
            for (JsonObject comment : objects(s, "comments")) {
                id = Math.max(id, comment.get("CommentId").getAsLong());
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("CommentId", id + 1);
            comment.addProperty("ContentId", contentId);
            comment.addProperty("ParentID", Long.parseLong(parentId));
            comment.addProperty("UserId", text(me, "AuthorID"));
            comment.addProperty("Description", text);
            comment.addProperty("CreatedDate", now());
            comment.add("LikedBy", new JsonArray());
            ContentStore.list(s, "comments").add(comment);
            JsonArray answer = new JsonArray();
            answer.add(comment(s, comment, me));
            return ok(answer);
        });

        // Likes a comment, or takes the like back.
        s.post("api/Comment/Like", req -> {
            JsonObject me = requireMember(req);
            JsonObject comment = findComment(s, text(req.form("CommentId")));
            if (comment == null) {
                return error(2, "This comment is not available.");
            }
            JsonArray likedBy = comment.getAsJsonArray("LikedBy");
            if (!likedBy.remove(me.get("AuthorID"))) {
                likedBy.add(me.get("AuthorID"));
            }
            return ok(message("Done."));
        });

        s.get("api/Content/Stories/{page}", req -> {
            requireMember(req);
            List<JsonObject> stories = new ArrayList<>();
            for (JsonObject story : objects(s, "stories")) {
                JsonObject writer = member(s, text(story, "AuthorId"));
                JsonObject item = new JsonObject();
                item.add("Id", story.get("Id"));
                item.addProperty("Story", text(story, "Story"));
                item.addProperty("UserName", text(writer, "AuthorName"));
                item.addProperty("UniqueUserName", text(writer, "UserUniqueName"));
                item.addProperty("PhotoURL", photo(s, writer));
                item.addProperty("Country", text(writer, "UserCountry"));
                item.addProperty("City", text(story, "City"));
                item.addProperty("DateCreated", text(story, "DateCreated"));
                item.addProperty("LastModificationDate", text(story, "DateCreated"));
                stories.add(item);
            }
            stories.sort(newestFirst("DateCreated"));
            return ok(page(stories, req.pathInt("page"), PAGE_SIZE));
        });

        s.post("api/Content/PostStory", req -> {
            JsonObject me = requireMember(req);
            String text = text(req.form("Story")).trim();
            if (text.isEmpty()) {
                return error(1, "Story can't be empty.");
            }
            JsonObject story = new JsonObject();
            story.addProperty("Id", ContentStore.list(s, "stories").size() + 1);
            story.addProperty("AuthorId", text(me, "AuthorID"));
            story.addProperty("Story", text);
            story.addProperty("DateCreated", now());
            story.addProperty("City", "");
            ContentStore.list(s, "stories").add(story);
            return ok(message("Thank you for sharing your story."));
        });

        // Counted with a plain POST that sends no headers; the app ignores the answer.
        s.post("api/Misc/IncreaseAdViewCount/{adId}", req -> {
            JsonObject counts = s.data().getAsJsonObject("adViewCounts");
            int views = counts.has(req.path("adId")) ? counts.get(req.path("adId")).getAsInt() : 0;
            counts.addProperty(req.path("adId"), views + 1);
            return StubServer.bare(new JsonObject());
        });
    }

    /** Now in UTC, as the app parses dates. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static JsonObject findComment(StubServer s, String commentId) {
        for (JsonObject comment : objects(s, "comments")) {
            if (text(comment, "CommentId").equals(commentId)) {
                return comment;
            }
        }
        return null;
    }

    /** ContentComment as the viewer sees it. */
    private static JsonObject comment(StubServer s, JsonObject comment, JsonObject viewer) {
        JsonObject writer = member(s, text(comment, "UserId"));
        String viewerId = viewer == null ? "" : text(viewer, "AuthorID");
        int replies = 0;
        for (JsonObject other : comments(s, text(comment, "ContentId"))) {
            if (text(other, "ParentID").equals(text(comment, "CommentId"))) {
                replies++;
            }
        }
        boolean liked = false;
        for (JsonElement id : comment.getAsJsonArray("LikedBy")) {
            liked |= id.getAsString().equals(viewerId);
        }
        JsonObject item = new JsonObject();
        for (String field : new String[]{"CommentId", "ContentId", "ParentID", "UserId", "Description", "CreatedDate"}) {
            item.add(field, comment.get(field));
        }
        item.addProperty("FullName", text(writer, "AuthorName"));
        item.addProperty("AuthorUniqueName", text(writer, "UserUniqueName"));
        item.addProperty("PhotoUrl", photo(s, writer));
        item.addProperty("Likes", comment.getAsJsonArray("LikedBy").size());
        item.addProperty("Replies", replies);
        item.addProperty("IsCommentLiked", liked ? 1 : 0);
        item.addProperty("IsContentLiked", liked ? 1 : 0);
        return item;
    }

    private static JsonObject reactedUser(StubServer s, JsonObject reaction, JsonObject viewer) {
        JsonObject user = member(s, text(reaction, "AuthorId"));
        JsonObject item = new JsonObject();
        item.addProperty("AuthorId", text(user, "AuthorID"));
        item.addProperty("FullName", text(user, "AuthorName"));
        item.addProperty("UniqueName", text(user, "UserUniqueName"));
        item.addProperty("UserImage", photo(s, user));
        item.addProperty("Country", text(user, "UserCountry"));
        item.addProperty("Location", text(user, "UserCountry"));
        item.addProperty("EmotionTypeId", text(reaction, "EmotionTypeId"));
        item.addProperty("IsFollowing", viewer != null
                && ContentStore.follows(s, text(viewer, "AuthorID"), text(user, "AuthorID")) ? "1" : "0");
        for (JsonElement element : ContentStore.list(s, "emotions")) {
            JsonObject emotion = element.getAsJsonObject();
            if (text(emotion, "Id").equals(text(reaction, "EmotionTypeId"))) {
                item.addProperty("emotion", text(emotion, "Type"));
                item.addProperty("Icon", s.url(text(emotion, "Icon")));
                item.addProperty("EmotionOrder", text(emotion, "EmotionOrder"));
            }
        }
        return item;
    }

    /**
     * Bookmark as the list shows it: contents, tutorial chapters (type 11, UniqueName = the series)
     * and forum threads (type 9, from forumPosts where kept); null for anything else.
     */
    private static JsonObject bookmarkItem(StubServer s, JsonObject bookmark) {
        String contentId = text(bookmark, "ContentId");
        int type = bookmark.get("ContentTypeId").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("Id", contentId);
        item.addProperty("ContentId", contentId);
        item.addProperty("ContentTypeId", type);
        item.addProperty("CreatedDate", text(bookmark, "CreatedDate"));
        String authorId = null;
        if (type == 11) {
            for (JsonObject series : objects(s, "tutorialSeries")) {
                for (JsonElement element : series.getAsJsonArray("Chapters")) {
                    JsonObject chapter = element.getAsJsonObject();
                    if (text(chapter, "ChapterID").equals(contentId)) {
                        item.addProperty("Title", text(chapter, "Title"));
                        item.addProperty("Description", text(chapter, "Summary"));
                        item.addProperty("UniqueName", text(series, "SeriesUniqueName"));
                        item.addProperty("ContentType", "Chapters");
                        authorId = text(series, "AuthorId");
                    }
                }
            }
            if (authorId == null) {
                return null;
            }
        } else if (type == 9) {
            JsonArray threads = s.data().getAsJsonArray("forumPosts");
            for (int i = 0; threads != null && i < threads.size(); i++) {
                JsonObject thread = threads.get(i).getAsJsonObject();
                if (text(thread, "ThreadID").equals(contentId)) {
                    item.addProperty("Title", text(thread, "ThreadSubject"));
                    item.addProperty("UniqueName", text(thread, "UniqueName"));
                    authorId = text(thread, "AuthorID");
                }
            }
            item.addProperty("ContentType", "Forums");
        } else {
            JsonObject content = content(s, contentId);
            if (content == null || content.get("ContentTypeId").getAsInt() != type) {
                return null;
            }
            item.addProperty("Title", text(content, "Title"));
            item.addProperty("Description", text(content, "BriefSummary"));
            item.addProperty("UniqueName", text(content, "UniqueName"));
            item.addProperty("ContentType", text(content, "ContentType"));
            authorId = text(content, "AuthorId");
        }
        JsonObject author = member(s, authorId);
        if (author != null) {
            item.addProperty("AuthorId", text(author, "AuthorID"));
            item.addProperty("AuthorName", text(author, "AuthorName"));
            item.addProperty("AuthorUniqueName", text(author, "UserUniqueName"));
        }
        return item;
    }
}
