/*
 * Holds one entry of a user activity feed as a flat mutable bean: the activity, the content it
 * concerns, the acting user and the author, category, comment and reaction counts, per-kind unique
 * names, times, embed data and like, bookmark and follow flags. Nothing is set at construction, so
 * each field keeps its Java default until its setter runs. That default is null for strings, 0 for
 * the int counters and the long ActivityId, and false for the flags. Setters store values without
 * checks, and getters hand them back as stored.
 */
package com.norravan.csharpcorner.data;

public class UserFeedData {

    /**
     * ActivityId is a long while CommentId and CategoryId are ints, so each id must fit its own
     * type; a long above 2147483647 would need a cast to reach setCommentId and would be truncated
     * by it.
     */
    private long ActivityId;
    /**
     * ContentId and ContentTypeId are strings even though other ids in this class are numeric, so
     * numeric comparison or sorting needs an explicit parse by the caller.
     */
    private String ContentId;
    private String ContentUniqueName;
    private String ContentTitle;
    private String ContentTypeId;
    private String Message;
    private String AuthorId;
    private String AuthorName;
    private String CategoryName;
    private String CategoryUniqueName;
    private String Section;
    /**
     * Date, ActivityDate, StartDateTime and EndDateTime are all unparsed strings; nothing here
     * orders them or checks that the end follows the start.
     */
    private String Date;
    private String PhotoUrl;
    private String UserId;
    private String UserName;
    private String UserPhotoUrl;
    private String ContentUrl;
    private String CommentDescription;
    private String CommentReplyDescription;
    /**
     * ContentAuthorIdUniqueName and UserUniqueName are set separately from AuthorId and UserId, so
     * an entry can carry an id without a unique name, or the reverse.
     */
    private String ContentAuthorIdUniqueName;
    private String UserUniqueName;
    /**
     * The int counters start at 0, which looks the same as a real count of zero, so a caller
     * cannot tell from the getter whether a count was ever supplied.
     */
    private int CommentId;
    private int CategoryId;
    private int ContentLikes;
    private int EmotionTypeId;
    private int TotalCommentLikes;
    private int TotalComment;
    /**
     * EbookUniqueName through ChapterUniqueName are independent fields. Nothing ties them to
     * ContentType or clears the others when one is set, so several can be non-null at once.
     */
    private String EbookUniqueName;
    private String InterviewQeustionUniqueName;
    private String threadUniqueName;
    private String NewsUniqueName;
    private String BlogUniqueName;
    private String IdeaUniquename;
    private String ActivityDate;
    private String EventUniqueName;
    private String ChapterUniqueName;
    private String ActivitySection;
    private String ActivityType;
    private String ContentType;
    private String CategoryImageUrl;
    /**
     * VideoFilePath, ChapterBanner and the photo and category image URLs are stored as text only;
     * nothing here checks that they are well formed.
     */
    private String VideoFilePath;
    private String ChapterBanner;
    /**
     * EmotionTypes and EmotionTypeCount are strings, unlike the int EmotionTypeId, so any
     * splitting or numeric reading of them happens outside this class.
     */
    private String EmotionTypes;
    private String EmotionTypeCount;
    private String StartDateTime;
    private String EndDateTime;
    /**
     * The boolean flags default to false, so an entry whose flag setters were never called reports
     * not liked, not embedded, not bookmarked and not following.
     */
    private boolean IsContentLike;
    private boolean IsCommentLike;
    /**
     * IsEmbeded and EmbededScript are set independently; a true flag does not guarantee that a
     * script was stored, nor the reverse.
     */
    private boolean IsEmbeded;
    private String EmbededScript;
    private boolean IsContentBookmarked;
    private boolean IsFollowing;

    public int getEmotionTypeId() {
        return EmotionTypeId;
    }

