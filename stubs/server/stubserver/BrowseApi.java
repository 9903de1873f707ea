/*
 * Registers GET handlers on the StubServer that answer from its loaded JSON data through the
 * ContentStore helpers: recent, featured, trending and per-type content lists, categories and
 * their content, search of content, authors and people, and the tutorial series and chapters, most
 * of them wrapped by ok() and cut by page().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ContentStore.category;
import static stubserver.ContentStore.contents;
import static stubserver.ContentStore.member;
import static stubserver.ContentStore.objects;
import static stubserver.ContentStore.page;
import static stubserver.ContentStore.photo;
import static stubserver.ContentStore.summary;
import static stubserver.ContentStore.text;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: browsing: recent, featured and trending content, the content-type lists, categories
 * and their content, search of content and people (with the author autocomplete) and the tutorial
 * series of the Learn screen. Data: content.json and categories.json.
 */
public final class BrowseApi {

    static final int PAGE_SIZE = 10;
    private static final int RECENT_PAGE_SIZE = 10;
    private static final int TRENDING_SIZE = 10;

    private BrowseApi() {
    }

    static void register(StubServer s) {
        // Newest content around a LastUpdatedDate cursor: "''" = the newest page, loadMore 1 = the
        // page older than the cursor, 0 = everything updated since the cursor.
        s.get("api/Content/Recent/{cursor}/{loadMore}", req -> {
            String cursor = req.path("cursor");
            boolean older = req.path("loadMore").equals("1");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contents(s, null)) {
                String updated = text(content, "LastUpdatedDate");
                if (cursor.isEmpty() || (older ? updated.compareTo(cursor) < 0 : updated.compareTo(cursor) >= 0)) {
                    items.add(summary(s, content));
                }
            }
            return ok(cursor.isEmpty() || older ? page(items, 0, RECENT_PAGE_SIZE) : page(items, 0, items.size()));
        });

