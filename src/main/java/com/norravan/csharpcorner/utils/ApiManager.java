/*
 * Builds URL strings only; nothing here sends a request. Most methods go through api, which joins
 * base, area, action and encoded arguments in order. hosted builds image and file links, and the
 * geocoding, places and contacts helpers build query-string URLs on the same base. getBaseUrl is
 * read on every call, so a changed system property or apiInitialization affects later URLs at
 * once. TOKEN_BASE_URL is the exception: it is a stored string, computed at class load and again
 * inside apiInitialization.
 */
package com.norravan.csharpcorner.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds every server URL the app calls.
 * Scheme: base + "api/" + Area + "/" + Action, then each argument as one URL-encoded path segment
 * (an empty argument is sent as the app's own empty placeholder "''").
 * The base comes from the system property "api.live.url" (or "api.test.url" after apiInitialization(true))
 * and is read again on every call.
 */
public class ApiManager {

    /**
     * Used when "api.live.url" is unset; through the live URL it is also the last fallback in test
     * mode.
     */
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    /**
     * Stands in for null or empty arguments so every positional segment stays present and no "//"
     * appears; after encode it shows in the URL as %27%27, since URLEncoder escapes the
     * apostrophe.
     */
    private static final String EMPTY_SEGMENT = "''";

    /** Name and value of the API-key header sent with every request. */
    public static final String KEY_KEY = "ApiKey";
    public static final String KEY = "YOUR_API_KEY";

    /**
     * Static default false, so until apiInitialization(true) runs every URL, TOKEN_BASE_URL
     * included, uses the live base.
     */
    private static boolean useTestApi;

    public static String TOKEN_BASE_URL = getBaseUrl() + "token";

    /**
     * Picks the server configuration: true = the test API ("api.test.url"), false = the live one.
     */
    public static void apiInitialization(boolean isTestApi) {
        // The flag is set before TOKEN_BASE_URL is recomputed, so the token URL follows the server
        // just chosen.
        useTestApi = isTestApi;
        TOKEN_BASE_URL = getBaseUrl() + "token";
    }

    private static String getBaseUrl() {
        String liveUrl = System.getProperty("api.live.url", DEFAULT_BASE_URL);
        String baseUrl = useTestApi ? System.getProperty("api.test.url", liveUrl) : liveUrl;
        // Guarantees one trailing slash so callers can append "api/", "token" or a folder
        // directly.
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    private static String encode(String value) {
        try {
            // URLEncoder does form encoding: a literal "+" becomes %2B first and a space becomes
            // "+", so the replace only touches spaces. "a+b c" gives "a%2Bb%20c".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not occur
            // in practice; wrapping it unchecked spares every URL method a throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String api(String area, String action, Object... args) {
        // Area and action are appended as written, without encoding; only the arguments pass
        // through encode.
        StringBuilder url = new StringBuilder(getBaseUrl()).append("api/").append(area).append('/').append(action);
        for (Object arg : args) {
            // Null and empty both end as the placeholder; numbers and booleans go through
            // String.valueOf, so 3 gives "3" and true gives "true".
            String value = arg == null ? "" : String.valueOf(arg);
            // Each argument is encoded whole, so a "/" inside it becomes %2F and cannot add a
            // segment. api("Search", "People", "Ann Lee", "") gives base +
            // "api/Search/People/Ann%20Lee/%27%27".
            url.append('/').append(encode(value.isEmpty() ? EMPTY_SEGMENT : value));
        }
        return url.toString();
    }

    /** Server-relative path -> absolute URL with spaces as %20. */
    private static String hosted(String folder, String path, String missing) {
        // Null or empty path gives the folder's fixed fallback name instead of a bare folder URL.
        if (path == null || path.isEmpty()) {
            return getBaseUrl() + folder + "/" + missing;
        }
        // Only spaces are escaped and the path never passes through encode, so other characters,
        // including existing %-escapes, go out unchanged. ("images", "a b.png") gives base +
        // "images/a%20b.png"; "/x.png" gets no second slash.
        return getBaseUrl() + folder + (path.startsWith("/") ? path : "/" + path).replace(" ", "%20");
    }

    // ---------------------------------------------------------------- Misc

    public static String getImageUrl(String path) {
        // An empty path gives base + "images/none.png".
        return hosted("images", path, "none.png");
    }

    public static String getDownloadUrl(String path) {
        // An empty path gives base + "files/none", with no extension.
        return hosted("files", path, "none");
    }

    public static String increaseViewCountUrl(int adId) {
        // The int becomes one segment: 42 gives base + "api/Misc/IncreaseAdViewCount/42".
        return api("Misc", "IncreaseAdViewCount", adId);
    }

    public static String getAdsLinkUrl() {
        // With no arguments the URL ends at the action: base + "api/Misc/AdsLinks".
        return api("Misc", "AdsLinks");
    }

    public static String getEmotionsUrl() {
        return api("Misc", "Emotions");
    }

    public static String getFeedbackUrl() {
        return api("Misc", "Feedback");
    }

    // ---------------------------------------------------------------- Account

    public static String getUserDetailUrl() {
        // No path arguments: base + "api/Account/UserDetail".
        return api("Account", "UserDetail");
    }

    /** Google OAuth token endpoint (exchanges the sign-in auth code for an id_token). */
    public static String getGooglePlusTokenUrl() {
        // Built straight on the base, outside the "api/" prefix that api adds.
        return getBaseUrl() + "oauth2/token";
    }

    public static String getGooglePlusUrl() {
        return api("Account", "GooglePlusLogin");
    }

    public static String getFacebookUrl() {
        return api("Account", "FacebookLogin");
    }

    public static String getTwitterUrl() {
        return api("Account", "TwitterLogin");
    }

    public static String getRegistrationUrl() {
        return api("Account", "Register");
    }

    /** Google Geocoding lookup of a zip code within one country. */
    public static String getPlaceDetailByZipUrl(String zipCode, String countryCode) {
        // Both values are encoded as query values, so "SW1A 1AA" and "GB" give
        // "address=SW1A%201AA&components=country:GB"; the colon after "country" is written
        // literally.
        return getBaseUrl() + "maps/api/geocode/json?address=" + encode(zipCode)
                + "&components=country:" + encode(countryCode) + "&key=" + AppConstant.API_KEY;
    }

    /** Google Geocoding lookup of an address. */
    public static String getGeocodeUrl(String address, String key) {
        // Only the address is encoded; the key is appended exactly as passed.
        return getBaseUrl() + "maps/api/geocode/json?address=" + encode(address) + "&key=" + key;
    }

    /** Google Geocoding reverse lookup of a position. */
    public static String getAddressByLatLngUrl(double latitude, double longitude) {
        // The doubles are joined through Double.toString without encode, so 12.5 and -3.25 give
        // "latlng=12.5,-3.25".
        return getBaseUrl() + "maps/api/geocode/json?latlng=" + latitude + "," + longitude;
    }

    /** Google Places details of one place id. */
    public static String getPlaceDetailUrl(String placeId) {
        // The place id is encoded, so characters such as "+" or "/" in it become %2B and %2F.
        return getBaseUrl() + "maps/api/place/details/json?placeid=" + encode(placeId) + "&key=" + AppConstant.API_KEY;
    }

    public static String getForgotPasswordUrl() {
        return api("Account", "ForgotPassword");
    }

    /** Sends the activation / e-mail verification mail again. */
    public static String getSendEmailUrl() {
        return api("Account", "SendVerificationEmail");
    }

    public static String getLogOutUrl() {
        return api("Account", "LogOut");
    }

    public static String getChangePasswordUrl() {
        return api("Account", "ChangePassword");
    }

    public static String getMobileNoUpdateUrl() {
        return api("Account", "UpdateMobileNo");
    }

    public static String getCheckMobileCallUrl() {
        return api("Account", "CheckMobileNo");
    }

    /** Sends a phone verification code (CallType "1" = SMS); the answer carries the code. */
    public static String getMobileCallUrl() {
        return api("Account", "SendVerificationCode");
    }

    public static String getverifyCodeUrl() {
        return api("Account", "VerifyCode");
    }

    /** GDPR consent state of the member (Status 0 = consent still needed). */
    public static String getGDPRUrl() {
        return api("Account", "GDPR");
    }

    /** Records the member's GDPR consent. */
    public static String getUpdateGDPRUrl() {
        return api("Account", "UpdateGDPR");
    }

    // ---------------------------------------------------------------- Notification

    /** Registers the device and its push token for the member. */
    public static String getNotificationInfoUrl() {
        return api("Notification", "RegisterDevice");
    }

    /** Unread message and notification counts (answered without the envelope). */
    public static String getNotificationCountUrl() {
        return api("Notification", "Count");
    }

    // ---------------------------------------------------------------- Settings

    public static String getSettingNotificationUrl() {
        return api("Settings", "Notification");
    }

    public static String getUpdateNotificationSettingUrl() {
        return api("Settings", "UpdateNotification");
    }

    public static String getGeneralSettingsUrl() {
        return api("Settings", "General");
    }

    public static String getUpdareAutoApproveRequestUrl() {
        return api("Settings", "UpdateAutoApproveRequest");
    }

    public static String getSavePersonalInfoUrl() {
        return api("Settings", "SavePersonalInfo");
    }

    public static String getEducationDataUrl() {
        return api("Settings", "Educations");
    }

    public static String getProfilePhotoUploadUrl() {
        return api("Settings", "UploadProfilePhoto");
    }

    public static String getChangeBioUrl() {
        return api("Settings", "ChangeBio");
    }

    public static String getChangeSkillUrl() {
        return api("Settings", "ChangeSkill");
    }

    public static String getSaveMvpinfo() {
        return api("Settings", "SaveMvpInfo");
    }

    public static String getAllDesignationUrl() {
        return api("Settings", "Designations");
    }

    public static String getSaveDesignationsUrl() {
        return api("Settings", "SaveDesignations");
    }

    /** Inserts, updates or deletes (by "Type") one of the member's certifications. */
    public static String getCeritifacteInsertUpdateUrl() {
        return api("Settings", "SaveCertification");
    }

    public static String getSocialShareSettingUrl() {
        return api("Settings", "SocialShare");
    }

    public static String getTwitterConnectUrl() {
        return api("Settings", "ConnectTwitter");
    }

    public static String getFacebookConnectUrl() {
        return api("Settings", "ConnectFacebook");
    }

    public static String getDisconnectSocialMediaUrl() {
        return api("Settings", "DisconnectSocialMedia");
    }

    public static String getEnableDisableSocialMediaUrl() {
        return api("Settings", "EnableSocialMedia");
    }

    // ---------------------------------------------------------------- Profile

    public static String getMyAccountDetailUrl() {
        return api("Profile", "MyAccount");
    }

    public static String getMemberDetailUrl(String userUniqueName, String loginUserId) {
        // An absent viewer id still fills its slot: ("jo.smith", null) gives
        // "api/Profile/MemberDetail/jo.smith/%27%27".
        return api("Profile", "MemberDetail", userUniqueName, loginUserId);
    }

    public static String getLatestArticleUrl(String profileId) {
        return api("Profile", "LatestArticles", profileId);
    }

    /** The member's home feed (activity of the member and the people they follow). */
    public static String getMyRecentActivityUrl(int page) {
        // Page number is the only segment, e.g. 1 gives "api/Profile/MyRecentActivity/1".
        return api("Profile", "MyRecentActivity", page);
    }

    public static String getProfileActivityUrl(int page, String memberUniqueName, String loginUserId) {
        // Segments follow parameter order: page first, then the member name, then the viewer id.
        return api("Profile", "Activity", page, memberUniqueName, loginUserId);
    }

    public static String getUserProfileContentListUrl(int page, String contentType, String userUniqueName) {
        return api("Profile", "ContentList", page, contentType, userUniqueName);
    }

    public static String getContentListByMyContentTypeUrl(String contentType, int page, String categoryId, String statusId) {
        // Here the content type comes before the page, unlike getContentUrl, where the page comes
        // first; the parameter order is the segment order.
        return api("Profile", "MyContentList", contentType, page, categoryId, statusId);
    }

    /** Category filters of the member's own content of one content type. */
    public static String getContentCategoryUrl(String contentTypeId) {
        // A null or empty id still yields one segment, the placeholder.
        return api("Profile", "MyContentCategories", contentTypeId);
    }

    /** Follows or unfollows (toggle) a member. */
    public static String getProfileFollowUrl() {
        return api("Profile", "Follow");
    }

    public static String getFollowerListUrl(int page) {
        return api("Profile", "Followers", page);
    }

    public static String getFollowingListUrl(int page) {
        return api("Profile", "Following", page);
    }

    public static String getListByRecomendedAuthorUrl(int page) {
        return api("Profile", "RecommendedAuthors", page);
    }

    // ---------------------------------------------------------------- Friend

    public static String getFriendListUrl(int page) {
        return api("Friend", "List", page);
    }

    public static String getFriendPendingListUrl(int page) {
        return api("Friend", "PendingRequests", page);
    }

    public static String getFriendSendRequestListUrl(int page) {
        return api("Friend", "SentRequests", page);
    }

    public static String getSuggestedFriendListUrl(int page) {
        return api("Friend", "Suggested", page);
    }

    public static String getFriendRequestUrl() {
        return api("Friend", "SendRequest");
    }

    public static String getAcceptRejectFriendUrl() {
        return api("Friend", "AcceptReject");
    }

    public static String getUnFriendUrl() {
        return api("Friend", "Unfriend");
    }

    /** "Congratulate your friend" update cards. */
    public static String getNewUpdateUrl() {
        return api("Friend", "NewUpdates");
    }

    public static String getdeleteNewUpdateUrl() {
        return api("Friend", "DeleteNewUpdate");
    }

    /** Sends a wish message in answer to a friend's update card. */
    public static String getWishToFriendUrl() {
        return api("Friend", "Wish");
    }

    public static String getInviteFriendsUrl() {
        return api("Friend", "Invite");
    }

    /** Contacts feed (JSON) of the Google account the access token was issued for. */
    public static String getGoogleContactsUrl(String accessToken) {
        // Only the access token is encoded; the result size of 500 and the feed version are fixed
        // in the string.
        return getBaseUrl() + "m8/feeds/contacts/default/full?access_token=" + encode(accessToken) + "&alt=json&max-results=500&v=3.0";
    }

    // ---------------------------------------------------------------- Message

    /** Messages (type "1") or notifications (type "2") of the member. */
    public static String getMessagesUrl(String userUniqueName, String type) {
        return api("Message", "List", userUniqueName, type);
    }

    /** One chat page with another member: direction 0 = older than the cursor message id, 1 = newer. */
    public static String getChatListUrl(String otherUserId, int direction, String messageId) {
        // The int direction becomes "0" or "1"; an empty cursor id is sent as the placeholder.
        return api("Message", "Chat", otherUserId, direction, messageId);
    }

    public static String getSendMessageUrl() {
        return api("Message", "Send");
    }

    // ---------------------------------------------------------------- Search

    public static String getSearchUrlByContent(String text, String contentTypeId, String sortByType, String complexityLevel) {
        // Always four argument segments after the action; any filter left empty becomes the
        // placeholder instead of dropping out.
        return api("Search", "Content", text, contentTypeId, sortByType, complexityLevel);
    }

    public static String getSearchUrlByName(String firstName, String lastName) {
        return api("Search", "People", firstName, lastName);
    }

    public static String getUserAutoCompleteListUrl(String query, int contentType, int categoryId) {
        // Both ints pass through String.valueOf, so 0 is sent as "0", not as the placeholder.
        return api("Search", "AuthorAutoComplete", query, contentType, categoryId);
    }

    // ---------------------------------------------------------------- Content

    /** Recent content around a LastUpdatedDate cursor ("''" = newest); loadMore 1 = older than the cursor. */
    public static String getRecentArticleUrl(String lastUpdatedDate, int loadMore) {
        // The cursor is encoded whole, so spaces and colons in it go out as %20 and %3A within one
        // segment.
        return api("Content", "Recent", lastUpdatedDate, loadMore);
    }

    public static String getFeaturedArticleUrl() {
        return api("Content", "Featured");
    }

    public static String getTrendingListUrl() {
        return api("Content", "Trending");
    }

    public static String getContentUrl(int page, String contentType) {
        // Page first, then content type: (2, "1") gives "api/Content/List/2/1".
        return api("Content", "List", page, contentType);
    }

    public static String getListByCategoriesUrl() {
        return api("Content", "Categories");
    }

    public static String getListByRecomendedCategoryUrl(int page) {
        return api("Content", "RecommendedCategories", page);
    }

    public static String getFollowCategoryUrl() {
        return api("Content", "FollowCategory");
    }

    public static String getMyFollowedCategoryUrl() {
        return api("Content", "MyFollowedCategories");
    }

    public static String getCategoryDetailsUrl(String categoryUniqueName) {
        return api("Content", "CategoryDetail", categoryUniqueName);
    }

    public static String getCategoryDetailListUrl(String contentType, String categoryUniqueName, int page, String authorUniqueName) {
        // Four segments in parameter order; an empty author name keeps its slot as the
        // placeholder.
        return api("Content", "CategoryContent", contentType, categoryUniqueName, page, authorUniqueName);
    }

    public static String getContentDetailUrl(String contentId, String contentTypeId, String userId) {
        return api("Content", "Detail", contentId, contentTypeId, userId);
    }

    /** Reacts to a content item with an emotion. */
    public static String getContentLikeUrl() {
        return api("Content", "Like");
    }

    /** Members who reacted to a content item (emotion type id or "All"). */
    public static String getContentEmotionsUrl(String contentId, String contentType, String loginUserId, String emotionTypeId, String page) {
        // The page arrives as a String here, so an empty page becomes the placeholder rather than
        // a number.
        return api("Content", "Reactions", contentId, contentType, loginUserId, emotionTypeId, page);
    }

    /** Reports a content item. */
    public static String getSubmitReasonUrl() {
        return api("Content", "Report");
    }

    public static String getAddBookmarkUrl() {
        return api("Content", "AddBookmark");
    }

    public static String getRemoveBookmarkUrl() {
        return api("Content", "RemoveBookmark");
    }

    public static String getBookmarksListUrl(String type, String contentType, int page) {
        // Type, content type, then the int page, each as its own segment.
        return api("Content", "Bookmarks", type, contentType, page);
    }

    public static String getPostStatusUrl() {
        return api("Content", "PostStatus");
    }

    public static String getStoriesUrl(int page) {
        return api("Content", "Stories", page);
    }

    public static String getPostStoryUrl() {
        return api("Content", "PostStory");
    }

    // ---------------------------------------------------------------- Comment

    public static String getContentCommentsUrl(String contentId, String contentType, int page, String authorId) {
        // An empty author id still occupies the last segment as the placeholder.
        return api("Comment", "List", contentId, contentType, page, authorId);
    }

    /** Replies of one comment; the answer ends with the parent comment itself. */
    public static String getChildCommentUrl(String commentId, String contentType, String userId) {
        return api("Comment", "Replies", commentId, contentType, userId);
    }

    public static String getCommentPostUrl() {
        return api("Comment", "Post");
    }

    public static String getContentCommentLikeUrl() {
        return api("Comment", "Like");
    }

    public static String getMyAccountCommentListUrl(int page) {
        return api("Comment", "MyComments", page);
    }

    // ---------------------------------------------------------------- Forum

    /** Time-period filters of the forum lists. */
    public static String getForumPeriodUrl() {
        return api("Forum", "Periods");
    }

    public static String getForumCategoriesUrl() {
        return api("Forum", "Categories");
    }

    /** Forum threads: kind 0 = unsolved (latest), 1 = recently updated. */
    public static String getUnsolvedAndRecentUrl(int kind, int page, String timePeriod, String categoryId) {
        // kind precedes page, so (0, 1, "", "") gives
        // "api/Forum/UnsolvedAndRecent/0/1/%27%27/%27%27".
        return api("Forum", "UnsolvedAndRecent", kind, page, timePeriod, categoryId);
    }

    /** The member's threads: contributions "false" = own questions, "true" = threads answered. */
    public static String getMyPostAndContributionUrl(String contributions, int page, String timePeriod, String categoryId) {
        // contributions is already text here; getAnswerDetailUrl gets the same "true"/"false" text
        // from a boolean through String.valueOf.
        return api("Forum", "MyPostsAndContributions", contributions, page, timePeriod, categoryId);
    }

    public static String getPostQuestionUrl() {
        return api("Forum", "PostQuestion");
    }

    /** A thread's question (loadAllAnswers false) or its answers (true). */
    public static String getAnswerDetailUrl(String threadUniqueName, String filter, boolean loadAllAnswers, String answerId, String authorId) {
        // loadAllAnswers becomes the segment "true" or "false"; the remaining arguments follow in
        // parameter order.
        return api("Forum", "ThreadDetail", threadUniqueName, filter, loadAllAnswers, answerId, authorId);
    }

    public static String getCloseThreadUrl(String threadId) {
        return api("Forum", "CloseThread", threadId);
    }

    public static String getSpamThreadUrl(String threadId) {
        return api("Forum", "SpamThread", threadId);
    }

    public static String getDeleteThreadUrl(String threadId) {
        return api("Forum", "DeleteThread", threadId);
    }

    public static String getFollowUnfollowForumQuestionUrl() {
        return api("Forum", "FollowQuestion");
    }

    public static String getAcceptAnswerUrl() {
        return api("Forum", "AcceptAnswer");
    }

    public static String getReplyQuestionUrl() {
        return api("Forum", "Reply");
    }

    public static String getAnswerVoteUrl() {
        return api("Forum", "VoteAnswer");
    }

    // ---------------------------------------------------------------- Interview

    public static String getInterviewCategories(String type, String uniqueName) {
        return api("Interview", "Categories", type, uniqueName);
    }

    public static String getJobFunctions(String keyword) {
        return api("Interview", "JobFunctions", keyword);
    }

    public static String getRecentPostedInterviewQuestions(String type, String uniqueName, int page, String jobFunctionId, String categoryId) {
        // Five segments after the action; empty job function or category ids become the
        // placeholder.
        return api("Interview", "Questions", type, uniqueName, page, jobFunctionId, categoryId);
    }

    public static String getInterviewQuestionDetails(String loginUserId, String questionUniqueName) {
        return api("Interview", "QuestionDetail", loginUserId, questionUniqueName);
    }

    public static String getInterviewAnswersListUrl(int questionId) {
        // The int id is sent as its decimal text.
        return api("Interview", "Answers", questionId);
    }

    public static String getInterviewPostAnswerUrl() {
        return api("Interview", "PostAnswer");
    }

    public static String getInterviewLikeAnswerUrl() {
        return api("Interview", "LikeAnswer");
    }

    public static String getInterviewQuestionPostUrl() {
        return api("Interview", "PostQuestion");
    }

    /** Company names matching a keyword (autocomplete). */
    public static String getCompaniesUrl(String keyword) {
        return api("Interview", "Companies", keyword);
    }

    // ---------------------------------------------------------------- Idea

    public static String getSearchIdeasUrl(String ideaType, String keyword, int page) {
        return api("Idea", "Search", ideaType, keyword, page);
    }

    public static String getAddNewIdeaUrl() {
        return api("Idea", "Add");
    }

    public static String getIdeaDetailsUrl(String ideaId) {
        return api("Idea", "Detail", ideaId);
    }

    /** Votes an idea up ("like") or down ("dislike"). */
    public static String getVoteUpDownUrl(String ideaId, String mode) {
        // The mode is one encoded segment after the idea id.
        return api("Idea", "Vote", ideaId, mode);
    }

    // ---------------------------------------------------------------- Job

    public static String getJobSearchUrl() {
        return api("Job", "Search");
    }

    public static String getCountriesUrl() {
        return api("Job", "Countries");
    }

    public static String getStatesUrl(String countryName) {
        // The country name is encoded whole, so "United States" becomes "United%20States".
        return api("Job", "States", countryName);
    }

    public static String getCitiesUrl(String stateName) {
        // A state name containing "/" stays one segment, as %2F.
        return api("Job", "Cities", stateName);
    }

    public static String getJobDetailsUrl(String jobUniqueName, String loginUserId) {
        return api("Job", "Detail", jobUniqueName, loginUserId);
    }

    public static String getJobsByDesignationUrl(String designation, int page) {
        return api("Job", "ByDesignation", designation, page);
    }

    public static String getCompanyDetailUrl(String companyUniqueName, int page) {
        return api("Job", "CompanyDetail", companyUniqueName, page);
    }

    public static String getApplyJobUrl() {
        return api("Job", "Apply");
    }

    public static String getResumesUrl() {
        return api("Job", "Resumes");
    }

    public static String getSendJobToFriendUrl() {
        return api("Job", "SendToFriend");
    }

    // ---------------------------------------------------------------- Learn

    public static String getLearnCategoriesUrl() {
        return api("Learn", "Categories");
    }

    /** Tutorial series of a category (0 = all). */
    public static String getTutorialSeriesUrl(int categoryId, int page) {
        // The two overloads differ in arity: two ints reach "Series", one String reaches
        // "SeriesChapters".
        return api("Learn", "Series", categoryId, page);
    }

    /** Chapters of one tutorial series. */
    public static String getTutorialSeriesUrl(String seriesUniqueName) {
        return api("Learn", "SeriesChapters", seriesUniqueName);
    }

    public static String getTutorialDetailUrl(String seriesUniqueName, String chapterUniqueName) {
        // Series name first, then chapter name, both encoded as separate segments.
        return api("Learn", "ChapterDetail", seriesUniqueName, chapterUniqueName);
    }

    // ---------------------------------------------------------------- Chapter

    public static String getChapterListUrl(int page) {
        return api("Chapter", "List", page);
    }

    public static String getChapterDetailUrl(String chapterUniqueName) {
        return api("Chapter", "Detail", chapterUniqueName);
    }

    // ---------------------------------------------------------------- Event

    public static String getEventListUrl(String filter) {
        // A null or empty filter is sent as the placeholder.
        return api("Event", "List", filter);
    }

    public static String getEventDetailUrl(String eventId, String authorId) {
        return api("Event", "Detail", eventId, authorId);
    }

    public static String getEventAttendeesListUrl(int page, String eventId) {
        // Page comes before the event id here.
        return api("Event", "Attendees", page, eventId);
    }

    public static String getJoinEventUrl() {
        return api("Event", "Join");
    }

    public static String getDeregisterEventUrl() {
        return api("Event", "Deregister");
    }

    // ---------------------------------------------------------------- Certification

    /** Exams the member has taken. */
    public static String getCertificationListUrl(int page) {
        return api("Certification", "List", page);
    }

    public static String getCertificationExamUrl() {
        return api("Certification", "Exams");
    }

    public static String getCertificationExamQuestionUrl(String examId) {
        // The exam id is the single trailing segment.
        return api("Certification", "ExamQuestions", examId);
    }

    public static String getSubmitExamUrl() {
        return api("Certification", "SubmitExam");
    }

    public static String getExamResultUrl(String examId) {
        // Same shape as getCertificationExamQuestionUrl with another action: base +
        // "api/Certification/ExamResult/" + the encoded id.
        return api("Certification", "ExamResult", examId);
    }
}
