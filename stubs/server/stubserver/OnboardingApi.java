package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AccountApi.flag;
import static stubserver.AccountApi.message;
import static stubserver.AccountApi.text;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area (registered by AccountApi): the follows of the onboarding screens — recommended and followed
 * categories, recommended authors and following a member.
 *
 * <p>Data (account.json): categoryFollows = {AuthorID: [CategoryId, ...]} over the categories of
 * categories.json; memberFollows = {FollowerAuthorID: [followed AuthorID, ...]}.
 */
final class OnboardingApi {

    private static final int CATEGORY_PAGE_SIZE = 20;
    private static final int AUTHOR_PAGE_SIZE = 10;

    private OnboardingApi() {
    }

    static void register(StubServer s) {
        // Categories the member does not follow yet.
        s.get("api/Content/RecommendedCategories/{page}", req -> {
            JsonArray followed = follows(s, "categoryFollows", text(requireMember(req), "AuthorID"));
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonElement e : s.data().getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject();
                if (!followed.contains(category.get("CategoryId"))) {
                    JsonObject item = categoryItem(category);
                    item.addProperty("CategoryId", Integer.parseInt(text(category, "CategoryId")));
                    item.addProperty("RecommendationAreaID", 1);
                    recommended.add(item);
                }
            }
            return ok(page(recommended, req.pathInt("page"), CATEGORY_PAGE_SIZE));
        });

        // Sent with the API key only: the member is the UserId of the body. CategoryId is a comma list.
        s.post("api/Content/FollowCategory", req -> {
            JsonObject member = s.findMember("AuthorID", req.form("UserId"));
            if (member == null) {
                return error(1, "Unknown member.");
            }
            JsonArray followed = follows(s, "categoryFollows", text(member, "AuthorID"));
            boolean follow = "true".equalsIgnoreCase(req.form("IsFollowing"));
            for (String id : text(req.form("CategoryId")).split(",")) {
                JsonElement categoryId = new JsonPrimitive(id.trim());
                if (id.trim().isEmpty() || category(s, id.trim()) == null) {
                    continue;
                }
                if (follow && !followed.contains(categoryId)) {
                    followed.add(categoryId);
                } else if (!follow) {
                    followed.remove(categoryId);
                }
            }
            return ok(message(follow ? "You are now following the selected categories." : "Category unfollowed."));
        });

        s.get("api/Content/MyFollowedCategories", req -> {
            JsonArray answer = new JsonArray();
            for (JsonElement id : follows(s, "categoryFollows", text(requireMember(req), "AuthorID"))) {
                JsonObject category = category(s, id.getAsString());
                if (category != null) {
                    JsonObject item = categoryItem(category);
                    item.addProperty("IsFollowing", true);
                    answer.add(item);
                }
            }
            return ok(answer);
        });

        // Active members other than the member and those it follows already.
        s.get("api/Profile/RecommendedAuthors/{page}", req -> {
            JsonObject me = requireMember(req);
            JsonArray followed = follows(s, "memberFollows", text(me, "AuthorID"));
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonElement e : s.members()) {
                JsonObject member = e.getAsJsonObject();
                if (member == me || followed.contains(member.get("AuthorID")) || flag(member, "Deleted")
                        || (member.has("IsActivated") && !flag(member, "IsActivated"))) {
                    continue;
                }
                JsonObject author = new JsonObject();
                author.addProperty("AuthorID", text(member, "AuthorID"));
                author.addProperty("AuthorName", text(member, "AuthorName"));
                author.addProperty("AuthorImageURL", s.url(text(member, "PhotoURL")));
                author.addProperty("AuthorUniqueName", text(member, "UserUniqueName"));
                author.addProperty("City", text(member, "City"));
                author.addProperty("State", text(member, "State"));
                author.addProperty("Country", text(member, "UserCountry"));
                String city = text(member, "City");
                author.addProperty("Location", (city.isEmpty() ? "" : city + ", ") + text(member, "UserCountry"));
                recommended.add(author);
            }
            return ok(page(recommended, req.pathInt("page"), AUTHOR_PAGE_SIZE));
        });

        // Follows the member, or unfollows it when already followed.
        s.post("api/Profile/Follow", req -> {
            JsonObject me = requireMember(req);
            JsonObject other = s.findMember("AuthorID", req.form("ToUserId"));
            if (other == null || other == me) {
                return error(2, "This member cannot be followed.");
            }
            JsonArray followed = follows(s, "memberFollows", text(me, "AuthorID"));
            if (followed.remove(other.get("AuthorID"))) {
                return ok(message("You have unfollowed " + text(other, "AuthorName") + "."));
            }
            followed.add(other.get("AuthorID"));
            return ok(message("You are now following " + text(other, "AuthorName") + "."));
        });
    }

    /** The (live) list under data()[key][authorId], created when missing. */
    static JsonArray follows(StubServer s, String key, String authorId) {
        JsonObject all = s.data().getAsJsonObject(key);
        if (!all.has(authorId)) {
            all.add(authorId, new JsonArray());
        }
        return all.getAsJsonArray(authorId);
    }

    private static JsonObject category(StubServer s, String id) {
        for (JsonElement e : s.data().getAsJsonArray("categories")) {
            if (id.equals(text(e.getAsJsonObject(), "CategoryId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject categoryItem(JsonObject category) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"CategoryId", "CategoryName", "CategoryUniqueName", "CategoryImageUrl"}) {
            item.add(field, category.get(field));
        }
        return item;
    }

    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray answer = new JsonArray();
        for (int i = page * size; i >= 0 && i < items.size() && i < (page + 1) * size; i++) {
            answer.add(items.get(i));
        }
        return answer;
    }
}
