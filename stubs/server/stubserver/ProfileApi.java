package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.AccountApi.flag;
import static stubserver.AccountApi.message;
import static stubserver.AccountApi.number;
import static stubserver.AccountApi.text;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: member profiles — member detail, a member's activity and content lists, my content by
 * category and status, the account dashboard, followers and following, and the profile editors
 * (personal info, education levels, bio, skills). Friends, suggestions, updates and invitations are in
 * FriendApi, registered from here.
 *
 * <p>Data (profiles.json): profileContents {ContentId, ContentTypeId, ContentType, UniqueName, Title,
 * AuthorId, CategoryId, PublishedDate, ReadsCount, Status} are the members' contributions (content of
 * another area's "contents" list, when there is one, counts as approved contributions too; the Forums
 * and Interviews are the member's forum questions and interview questions); educationLevels {Id, Name}.
 * A member's activity is derived: one "posted by" entry per contribution.
 * Follows are account.json's memberFollows. Member fields read here besides the account ones: Rank,
 * Reputation, Likes, JoinDate and the badges ISMVP, IsVIP, MemberOfTheMonth, IsChapterLeader, IsSpeaker,
 * MsMvp.
 */
public final class ProfileApi {

    static final int PAGE_SIZE = 10;
    /** Status ids of the "my content" filter, by the status names the content list shows. */
    private static final Map<String, String> STATUS_IDS = new LinkedHashMap<>();
    /** Content type names of the category filter, by content type id. */
    private static final Map<String, String> CATEGORY_FILTER_TYPE_NAMES = new LinkedHashMap<>();

    static {
        STATUS_IDS.put("Submitted", "0");
        STATUS_IDS.put("InReview", "1");
        STATUS_IDS.put("Approved", "2");
        STATUS_IDS.put("Rejected", "3");
        STATUS_IDS.put("Incomplete", "4");
        CATEGORY_FILTER_TYPE_NAMES.put("1", "Articles");
        CATEGORY_FILTER_TYPE_NAMES.put("3", "Videos");
        CATEGORY_FILTER_TYPE_NAMES.put("5", "News");
        CATEGORY_FILTER_TYPE_NAMES.put("0", "Code");
    }

    private ProfileApi() {
    }

    static void register(StubServer s) {
        // Sent without a session: the viewer is the login id of the path ("''" when signed out).
        s.get("api/Profile/MemberDetail/{name}/{viewer}", req -> {
            JsonObject member = member(s, req.path("name"));
            if (member == null) {
                return error(2, "The member was not found.");
            }
            return ok(memberData(s, member, s.findMember("AuthorID", req.path("viewer"))));
        });

        s.get("api/Profile/Activity/{page}/{member}/{viewer}", req -> {
            requireMember(req);
            JsonObject member = member(s, req.path("member"));
            if (member == null) {
                return error(2, "The member was not found.");
            }
            return ok(page(activity(s, member), req.pathInt("page")));
        });

        s.get("api/Profile/ContentList/{page}/{type}/{name}", req -> {
            requireMember(req);
            JsonObject member = member(s, req.path("name"));
            if (member == null) {
                return error(2, "The member was not found.");
            }
            List<JsonObject> contents = contents(s, member);
            contents.addAll(posts(s, member));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject content : contents) {
                if (req.path("type").equalsIgnoreCase(text(content, "ContentType"))
                        && "Approved".equals(status(content))) {
                    rows.add(userContentRow(s, member, content));
                }
            }
            return ok(page(rows, req.pathInt("page")));
        });

        s.get("api/Profile/MyContentList/{type}/{page}/{category}/{status}", req -> {
            JsonObject me = requireMember(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject content : contents(s, me)) {
                boolean inCategory = "0".equals(req.path("category")) || req.path("category").equals(text(content, "CategoryId"));
                boolean inStatus = "-1".equals(req.path("status")) || req.path("status").equals(STATUS_IDS.get(status(content)));
                if (req.path("type").equalsIgnoreCase(text(content, "ContentType")) && inCategory && inStatus) {
                    rows.add(myContentRow(s, content));
                }
            }
            return ok(page(rows, req.pathInt("page")));
        });

