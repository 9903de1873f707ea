/*
 * A central store of shared values: string key names, int request and type codes, and a few
 * service settings, all held as static fields of one class and two nested interfaces. Final String
 * and int fields are compile-time constants that javac copies into every class reading them, so
 * changing one means recompiling those readers. The non-final fields are ordinary mutable statics
 * that are read at each use. AlertDialogManager reads APP_TITLE from here when it builds titled
 * dialogs.
 */
package com.norravan.csharpcorner.utils;

public class AppConstant {

    /**
     * These and the other final strings are inlined into callers at compile time, so an edit here
     * has no effect on classes that are not rebuilt.
     */
    public static final String PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID";
    public static final String PUSH_NOTIFICATION_API_KEY = "YOUR_PUSH_NOTIFICATION_API_KEY";
    /**
     * Its value differs from KEY_IS_LOGIN ("IsLoggedIn" versus "IsLogin"), so data stored under
     * one key is not found under the other.
     */
    public static final String IS_LOGIN = "IsLoggedIn";
    public static final String DEVICE_TYPE = "Android";
    /**
     * It is kept as a String rather than an int, so comparisons must use equals, not ==.
     */
    public static final String CAREER_CATEGORY_ID = "167";

    /**
     * Each suffix starts with its own slash, so plain concatenation of base, type and output parts
     * forms a complete path with no extra separator.
     */
    public static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api";
    public static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    public static final String OUT_JSON = "/json";


    /**
     * It is not final, so it can be reassigned at runtime, and every dialog built afterwards shows
     * the new value.
     */
    public static String APP_TITLE = "C# Corner";

    /**
     * This is a plain int limit; whether exactly 10 passes depends on the comparison operator the
     * caller uses.
     */
    public static final int MIN_CHARACTERS_TO_COMMENT = 10;

    public static final String EXTRA_RECEIVER = "extra_receiver";

    /**
     * These are four consecutive codes from 0 to 3, with the reset code taking the 0 value.
     */
    public static final int FILTER_RESET_REQUEST_CODE = 0;
    public static final int FILTER_CONTENT_REQUEST_CODE = 1;
    public static final int FILTER_COMPLEXITY_REQUEST_CODE = 2;
    public static final int FILTER_AUTHOR_REQUEST_CODE = 3;


    /**
     * This value lies well outside the 0–3 filter range above.
     */
    public static final int FILTER_ANSWER_REQUEST_CODE = 111;

    /**
     * The emotion type values are not contiguous (1, 2, 4, 5 here, then 7 and 8 below), so they
     * cannot serve directly as array indexes or a dense range.
     */
    public static final int EMOTION_TYPE_LIKE = 1;
    public static final int EMOTION_TYPE_LOVE = 2;
    public static final int EMOTION_TYPE_AWESOME = 4;
    public static final int EMOTION_TYPE_INTERESTING = 5;

    /**
     * Request codes are spread over several groups in this class. Nothing here enforces that they
     * are unique, so check every group before reusing a number.
     */
    public static final int CONTENT_LIKE_REQUEST_CODE = 8;

    public static final int EMOTION_TYPE_OK = 7;
    public static final int EMOTION_TYPE_POOR = 8;

    /**
     * These codes are strings ("1" and "2"), not ints, so they must be compared with equals.
     */
    public static final String ACCEP_FRIEND_REQUEST = "1";
    public static final String REJECT_FRIEND_REQUEST = "2";

    public static final int COMMENT_REQUEST_CODE = 8;
    public static final int COMMENT_LIKE_REQUEST_CODE = 9;

    public static final int DOWNLOAD_REQUEST_CODE = 6;
    public static final int LOGIN_REQUEST_CODE = 7;

    /**
     * The profile, bookmark, event and idea codes run consecutively from 11 to 16, and
     * IMAGE_CROP_REQUEST continues the run at 17.
     */
    public static final int PROFILE_FOLLOW_REQUEST_CODE = 11;
    public static final int PROFILE_FRIEND_REQUEST_CODE = 12;
    public static final int PROFILE_MESSAGE_REQUEST_CODE = 13;
    public static final int BOOKMARK_REQUEST_CODE = 14;
    public static final int JOIN_EVENT_REQUEST_CODE = 15;
    public static final int POST_IDEA_REQUEST_CODE = 16;

