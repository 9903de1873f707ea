package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: messages, chat and the notification list. Chat messages are data().chatMessages
 * {MessageId, SenderID, ReceiverId, Message, PostedDate, MessageRandomString, Read}; notifications are
 * data().memberNotifications (messages.json). The unread counts the count poll answers are the members'
 * MessageCount / NotificationCount fields, kept in step here: a new message raises the receiver's, opening
 * a chat or the notification list clears the reader's.
 */
public final class MessageApi {

    /** The chat screen shows "load earlier" after a page this long. */
    static final int CHAT_PAGE = 50;
    private static final int LOAD_PREVIOUS = 0;

    private MessageApi() {
    }

    static void register(StubServer s) {
        s.get("api/Message/List/{user}/{type}", req -> {
            JsonObject me = requireMember(req);
            if ("1".equals(req.path("type"))) {
                return ok(conversations(s, me));
            }
            if ("2".equals(req.path("type"))) {
                return ok(notifications(s, me));
            }
            return error(2, "Unknown list type.");
        });

        s.get("api/Message/Chat/{other}/{direction}/{messageId}", req -> {
            JsonObject me = requireMember(req);
            return ok(chatPage(s, me, req.path("other"), req.pathInt("direction"), Long.parseLong(req.path("messageId"))));
        });

        s.post("api/Message/Send", req -> {
            JsonObject me = requireMember(req);
            String body = req.form("MessageBody");
            if (body == null || body.trim().isEmpty()) {
                return error(2, "Please enter a message.");
            }
            if (s.findMember("AuthorID", req.form("MessageTo")) == null) {
                return error(2, "The member was not found.");
            }
            addMessage(s, id(me), req.form("MessageTo"), body, req.form("MessageRandomString"));
            return ok(AccountApi.message("Message sent successfully."));
        });
    }

    /** Adds a chat message (as sent now) and raises the receiver's unread count; also for other areas' calls that send one. */
    static JsonObject addMessage(StubServer s, String fromId, String toId, String body, String randomString) {
        JsonArray messages = s.data().getAsJsonArray("chatMessages");
        long nextId = 1;
        for (JsonElement message : messages) {
            nextId = Math.max(nextId, message.getAsJsonObject().get("MessageId").getAsLong() + 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("MessageId", nextId);
        message.addProperty("SenderID", fromId);
        message.addProperty("ReceiverId", toId);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        message.addProperty("PostedDate", utc.format(new Date()));
        message.addProperty("Read", false);
        message.addProperty("Message", body);
        message.addProperty("MessageRandomString", randomString == null ? "" : randomString);
        messages.add(message);
        countUnreadMessages(s, s.findMember("AuthorID", toId));
        return message;
    }

    /** MessageDataModel[]: one row per member I have messages with, its latest message first. */
    private static JsonArray conversations(StubServer s, JsonObject me) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject message : sorted(s.data().getAsJsonArray("chatMessages"))) {
            String other = otherParty(message, id(me));
            if (other != null) {
                latest.put(other, message);
            }
        }
        List<JsonObject> rows = new ArrayList<>(latest.values());
        rows.sort(Comparator.comparing((JsonObject m) -> m.get("PostedDate").getAsString()).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject message : rows) {
            JsonObject other = s.findMember("AuthorID", otherParty(message, id(me)));
            JsonObject row = new JsonObject();
            row.addProperty("AuthorId", id(other));
            row.add("AuthorName", other.get("AuthorName"));
            row.add("AuthorUniqueName", other.get("UserUniqueName"));
            row.addProperty("UserImageURL", s.url(other.get("PhotoURL").getAsString()));
            row.add("Subject", message.get("Message"));
            row.add("PostedDate", message.get("PostedDate"));
            row.add("SendingTime", message.get("PostedDate"));
            row.addProperty("ParentType", "Message");
            answer.add(row);
        }
        return answer;
    }

