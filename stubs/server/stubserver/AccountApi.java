package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.bare;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: start path and account — token (password or social secret key), user detail, social sign-in,
 * registration, activation mail, forgotten password, phone verification, push registration, emotions, ads,
 * GDPR consent, notification counts, feedback and the member's general settings. The onboarding follows
 * are in OnboardingApi.
 *
 * <p>Data: members (members.json); emotions, adsLinks, socialAccounts (the stand-in social accounts:
 * Provider, Token = Facebook token or Google id_token, AuthCode = Google server auth code, SocialId, Email,
 * names) and feedback (received feedback) from account.json. A member signed in socially carries
 * "&lt;Provider&gt;Id" and the "SecretKey" the token call accepts instead of the password. A registered
 * member starts with IsActivated false: the link of the activation mail would set it (no mail is sent here;
 * tests set the flag). Settings/General reads the
 * member's fields of the GeneralInformation names (Lastname from LastName, HuthorId from AuthorID, Country
 * from UserCountry, isPhoneisVerified from IsPhoneVerified), GetCertification from the member's
 * "Certifications" and CompanyDetail from its "Companies".
 */
public final class AccountApi {

    static final String WRONG_CREDENTIALS = "The user name or password is incorrect.";
    static final String NOT_ACTIVATED = "Please check your email to activate your account!";

    /** The member fields the app's UserData reads. */
    private static final String[] USER_DATA_FIELDS = {"Email", "UserType", "AuthorName", "UserUniqueName", "AuthorID",
            "FirstName", "LastName", "UserCountry", "PhotoURL", "Mobile", "IsPhoneVerified", "IsEmailVerified"};

    /** GeneralInformation fields read from the member field of the same name. */
    private static final String[] GENERAL_INFORMATION_FIELDS = {"AuthorDescription", "Signature", "FirstName", "Email",
            "UserType", "Address1", "Address2", "Mobile", "Fax", "City", "Zip", "State", "MicrosoftMVP", "Expertise",
            "Education", "UserDesignation", "DOB", "FacebookProfileUrl", "TwitterProfileUrl", "LinkedInProfileUrl",
            "GitHubProfileUrl", "IsAutoApproveFriend", "MicrosoftMvpProfileUrl", "IsVerifiedMicrosoftMVP",
            "TotalMicrosoftMVP"};

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.post("token", req -> token(s, req));

        s.get("api/Account/UserDetail", req -> {
            JsonArray users = new JsonArray();
            users.add(userData(s, requireMember(req)));
            return ok(users);
        });

        registerSignIn(s);
        registerAccount(s);
        registerPhoneVerification(s);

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

        // Sent without a session: the feedback is kept with the name or e-mail the user typed.
        s.post("api/Misc/Feedback", req -> {
            String from = text(req.form("FromUser"));
            String text = text(req.form("Message"));
            if (from.isEmpty() || text.isEmpty()) {
                return error(1, "Name or e-mail and message are required.");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("FromUser", from);
            feedback.addProperty("Message", text);
            feedback.addProperty("DeviceType", req.form("DeviceType"));
            feedback.addProperty("AppVersion", req.form("AppVersion"));
            s.data().getAsJsonArray("feedback").add(feedback);
            // Result is a JSON document held in a string, as FeedbackPresenter parses it.
            return ok(message("Thank you for your feedback.").toString());
        });

        s.get("api/Settings/General", req -> ok(generalSetting(s, requireMember(req))));

        OnboardingApi.register(s);
    }

    // ------------------------------------------------------------------ token

