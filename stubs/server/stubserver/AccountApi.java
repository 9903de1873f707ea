package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.bare;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: start path and login — token, user detail, push registration, emotions, ads, GDPR consent,
 * notification counts. Members are data().members (members.json); emotions and adsLinks come from account.json.
 */
public final class AccountApi {

    static final String WRONG_CREDENTIALS = "The user name or password is incorrect.";
    static final String NOT_ACTIVATED = "Please check your email to activate your account!";

    /** The member fields the app's UserData reads. */
    private static final String[] USER_DATA_FIELDS = {"Email", "UserType", "AuthorName", "UserUniqueName", "AuthorID",
            "FirstName", "LastName", "UserCountry", "PhotoURL", "Mobile", "IsPhoneVerified", "IsEmailVerified"};

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.post("token", req -> token(s, req));

        s.get("api/Account/UserDetail", req -> {
            JsonArray users = new JsonArray();
            users.add(userData(s, requireMember(req)));
            return ok(users);
        });

        s.post("api/Notification/RegisterDevice", req -> {
            JsonObject member = requireMember(req);
            for (String field : new String[]{"PushNotificationId", "UniqueDeviceId", "DeviceType"}) {
                if (req.form(field) != null) {
                    member.addProperty(field, req.form(field));
                }
            }
            return ok(message("Device registered successfully."));
        });

        s.get("api/Misc/Emotions", req -> ok(s.data().get("emotions")));

        s.get("api/Misc/AdsLinks", req -> {
            requireMember(req);
            return ok(s.data().get("adsLinks"));
        });

        s.get("api/Account/GDPR", req -> {
            JsonObject status = new JsonObject();
            status.addProperty("Status", flag(requireMember(req), "GdprConsent") ? 1 : 0);
            return ok(status);
        });

        s.post("api/Account/UpdateGDPR", req -> {
            requireMember(req).addProperty("GdprConsent", true);
            JsonObject status = new JsonObject();
            status.addProperty("Status", 0);
            return ok(status);
        });

        s.get("api/Notification/Count", req -> {
            JsonObject member = requireMember(req);
            JsonObject counts = new JsonObject();
            counts.addProperty("MessageCount", number(member, "MessageCount"));
            counts.addProperty("NotificationCount", number(member, "NotificationCount"));
            counts.addProperty("UserDeleted", flag(member, "Deleted") ? 1 : 0);
            JsonArray answer = new JsonArray();
            answer.add(counts);
            return bare(answer);
        });
    }

    /** OAuth password grant: bare token JSON, or HTTP 400 {"error": ...}. */
    private static Response token(StubServer s, Request req) {
        if (!StubServer.API_KEY.equals(req.header(StubServer.API_KEY_HEADER))) {
            return tokenError("The ApiKey header is missing or invalid.");
        }
        if (!"password".equals(req.form("grant_type"))) {
            return tokenError("unsupported_grant_type");
        }
        JsonObject member = s.findMember("Email", req.form("username"));
        if (member == null || !member.get("Password").getAsString().equals(req.form("password"))) {
            return tokenError(WRONG_CREDENTIALS);
        }
        if (member.has("IsActivated") && !member.get("IsActivated").getAsBoolean()) {
            return tokenError(NOT_ACTIVATED);
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", s.issueToken(member));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 1209599);
        token.addProperty("refresh_token", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userName", member.get("Email").getAsString());
        return bare(token);
    }

    private static Response tokenError(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return json(400, body);
    }

    /** The member as UserData parses it (PhotoURL made absolute, as the app loads it directly). */
    static JsonObject userData(StubServer s, JsonObject member) {
        JsonObject user = new JsonObject();
        for (String field : USER_DATA_FIELDS) {
            if (member.has(field)) {
                user.add(field, member.get(field));
            }
        }
        if (member.has("PhotoURL")) {
            user.addProperty("PhotoURL", s.url(member.get("PhotoURL").getAsString()));
        }
        return user;
    }

    static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private static boolean flag(JsonObject member, String field) {
        JsonElement value = member.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int number(JsonObject member, String field) {
        JsonElement value = member.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