    /**
     * The id is stored as given, with no range check against EmotionTypes.
     */
    public void setEmotionTypeId(int emotionTypeId) {
        EmotionTypeId = emotionTypeId;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getContentTitle() {
        return ContentTitle;
    }

    public void setContentTitle(String contentTitle) {
        ContentTitle = contentTitle;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        AuthorId = authorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    public int getContentLikes() {
        return ContentLikes;
    }

    public void setContentLikes(int contentLikes) {
        ContentLikes = contentLikes;
    }

    /**
     * TotalComment and TotalCommentLikes are separate counters with no link to CommentId or
     * CommentDescription, so an entry can hold a description alongside a zero total.
     */
    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int totalComment) {
        TotalComment = totalComment;
    }

    public String getCommentDescription() {
        return CommentDescription;
    }

    public void setCommentDescription(String commentDescription) {
        CommentDescription = commentDescription;
    }

    public String getUserPhotoUrl() {
        return UserPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        UserPhotoUrl = userPhotoUrl;
    }

    public String getCommentReplyDescription() {
        return CommentReplyDescription;
    }

    public void setCommentReplyDescription(String commentReplyDescription) {
        CommentReplyDescription = commentReplyDescription;
    }

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public int getTotalCommentLikes() {
        return TotalCommentLikes;
    }

    public void setTotalCommentLikes(int totalCommentLikes) {
        TotalCommentLikes = totalCommentLikes;
    }

    public String getContentAuthorIdUniqueName() {
        return ContentAuthorIdUniqueName;
    }

    public void setContentAuthorIdUniqueName(String contentAuthorIdUniqueName) {
        ContentAuthorIdUniqueName = contentAuthorIdUniqueName;
    }

    public String getUserUniqueName() {
        return UserUniqueName;
    }

    public void setUserUniqueName(String userUniqueName) {
        UserUniqueName = userUniqueName;
    }

    public String getCategoryUniqueName() {
        return CategoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        CategoryUniqueName = categoryUniqueName;
    }

    public String getEbookUniqueName() {
        return EbookUniqueName;
    }

    public void setEbookUniqueName(String ebookUniqueName) {
        EbookUniqueName = ebookUniqueName;
    }

    public String getInterviewQeustionUniqueName() {
        return InterviewQeustionUniqueName;
    }

    public void setInterviewQeustionUniqueName(String interviewQeustionUniqueName) {
        InterviewQeustionUniqueName = interviewQeustionUniqueName;
    }

    public String getThreadUniqueName() {
        return threadUniqueName;
    }

    /**
     * The parameter spells the field exactly, so this. is required here; without it the assignment
     * would target the parameter and the field would stay null.
     */
    public void setThreadUniqueName(String threadUniqueName) {
        this.threadUniqueName = threadUniqueName;
    }

    public String getNewsUniqueName() {
        return NewsUniqueName;
    }

    public void setNewsUniqueName(String newsUniqueName) {
        NewsUniqueName = newsUniqueName;
    }

    public String getBlogUniqueName() {
        return BlogUniqueName;
    }

    public void setBlogUniqueName(String blogUniqueName) {
        BlogUniqueName = blogUniqueName;
    }

    public String getIdeaUniquename() {
        return IdeaUniquename;
    }

    public void setIdeaUniquename(String ideaUniquename) {
        IdeaUniquename = ideaUniquename;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public String getEventUniqueName() {
        return EventUniqueName;
    }

    public void setEventUniqueName(String eventUniqueName) {
        EventUniqueName = eventUniqueName;
    }

    public String getChapterUniqueName() {
        return ChapterUniqueName;
    }

    public void setChapterUniqueName(String chapterUniqueName) {
        ChapterUniqueName = chapterUniqueName;
    }

    public String getActivitySection() {
        return ActivitySection;
    }

    public void setActivitySection(String activitySection) {
        ActivitySection = activitySection;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    /**
     * Boolean accessors use the is/set prefix with the field's leading Is dropped, so
     * IsContentLike is read by isContentLike and written by setContentLike; the other four flags
     * follow the same pattern.
     */
    public boolean isContentLike() {
        return IsContentLike;
    }

    /**
     * setContentLike does not touch ContentLikes, and setContentLikes does not touch
     * IsContentLike, so a caller toggling a like must update both.
     */
    public void setContentLike(boolean contentLike) {
        IsContentLike = contentLike;
    }

    public boolean isCommentLike() {
        return IsCommentLike;
    }

    public void setCommentLike(boolean commentLike) {
        IsCommentLike = commentLike;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getContentUniqueName() {
        return ContentUniqueName;
    }

    public void setContentUniqueName(String contentUniqueName) {
        ContentUniqueName = contentUniqueName;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    public String getVideoFilePath() {
        return VideoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        VideoFilePath = videoFilePath;
    }

    public boolean isEmbeded() {
        return IsEmbeded;
    }

    public void setEmbeded(boolean embeded) {
        IsEmbeded = embeded;
    }

    public String getEmbededScript() {
        return EmbededScript;
    }

    public void setEmbededScript(String embededScript) {
        EmbededScript = embededScript;
    }

    public String getChapterBanner() {
        return ChapterBanner;
    }

    public void setChapterBanner(String chapterBanner) {
        ChapterBanner = chapterBanner;
    }

    public String getEmotionTypes() {
        return EmotionTypes;
    }

    public void setEmotionTypes(String emotionTypes) {
        EmotionTypes = emotionTypes;
    }

    public String getEmotionTypeCount() {
        return EmotionTypeCount;
    }

    public void setEmotionTypeCount(String emotionTypeCount) {
        EmotionTypeCount = emotionTypeCount;
    }

    public boolean isContentBookmarked() {
        return IsContentBookmarked;
    }

    public void setContentBookmarked(boolean contentBookmarked) {
        IsContentBookmarked = contentBookmarked;
    }

    public boolean isFollowing() {
        return IsFollowing;
    }

    public void setFollowing(boolean following) {
        IsFollowing = following;
    }
}
