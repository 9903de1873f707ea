/*
 * Registers the settings routes on a StubServer. Each handler first resolves the caller through
 * requireMember. It then changes JSON objects in place: either the member record, or that member's
 * AuthorID entry in notificationSettings or socialShareSettings. notificationSettings and
 * socialShare create that entry with defaults on first access. Refusals come back either as error
 * code 2 or as an ok answer carrying Status 0.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import static stubserver.AccountApi.flag;
import static stubserver.AccountApi.message;
import static stubserver.AccountApi.text;
import static stubserver.StubServer.bare;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: settings — password and mobile number, auto-approve of friend requests, designation,
 * certifications, Microsoft MVP awards, notification settings and social sharing (Facebook / Twitter
 * connections and publishing). The general settings read (GET Settings/General) is AccountApi's.
 *
 * <p>Data: the member (members.json) keeps Password, Mobile / IsPhoneVerified, IsAutoApproveFriend,
 * UserDesignation, Certifications, TotalMicrosoftMVP / MicrosoftMVP / MicrosoftMvpProfileUrl, as GET
 * Settings/General reads them. settings.json: designations (the list to choose from), notificationSettings
 * and socialShareSettings = {AuthorID: {...}} (a member without an entry has every notification on and
 * nothing connected). A Facebook connection takes the token of a stand-in account (account.json
 * socialAccounts); a Twitter one any token with its secret.
 */
