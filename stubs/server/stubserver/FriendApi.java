/*
 * Serves the friend, update and invitation requests by reading and changing the shared
 * friendships, memberUpdates and friendInvitations arrays in place; between finds the one record
 * for a pair of members whichever of them sent it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static stubserver.AccountApi.flag;
import static stubserver.AccountApi.message;
import static stubserver.AccountApi.number;
import static stubserver.AccountApi.text;
import static stubserver.StubServer.bare;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;
import static stubserver.StubServer.unauthorized;

/**
 * Stub area (registered by ProfileApi): friends — friend list, received and sent requests, sending,
 * accepting, rejecting or cancelling a request, unfriending, suggested friends, the members' updates
 * with their congratulations, e-mail invitations — and the stand-in of the Google contacts feed the
 * invitation screen imports from.
 *
 * <p>Data (profiles.json): friendships {Id, SenderId, ReceiverId, Status "Pending"|"Accepted", Message,
 * RequestDate}; memberUpdates {UpdateId, UpdateTypeId (1 completed article, 2 MVP, 3 member of the month),
 * UpdateType, UserId, DefaultMessage, CreatedDate, WishedBy [AuthorID...], DeletedBy [AuthorID...] (swiped
 * away)}; friendInvitations (invitations sent); googleContacts {Token, Name, Email} (the contacts of the
 * stand-in Google account, by the token the stand-in GoogleAuthUtil hands out). A request to a member with
 * IsAutoApproveFriend 1 is accepted at once.
 */
final class FriendApi {

    static final String ACCEPTED_MESSAGE = "Friend request is accepted.";

    private FriendApi() {
    }

    static void register(StubServer s) {
        s.get("api/Friend/List/{page}", req -> {
            String me = text(requireMember(req), "AuthorID");
            return ok(ProfileApi.page(rows(s, friends(s, me), me), req.pathInt("page")));
        });

        s.get("api/Friend/PendingRequests/{page}", req -> {
            String me = text(requireMember(req), "AuthorID");
            return ok(ProfileApi.page(rows(s, received(s, me), me), req.pathInt("page")));
        });

        s.get("api/Friend/SentRequests/{page}", req -> {
            String me = text(requireMember(req), "AuthorID");
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject friendship : friendships(s)) {
                if (!isAccepted(friendship) && me.equals(text(friendship, "SenderId"))) {
                    sent.add(friendship);
                }
            }
            return ok(ProfileApi.page(rows(s, sent, me), req.pathInt("page")));
        });

        // Active members with no friendship or request either way.
        s.get("api/Friend/Suggested/{page}", req -> {
            JsonObject me = requireMember(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.members()) {
                JsonObject member = e.getAsJsonObject();
                if (member == me || flag(member, "Deleted") || (member.has("IsActivated") && !flag(member, "IsActivated"))
                        || between(s, text(me, "AuthorID"), text(member, "AuthorID")) != null) {
                    continue;
                }
                JsonObject person = ProfileApi.personRow(s, member);
                JsonObject row = new JsonObject();
                row.add("AuthorID", person.get("AuthorId"));
                row.add("AuthorImageURL", person.get("PhotoURL"));
                for (String field : new String[]{"AuthorName", "AuthorUniqueName", "Country", "State", "City", "Location"}) {
                    row.add(field, person.get(field));
                }
                row.addProperty("isRequestSend", false);
                rows.add(row);
            }
            return ok(ProfileApi.page(rows, req.pathInt("page")));
        });

        // {Status}: 3 request pending, 4 friends (also when the receiver approves friends automatically).
        s.post("api/Friend/SendRequest", req -> {
            JsonObject me = requireMember(req);
            JsonObject other = s.findMember("AuthorID", req.form("ReceiverProfileId"));
            if (other == null || other == me) {
                return error(2, "A friend request cannot be sent to this member.");
            }
            JsonObject friendship = between(s, text(me, "AuthorID"), text(other, "AuthorID"));
            if (friendship == null) {
                friendship = new JsonObject();
                friendship.addProperty("Id", nextId(friendships(s), "Id"));
                friendship.addProperty("SenderId", text(me, "AuthorID"));
                friendship.addProperty("ReceiverId", text(other, "AuthorID"));
                friendship.addProperty("Status", number(other, "IsAutoApproveFriend") == 1 ? "Accepted" : "Pending");
                friendship.addProperty("Message", text(req.form("Message")));
                friendship.addProperty("RequestDate", now());
                s.data().getAsJsonArray("friendships").add(friendship);
            }
            JsonObject status = new JsonObject();
            status.addProperty("Status", isAccepted(friendship) ? 4 : 3);
            return ok(status);
        });