    // like / dislike idea
    public static String IDEA_MODE_LIKE = "like";
    /**
     * Like its partner above, it is non-final, so it is read at use time rather than inlined.
     */
    public static String IDEA_MODE_DISLIKE = "dislike";

    /**
     * These section names are capitalised, and any string matching against them is case sensitive.
     */
    public static String SECTION_FORUMS = "Forums";
    public static String SECTION_VIDEOS = "Videos";
    public static String SECTION_EVENTS = "Events";


    public static final int IMAGE_CROP_REQUEST = 17;

    /**
     * API_KEY is final and inlined, while YOU_TUBE_PLAYER_KEY below is a mutable static field.
     */
    public static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    public static String YOU_TUBE_PLAYER_KEY = "YOUR_YOUTUBE_PLAYER_KEY";


    /**
     * The KEY_ values are exact key texts, and case matters. KEY_EMAIL_ADDRESS and KEY_EMAIL_ID
     * both hold "Email", while KEY_EMAIL holds lowercase "email".
     */
    public static final String KEY_EMAIL_ADDRESS = "Email";
    public static final String KEY_UNIQUE_DEVICE_ID = "UniqueDeviceId";
    public static final String KEY_DEVICE_TYPE = "DeviceType";
    public static final String KEY_DEVICE_ID = "DeviceId";
    public static final String KEY_DEVICE_VERSION = "DeviceVersion";
    public static final String KEY_APP_VERSION = "AppVersion";
    public static final String KEY_API_VERSION = "ApiVersion";
    public static final String KEY_FIRST_NAME = "FirstName";
    public static final String KEY_LAST_NAME = "LastName";
    /**
     * Unlike its capitalised neighbours, this value is lowercase with an underscore.
     */
    public static final String KEY_GCM_TOKEN = "gcm_token";

    public static final String KEY_CITY = "City";
    public static final String KEY_STATE = "State";
    public static final String KEY_COUNTRY = "Country";
    public static final String KEY_ZIP = "Zip";
    public static final String KEY_LATITUDE = "Latitude";
    public static final String KEY_LONGITUDE = "Longitude";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_CONTENT_TYPE_ID = "ContentTypeId";

    /**
     * The value is "ContentOwnerId", so any lookup uses that text, whatever the constant's name
     * suggests.
     */
    public static final String KEY_COMMENT_OWNER_ID = "ContentOwnerId";
    public static final String KEY_PARENT_ID = "ParentId";
    public static final String KEY_PARENT_USER_ID = "ParentUserId";
    public static final String KEY_COMMENT = "Comment";
    /**
     * This one is non-final among final neighbours, so it is not inlined and can change at
     * runtime.
     */
    public static String KEY_USER_DATA = "UserData";

    public static final String KEY_CONTENT_TYPE = "ContentType";
    public static final String KEY_CONTENT_ID = "ContentId";
    public static final String KEY_EMOTION_TYPE_ID = "EmotionTypeId";
    public static final String KEY_COMMENT_ID = "CommentId";
    public static final String KEY_TO_USER_ID = "ToUserId";
    public static final String KEY_PUSH_NOTIFICATION_ID = "PushNotificationId";
    public static final String KEY_FOLLOWER_USER_ID = "FollowerUserId";
    public static String KEY_THREAD_ID = "ThreadId";

    public static final String KEY_MESSAGE = "Message";
    public static final String KEY_MESSAGE_TO = "MessageTo";
    public static final String KEY_MESSAGE_FROM = "MessageFrom";
    public static final String KEY_MESSAGE_BODY = "MessageBody";
    public static final String KEY_RECEIVER_PROFILE_ID = "ReceiverProfileId";
    public static final String KEY_RANDOM_STRING = "MessageRandomString";
    public static String KEY_EMAIL_ID = "Email";
    public static String KEY_CERTIFICATATION_TITLE = "CertificationTitle";
    public static String KEY_PHONE_NO = "PhoneNo";
    public static String KEY_OLD_PASSWORD = "OldPassword";
    public static String KEY_NEW_PASSWORD = "NewPassword";
    public static String KEY_CONFIRM_PASSWORD = "ConfirmPassword";
    public static String KEY_MICROSOFT_MVP = "MicrosoftMVP";
    public static String KEY_MICROSOFT_MVP_PROFILE_URL = "MicrosoftMvpProfileUrl";

