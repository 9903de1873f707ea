/*
 * Builds the JSON shapes the app reads from the StubServer's data, by linear scans of its
 * "contents", "categories", "statuses", "comments", "contentReactions" and "bookmarks" arrays and
 * its "memberFollows" map. The text helper turns a missing object, field or JSON null into "", so
 * an unknown author or category yields empty strings instead of an exception. The summary method
 * builds a list item, and detail starts from it and adds counts, the viewer's reaction and the
 * viewer's bookmark. The activities method turns every content item, status, comment, reaction and
 * bookmark into a feed entry through activity, sorts them by comparing date strings, newest first,
 * and numbers ActivityId from the list size down to 1. Because dates are compared as plain text,
 * that order is only right when the stored date strings sort lexically.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads of the content data shared by FeedApi and BrowseApi (content.json and categories.json):
 * contents with their authors and categories, the counts and flags derived from reactions,
 * comments and bookmarks, and the shapes the app parses (ContentDataModel, ContentDetail,
 * UserFeedData). Member photos go out as absolute URLs, category images as server-relative paths.
 */
final class ContentStore {

    private ContentStore() {
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String text(String value) {
        return value == null ? "" : value;
    }

    static boolean flag(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static JsonArray list(StubServer s, String key) {
        return s.data().getAsJsonArray(key);
    }

    static List<JsonObject> objects(StubServer s, String key) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : list(s, key)) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    /** Items of one 0-based page. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray answer = new JsonArray();
        for (int i = page * size; i >= 0 && i < items.size() && i < (page + 1) * size; i++) {
            answer.add(items.get(i));
        }
        return answer;
    }

    static Comparator<JsonObject> newestFirst(final String dateField) {
        return (a, b) -> text(b, dateField).compareTo(text(a, dateField));
    }

    // ------------------------------------------------------------------ members, categories

    static JsonObject member(StubServer s, String authorId) {
        return s.findMember("AuthorID", authorId);
    }

    /** The viewer named by a path value (an AuthorID, "" when logged out), else the token's member. */
    static JsonObject viewer(StubServer s, Request req, String authorId) {
        JsonObject member = authorId == null || authorId.isEmpty() ? null : member(s, authorId);
        return member != null ? member : req.currentMember();
    }

    static String photo(StubServer s, JsonObject member) {
        return s.url(text(member, "PhotoURL"));
    }

    static JsonObject category(StubServer s, String field, String value) {
        for (JsonObject category : objects(s, "categories")) {
            if (text(category, field).equalsIgnoreCase(value)) {
                return category;
            }
        }
        return null;
    }

    /** Whether follower follows the member (memberFollows = {follower: [followed, ...]}, if kept). */
    static boolean follows(StubServer s, String followerId, String authorId) {
        JsonObject all = s.data().getAsJsonObject("memberFollows");
        if (all == null || followerId == null || !all.has(followerId)) {
            return false;
        }
        for (JsonElement id : all.getAsJsonArray(followerId)) {
            if (id.getAsString().equals(authorId)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ contents

    static JsonObject content(StubServer s, String contentId) {
        for (JsonObject content : objects(s, "contents")) {
            if (text(content, "ContentId").equals(contentId)) {
                return content;
            }
        }
        return null;
    }

    static JsonObject status(StubServer s, String contentId) {
        for (JsonObject status : objects(s, "statuses")) {
            if (text(status, "ContentId").equals(contentId)) {
                return status;
            }
        }
        return null;
    }

    /** Contents, newest first, of the type name ("Articles", ...; null or "all" = every type). */
    static List<JsonObject> contents(StubServer s, String typeName) {
        List<JsonObject> contents = new ArrayList<>();
        for (JsonObject content : objects(s, "contents")) {
            if (typeName == null || typeName.isEmpty() || typeName.equalsIgnoreCase("all")
                    || text(content, "ContentType").equalsIgnoreCase(typeName)) {
                contents.add(content);
            }
        }
        contents.sort(newestFirst("LastUpdatedDate"));
        return contents;
    }

    /** Share link of a content item. */
    static String fullPath(StubServer s, JsonObject content) {
        String folder = text(content, "ContentType").toLowerCase();
        return s.url(folder + "/" + text(content, "UniqueName"));
    }

    /** ContentDataModel. */
    static JsonObject summary(StubServer s, JsonObject content) {
        JsonObject author = member(s, text(content, "AuthorId"));
        JsonObject category = category(s, "CategoryId", text(content, "CategoryId"));
        JsonObject item = new JsonObject();
        item.addProperty("ContentId", text(content, "ContentId"));
        item.addProperty("ContentTypeId", text(content, "ContentTypeId"));
        item.addProperty("ContentType", text(content, "ContentType"));
        item.addProperty("Title", text(content, "Title"));
        item.addProperty("FullPath", fullPath(s, content));
        item.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
        item.addProperty("CategoryName", text(category, "CategoryName"));
        item.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
        item.addProperty("AuthorName", text(author, "AuthorName"));
        item.addProperty("AuthorUniqueName", text(author, "UserUniqueName"));
        item.addProperty("LastUpdatedDate", text(content, "LastUpdatedDate"));
        item.addProperty("PublishedDate", text(content, "PublishedDate"));
        item.addProperty("ThumbnailUrl", s.url("images/thumbnails/" + text(content, "UniqueName") + ".png"));
        return item;
    }

    // ------------------------------------------------------------------ reactions, comments, bookmarks

    static List<JsonObject> reactions(StubServer s, String contentId) {
        List<JsonObject> reactions = new ArrayList<>();
        for (JsonObject reaction : objects(s, "contentReactions")) {
            if (text(reaction, "ContentId").equals(contentId)) {
                reactions.add(reaction);
            }
        }
        return reactions;
    }

    /** The viewer's emotion id on the item, 0 for none. */
    static int reactionOf(StubServer s, String contentId, JsonObject viewer) {
        for (JsonObject reaction : reactions(s, contentId)) {
            if (viewer != null && text(reaction, "AuthorId").equals(text(viewer, "AuthorID"))) {
                return reaction.get("EmotionTypeId").getAsInt();
            }
        }
        return 0;
    }

    /** {"1,2", "2,1"}: emotion ids in ascending order and their counts, or nulls without reactions. */
    static String[] emotionSummary(StubServer s, String contentId) {
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject reaction : reactions(s, contentId)) {
            counts.merge(reaction.get("EmotionTypeId").getAsInt(), 1, Integer::sum);
        }
        if (counts.isEmpty()) {
            return new String[]{null, null};
        }
        StringBuilder types = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            types.append(types.length() > 0 ? "," : "").append(entry.getKey());
            values.append(values.length() > 0 ? "," : "").append(entry.getValue());
        }
        return new String[]{types.toString(), values.toString()};
    }

    static List<JsonObject> comments(StubServer s, String contentId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : objects(s, "comments")) {
            if (text(comment, "ContentId").equals(contentId)) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /** The viewer's bookmark of the item (content ids repeat across forum threads and contents). */
    static JsonObject bookmark(StubServer s, JsonObject viewer, String contentId, String contentTypeId) {
        for (JsonObject bookmark : objects(s, "bookmarks")) {
            if (viewer != null && text(bookmark, "AuthorId").equals(text(viewer, "AuthorID"))
                    && text(bookmark, "ContentId").equals(contentId)
                    && text(bookmark, "ContentTypeId").equals(contentTypeId)) {
                return bookmark;
            }
        }
        return null;
    }

    /** ContentDetail, as seen by the viewer (may be null). */
    static JsonObject detail(StubServer s, JsonObject content, JsonObject viewer) {
        JsonObject detail = summary(s, content);
        detail.remove("ThumbnailUrl");
        String contentId = text(content, "ContentId");
        JsonObject author = member(s, text(content, "AuthorId"));
        detail.addProperty("ContentTypeId", content.get("ContentTypeId").getAsInt());
        detail.addProperty("CategoryId", Integer.parseInt(text(content, "CategoryId")));
        detail.addProperty("AuthorId", text(content, "AuthorId"));
        for (String field : new String[]{"BriefSummary", "Description", "ReadsCount", "ReaderLevel", "DownloadTitle",
                "DownloadLinkURL", "EmbededScript"}) {
            if (content.has(field)) {
                detail.add(field, content.get(field));
            }
        }
        if (content.has("VideoFilePath")) {
            detail.addProperty("VideoFilePath", s.url(text(content, "VideoFilePath")));
        }
        detail.addProperty("IsEmbeded", flag(content, "IsEmbeded"));
        detail.addProperty("IsClosed", flag(content, "IsClosed"));
        detail.addProperty("Status", 2);
        detail.addProperty("CommentsCount", String.valueOf(comments(s, contentId).size()));
        detail.addProperty("LikesCount", String.valueOf(reactions(s, contentId).size()));
        String[] emotions = emotionSummary(s, contentId);
        detail.addProperty("EmotionTypes", emotions[0]);
        detail.addProperty("EmotionTypeCounts", emotions[1]);
        int mine = reactionOf(s, contentId, viewer);
        detail.addProperty("EmotionTypeId", mine);
        detail.addProperty("IsContentLiked", mine == 0 ? 0 : 1);
        detail.addProperty("IsBookmarked", bookmark(s, viewer, contentId, text(content, "ContentTypeId")) != null);
        detail.addProperty("Icon", photo(s, author));
        return detail;
    }

    // ------------------------------------------------------------------ the activity feed

    /**
     * The activity feed (UserFeedData), newest first: each content item posted, each status,
     * comment, reply, reaction and content bookmark, with counts and flags as the viewer sees them.
     */
    static List<JsonObject> activities(StubServer s, JsonObject viewer) {
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject content : objects(s, "contents")) {
            activities.add(activity(s, viewer, "posted by", content, null, text(content, "AuthorId"),
                    text(content, "PublishedDate")));
        }
        for (JsonObject status : objects(s, "statuses")) {
            activities.add(activity(s, viewer, "changed the status", null, status, text(status, "AuthorId"),
                    text(status, "Date")));
        }
        for (JsonObject comment : objects(s, "comments")) {
            JsonObject content = content(s, text(comment, "ContentId"));
            if (content != null) {
                boolean reply = comment.get("ParentID").getAsLong() != 0;
                JsonObject item = activity(s, viewer, reply ? "replied" : "commented", content, null,
                        text(comment, "UserId"), text(comment, "CreatedDate"));
                item.addProperty("CommentId", comment.get(reply ? "ParentID" : "CommentId").getAsInt());
                item.addProperty(reply ? "CommentReplyDescription" : "CommentDescription", text(comment, "Description"));
                activities.add(item);
            }
        }
        for (JsonObject reaction : objects(s, "contentReactions")) {
            JsonObject content = content(s, text(reaction, "ContentId"));
            JsonObject status = status(s, text(reaction, "ContentId"));
            if (content != null || status != null) {
                activities.add(activity(s, viewer, content != null ? "liked" : "liked status", content, status,
                        text(reaction, "AuthorId"), content != null ? text(content, "LastUpdatedDate") : text(status, "Date")));
            }
        }
        for (JsonObject bookmark : objects(s, "bookmarks")) {
            JsonObject content = content(s, text(bookmark, "ContentId"));
            if (content != null) {
                activities.add(activity(s, viewer, "bookmarked", content, null, text(bookmark, "AuthorId"),
                        text(bookmark, "CreatedDate")));
            }
        }
        activities.sort(newestFirst("Date"));
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).addProperty("ActivityId", activities.size() - i);
        }
        return activities;
    }