        // Type 1 accepts a received request; type 2 rejects a received one or cancels a sent one.
        s.post("api/Friend/AcceptReject", req -> {
            String me = text(requireMember(req), "AuthorID");
            JsonObject friendship = friendship(s, req.form("FriendId"));
            if (friendship == null || isAccepted(friendship)
                    || !(me.equals(text(friendship, "ReceiverId")) || me.equals(text(friendship, "SenderId")))) {
                return error(2, "The friend request was not found.");
            }
            if ("1".equals(req.form("Type")) && me.equals(text(friendship, "ReceiverId"))) {
                friendship.addProperty("Status", "Accepted");
                return ok(message(ACCEPTED_MESSAGE));
            }
            if (!"2".equals(req.form("Type"))) {
                return error(2, "Unknown request type.");
            }
            s.data().getAsJsonArray("friendships").remove(friendship);
            return ok(message(me.equals(text(friendship, "SenderId")) ? "Friend request is cancelled." : "Friend request is rejected."));
        });

        s.post("api/Friend/Unfriend", req -> {
            String me = text(requireMember(req), "AuthorID");
            JsonObject friendship = friendship(s, req.form("FriendId"));
            if (friendship == null || !isAccepted(friendship)
                    || !(me.equals(text(friendship, "ReceiverId")) || me.equals(text(friendship, "SenderId")))) {
                return error(2, "This member is not your friend.");
            }
            s.data().getAsJsonArray("friendships").remove(friendship);
            return ok(message("Removed from your friends."));
        });

        // Other members' updates I have not congratulated or swiped away yet, newest first.
        s.get("api/Friend/NewUpdates", req -> {
            JsonObject me = requireMember(req);
            JsonPrimitive myId = new JsonPrimitive(text(me, "AuthorID"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.data().getAsJsonArray("memberUpdates")) {
                JsonObject update = e.getAsJsonObject();
                JsonObject member = s.findMember("AuthorID", text(update, "UserId"));
                if (member == null || member == me || update.getAsJsonArray("WishedBy").contains(myId)
                        || update.getAsJsonArray("DeletedBy").contains(myId)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"UpdateId", "UpdateTypeId", "UpdateType", "UserId", "DefaultMessage", "CreatedDate"}) {
                    row.add(field, update.get(field));
                }
                row.addProperty("FriendUserId", text(me, "AuthorID"));
                row.addProperty("UserName", text(member, "AuthorName"));
                row.addProperty("UserUniqueName", text(member, "UserUniqueName"));
                row.addProperty("UserPhotoUrl", s.url(text(member, "PhotoURL")));
                rows.add(row);
            }
            rows.sort((a, b) -> text(b, "CreatedDate").compareTo(text(a, "CreatedDate")));
            return ok(rows);
        });

        // The congratulation goes to the member as a chat message.
        s.post("api/Friend/Wish", req -> {
            JsonObject me = requireMember(req);
            JsonObject update = null;
            for (JsonElement e : s.data().getAsJsonArray("memberUpdates")) {
                if (text(e.getAsJsonObject(), "UpdateId").equals(text(req.form("UpdateId")))) {
                    update = e.getAsJsonObject();
                }
            }
            if (update == null || !text(update, "UserId").equals(text(req.form("UserId")))) {
                return error(2, "The update was not found.");
            }
            if (text(req.form("DefaultMessage")).isEmpty()) {
                return error(2, "Please enter a message.");
            }
            MessageApi.addMessage(s, text(me, "AuthorID"), text(update, "UserId"), req.form("DefaultMessage"),
                    req.form("MessageRandomString"));
            update.getAsJsonArray("WishedBy").add(text(me, "AuthorID"));
            return ok(message("Your wishes have been sent."));
        });

        // A card swiped away: the update is no longer shown to me.
        s.post("api/Friend/DeleteNewUpdate", req -> {
            JsonObject me = requireMember(req);
            for (JsonElement e : s.data().getAsJsonArray("memberUpdates")) {
                if (text(e.getAsJsonObject(), "UpdateId").equals(text(req.form("UpdateId")))) {
                    e.getAsJsonObject().getAsJsonArray("DeletedBy").add(text(me, "AuthorID"));
                    return ok(message("The update has been removed."));
                }
            }
            return error(2, "The update was not found.");
        });