public final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer s) {
        registerAccount(s);
        registerGeneral(s);
        registerNotifications(s);
        registerSocialSharing(s);
    }

    // ------------------------------------------------------------------ password, mobile number

    private static void registerAccount(StubServer s) {
        // Refusals are answered with Status 0 and the reason, as ChangePasswordPresenter reads them.
        s.post("api/Account/ChangePassword", req -> {
            JsonObject member = requireMember(req);
            String newPassword = req.form("NewPassword") == null ? "" : req.form("NewPassword");
            if (!text(member, "Password").equals(req.form("OldPassword"))) {
                return ok(status(0, "The current password is incorrect."));
            }
            if (newPassword.length() < 8) {
                return ok(status(0, "The new password must be at least 8 characters long."));
            }
            if (!newPassword.equals(req.form("ConfirmPassword"))) {
                return ok(status(0, "The new password and the confirmation do not match."));
            }
            member.addProperty("Password", newPassword);
            return ok(status(1, "Your password has been changed."));
        });

        // "+<code>-<number>"; a new number is stored unverified.
        s.post("api/Account/UpdateMobileNo", req -> {
            JsonObject member = requireMember(req);
            String mobile = text(req.form("MobileNo"));
            if (!mobile.matches("\\+\\d{1,4}-\\d{4,}")) {
                return error(2, "Please enter a valid mobile number.");
            }
            JsonObject owner = s.findMember("Mobile", mobile);
            if (owner != null && owner != member && flag(owner, "IsPhoneVerified")) {
                return ok(status(0, "This mobile number is already registered with another account."));
            }
            if (mobile.equals(text(member, "Mobile"))) {
                return ok(status(1, "Your mobile number is unchanged."));
            }
            member.addProperty("Mobile", mobile);
            member.addProperty("IsPhoneVerified", false);
            return ok(status(1, "Your mobile number has been updated. Please verify it the next time you start the app."));
        });
    }

    // ------------------------------------------------------------------ general settings

    private static void registerGeneral(StubServer s) {
        s.post("api/Settings/UpdateAutoApproveRequest", req -> {
            JsonObject member = requireMember(req);
            boolean on = "1".equals(req.form("IsAutoUpdate"));
            member.addProperty("IsAutoApproveFriend", on ? 1 : 0);
            return ok(message(on ? "Friend requests will be approved automatically." : "Friend requests wait for your approval."));
        });

        s.get("api/Settings/Designations", req -> {
            requireMember(req);
            return ok(s.data().get("designations"));
        });

        // A comma-joined list of the titles of the designation list.
        s.post("api/Settings/SaveDesignations", req -> {
            JsonObject member = requireMember(req);
            String chosen = text(req.form("Designation"));
            if (chosen.isEmpty()) {
                return error(2, "Please choose what you are.");
            }
            for (String title : chosen.split(",")) {
                if (designation(s, title) == null) {
                    return error(2, "Unknown designation: " + title);
                }
            }
            member.addProperty("UserDesignation", chosen);
            return ok(message("Your designation has been saved."));
        });

        // Insert (no Id): answers the new record's id as Status. With an Id: Type "true" deletes, else updates.
        s.post("api/Settings/SaveCertification", req -> {
            JsonObject member = requireMember(req);
            if (!member.has("Certifications")) {
                member.add("Certifications", new JsonArray());
            }
            JsonArray certifications = member.getAsJsonArray("Certifications");
            String title = text(req.form("CertificationTitle"));
            String institution = text(req.form("InstitutionName"));
            if (req.form("Id") == null) {
                if (title.isEmpty() || institution.isEmpty()) {
                    return error(2, "Certification title and institute are required.");
                }
                int id = 1;
                for (JsonElement e : s.members()) {
                    JsonElement list = e.getAsJsonObject().get("Certifications");
                    for (JsonElement certification : list == null ? new JsonArray() : list.getAsJsonArray()) {
                        id = Math.max(id, certification.getAsJsonObject().get("Id").getAsInt() + 1);
                    }
                }
                JsonObject certification = new JsonObject();
                certification.addProperty("Id", id);
                certification.addProperty("UserID", text(member, "AuthorID"));
                certification.addProperty("CertificationTitle", title);
                certification.addProperty("InstitutionName", institution);
                certification.addProperty("CreatedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
                certifications.add(certification);
                return ok(status(id, "Certification added successfully."));
            }
            JsonObject certification = null;
            for (JsonElement candidate : certifications) {
                if (text(candidate.getAsJsonObject(), "Id").equals(req.form("Id"))) {
                    certification = candidate.getAsJsonObject();
                }
            }
            if (certification == null) {
                return error(2, "This certification does not exist.");
            }
            if ("true".equalsIgnoreCase(req.form("Type"))) {
                certifications.remove(certification);
                return ok(message("Certification deleted successfully."));
            }
            if (title.isEmpty() || institution.isEmpty()) {
                return error(2, "Certification title and institute are required.");
            }
            certification.addProperty("CertificationTitle", title);
            certification.addProperty("InstitutionName", institution);
            return ok(message("Certification updated successfully."));
        });

        // The number of awards; none (0) drops the profile address.
        s.post("api/Settings/SaveMvpInfo", req -> {
            JsonObject member = requireMember(req);
            int times;
            try {
                times = Integer.parseInt(text(req.form("MicrosoftMVP")));
            } catch (NumberFormatException e) {
                return error(2, "Please enter how many times you were awarded.");
            }
            if (times < 0) {
                return error(2, "Please enter how many times you were awarded.");
            }
            member.addProperty("TotalMicrosoftMVP", times);
            member.addProperty("MicrosoftMVP", String.valueOf(times));
            member.addProperty("MicrosoftMvpProfileUrl", times == 0 ? "" : text(req.form("MicrosoftMvpProfileUrl")));
            return ok(message("Your Microsoft MVP information has been saved."));
        });

        // Multipart: text part UserId (the member's own id) and file part FileName. The photo is kept
        // under the uploaded file's name, so each upload gives the member a new PhotoURL.
        s.post("api/Settings/UploadProfilePhoto", req -> {
            JsonObject member = requireMember(req);
            String boundary = text(req.header("Content-Type")).replaceAll(".*boundary=\"?([^\";]*).*", "$1");
            String userId = null;
            String fileName = null;
            byte[] photo = null;
            for (String part : new String(req.bodyBytes(), StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                String head = end < 0 ? "" : part.substring(0, end);
                String content = end < 0 ? "" : part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                if (head.contains("name=\"UserId\"")) {
                    userId = content;
                } else if (head.contains("name=\"FileName\"") && !content.isEmpty()) {
                    fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    photo = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            if (!text(member, "AuthorID").equals(userId) || fileName == null) {
                return error(2, "Please choose a photo.");
            }
            member.addProperty("PhotoURL", "/images/members/" + text(member, "UserUniqueName") + "/" + fileName);
            s.keepImage(text(member, "PhotoURL"), photo);
            JsonObject reply = new JsonObject();
            reply.addProperty("FilePath", s.url(text(member, "PhotoURL")));
            return bare(reply);
        });
    }

    // ------------------------------------------------------------------ notifications

    private static void registerNotifications(StubServer s) {
        s.get("api/Settings/Notification", req -> {
            JsonObject member = requireMember(req);
            JsonObject settings = notificationSettings(s, member);
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"Notification", "PushNotificationLike", "PushNotificationComment"}) {
                answer.addProperty(field, flag(settings, field));
            }
            answer.addProperty("IsEmailVerified", flag(member, "IsEmailVerified"));
            JsonArray list = new JsonArray();
            list.add(answer);
            return ok(list);
        });

        // E-mail notifications only go to a verified address: an unverified one can't switch them on.
        s.post("api/Settings/UpdateNotification", req -> {
            JsonObject member = requireMember(req);
            boolean emailNotificationsOn = "true".equalsIgnoreCase(req.form("Notification"));
            JsonObject settings = notificationSettings(s, member);
            if (emailNotificationsOn && !flag(settings, "Notification") && !flag(member, "IsEmailVerified")) {
                return error(2, "Please verify your e-mail address first.");
            }
            settings.addProperty("Notification", emailNotificationsOn);
            settings.addProperty("PushNotificationLike", "true".equalsIgnoreCase(req.form("PushNotificationLike")));
            settings.addProperty("PushNotificationComment", "true".equalsIgnoreCase(req.form("PushNotificationComment")));
            return ok(message("Your notification settings have been saved."));
        });
    }

    private static JsonObject notificationSettings(StubServer s, JsonObject member) {
        JsonObject all = s.data().getAsJsonObject("notificationSettings");
        String id = text(member, "AuthorID");
        if (!all.has(id)) {
            JsonObject settings = new JsonObject();
            settings.addProperty("Notification", true);
            settings.addProperty("PushNotificationLike", true);
            settings.addProperty("PushNotificationComment", true);
            all.add(id, settings);
        }
        return all.getAsJsonObject(id);
    }

    // ------------------------------------------------------------------ social sharing

    private static void registerSocialSharing(StubServer s) {
        s.get("api/Settings/SocialShare", req -> {
            JsonArray list = new JsonArray();
            list.add(socialShare(s, requireMember(req)));
            return ok(list);
        });

        s.post("api/Settings/ConnectFacebook", req -> {
            JsonObject settings = socialShare(s, requireMember(req));
            JsonObject account = null;
            for (JsonElement e : s.data().getAsJsonArray("socialAccounts")) {
                JsonObject candidate = e.getAsJsonObject();
                if ("Facebook".equals(text(candidate, "Provider"))
                        && text(candidate, "Token").equals(text(req.form("FacebookAccessToken")))) {
                    account = candidate;
                }
            }
            if (account == null) {
                return error(2, "The Facebook sign-in could not be verified. Please try again.");
            }
            settings.addProperty("FacebookUserId", text(account, "SocialId"));
            settings.addProperty("FacebookProfileUrl", "https://www.facebook.com/" + text(account, "SocialId"));
            return ok(message("Your Facebook account has been connected."));
        });

        s.post("api/Settings/ConnectTwitter", req -> {
            JsonObject settings = socialShare(s, requireMember(req));
            String token = text(req.form("TwitterAccessToken"));
            String secret = text(req.form("TwitterAccessTokenSecret"));
            if (token.isEmpty() || secret.isEmpty()) {
                return error(2, "The Twitter sign-in could not be verified. Please try again.");
            }
            settings.addProperty("TwitterAccessToken", token);
            settings.addProperty("TwitterAccessTokenSecret", secret);
            settings.addProperty("TwitterProfileUrl", text(req.form("TwitterProfileUrl")));
            return ok(message("Your Twitter account has been connected."));
        });

        s.post("api/Settings/DisconnectSocialMedia", req -> {
            JsonObject settings = socialShare(s, requireMember(req));
            String name = channelName(req.form("SocialChannel"));
            if (name == null) {
                return error(2, "Unknown social channel.");
            }
            String[] cleared = name.equals("Facebook")
                    ? new String[]{"FacebookProfileUrl", "FacebookUserId"}
                    : new String[]{"TwitterProfileUrl", "TwitterAccessToken", "TwitterAccessTokenSecret"};
            for (String field : cleared) {
                settings.addProperty(field, "");
            }
            settings.addProperty("Enable" + name + "Publish", false);
            return ok(message("Your " + name + " account has been disconnected."));
        });

        s.post("api/Settings/EnableSocialMedia", req -> {
            JsonObject settings = socialShare(s, requireMember(req));
            String name = channelName(req.form("SocialChannel"));
            if (name == null) {
                return error(2, "Unknown social channel.");
            }
            if (text(settings, name + "ProfileUrl").isEmpty()) {
                return error(2, "Please connect your " + name + " account first.");
            }
            boolean enable = "true".equalsIgnoreCase(req.form("IsEnable"));
            settings.addProperty("Enable" + name + "Publish", enable);
            return ok(message("Sharing to " + name + (enable ? " enabled." : " disabled.")));
        });
    }

    /** "fb" -> Facebook, "tw" -> Twitter (the settings fields' prefix); null for another channel. */
    private static String channelName(String channel) {
        return "fb".equals(channel) ? "Facebook" : "tw".equals(channel) ? "Twitter" : null;
    }

    /** The member's (live) social sharing settings, created unconnected when missing. */
    private static JsonObject socialShare(StubServer s, JsonObject member) {
        JsonObject all = s.data().getAsJsonObject("socialShareSettings");
        String id = text(member, "AuthorID");
        if (!all.has(id)) {
            JsonObject settings = new JsonObject();
            for (String field : new String[]{"FacebookProfileUrl", "FacebookUserId", "TwitterProfileUrl",
                    "TwitterAccessToken", "TwitterAccessTokenSecret"}) {
                settings.addProperty(field, "");
            }
            settings.addProperty("EnableFacebookPublish", false);
            settings.addProperty("EnableTwitterPublish", false);
            all.add(id, settings);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject designation(StubServer s, String title) {
        for (JsonElement e : s.data().getAsJsonArray("designations")) {
            if (title.equals(text(e.getAsJsonObject(), "DesignationTitle"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(int status, String text) {
        JsonObject answer = message(text);
        answer.addProperty("Status", status);
        return answer;
    }
}