        s.get("api/Content/Featured", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contents(s, null)) {
                if (ContentStore.flag(content, "IsFeatured")) {
                    items.add(summary(s, content));
                }
            }
            return ok(page(items, 0, items.size()));
        });

        // The most read content.
        s.get("api/Content/Trending", req -> {
            List<JsonObject> contents = contents(s, null);
            contents.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(text(c, "ReadsCount"))).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contents) {
                items.add(summary(s, content));
            }
            return ok(page(items, 0, TRENDING_SIZE));
        });

        s.get("api/Content/List/{page}/{type}", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contents(s, req.path("type"))) {
                items.add(summary(s, content));
            }
            return ok(page(items, req.pathInt("page"), PAGE_SIZE));
        });

        s.get("api/Content/Categories", req -> {
            JsonObject viewer = req.currentMember();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject category : objects(s, "categories")) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"CategoryId", "CategoryName", "CategoryUniqueName", "CategoryImageUrl"}) {
                    item.add(field, category.get(field));
                }
                item.addProperty("IsFollowing", followsCategory(s, viewer, text(category, "CategoryId")));
                items.add(item);
            }
            return ok(page(items, 0, items.size()));
        });

        s.get("api/Content/CategoryDetail/{category}", req -> {
            JsonObject category = category(s, "CategoryUniqueName", req.path("category"));
            if (category == null) {
                return error(2, "This category is not available.");
            }
            JsonObject item = new JsonObject();
            item.addProperty("CategoryId", Integer.parseInt(text(category, "CategoryId")));
            for (String field : new String[]{"CategoryName", "CategoryUniqueName", "CategoryImageUrl", "CategoryDescription"}) {
                item.add(field, category.get(field));
            }
            item.addProperty("Isfollow", followsCategory(s, req.currentMember(), text(category, "CategoryId")));
            JsonArray answer = new JsonArray();
            answer.add(item);
            return ok(answer);
        });

        // Content of one category: type "all" or a lower-case type name, author "''" = any author.
        s.get("api/Content/CategoryContent/{type}/{category}/{page}/{author}", req -> {
            JsonObject category = category(s, "CategoryUniqueName", req.path("category"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contents(s, req.path("type"))) {
                JsonObject author = member(s, text(content, "AuthorId"));
                if (category != null && text(content, "CategoryId").equals(text(category, "CategoryId"))
                        && (req.path("author").isEmpty() || text(author, "UserUniqueName").equalsIgnoreCase(req.path("author")))) {
                    JsonObject item = summary(s, content);
                    item.remove("ThumbnailUrl");
                    item.addProperty("ContentTypeId", content.get("ContentTypeId").getAsInt());
                    item.addProperty("PhotoUrl", photo(s, author));
                    items.add(item);
                }
            }
            return ok(page(items, req.pathInt("page"), PAGE_SIZE));
        });

        // Authors with content of the type (0 = any) in the category whose name contains the text;
        // read over a plain connection as {"Result":[...]}.
        s.get("api/Search/AuthorAutoComplete/{text}/{type}/{category}", req -> {
            Map<String, JsonObject> authors = new LinkedHashMap<>();
            for (JsonObject content : contents(s, null)) {
                JsonObject author = member(s, text(content, "AuthorId"));
                if (text(content, "CategoryId").equals(req.path("category"))
                        && (req.path("type").equals("0") || text(content, "ContentTypeId").equals(req.path("type")))
                        && text(author, "AuthorName").toLowerCase().contains(req.path("text").toLowerCase())) {
                    authors.put(text(author, "AuthorID"), person(s, author));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Result", StubServer.toJson(new ArrayList<>(authors.values())));
            return StubServer.bare(answer);
        });

        // type: 1 Articles, 6 Videos, 2 Blogs, 3 News, 5 Forums, 8 Interviews; sort: 0 oldest first,
        // 1 latest first, 2 most viewed; complexity: the lowest reader level shown (0-2).
        s.get("api/Search/Content/{text}/{type}/{sort}/{complexity}", req -> {
            String words = req.path("text").toLowerCase();
            String type = req.path("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject content : contents(s, SEARCH_TYPES.get(type))) {
                if (SEARCH_TYPES.containsKey(type) && text(content, "Title").toLowerCase().contains(words)
                        && Integer.parseInt(text(content, "ReaderLevel")) >= req.pathInt("complexity")) {
                    JsonObject item = summary(s, content);
                    item.addProperty("ReadsCount", Long.parseLong(text(content, "ReadsCount")));
                    found.add(item);
                }
            }
            if (type.equals("5") || type.equals("8")) {
                found.addAll(searchOtherAreas(s, type, words));
            }
            found.sort(Comparator.comparing((JsonObject item) -> text(item, "LastUpdatedDate")));
            if (req.path("sort").equals("1")) {
                found.sort(ContentStore.newestFirst("LastUpdatedDate"));
            } else if (req.path("sort").equals("2")) {
                found.sort(Comparator.comparingLong((JsonObject item) -> item.has("ReadsCount")
                        ? item.get("ReadsCount").getAsLong() : 0).reversed());
            }
            for (JsonObject item : found) {
                item.remove("ReadsCount");
            }
            return ok(page(found, 0, found.size()));
        });

        // Members by first name, and last name unless "''".
        s.get("api/Search/People/{first}/{last}", req -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement element : s.members()) {
                JsonObject member = element.getAsJsonObject();
                if (text(member, "FirstName").toLowerCase().startsWith(req.path("first").toLowerCase())
                        && text(member, "LastName").toLowerCase().startsWith(req.path("last").toLowerCase())) {
                    people.add(person(s, member));
                }
            }
            return ok(page(people, 0, people.size()));
        });

        s.get("api/Learn/Categories", req -> {
            requireMember(req);
            return ok(s.data().get("learnCategories"));
        });

        // Tutorial series of a learn category (0 = all).
        s.get("api/Learn/Series/{category}/{page}", req -> {
            requireMember(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject series : objects(s, "tutorialSeries")) {
                if (req.path("category").equals("0") || text(series, "CategoryId").equals(req.path("category"))) {
                    JsonArray chapters = series.getAsJsonArray("Chapters");
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"SeriesId", "SeriesUniqueName", "SeriesTitle", "SeriesImageUrl",
                            "TotalSignedSeries", "TotalCompletedSeries"}) {
                        item.add(field, series.get(field));
                    }
                    item.addProperty("TotalTopics", chapters.size());
                    item.addProperty("ChapterUniqueName", text(chapters.get(0).getAsJsonObject(), "ChapterUniqueName"));
                    items.add(item);
                }
            }
            return ok(page(items, req.pathInt("page"), PAGE_SIZE));
        });

        // The chapters of a series, each flagged when the member bookmarked it.
        s.get("api/Learn/SeriesChapters/{series}", req -> {
            JsonObject me = requireMember(req);
            JsonObject series = series(s, req.path("series"));
            if (series == null) {
                return error(2, "This tutorial is not available.");
            }
            JsonArray chapters = new JsonArray();
            for (JsonElement element : series.getAsJsonArray("Chapters")) {
                JsonObject chapter = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : new String[]{"ChapterID", "ChapterUniqueName", "Title", "Detail"}) {
                    item.add(field, chapter.get(field));
                }
                item.addProperty("SeriesUniqueName", text(series, "SeriesUniqueName"));
                item.addProperty("serisetitle", text(series, "SeriesTitle"));
                item.addProperty("IsVideoChapter", "0");
                item.addProperty("Keywords", text(series, "SeriesTitle"));
                item.addProperty("IsBookmark", ContentStore.bookmark(s, me, text(chapter, "ChapterID"), "11") != null);
                chapters.add(item);
            }
            JsonObject next = new JsonObject();
            next.addProperty("SeriesID", text(series, "SeriesId"));
            next.addProperty("Series_Unique_Name", text(series, "SeriesUniqueName"));
            next.addProperty("Chapter_Unique_Name", text(chapters.get(chapters.size() > 1 ? 1 : 0).getAsJsonObject(), "ChapterUniqueName"));
            next.addProperty("RowNumber", chapters.size() > 1 ? "2" : "1");
            next.addProperty("SeriesTitle", text(series, "SeriesTitle"));
            JsonArray nextChapters = new JsonArray();
            nextChapters.add(next);
            JsonObject answer = new JsonObject();
            answer.add("Series", chapters);
            answer.add("NextChapter", nextChapters);
            return ok(answer);
        });

        s.get("api/Learn/ChapterDetail/{series}/{chapter}", req -> {
            requireMember(req);
            JsonObject series = series(s, req.path("series"));
            JsonArray chapters = series == null ? new JsonArray() : series.getAsJsonArray("Chapters");
            JsonArray answer = new JsonArray();
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject chapter = chapters.get(i).getAsJsonObject();
                if (text(chapter, "ChapterUniqueName").equals(req.path("chapter"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ChapterId", Integer.parseInt(text(chapter, "ChapterID")));
                    item.addProperty("ChapterUniqueName", text(chapter, "ChapterUniqueName"));
                    item.addProperty("Title", text(chapter, "Title"));
                    item.addProperty("Summary", text(chapter, "Summary"));
                    item.addProperty("Description", text(chapter, "Detail"));
                    item.addProperty("SeriesUniqueName", text(series, "SeriesUniqueName"));
                    item.addProperty("SeriesTitleName", text(series, "SeriesTitle"));
                    item.addProperty("SeriesImageUrl", text(series, "SeriesImageUrl"));
                    item.addProperty("Keywords", text(series, "SeriesTitle"));
                    item.addProperty("TotalChapter", String.valueOf(chapters.size()));
                    item.addProperty("CurrentPreference", i + 1);
                    item.addProperty("PreviousOrder", String.valueOf(i));
                    item.addProperty("NextOrder", i + 1 < chapters.size() ? String.valueOf(i + 2) : "");
                    item.addProperty("NextTitle", i + 1 < chapters.size() ? text(chapters.get(i + 1).getAsJsonObject(), "Title") : "");
                    answer.add(item);
                }
            }
            return ok(answer);
        });
    }

    /** Search type ids and the content types they stand for. */
    private static final Map<String, String> SEARCH_TYPES = new LinkedHashMap<>();

    static {
        SEARCH_TYPES.put("1", "Articles");
        SEARCH_TYPES.put("6", "Videos");
        SEARCH_TYPES.put("2", "Blogs");
        SEARCH_TYPES.put("3", "News");
    }

    /** Forum questions (forumPosts) or interview questions (interviewQuestions) whose title contains the words. */
    private static List<JsonObject> searchOtherAreas(StubServer s, String type, String words) {
        boolean forum = type.equals("5");
        JsonArray posts = s.data().getAsJsonArray(forum ? "forumPosts" : "interviewQuestions");
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; posts != null && i < posts.size(); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            String title = text(post, forum ? "ThreadSubject" : "QuestionTitle");
            if ((!forum || text(post, "ThreadParentID").equals("0")) && title.toLowerCase().contains(words)) {
                JsonObject author = member(s, text(post, forum ? "AuthorID" : "UserID"));
                JsonObject item = new JsonObject();
                item.addProperty("ContentTypeId", forum ? "9" : "8");
                item.addProperty("ContentType", forum ? "Forums" : "Interviews");
                item.addProperty("ContentId", text(post, forum ? "UniqueName" : "QuestionUniqueName"));
                item.addProperty("Title", title);
                item.addProperty("AuthorName", text(author, "AuthorName"));
                item.addProperty("AuthorUniqueName", text(author, "UserUniqueName"));
                item.addProperty("LastUpdatedDate", "");
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject series(StubServer s, String uniqueName) {
        for (JsonObject series : objects(s, "tutorialSeries")) {
            if (text(series, "SeriesUniqueName").equalsIgnoreCase(uniqueName)) {
                return series;
            }
        }
        return null;
    }

    /** Whether the member follows the category (categoryFollows = {member: [category, ...]}, if kept). */
    private static boolean followsCategory(StubServer s, JsonObject member, String categoryId) {
        JsonObject all = s.data().getAsJsonObject("categoryFollows");
        String id = text(member, "AuthorID");
        if (member == null || all == null || !all.has(id)) {
            return false;
        }
        for (JsonElement followed : all.getAsJsonArray(id)) {
            if (followed.getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    /** AuthorDataModel. */
    private static JsonObject person(StubServer s, JsonObject member) {
        long reads = 0;
        for (JsonObject content : contents(s, null)) {
            if (text(content, "AuthorId").equals(text(member, "AuthorID"))) {
                reads += Long.parseLong(text(content, "ReadsCount"));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("UserID", text(member, "AuthorID"));
        item.addProperty("Name", text(member, "AuthorName"));
        item.addProperty("AuthorFullName", text(member, "AuthorName"));
        item.addProperty("UserUniqueName", text(member, "UserUniqueName"));
        item.addProperty("UserImageURL", photo(s, member));
        item.addProperty("TotalReadCount", String.valueOf(reads));
        item.addProperty("Points", String.valueOf(reads / 10));
        item.addProperty("Rank", "0");
        return item;
    }
}