        s.post("api/Friend/Invite", req -> {
            JsonObject me = requireMember(req);
            List<String> emails = new ArrayList<>();
            for (String email : text(req.form("Email")).split(",")) {
                if (!email.trim().isEmpty()) {
                    if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        return error(2, email.trim() + " is not a valid e-mail address.");
                    }
                    emails.add(email.trim());
                }
            }
            if (emails.isEmpty() || text(req.form("Message")).isEmpty()) {
                return error(2, "Please enter the emails and a message.");
            }
            for (String email : emails) {
                JsonObject invitation = new JsonObject();
                invitation.addProperty("FromId", text(me, "AuthorID"));
                invitation.addProperty("Email", email);
                invitation.addProperty("Message", req.form("Message"));
                invitation.addProperty("SentDate", now());
                s.data().getAsJsonArray("friendInvitations").add(invitation);
            }
            return ok(message("Your invitation has been sent to " + emails.size() + (emails.size() == 1 ? " friend." : " friends.")));
        });

        // Stand-in of the Google contacts feed (JSON form, bare) for the access token of the stand-in account.
        s.get("m8/feeds/contacts/default/full", req -> {
            // Only access_token is read here, so other query parameters such as alt, max-results
            // or start-index are ignored; Google's contacts feed answered in Atom XML unless
            // alt=json was asked for, and paged its entries by those parameters.
            if (!hasToken(s, req.query("access_token"))) {
                return unauthorized();
            }
            JsonArray entries = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("googleContacts")) {
                JsonObject contact = e.getAsJsonObject();
                if (!text(contact, "Token").equals(req.query("access_token"))) {
                    continue;
                }
                // Each entry here carries only an optional name and one e-mail marked primary,
                // while the entries of Google's feed also held fields such as id, title and
                // updated.
                JsonObject entry = new JsonObject();
                if (!text(contact, "Name").isEmpty()) {
                    entry.add("gd$name", value("gd$fullName", value("$t", new JsonPrimitive(text(contact, "Name")))));
                }
                JsonArray emails = new JsonArray();
                JsonObject email = new JsonObject();
                email.addProperty("address", text(contact, "Email"));
                email.addProperty("primary", "true");
                emails.add(email);
                entry.add("gd$email", emails);
                entries.add(entry);
            }
            JsonObject feed = new JsonObject();
            feed.add("entry", entries);
            return bare(value("feed", feed));
        });
    }

    // ------------------------------------------------------------------ reads

    static List<JsonObject> friendships(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("friendships")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    static boolean isAccepted(JsonObject friendship) {
        return "Accepted".equals(text(friendship, "Status"));
    }

    /** The friendship or request between two members, either way, or null. */
    static JsonObject between(StubServer s, String memberId, String otherId) {
        for (JsonObject friendship : friendships(s)) {
            String sender = text(friendship, "SenderId");
            String receiver = text(friendship, "ReceiverId");
            if ((sender.equals(memberId) && receiver.equals(otherId)) || (sender.equals(otherId) && receiver.equals(memberId))) {
                return friendship;
            }
        }
        return null;
    }

    static List<JsonObject> friends(StubServer s, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject friendship : friendships(s)) {
            if (isAccepted(friendship) && (id.equals(text(friendship, "SenderId")) || id.equals(text(friendship, "ReceiverId")))) {
                found.add(friendship);
            }
        }
        return found;
    }

    static List<JsonObject> received(StubServer s, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject friendship : friendships(s)) {
            if (!isAccepted(friendship) && id.equals(text(friendship, "ReceiverId"))) {
                found.add(friendship);
            }
        }
        return found;
    }

    private static JsonObject friendship(StubServer s, String id) {
        for (JsonObject friendship : friendships(s)) {
            if (text(friendship, "Id").equals(text(id))) {
                return friendship;
            }
        }
        return null;
    }

    /** FriendsDataModel rows: the other member of each friendship, Id = the friendship's id. */
    private static List<JsonObject> rows(StubServer s, List<JsonObject> friendships, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject friendship : friendships) {
            String otherId = me.equals(text(friendship, "SenderId")) ? text(friendship, "ReceiverId") : text(friendship, "SenderId");
            JsonObject other = s.findMember("AuthorID", otherId);
            if (other == null) {
                continue;
            }
            JsonObject row = ProfileApi.personRow(s, other);
            row.add("Id", friendship.get("Id"));
            row.addProperty("Message", text(friendship, "Message"));
            row.addProperty("RequestDate", ProfileApi.displayDate(text(friendship, "RequestDate")));
            rows.add(row);
        }
        return rows;
    }

    private static boolean hasToken(StubServer s, String token) {
        for (JsonElement e : s.data().getAsJsonArray("googleContacts")) {
            if (text(e.getAsJsonObject(), "Token").equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject value(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static int nextId(List<JsonObject> items, String field) {
        int next = 1;
        for (JsonObject item : items) {
            next = Math.max(next, item.get(field).getAsInt() + 1);
        }
        return next;
    }

    private static String now() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }
}