    private static JsonObject activity(StubServer s, JsonObject viewer, String type, JsonObject content,
                                       JsonObject status, String actorId, String date) {
        JsonObject actor = member(s, actorId);
        JsonObject item = new JsonObject();
        item.addProperty("ActivityType", type);
        item.addProperty("Date", date);
        item.addProperty("ActivityDate", date);
        item.addProperty("UserId", actorId);
        item.addProperty("UserName", text(actor, "AuthorName"));
        item.addProperty("UserUniqueName", text(actor, "UserUniqueName"));
        item.addProperty("UserPhotoUrl", photo(s, actor));
        String contentId;
        JsonObject author;
        if (content != null) {
            contentId = text(content, "ContentId");
            author = member(s, text(content, "AuthorId"));
            JsonObject category = category(s, "CategoryId", text(content, "CategoryId"));
            item.addProperty("ContentId", contentId);
            item.addProperty("ContentUniqueName", text(content, "UniqueName"));
            item.addProperty("ContentTitle", text(content, "Title"));
            item.addProperty("ContentTypeId", text(content, "ContentTypeId"));
            item.addProperty("ContentType", text(content, "ContentType"));
            item.addProperty("Section", text(content, "ContentType"));
            item.addProperty("ActivitySection", text(content, "ContentType"));
            item.addProperty("ContentUrl", fullPath(s, content));
            item.addProperty("CategoryId", Integer.parseInt(text(content, "CategoryId")));
            item.addProperty("CategoryName", text(category, "CategoryName"));
            item.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
            item.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
            item.addProperty("IsEmbeded", flag(content, "IsEmbeded"));
            if (content.has("EmbededScript")) {
                item.addProperty("EmbededScript", text(content, "EmbededScript"));
            }
            if (content.has("VideoFilePath")) {
                item.addProperty("VideoFilePath", s.url(text(content, "VideoFilePath")));
            }
            item.addProperty("TotalComment", comments(s, contentId).size());
            item.addProperty("IsContentBookmarked", bookmark(s, viewer, contentId, text(content, "ContentTypeId")) != null);
        } else {
            contentId = text(status, "ContentId");
            author = member(s, text(status, "AuthorId"));
            item.addProperty("ContentId", contentId);
            item.addProperty("ContentTitle", text(status, "Message"));
            item.addProperty("ContentType", "status");
            item.addProperty("Section", "Status");
            item.addProperty("ActivitySection", "Status");
            item.addProperty("TotalComment", 0);
        }
        item.addProperty("AuthorId", text(author, "AuthorID"));
        item.addProperty("AuthorName", text(author, "AuthorName"));
        item.addProperty("ContentAuthorIdUniqueName", text(author, "UserUniqueName"));
        item.addProperty("PhotoUrl", photo(s, author));
        item.addProperty("IsFollowing", viewer != null && follows(s, text(viewer, "AuthorID"), text(author, "AuthorID")));
        item.addProperty("ContentLikes", reactions(s, contentId).size());
        String[] emotions = emotionSummary(s, contentId);
        item.addProperty("EmotionTypes", emotions[0]);
        item.addProperty("EmotionTypeCount", emotions[1]);
        int mine = reactionOf(s, contentId, viewer);
        item.addProperty("EmotionTypeId", mine);
        item.addProperty("IsContentLike", mine != 0);
        return item;
    }
}