    /**
     * OAuth password grant: bare token JSON, or HTTP 400 {"error": ...}. A non-empty secretkey (from a
     * social sign-in) stands for the password.
     */
    private static Response token(StubServer s, Request req) {
        if (!StubServer.API_KEY.equals(req.header(StubServer.API_KEY_HEADER))) {
            return tokenError("The ApiKey header is missing or invalid.");
        }
        if (!"password".equals(req.form("grant_type"))) {
            return tokenError("unsupported_grant_type");
        }
        JsonObject member = s.findMember("Email", req.form("username"));
        String secretKey = text(req.form("secretkey"));
        boolean accepted = member != null && (secretKey.isEmpty()
                ? text(member, "Password").equals(req.form("password"))
                : secretKey.equals(text(member, "SecretKey")));
        if (!accepted) {
            return tokenError(WRONG_CREDENTIALS);
        }
        if (member.has("IsActivated") && !member.get("IsActivated").getAsBoolean()) {
            return tokenError(NOT_ACTIVATED);
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", s.issueToken(member));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 1209599);
        token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userName", member.get("Email").getAsString());
        return bare(token);
    }

    private static Response tokenError(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return json(HttpURLConnection.HTTP_BAD_REQUEST, body);
    }

    // ------------------------------------------------------------------ social sign-in

    private static void registerSignIn(StubServer s) {
        // Google's code exchange: the server auth code of a stand-in Google account gives its id_token.
        s.post("oauth2/token", req -> {
            JsonObject account = socialAccount(s, "Google", "AuthCode", req.form("code"));
            if (!"authorization_code".equals(req.form("grant_type")) || account == null) {
                JsonObject body = new JsonObject();
                body.addProperty("error", "invalid_grant");
                return json(HttpURLConnection.HTTP_BAD_REQUEST, body);
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", 3600);
            token.addProperty("id_token", text(account, "Token"));
            return bare(token);
        });

        s.post("api/Account/FacebookLogin", req ->
                socialSignIn(s, req, socialAccount(s, "Facebook", "Token", req.form("FacebookAccessToken"))));

        s.post("api/Account/GooglePlusLogin", req ->
                socialSignIn(s, req, socialAccount(s, "Google", "Token", req.form("Id_Token"))));

        // Twitter sends the account itself: its id, the e-mail Twitter gave and the name.
        s.post("api/Account/TwitterLogin", req -> {
            JsonObject account = new JsonObject();
            account.addProperty("Provider", "Twitter");
            account.addProperty("SocialId", text(req.form("TwitterId")));
            account.addProperty("Email", text(req.form("Email")));
            account.addProperty("FirstName", text(req.form("Firstname")));
            account.addProperty("LastName", text(req.form("LastName")));
            if (text(account, "SocialId").isEmpty() || text(account, "Email").isEmpty()) {
                return error(2, "Twitter did not share the account's e-mail address.");
            }
            return socialSignIn(s, req, account);
        });
    }

    private static JsonObject socialAccount(StubServer s, String provider, String field, String value) {
        for (JsonElement e : s.data().getAsJsonArray("socialAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (provider.equals(text(account, "Provider")) && !text(value).isEmpty() && value.equals(text(account, field))) {
                return account;
            }
        }
        return null;
    }

    /**
     * The member linked to the social account (or with its e-mail, then linked; or a new member), with a new
     * secret key: [ {Email, Password, secretkey} ] for the app's token request.
     */
    private static Response socialSignIn(StubServer s, Request req, JsonObject account) {
        if (account == null) {
            return error(2, "The sign-in could not be verified. Please try again.");
        }
        String linkField = text(account, "Provider") + "Id";
        JsonObject member = s.findMember(linkField, text(account, "SocialId"));
        if (member == null) {
            member = s.findMember("Email", text(account, "Email"));
        }
        if (member == null) {
            member = newMember(s, text(account, "Email"), text(account, "FirstName"), text(account, "LastName"),
                    text(req.form("Country")));
            member.addProperty("Password", UUID.randomUUID().toString());
            member.addProperty("IsActivated", true);
            member.addProperty("IsEmailVerified", true);
        }
        member.addProperty(linkField, text(account, "SocialId"));
        String secretKey = UUID.randomUUID().toString().replace("-", "");
        member.addProperty("SecretKey", secretKey);

        JsonObject credentials = new JsonObject();
        credentials.addProperty("Email", text(member, "Email"));
        credentials.addProperty("Password", "");
        credentials.addProperty("secretkey", secretKey);
        JsonArray answer = new JsonArray();
        answer.add(credentials);
        return ok(answer);
    }

    // ------------------------------------------------------------------ registration, mails

    private static void registerAccount(StubServer s) {
        s.post("api/Account/Register", req -> {
            String email = text(req.form("Email"));
            if (email.isEmpty() || text(req.form("FirstName")).isEmpty() || text(req.form("Password")).length() < 8) {
                return error(1, "Please fill in the e-mail, first name and a password of at least 8 characters.");
            }
            if (s.findMember("Email", email) != null) {
                return error(1, "This e-mail address is already registered.");
            }
            JsonObject member = newMember(s, email, text(req.form("FirstName")), text(req.form("LastName")),
                    text(req.form("Country")));
            member.addProperty("Password", req.form("Password"));
            member.addProperty("IsActivated", false);
            member.addProperty("IsEmailVerified", false);
            for (String field : new String[]{"State", "City", "Zip"}) {
                member.addProperty(field, text(req.form(field)));
            }
            // Result is a JSON document held in a string, as RegistrationPresenter parses it.
            return ok(message("Thank you for registering. Please check your e-mail to activate your account.").toString());
        });

        // From the login screen with the e-mail typed there, or from settings with the session.
        s.post("api/Account/SendVerificationEmail", req -> {
            JsonObject member = req.currentMember();
            if (member == null) {
                member = s.findMember("Email", req.form("Email"));
            }
            if (member == null) {
                return error(1, "No account is registered with this e-mail address.");
            }
            member.addProperty("ActivationMailsSent", number(member, "ActivationMailsSent") + 1);
            return ok(message("An activation link has been sent to " + text(member, "Email") + "."));
        });

        // An unknown address gets a server error without text, which the app words itself.
        s.post("api/Account/ForgotPassword", req -> {
            JsonObject member = s.findMember("Email", req.form("Email"));
            if (member == null) {
                return error(1, null);
            }
            return ok(message("A link to reset your password has been sent to " + text(member, "Email") + "."));
        });
    }

    // ------------------------------------------------------------------ phone verification

    private static void registerPhoneVerification(StubServer s) {
        s.post("api/Account/CheckMobileNo", req -> {
            JsonObject member = requireMember(req);
            String mobile = text(req.form("UserMobileNumber"));
            JsonObject owner = s.findMember("Mobile", mobile);
            if (mobile.isEmpty()) {
                return error(2, "Please enter your mobile number.");
            }
            if (owner != null && owner != member && flag(owner, "IsPhoneVerified")) {
                return error(2, "This mobile number is already registered with another account.");
            }
            return ok(message("The mobile number can be verified."));
        });

        // Sends the code (by SMS for CallType 1); the app is told the code too and compares it itself.
        s.post("api/Account/SendVerificationCode", req -> {
            JsonObject member = requireMember(req);
            String mobile = text(req.form("UserMobileNumber"));
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            member.addProperty("PendingMobile", mobile);
            member.addProperty("VerificationCode", code);
            JsonObject answer = new JsonObject();
            answer.addProperty("UserMobileNumber", mobile);
            answer.addProperty("VerificationCode", code);
            return ok(answer);
        });

        s.post("api/Account/VerifyCode", req -> {
            JsonObject member = requireMember(req);
            JsonObject answer = new JsonObject();
            String code = text(member, "VerificationCode");
            if (code.isEmpty() || !code.equals(req.form("VerificationCode"))) {
                answer.addProperty("Status", 0);
                answer.addProperty("Message", "The verification code is not valid.");
                return ok(answer);
            }
            member.addProperty("Mobile", text(member, "PendingMobile"));
            member.addProperty("IsPhoneVerified", true);
            member.remove("PendingMobile");
            member.remove("VerificationCode");
            answer.addProperty("Status", 1);
            answer.addProperty("Message", "Your mobile number has been verified.");
            return ok(answer);
        });
    }

    // ------------------------------------------------------------------ helpers

    /** A new member (added to data().members) with the next AuthorID and a unique name from the e-mail. */
    static JsonObject newMember(StubServer s, String email, String firstName, String lastName, String country) {
        int authorId = 1;
        for (JsonElement e : s.members()) {
            authorId = Math.max(authorId, e.getAsJsonObject().get("AuthorID").getAsInt() + 1);
        }
        String uniqueName = email.split("@")[0].toLowerCase().replaceAll("[^a-z0-9]+", "-");
        if (s.findMember("UserUniqueName", uniqueName) != null) {
            uniqueName = uniqueName + "-" + authorId;
        }
        JsonObject member = new JsonObject();
        member.addProperty("AuthorID", String.valueOf(authorId));
        member.addProperty("Email", email);
        member.addProperty("UserType", "Member");
        member.addProperty("AuthorName", (firstName + " " + lastName).trim());
        member.addProperty("UserUniqueName", uniqueName);
        member.addProperty("FirstName", firstName);
        member.addProperty("LastName", lastName);
        member.addProperty("UserCountry", country);
        member.addProperty("PhotoURL", "/images/members/" + uniqueName + ".png");
        member.addProperty("Mobile", "");
        member.addProperty("IsPhoneVerified", false);
        member.addProperty("GdprConsent", false);
        member.addProperty("MessageCount", 0);
        member.addProperty("NotificationCount", 0);
        member.addProperty("Deleted", false);
        s.members().add(member);
        return member;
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

    /** GeneralSetting: {GeneralInformation: [..], GetCertification: [..], CompanyDetail: [..]}. */
    private static JsonObject generalSetting(StubServer s, JsonObject member) {
        JsonObject information = new JsonObject();
        for (String field : GENERAL_INFORMATION_FIELDS) {
            if (member.has(field)) {
                information.add(field, member.get(field));
            }
        }
        information.addProperty("PhotoURL", s.url(text(member, "PhotoURL")));
        information.addProperty("Lastname", text(member, "LastName"));
        information.addProperty("HuthorId", text(member, "AuthorID"));
        information.addProperty("Country", text(member, "UserCountry"));
        information.addProperty("isPhoneisVerified", flag(member, "IsPhoneVerified"));
        JsonArray informationList = new JsonArray();
        informationList.add(information);

        JsonObject setting = new JsonObject();
        setting.add("GeneralInformation", informationList);
        setting.add("GetCertification", member.has("Certifications") ? member.get("Certifications") : new JsonArray());
        setting.add("CompanyDetail", member.has("Companies") ? member.get("Companies") : new JsonArray());
        return setting;
    }

    static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean flag(JsonObject member, String field) {
        JsonElement value = member.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static int number(JsonObject member, String field) {
        JsonElement value = member.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