        // The categories my content of one type is in.
        s.get("api/Profile/MyContentCategories/{typeId}", req -> {
            JsonObject me = requireMember(req);
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject content : contents(s, me)) {
                JsonObject category = category(s, text(content, "CategoryId"));
                if (category != null && text(content, "ContentType").equalsIgnoreCase(CATEGORY_FILTER_TYPE_NAMES.get(req.path("typeId")))) {
                    JsonObject filter = new JsonObject();
                    filter.addProperty("FilterId", Integer.parseInt(text(category, "CategoryId")));
                    filter.addProperty("FilterName", text(category, "CategoryName"));
                    categories.put(text(category, "CategoryId"), filter);
                }
            }
            return ok(new ArrayList<>(categories.values()));
        });

        s.get("api/Profile/MyAccount", req -> ok(accountData(s, requireMember(req))));

        s.get("api/Profile/Followers/{page}", req -> {
            String me = text(requireMember(req), "AuthorID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.members()) {
                if (follows(s, text(e.getAsJsonObject(), "AuthorID"), me)) {
                    rows.add(personRow(s, e.getAsJsonObject()));
                }
            }
            return ok(page(rows, req.pathInt("page")));
        });

        s.get("api/Profile/Following/{page}", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : OnboardingApi.follows(s, "memberFollows", text(requireMember(req), "AuthorID"))) {
                JsonObject member = s.findMember("AuthorID", id.getAsString());
                if (member != null) {
                    rows.add(personRow(s, member));
                }
            }
            return ok(page(rows, req.pathInt("page")));
        });

        registerEditors(s);
        FriendApi.register(s);
    }

    // ------------------------------------------------------------------ editors

    private static void registerEditors(StubServer s) {
        s.get("api/Settings/Educations", req -> {
            requireMember(req);
            return ok(s.data().get("educationLevels"));
        });

        // The fields Settings/General answers under the same names (Country is the member's UserCountry).
        s.post("api/Settings/SavePersonalInfo", req -> {
            JsonObject me = requireMember(req);
            String firstName = text(req.form("FirstName"));
            if (firstName.isEmpty() || text(req.form("Country")).isEmpty() || text(req.form("Zip")).isEmpty()
                    || text(req.form("Education")).isEmpty()) {
                return error(2, "First name, country, zip code and education are required.");
            }
            for (String field : new String[]{"FirstName", "State", "City", "Zip", "Fax", "Education", "DOB", "Address1", "Address2"}) {
                me.addProperty(field, text(req.form(field)));
            }
            me.addProperty("LastName", text(req.form("LastName")));
            me.addProperty("UserCountry", text(req.form("Country")));
            me.addProperty("AuthorName", (firstName + " " + text(req.form("LastName"))).trim());
            return ok(message("Your personal information has been updated."));
        });

        s.post("api/Settings/ChangeBio", req -> {
            JsonObject me = requireMember(req);
            if (text(req.form("Description")).isEmpty()) {
                return error(2, "Description can't be empty");
            }
            me.addProperty("AuthorDescription", req.form("Description"));
            return ok(message("Your bio has been updated."));
        });

        s.post("api/Settings/ChangeSkill", req -> {
            JsonObject me = requireMember(req);
            if (text(req.form("Expertise")).isEmpty()) {
                return error(2, "Skills can't be empty");
            }
            me.addProperty("Expertise", req.form("Expertise"));
            return ok(message("Your skills have been updated."));
        });
    }

    // ------------------------------------------------------------------ shapes

    /** MemberDataModel {MemberDetail:[..], ProfileActivity, Contributions, Certificate} as the viewer sees it. */
    private static JsonObject memberData(StubServer s, JsonObject member, JsonObject viewer) {
        String id = text(member, "AuthorID");
        List<JsonObject> contents = contents(s, member);
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"FirstName", "AuthorName", "Email", "UserType", "AuthorDescription", "Expertise", "State"}) {
            if (member.has(field) && !text(member, field).isEmpty()) {
                detail.addProperty(field, text(member, field));
            }
        }
        detail.addProperty("AuthorId", id);
        detail.addProperty("Country", text(member, "UserCountry"));
        detail.addProperty("UserCountry", text(member, "UserCountry"));
        detail.addProperty("PhotoURL", s.url(text(member, "PhotoURL")));
        detail.addProperty("AuthorProfileURL", s.url("members/" + text(member, "UserUniqueName")));
        detail.addProperty("JoinDate", text(member, "JoinDate"));
        detail.addProperty("Likemp", String.valueOf(number(member, "Likes")));
        detail.addProperty("Rank", number(member, "Rank"));
        detail.addProperty("Reputation", number(member, "Reputation"));
        for (String badge : new String[]{"ISMVP", "IsVIP", "MemberOfTheMonth", "IsChapterLeader", "IsSpeaker"}) {
            detail.addProperty(badge, flag(member, badge));
        }
        detail.addProperty("MsMvp", number(member, "MsMvp"));
        long reads = 0;
        for (JsonObject content : contents) {
            reads += parseLong(text(content, "ReadsCount"));
        }
        detail.addProperty("TotalReadCount", reads);
        detail.addProperty("TotalArticles", count(contents, "Articles"));
        detail.addProperty("TotalVideoArticles", count(contents, "Videos"));
        detail.addProperty("TotalBlogs", count(contents, "Blogs"));
        detail.addProperty("TotalNews", count(contents, "News"));
        detail.addProperty("TotalCodeSnippets", count(contents, "Code"));
        List<JsonObject> posts = posts(s, member);
        detail.addProperty("TotalDiscussions", count(posts, "Forums"));
        detail.addProperty("TotalInterviewQuestions", count(posts, "Interviews"));
        detail.addProperty("FollowersCount", followers(s, id));
        detail.addProperty("FollowingCount", OnboardingApi.follows(s, "memberFollows", id).size());
        detail.addProperty("FriendsCount", FriendApi.friends(s, id).size());
        detail.addProperty("FriendRequestsCount", FriendApi.received(s, id).size());
        detail.addProperty("TotalBookmarks", records(s, "bookmarks", "AuthorId", id));
        String viewerId = viewer == null ? "" : text(viewer, "AuthorID");
        detail.addProperty("IsFollower", follows(s, viewerId, id));
        JsonObject friendship = FriendApi.between(s, viewerId, id);
        detail.addProperty("IsFriendLoginUser", friendship == null ? 0 : FriendApi.isAccepted(friendship) ? 4 : 3);
        detail.addProperty("IsFriend", friendship != null && FriendApi.isAccepted(friendship));
        detail.addProperty("FriendId", friendship == null ? 0 : friendship.get("Id").getAsLong());

        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject data = new JsonObject();
        data.add("MemberDetail", details);
        data.add("ProfileActivity", page(activity(s, member), 0));
        data.add("Contributions", contributions(s, contents));
        JsonArray certificates = new JsonArray();
        if (member.has("Certifications")) {
            for (JsonElement e : member.getAsJsonArray("Certifications")) {
                JsonObject certification = e.getAsJsonObject();
                JsonObject certificate = new JsonObject();
                certificate.add("Id", certification.get("Id"));
                certificate.addProperty("UserId", id);
                certificate.add("CertificationTitle", certification.get("CertificationTitle"));
                certificate.add("InstitutionName", certification.get("InstitutionName"));
                certificates.add(certificate);
            }
        }
        data.add("Certificate", certificates);
        return data;
    }

    /** Contributions: one tag per category the member has approved content in. */
    private static JsonArray contributions(StubServer s, List<JsonObject> contents) {
        Map<String, JsonObject> tags = new LinkedHashMap<>();
        for (JsonObject content : contents) {
            JsonObject category = category(s, text(content, "CategoryId"));
            if (category == null || !"Approved".equals(status(content))) {
                continue;
            }
            JsonObject tag = tags.get(text(category, "CategoryId"));
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("Contribution", "0");
                tag.addProperty("MinorCategoryName", text(category, "CategoryName"));
                tag.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
                tag.addProperty("MinorCategoryID", Long.parseLong(text(category, "CategoryId")));
                tag.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
                tags.put(text(category, "CategoryId"), tag);
            }
            tag.addProperty("Contribution", String.valueOf(Integer.parseInt(text(tag, "Contribution")) + 1));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject tag : tags.values()) {
            answer.add(tag);
        }
        return answer;
    }

    /** UserFeedData of the member's activity, newest first: each approved contribution "posted by" the member. */
    private static List<JsonObject> activity(StubServer s, JsonObject member) {
        List<JsonObject> posted = new ArrayList<>();
        for (JsonObject content : contents(s, member)) {
            if ("Approved".equals(status(content))) {
                posted.add(content);
            }
        }
        posted.sort((a, b) -> text(b, "PublishedDate").compareTo(text(a, "PublishedDate")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject content : posted) {
            JsonObject category = category(s, text(content, "CategoryId"));
            JsonObject item = new JsonObject();
            item.addProperty("ActivityId", items.size() + 1);
            item.addProperty("ActivityType", "posted by");
            item.addProperty("ActivitySection", text(content, "ContentType"));
            item.addProperty("Section", text(content, "ContentType"));
            item.addProperty("ContentType", text(content, "ContentType"));
            item.addProperty("ContentTypeId", text(content, "ContentTypeId"));
            item.addProperty("ContentId", text(content, "ContentId"));
            item.addProperty("ContentUniqueName", text(content, "UniqueName"));
            item.addProperty("ContentTitle", text(content, "Title"));
            item.addProperty("Date", text(content, "PublishedDate"));
            item.addProperty("ActivityDate", text(content, "PublishedDate"));
            item.addProperty("AuthorId", text(member, "AuthorID"));
            item.addProperty("AuthorName", text(member, "AuthorName"));
            item.addProperty("ContentAuthorIdUniqueName", text(member, "UserUniqueName"));
            item.addProperty("PhotoUrl", s.url(text(member, "PhotoURL")));
            item.addProperty("UserId", text(member, "AuthorID"));
            item.addProperty("UserName", text(member, "AuthorName"));
            item.addProperty("UserUniqueName", text(member, "UserUniqueName"));
            item.addProperty("UserPhotoUrl", s.url(text(member, "PhotoURL")));
            if (category != null) {
                item.addProperty("CategoryId", Integer.parseInt(text(category, "CategoryId")));
                item.addProperty("CategoryName", text(category, "CategoryName"));
                item.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
                item.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
            }
            items.add(item);
        }
        return items;
    }

    /** UserProfileContentListDataModel. */
    private static JsonObject userContentRow(StubServer s, JsonObject member, JsonObject content) {
        JsonObject category = category(s, text(content, "CategoryId"));
        JsonObject row = new JsonObject();
        row.addProperty("ContentId", text(content, "ContentId"));
        row.addProperty("ContentTypeId", Integer.parseInt(text(content, "ContentTypeId")));
        row.addProperty("ContentType", text(content, "ContentType"));
        row.addProperty("UniqueName", text(content, "UniqueName"));
        row.addProperty("Title", text(content, "Title"));
        row.addProperty("ReadCount", text(content, "ReadsCount"));
        row.addProperty("Comments", "0");
        row.addProperty("CreatedDate", displayDate(text(content, "PublishedDate")));
        row.addProperty("authorID", text(member, "AuthorID"));
        row.addProperty("AuthorName", text(member, "AuthorName"));
        row.addProperty("UserUniqueName", text(member, "UserUniqueName"));
        row.addProperty("PhotoUrl", s.url(text(member, "PhotoURL")));
        row.addProperty("ArticleFullPath", s.url("content/" + text(content, "UniqueName")));
        if (category != null) {
            row.addProperty("Categoryid", text(category, "CategoryId"));
            row.addProperty("Categoryname", text(category, "CategoryName"));
            row.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
            row.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
        }
        return row;
    }

    /** MyProfileContentListDataModel. */
    private static JsonObject myContentRow(StubServer s, JsonObject content) {
        JsonObject category = category(s, text(content, "CategoryId"));
        JsonObject row = new JsonObject();
        row.addProperty("ContentId", text(content, "ContentId"));
        row.addProperty("ContentTypeId", Integer.parseInt(text(content, "ContentTypeId")));
        row.addProperty("ContentType", text(content, "ContentType"));
        row.addProperty("Title", text(content, "Title"));
        row.addProperty("PublishedDate", text(content, "PublishedDate"));
        row.addProperty("TotalViews", (int) parseLong(text(content, "ReadsCount")));
        row.addProperty("DownloadCount", 0);
        row.addProperty("Status", status(content));
        row.addProperty("IsEmbeded", false);
        row.addProperty("CategoryName", category == null ? "" : text(category, "CategoryName"));
        row.addProperty("CategoryImageUrl", category == null ? "" : text(category, "CategoryImageUrl"));
        return row;
    }

    /** MyAccountData {ProfileActivity, MyAllContribution:[..], MyContentContribution} (counts as strings). */
    private static JsonObject accountData(StubServer s, JsonObject me) {
        String id = text(me, "AuthorID");
        List<JsonObject> contents = contents(s, me);
        JsonObject all = new JsonObject();
        all.addProperty("UserId", id);
        all.addProperty("FullName", text(me, "AuthorName"));
        all.addProperty("PhotoUrl", s.url(text(me, "PhotoURL")));
        all.addProperty("TotalArticles", String.valueOf(count(contents, "Articles")));
        all.addProperty("TotalBlogs", String.valueOf(count(contents, "Blogs")));
        all.addProperty("TotalCompleteNews", String.valueOf(count(contents, "News")));
        all.addProperty("TotalCodeSnippets", String.valueOf(count(contents, "Code")));
        all.addProperty("TotalDiscussions", String.valueOf(count(posts(s, me), "Forums")));
        all.addProperty("TotalIdeas", String.valueOf(records(s, "ideas", "AuthorID", id)));
        all.addProperty("ArticleComments", String.valueOf(records(s, "comments", "UserId", id)));
        all.addProperty("TotalBookmarks", String.valueOf(records(s, "bookmarks", "AuthorId", id)));
        all.addProperty("Friends", String.valueOf(FriendApi.friends(s, id).size()));
        all.addProperty("FriendRequests", String.valueOf(FriendApi.received(s, id).size()));
        all.addProperty("Followers", String.valueOf(followers(s, id)));
        all.addProperty("Following", String.valueOf(OnboardingApi.follows(s, "memberFollows", id).size()));
        JsonArray allContributions = new JsonArray();
        allContributions.add(all);

        JsonArray contentContributions = new JsonArray();
        for (JsonObject content : contents) {
            JsonObject category = category(s, text(content, "CategoryId"));
            JsonObject row = new JsonObject();
            row.addProperty("ContentID", text(content, "ContentId"));
            row.addProperty("ContentTypeId", text(content, "ContentTypeId"));
            row.addProperty("ContentType", text(content, "ContentType"));
            row.addProperty("ArticleTitle", text(content, "Title"));
            if (category != null) {
                row.addProperty("MinorCategoryID", text(category, "CategoryId"));
                row.addProperty("MinorCategoryName", text(category, "CategoryName"));
                row.addProperty("CategoryUniqueName", text(category, "CategoryUniqueName"));
                row.addProperty("CategoryImageUrl", text(category, "CategoryImageUrl"));
            }
            contentContributions.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("ProfileActivity", page(activity(s, me), 0));
        data.add("MyAllContribution", allContributions);
        data.add("MyContentContribution", contentContributions);
        return data;
    }

    /** FollowerDataModel / the person part of the other lists. */
    static JsonObject personRow(StubServer s, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("AuthorId", text(member, "AuthorID"));
        row.addProperty("AuthorName", text(member, "AuthorName"));
        row.addProperty("AuthorUniqueName", text(member, "UserUniqueName"));
        row.addProperty("PhotoURL", s.url(text(member, "PhotoURL")));
        row.addProperty("Country", text(member, "UserCountry"));
        row.addProperty("State", text(member, "State"));
        row.addProperty("City", text(member, "City"));
        String city = text(member, "City");
        row.addProperty("Location", (city.isEmpty() ? "" : city + ", ") + text(member, "UserCountry"));
        return row;
    }

    // ------------------------------------------------------------------ reads

    /** The member of a unique name or an author id. */
    static JsonObject member(StubServer s, String nameOrId) {
        JsonObject member = s.findMember("UserUniqueName", nameOrId);
        return member != null ? member : s.findMember("AuthorID", nameOrId);
    }

    /** The member's contributions: profileContents and (approved) items of another area's "contents". */
    private static List<JsonObject> contents(StubServer s, JsonObject member) {
        List<JsonObject> found = new ArrayList<>();
        for (String key : new String[]{"profileContents", "contents"}) {
            JsonElement list = s.data().get(key);
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement e : list.getAsJsonArray()) {
                if (text(member, "AuthorID").equals(text(e.getAsJsonObject(), "AuthorId"))) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The member's forum questions (Forums) and interview questions (Interviews), as contributions. */
    private static List<JsonObject> posts(StubServer s, JsonObject member) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("forumPosts")) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("ThreadParentID").getAsInt() == 0 && text(member, "AuthorID").equals(text(post, "AuthorID"))) {
                found.add(post(text(post, "ThreadID"), 9, "Forums", text(post, "UniqueName"), text(post, "ThreadSubject"), post, "0"));
            }
        }
        for (JsonElement e : s.data().getAsJsonArray("interviewQuestions")) {
            JsonObject question = e.getAsJsonObject();
            if (text(member, "AuthorID").equals(text(question, "AuthorID"))) {
                found.add(post(text(question, "QuestionId"), 8, "Interviews", text(question, "QuestionUniqueName"),
                        text(question, "QuestionTitle"), question, text(question, "TotalViews")));
            }
        }
        return found;
    }

    /** A forum or interview question as a contribution; the type id 9 or 8 opens its thread or question. */
    private static JsonObject post(String id, int typeId, String type, String uniqueName, String title, JsonObject record,
                                   String reads) {
        JsonObject content = new JsonObject();
        content.addProperty("ContentId", id);
        content.addProperty("ContentTypeId", typeId);
        content.addProperty("ContentType", type);
        content.addProperty("UniqueName", uniqueName);
        content.addProperty("Title", title);
        content.addProperty("PublishedDate", ForumApi.iso(ForumApi.created(record)));
        content.addProperty("ReadsCount", reads);
        return content;
    }

    private static String status(JsonObject content) {
        String status = text(content, "Status");
        return status.isEmpty() || !STATUS_IDS.containsKey(status) ? "Approved" : status;
    }

    private static int count(List<JsonObject> contents, String type) {
        int count = 0;
        for (JsonObject content : contents) {
            if (type.equalsIgnoreCase(text(content, "ContentType")) && "Approved".equals(status(content))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject category(StubServer s, String id) {
        for (JsonElement e : s.data().getAsJsonArray("categories")) {
            if (id.equals(text(e.getAsJsonObject(), "CategoryId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean follows(StubServer s, String followerId, String followedId) {
        JsonObject all = s.data().getAsJsonObject("memberFollows");
        return all.has(followerId) && all.getAsJsonArray(followerId).contains(new JsonPrimitive(followedId));
    }

    private static int followers(StubServer s, String id) {
        int count = 0;
        for (JsonElement e : s.members()) {
            if (follows(s, text(e.getAsJsonObject(), "AuthorID"), id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The member's records in another area's list, when there is one: "bookmarks" {AuthorId, ...},
     * "ideas" {AuthorID, ...}, "comments" {UserId, ...}.
     */
    private static int records(StubServer s, String key, String field, String id) {
        JsonElement list = s.data().get(key);
        int count = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (id.equals(text(e.getAsJsonObject(), field))) {
                    count++;
                }
            }
        }
        return count;
    }

    static JsonArray page(List<JsonObject> items, int page) {
        JsonArray answer = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < items.size() && i < (page + 1) * PAGE_SIZE; i++) {
            answer.add(items.get(i));
        }
        return answer;
    }

    /** "2024-05-02T09:00:00" -> "02 May 2024". */
    static String displayDate(String isoDate) {
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(iso.parse(isoDate));
        } catch (ParseException e) {
            return isoDate;
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
