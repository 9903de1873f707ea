package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.ForumApi.created;
import static stubserver.ForumApi.id;
import static stubserver.ForumApi.iso;
import static stubserver.ForumApi.str;
import static stubserver.ForumApi.trimmed;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: ideas, registered from ForumApi. Data: data().ideas (ideas.json); Status is one of the
 * list types "new", "under-review", "approved", "implemented"; Votes maps AuthorID to "like" or
 * "dislike". Only new ideas take votes, a vote is not repeated and nobody votes down their own idea.
 */
final class IdeaApi {

    private static final int PAGE_SIZE = 10;
    private static final String[] TYPES = {"new", "under-review", "approved", "implemented"};

    private IdeaApi() {
    }

    static void register(StubServer s) {
        s.get("api/Idea/Search/{type}/{keyword}/{page}", req -> {
            String me = id(requireMember(req));
            String keyword = req.path("keyword").toLowerCase(Locale.ENGLISH);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject idea : ideas(s)) {
                if (str(idea, "Status").equals(req.path("type"))
                        && (str(idea, "Title") + " " + str(idea, "Description")).toLowerCase(Locale.ENGLISH).contains(keyword)) {
                    found.add(idea);
                }
            }
            found.sort(Comparator.comparingLong(ForumApi::created).reversed());
            int first = (req.pathInt("page") - 1) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = Math.max(first, 0); i < Math.min(found.size(), first + PAGE_SIZE); i++) {
                page.add(ideaData(s, found.get(i), me, false));
            }
            // No match at all answers a null list, which the app shows as "nothing found".
            return ok(ideaSearchResult(s, found.isEmpty() ? JsonNull.INSTANCE : page));
        });

        s.post("api/Idea/Add", req -> {
            JsonObject member = requireMember(req);
            String title = trimmed(req.form("Title"));
            if (title.isEmpty() || trimmed(req.form("Description")).isEmpty()) {
                return error(2, "The title and the description of an idea are required.");
            }
            long ideaId = 500;
            for (JsonObject idea : ideas(s)) {
                ideaId = Math.max(ideaId, Long.parseLong(str(idea, "IdeaID")));
            }
            JsonObject idea = new JsonObject();
            idea.addProperty("IdeaID", String.valueOf(ideaId + 1));
            idea.addProperty("IdeaUniqueName", title.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "-")
                    .replaceAll("(^-|-$)", "") + "-" + (ideaId + 1));
            idea.addProperty("Status", "new");
            idea.addProperty("AuthorID", id(member));
            idea.addProperty("CreatedAt", System.currentTimeMillis());
            idea.addProperty("Title", title);
            idea.addProperty("Description", trimmed(req.form("Description")));
            idea.addProperty("ViewCount", 0);
            idea.addProperty("CommentsCount", 0);
            idea.add("Votes", new JsonObject());
            s.data().getAsJsonArray("ideas").add(idea);
            JsonArray added = new JsonArray();
            added.add(ideaData(s, idea, id(member), false));
            return ok(ideaSearchResult(s, added));
        });

        s.get("api/Idea/Detail/{ideaId}", req -> {
            String me = id(requireMember(req));
            JsonObject idea = idea(s, req.path("ideaId"));
            if (idea == null) {
                return error(2, "This idea does not exist.");
            }
            idea.addProperty("ViewCount", idea.get("ViewCount").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            JsonArray search = new JsonArray();
            search.add(ideaData(s, idea, me, true));
            detail.add("IdeaSearch", search);
            detail.add("IdeaSupporters", voters(s, idea, "like"));
            detail.add("IdeaOpponents", voters(s, idea, "dislike"));
            return ok(detail);
        });

        s.post("api/Idea/Vote/{ideaId}/{mode}", req -> {
            String me = id(requireMember(req));
            JsonObject idea = idea(s, req.form("IdeaId"));
            String mode = req.form("IdeaVoteUpDownMode");
            if (idea == null || !("like".equals(mode) || "dislike".equals(mode))) {
                return error(2, "This idea does not exist.");
            }
            if (!"new".equals(str(idea, "Status"))) {
                return error(2, "Only new ideas can be voted on.");
            }
            JsonObject votes = idea.getAsJsonObject("Votes");
            if (mode.equals(str(votes, me))) {
                return error(2, "You have already voted on this idea.");
            }
            if ("dislike".equals(mode) && me.equals(str(idea, "AuthorID"))) {
                return error(2, "You cannot vote down your own idea.");
            }
            votes.addProperty(me, mode);
            return ok(AccountApi.message("Thank you for your vote."));
        });
    }

    private static List<JsonObject> ideas(StubServer s) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.data().getAsJsonArray("ideas")) {
            found.add(element.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject idea(StubServer s, String ideaId) {
        for (JsonObject idea : ideas(s)) {
            if (str(idea, "IdeaID").equals(trimmed(ideaId))) {
                return idea;
            }
        }
        return null;
    }

    /** The Idea object: the given list and the number of ideas of each type. */
    private static JsonObject ideaSearchResult(StubServer s, JsonElement list) {
        int[] counts = new int[TYPES.length];
        for (JsonObject idea : ideas(s)) {
            for (int i = 0; i < TYPES.length; i++) {
                counts[i] += TYPES[i].equals(str(idea, "Status")) ? 1 : 0;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("NewIdea", counts[0]);
        count.addProperty("RejectedIdea", counts[1]);
        count.addProperty("ApprovedIdea", counts[2]);
        count.addProperty("ImplementedIdea", counts[3]);
        JsonArray countList = new JsonArray();
        countList.add(count);
        JsonObject answer = new JsonObject();
        answer.add("IdeaSearch", list);
        answer.add("IdeaSearchCount", countList);
        return answer;
    }

    private static int votes(JsonObject idea, String mode) {
        int count = 0;
        for (String voter : idea.getAsJsonObject("Votes").keySet()) {
            count += mode.equals(str(idea.getAsJsonObject("Votes"), voter)) ? 1 : 0;
        }
        return count;
    }

    /**
     * Idea.IdeaSearch (list) or IdeaDetail.IdeaSearch (detail, flags and counts as text); liked is 1
     * once the viewer has voted either way, IsVoteDown when that vote is a down-vote.
     */
    private static JsonObject ideaData(StubServer s, JsonObject idea, String viewerId, boolean detail) {
        JsonObject author = s.findMember("AuthorID", str(idea, "AuthorID"));
        String status = str(idea, "Status");
        String vote = str(idea.getAsJsonObject("Votes"), viewerId);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"IdeaID", "Title", "Description", "IdeaUniqueName"}) {
            data.add(field, idea.get(field));
        }
        data.addProperty("UserID", str(idea, "AuthorID"));
        data.addProperty("UserName", author == null ? "" : str(author, "AuthorName"));
        data.addProperty("UniqueUserName", author == null ? "" : str(author, "UserUniqueName"));
        data.addProperty("PhotoURL", author == null ? "" : s.url(str(author, "PhotoURL")));
        data.addProperty("CreatedDate", iso(created(idea)));
        data.addProperty("VoteCount", votes(idea, "like"));
        data.addProperty("VoteCountDown", votes(idea, "dislike"));
        data.addProperty("IsVoteDown", "dislike".equals(vote));
        data.addProperty("liked", vote.isEmpty() ? 0 : 1);
        if (detail) {
            data.addProperty("CommentsCount", str(idea, "CommentsCount"));
            data.addProperty("ViewCount", str(idea, "ViewCount"));
            data.addProperty("IsUnderReview", String.valueOf("under-review".equals(status)));
            data.addProperty("IsApproved", String.valueOf("approved".equals(status)));
            data.addProperty("IsComplete", String.valueOf("implemented".equals(status)));
            data.addProperty("IsRejected", "false");
            data.addProperty("IdeaUrl", s.url("ideas/" + str(idea, "IdeaUniqueName")));
        } else {
            data.add("CommentsCount", idea.get("CommentsCount"));
            data.add("ViewCount", idea.get("ViewCount"));
            data.addProperty("IsUnderReview", "under-review".equals(status));
            data.addProperty("IsApproved", "approved".equals(status));
            data.addProperty("IsComplete", "implemented".equals(status));
            data.addProperty("IsRejected", false);
        }
        return data;
    }

    private static JsonArray voters(StubServer s, JsonObject idea, String mode) {
        JsonArray list = new JsonArray();
        JsonObject votes = idea.getAsJsonObject("Votes");
        for (String voter : votes.keySet()) {
            JsonObject member = s.findMember("AuthorID", voter);
            if (member != null && mode.equals(str(votes, voter))) {
                JsonObject row = new JsonObject();
                row.addProperty("TotalVotesCount", String.valueOf(votes(idea, "like")));
                row.addProperty("UserUniqueName", str(member, "UserUniqueName"));
                row.addProperty("AuthorName", str(member, "AuthorName"));
                row.addProperty("PhotoURL", s.url(str(member, "PhotoURL")));
                list.add(row);
            }
        }
        return list;
    }
}