    /**
     * ChatData[] of my chat with another member, in the orders the chat screen adds them in: newer than the
     * cursor (direction 1) oldest first; the latest page (direction 0, cursor 0) oldest first; the page
     * before the cursor (direction 0) newest first, as the screen puts each one above the list.
     */
    private static JsonArray chatPage(StubServer s, JsonObject me, String otherId, int direction, long cursor) {
        List<JsonObject> chat = new ArrayList<>();
        for (JsonObject message : sorted(s.data().getAsJsonArray("chatMessages"))) {
            if (otherId.equals(otherParty(message, id(me)))) {
                chat.add(message);
                if (id(me).equals(message.get("ReceiverId").getAsString())) {
                    message.addProperty("Read", true);
                }
            }
        }
        countUnreadMessages(s, me);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject message : chat) {
            long messageId = message.get("MessageId").getAsLong();
            if (direction == LOAD_PREVIOUS ? cursor == 0 || messageId < cursor : messageId > cursor) {
                page.add(message);
            }
        }
        if (direction == LOAD_PREVIOUS) {
            page = page.subList(Math.max(0, page.size() - CHAT_PAGE), page.size());
        } else if (page.size() > CHAT_PAGE) {
            page = page.subList(0, CHAT_PAGE);
        }
        page = new ArrayList<>(page);
        if (direction == LOAD_PREVIOUS && cursor != 0) {
            Collections.reverse(page);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject message : page) {
            answer.add(chatData(s, message));
        }
        return answer;
    }

    private static JsonObject chatData(StubServer s, JsonObject message) {
        JsonObject sender = s.findMember("AuthorID", message.get("SenderID").getAsString());
        String sent = message.get("PostedDate").getAsString();
        long low = Math.min(Long.parseLong(id(sender)), message.get("ReceiverId").getAsLong());
        long high = Math.max(Long.parseLong(id(sender)), message.get("ReceiverId").getAsLong());
        JsonObject chat = new JsonObject();
        chat.add("MessageId", message.get("MessageId"));
        chat.add("SenderID", message.get("SenderID"));
        chat.add("ReceiverId", message.get("ReceiverId"));
        chat.add("Message", message.get("Message"));
        chat.addProperty("PostedDate", sent);
        chat.addProperty("PostedTime", sent.length() > 19 ? sent.substring(0, 19) : sent);
        chat.addProperty("PhotoURL", s.url(sender.get("PhotoURL").getAsString()));
        chat.add("AuthorUniqueName", sender.get("UserUniqueName"));
        chat.add("AuthorFullName", sender.get("AuthorName"));
        chat.addProperty("MessageRandomString", message.has("MessageRandomString")
                ? message.get("MessageRandomString").getAsString() : "");
        chat.addProperty("ConversationId", low + "_" + high);
        return chat;
    }

    /** NotificationDataModel[] of the member, newest first; listing them marks them read. */
    private static JsonArray notifications(StubServer s, JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : s.data().getAsJsonArray("memberNotifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (id(me).equals(notification.get("ToAuthorId").getAsString())) {
                mine.add(notification);
            }
        }
        mine.sort(Comparator.comparing((JsonObject n) -> n.get("PostedDate").getAsString()).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject notification : mine) {
            JsonObject from = s.findMember("AuthorID", notification.get("FromUserId").getAsString());
            JsonObject author = s.findMember("AuthorID", notification.get("AuthorId").getAsString());
            JsonObject row = notification.deepCopy();
            row.remove("Read");
            row.remove("ToAuthorId");
            row.add("FromUniqueName", from.get("UserUniqueName"));
            row.addProperty("UserImageURL", s.url(from.get("PhotoURL").getAsString()));
            row.add("AuthorName", author.get("AuthorName"));
            row.add("AuthorUniqueName", author.get("UserUniqueName"));
            row.addProperty("Message", notification.get("Comment").getAsString().replaceAll("<[^>]+>", ""));
            row.add("SendingTime", notification.get("PostedDate"));
            row.addProperty("ParentType", "Notification");
            answer.add(row);
            notification.addProperty("Read", true);
        }
        me.addProperty("NotificationCount", 0);
        return answer;
    }

    private static void countUnreadMessages(StubServer s, JsonObject member) {
        int unread = 0;
        for (JsonElement element : s.data().getAsJsonArray("chatMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (id(member).equals(message.get("ReceiverId").getAsString()) && !message.get("Read").getAsBoolean()) {
                unread++;
            }
        }
        member.addProperty("MessageCount", unread);
    }

    /** The other member's id of a message I sent or received, else null. */
    private static String otherParty(JsonObject message, String myId) {
        String sender = message.get("SenderID").getAsString();
        String receiver = message.get("ReceiverId").getAsString();
        if (myId.equals(sender)) {
            return receiver;
        }
        return myId.equals(receiver) ? sender : null;
    }

    private static List<JsonObject> sorted(JsonArray messages) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : messages) {
            list.add(element.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong(m -> m.get("MessageId").getAsLong()));
        return list;
    }

    private static String id(JsonObject member) {
        return member.get("AuthorID").getAsString();
    }
}