    public static final String KEY_IS_LOGIN = "IsLogin";

    /**
     * The social login keys below are all non-final statics.
     */
    public static String KEY_TWITTER_ACCESS_TOKEN = "TwitterAccessToken";
    public static String KEY_TWITTER_ACCESS_TOKEN_SECRET = "TwitterAccessTokenSecret";
    public static String KEY_TWITTER_PROFILE_URL = "TwitterProfileUrl";
    public static String KEY_FACEBOOK_ACCESS_TOKEN = "FacebookAccessToken";
    public static String KEY_URL = "Url";

    public static String KEY_ID = "Id";
    public static String KEY_COMMENT_COUNT = "comment_count";
    public static String KEY_REPLY_COUNT = "reply_count";
    public static String KEY_TYPE = "Type";
    public static String KEY_TIME = "Time";
    public static String KEY_TITLE = "Title";
    public static String KEY_DATE = "Date";
    public static String KEY_VENUE = "Venue";
    public static String KEY_EVENT_TITLE = "EventTitle";
    public static String KEY_EVENT_ID = "EventId";
    public static String KEY_INSTITUTION_NAME = "InstitutionName";
    public static String KEY_DESCRIPTION = "Description";

    /**
     * This group uses lowercase snake_case values, unlike the capitalised keys above.
     * KEY_LAST_USER_NAME holds "KeyUserName".
     */
    public static String KEY_TOKEN_TYPE = "token_type";
    public static String KEY_EMAIL = "email";
    public static String KEY_ACCESS_TOKEN = "access_token";
    public static String KEY_REFRESH_TOKEN = "refresh_token";
    public static String KEY_ERROR = "error";
    public static String KEY_NOTIFICATION_COUNT = "notification_count";
    public static String KEY_MESSAGE_COUNT = "message_count";
    public static String KEY_LAST_USER_NAME = "KeyUserName";
    public static String KEY_QUESTION_CLICKED_POSITION = "question_clicked_position";
    public static String KEY_IS_QUESTION_DELETED = "is_question_deleted";


    public static String KEY_IS_LIKE = "IsLike";
    /**
     * "UTF-8" is the standard charset name accepted by Java APIs such as String.getBytes and
     * URLEncoder.encode.
     */
    public static String KEY_UTF_8 = "UTF-8";

    public static String KEY_AUTO_UPDATE_REQUEST = "IsAutoUpdate";
    public static String KEY_APP_LAST_VERSION_CHECKED = "AppUpdateLastVersion";
    public static String CLICKED_POSITION = "clicked_pos";
    public static String CLICKED_COMMENT_LIKE_COUNT = "clicked_comment_like_count";
    public static String IS_PARENT_COMMENT_LIKED = "is_parent_comment_liked";

    public static String KEY_FRAGMENT_DATA = "FragmentData";

    public static String KEY_CHAPTER_ID = "ChapterId";
    public static String KEY_CHAPTER_TITLE = "ChapterTitle";
    public static String KEY_FEEDBACK = "Feedback";
    public static String KEY_TRACKING_ID = "TrackingId";
    public static String KEY_STATUS = "Status";
    public static String KEY_DESIGNATION = "Designation";
    public static String KEY_MOBILE_NO = "MobileNo";

    // filter data keys
    public static final String KEY_SEARCH_FILTER_MESSAGE = "search_filter_message";
    /**
     * These two filter message keys are final and have distinct values, so one bundle can carry
     * both without collision.
     */
    public static final String KEY_ANSWER_FILTER_MESSAGE = "answer_filter_message";

    /**
     * The value "result" differs in case from CSharpResponseHandler.RESULT_OBJECT ("Result"), so
     * the two are not interchangeable.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_SKILLS = "Skills";

    public static final String KEY_STATE_NAME = "StateName";
    public static final String KEY_STATE_ID = "StateId";

    /**
     * Fields in an interface are implicitly public static final, so these are compile-time
     * constants.
     */
    public interface PicModes {
        String CAMERA = "Camera";
        String GALLERY = "Gallery";
    }

    /**
     * These values use hyphens, unlike the underscore and capitalised keys elsewhere in this
     * class.
     */
    public interface IntentExtras {

        String IMAGE_PATH = "image-path";
        String ACTION_CAMERA = "action-camera";
        String ACTION_GALLERY = "action-gallery";
    }
}
