/*
 * Answers the forum list, thread and post-action requests by scanning and changing the shared
 * forumPosts array in place, working out replies, last-updated times and solved state again on
 * every call instead of storing them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: forums (questions, answers, career advice = forum category 167); also registers the
 * interview and idea areas. Data: data().forumPeriods, forumCategories and forumPosts (forums.json).
 * A post with ThreadParentID 0 is a question, any other post an answer to that question. Seed posts
 * carry their age in days (AgeDays), posts added at run time their time (CreatedAt, epoch ms).
 */
public final class ForumApi {

    static final long DAY = 24L * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private ForumApi() {
    }

    static void register(StubServer s) {
        s.get("api/Forum/Periods", req -> {
            requireMember(req);
            return ok(s.data().get("forumPeriods"));
        });

        s.get("api/Forum/Categories", req -> {
            requireMember(req);
            return ok(s.data().get("forumCategories"));
        });

        s.get("api/Forum/UnsolvedAndRecent/{kind}/{page}/{period}/{category}", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject question : questions(s)) {
                if (matches(s, question, req) && (req.pathInt("kind") == 1 || !solved(s, question))) {
                    found.add(question);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject q) -> req.pathInt("kind") == 1
                    ? lastUpdated(s, q) : created(q)).reversed());
            return ok(page(s, found, req.pathInt("page")));
        });

        s.get("api/Forum/MyPostsAndContributions/{contributions}/{page}/{period}/{category}", req -> {
            String me = id(requireMember(req));
            boolean contributions = Boolean.parseBoolean(req.path("contributions"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject question : questions(s)) {
                boolean mine = contributions ? answeredBy(s, question, me) : me.equals(str(question, "AuthorID"));
                if (mine && matches(s, question, req)) {
                    found.add(question);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject q) -> lastUpdated(s, q)).reversed());
            return ok(page(s, found, req.pathInt("page")));
        });

        s.post("api/Forum/PostQuestion", req -> {
            JsonObject member = requireMember(req);
            String subject = trimmed(req.form("ThreadSubject"));
            if (category(s, num(req.form("PostID"))) == null) {
                return error(1, "Please choose a forum category.");
            }
            if (subject.isEmpty() || trimmed(req.form("ThreadMessage")).isEmpty()) {
                return error(1, "The subject and the detail of a question are required.");
            }
            String uniqueName = uniqueName(s, subject);
            JsonObject question = newPost(s, member, num(req.form("PostID")), 0, subject, req.form("ThreadMessage"));
            question.addProperty("UniqueName", uniqueName);
            question.addProperty("ThreadIsClose", "1".equals(req.form("ThreadIsClose")));
            question.add("Followers", new JsonArray());
            return ok(AccountApi.message("Your question has been posted."));
        });

        s.get("api/Forum/ThreadDetail/{uniqueName}/{filter}/{loadAll}/{answerId}/{authorId}", req -> {
            JsonObject question = null;
            for (JsonObject candidate : questions(s)) {
                if (candidate.get("UniqueName").getAsString().equalsIgnoreCase(req.path("uniqueName"))) {
                    question = candidate;
                }
            }
            if (question == null) {
                return error(2, "This thread does not exist.");
            }
            JsonArray posts = new JsonArray();
            if (Boolean.parseBoolean(req.path("loadAll"))) {
                for (JsonObject reply : replies(s, question)) {
                    posts.add(postData(s, reply, question, req.path("authorId")));
                }
            } else {
                posts.add(postData(s, question, question, req.path("authorId")));
            }
            return ok(posts);
        });

        s.get("api/Forum/CloseThread/{threadId}", req -> {
            JsonObject question = post(s, req.path("threadId"));
            if (question == null || !id(requireMember(req)).equals(str(question, "AuthorID"))) {
                return error(2, "Only the author can close or reopen a thread.");
            }
            boolean close = !question.get("ThreadIsClose").getAsBoolean();
            question.addProperty("ThreadIsClose", close);
            return ok(AccountApi.message(close ? "The thread has been closed." : "The thread has been reopened."));
        });

        s.get("api/Forum/SpamThread/{threadId}", req -> {
            requireMember(req);
            JsonObject question = post(s, req.path("threadId"));
            if (question == null) {
                return error(2, "This thread does not exist.");
            }
            question.addProperty("Spam", question.get("Spam").getAsInt() + 1);
            return ok(AccountApi.message("Thank you, the thread has been reported as spam."));
        });

        s.get("api/Forum/DeleteThread/{threadId}", req -> {
            String me = id(requireMember(req));
            JsonObject target = post(s, req.path("threadId"));
            if (target == null || !me.equals(str(target, "AuthorID"))) {
                return error(2, "You can delete only your own posts.");
            }
            boolean isQuestion = target.get("ThreadParentID").getAsInt() == 0;
            if (isQuestion && !replies(s, target).isEmpty()) {
                return error(2, "A question with answers cannot be deleted.");
            }
            posts(s).remove(target);
            return ok(AccountApi.message(isQuestion ? "Your question has been deleted." : "Your answer has been deleted."));
        });

        s.post("api/Forum/FollowQuestion", req -> {
            String me = id(requireMember(req));
            JsonObject question = post(s, req.form("ThreadId"));
            if (question == null) {
                return error(2, "This thread does not exist.");
            }
            JsonArray followers = question.getAsJsonArray("Followers");
            followers.remove(new com.google.gson.JsonPrimitive(me));
            if ("1".equals(req.form("IsFollowing"))) {
                followers.add(me);
                return ok(AccountApi.message("You are now following this thread."));
            }
            return ok(AccountApi.message("You no longer follow this thread."));
        });

        s.post("api/Forum/AcceptAnswer", req -> {
            String me = id(requireMember(req));
            JsonObject answer = post(s, req.form("ThreadId"));
            JsonObject question = answer == null ? null : post(s, answer.get("ThreadParentID").getAsString());
            if (question == null || !me.equals(str(question, "AuthorID"))) {
                return error(2, "Only the author of the question can accept an answer.");
            }
            boolean accept = "1".equals(req.form("IsAccepted"));
            for (JsonObject reply : replies(s, question)) {
                reply.addProperty("IsAccepted", reply == answer && accept ? 1 : 0);
            }
            return ok(AccountApi.message(accept ? "The answer has been accepted." : "The answer is no longer accepted."));
        });

        s.post("api/Forum/Reply", req -> {
            JsonObject member = requireMember(req);
            JsonObject question = post(s, req.form("ThreadParentID"));
            if (question == null || question.get("ThreadParentID").getAsInt() != 0) {
                return error(1, "This thread does not exist.");
            }
            if (question.get("ThreadIsClose").getAsBoolean()) {
                return error(2, "This thread is closed.");
            }
            if (trimmed(req.form("ThreadMessage")).isEmpty()) {
                return error(2, "A reply cannot be empty.");
            }
            newPost(s, member, question.get("PostID").getAsInt(), question.get("ThreadID").getAsLong(),
                    str(question, "ThreadSubject"), req.form("ThreadMessage")).addProperty("IsAccepted", 0);
            return ok(AccountApi.message("Your reply has been posted."));
        });

        s.post("api/Forum/VoteAnswer", req -> {
            String me = id(requireMember(req));
            JsonObject answer = post(s, req.form("ThreadId"));
            if (answer == null) {
                return error(2, "This answer does not exist.");
            }
            int vote = "Y".equals(req.form("IsLike")) ? 1 : -1;
            JsonObject votes = answer.getAsJsonObject("Votes");
            // The same vote again takes it back, as the answer list does.
            if (votes.has(me) && votes.get(me).getAsInt() == vote) {
                votes.remove(me);
            } else {
                votes.addProperty(me, vote);
            }
            return ok(AccountApi.message("Your vote has been saved."));
        });

        InterviewApi.register(s);
        IdeaApi.register(s);
    }

    // ------------------------------------------------------------------ forum data

    private static JsonArray posts(StubServer s) {
        return s.data().getAsJsonArray("forumPosts");
    }

    private static List<JsonObject> questions(StubServer s) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts(s)) {
            if (element.getAsJsonObject().get("ThreadParentID").getAsInt() == 0) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static List<JsonObject> replies(StubServer s, JsonObject question) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts(s)) {
            if (element.getAsJsonObject().get("ThreadParentID").getAsLong() == question.get("ThreadID").getAsLong()) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject post(StubServer s, String threadId) {
        for (JsonElement element : posts(s)) {
            if (element.getAsJsonObject().get("ThreadID").getAsString().equals(threadId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject category(StubServer s, int postId) {
        for (JsonElement element : s.data().getAsJsonArray("forumCategories")) {
            if (element.getAsJsonObject().get("PostID").getAsInt() == postId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject newPost(StubServer s, JsonObject member, int categoryId, long parentId, String subject,
                                      String message) {
        long threadId = 100;
        for (JsonElement element : posts(s)) {
            threadId = Math.max(threadId, element.getAsJsonObject().get("ThreadID").getAsLong());
        }
        JsonObject post = new JsonObject();
        post.addProperty("ThreadID", threadId + 1);
        post.addProperty("ThreadParentID", parentId);
        post.addProperty("PostID", categoryId);
        post.addProperty("AuthorID", id(member));
        post.addProperty("CreatedAt", System.currentTimeMillis());
        post.addProperty("ThreadSubject", subject);
        post.addProperty("ThreadMessage", message);
        post.addProperty("ThreadIsClose", false);
        post.addProperty("Spam", 0);
        post.add("Votes", new JsonObject());
        posts(s).add(post);
        return post;
    }

    private static boolean solved(StubServer s, JsonObject question) {
        if (question.get("ThreadIsClose").getAsBoolean()) {
            return true;
        }
        for (JsonObject reply : replies(s, question)) {
            if (reply.get("IsAccepted").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    private static boolean answeredBy(StubServer s, JsonObject question, String authorId) {
        for (JsonObject reply : replies(s, question)) {
            if (authorId.equals(str(reply, "AuthorID"))) {
                return true;
            }
        }
        return false;
    }

    /** The list filters of the URL: category ("0" = all) and period in days ("0" = all days). */
    private static boolean matches(StubServer s, JsonObject question, Request req) {
        int category = req.pathInt("category");
        int days = req.pathInt("period");
        return (category == 0 || question.get("PostID").getAsInt() == category)
                && (days == 0 || lastUpdated(s, question) >= System.currentTimeMillis() - days * DAY);
    }

    private static long lastUpdated(StubServer s, JsonObject question) {
        long last = created(question);
        for (JsonObject reply : replies(s, question)) {
            last = Math.max(last, created(reply));
        }
        return last;
    }

    private static JsonArray page(StubServer s, List<JsonObject> questions, int page) {
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(questions.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject question = questions.get(i);
            JsonObject row = new JsonObject();
            row.add("ThreadSubject", question.get("ThreadSubject"));
            row.addProperty("ThreadLastUpdated", shown(lastUpdated(s, question)));
            row.add("UniqueName", question.get("UniqueName"));
            row.add("ThreadIsClose", question.get("ThreadIsClose"));
            row.addProperty("ThreadReplies", replies(s, question).size());
            row.addProperty("IsAccepted", solved(s, question) && !question.get("ThreadIsClose").getAsBoolean() ? 1 : 0);
            row.addProperty("UserName", memberName(s, str(question, "AuthorID")));
            rows.add(row);
        }
        return rows;
    }

    /** A question or answer as PostDataModel, seen by the member viewerId. */
    private static JsonObject postData(StubServer s, JsonObject post, JsonObject question, String viewerId) {
        JsonObject author = s.findMember("AuthorID", str(post, "AuthorID"));
        JsonObject votes = post.getAsJsonObject("Votes");
        int voteCount = 0;
        for (String voter : votes.keySet()) {
            voteCount += votes.get(voter).getAsInt();
        }
        JsonObject category = category(s, question.get("PostID").getAsInt());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"PostID", "ThreadID", "Spam", "ThreadSubject", "ThreadMessage",
                "DownloadTitle", "DownloadFullPath"}) {
            if (post.has(field)) {
                data.add(field, post.get(field));
            }
        }
        data.add("UniqueName", question.get("UniqueName"));
        data.add("ThreadIsClose", question.get("ThreadIsClose"));
        data.addProperty("IsAccepted", post.has("IsAccepted") ? post.get("IsAccepted").getAsInt() : 0);
        data.addProperty("ReplyCount", post == question ? replies(s, question).size() : 0);
        data.addProperty("VoteCount", voteCount);
        data.addProperty("IsLike", votes.has(viewerId) ? votes.get(viewerId).getAsInt() : 0);
        data.addProperty("IsFollowed", post.has("Followers")
                && post.getAsJsonArray("Followers").contains(new com.google.gson.JsonPrimitive(viewerId)));
        data.addProperty("IsBookMarked", ContentStore.bookmark(s, s.findMember("AuthorID", viewerId), str(post, "ThreadID"), "9") == null ? 0 : 1);
        data.addProperty("ThreadCreatedDate", shown(created(post)));
        data.addProperty("ThreadLastUpdated", shown(lastUpdated(s, question)));
        data.addProperty("PostedUserName", author == null ? "" : str(author, "AuthorName"));
        data.addProperty("UniqueUserName", author == null ? "" : str(author, "UserUniqueName"));
        data.addProperty("PostedUserImageUrl", author == null ? "" : s.url(str(author, "PhotoURL")));
        data.addProperty("CategoryName", category == null ? "" : str(category, "PostName"));
        data.addProperty("CategoryUniqueName", category == null ? "" : str(category, "CategoryUniqueName"));
        return data;
    }

    /** A URL name made of the subject's words, unique among the questions. */
    private static String uniqueName(StubServer s, String subject) {
        String base = subject.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        String name = base;
        for (int n = 2; ; n++) {
            boolean taken = false;
            for (JsonObject question : questions(s)) {
                taken |= question.get("UniqueName").getAsString().equals(name);
            }
            if (!taken) {
                return name;
            }
            name = base + "-" + n;
        }
    }

    // ------------------------------------------------------------------ helpers shared by the areas

    /** When the record was made: CreatedAt (epoch ms) or AgeDays days ago. */
    static long created(JsonObject record) {
        if (record.has("CreatedAt")) {
            return record.get("CreatedAt").getAsLong();
        }
        return System.currentTimeMillis() - record.get("AgeDays").getAsLong() * DAY;
    }

    /** "05 Mar 2025", as lists show dates. */
    static String shown(long millis) {
        return SHOWN.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    /** "2025-03-05T10:20:30" (UTC), as DateUtil parses dates. */
    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    static String id(JsonObject member) {
        return member.get("AuthorID").getAsString();
    }

    static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    static int num(String value) {
        try {
            return Integer.parseInt(trimmed(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String memberName(StubServer s, String authorId) {
        JsonObject member = s.findMember("AuthorID", authorId);
        return member == null ? "" : str(member, "AuthorName");
    }
}
