/*
 * Carries the full detail of one content item: text, category, author, counts, download and video
 * links, embed data, and reaction and state flags. Every member is a getter or setter that stores
 * or returns a field unchanged. The reads, comments and likes counts are Strings, not numbers. The
 * liked flag is a short reachable through two accessor pairs that share one field.
 */
package com.norravan.csharpcorner.views.models;

public class ContentDetail {
    private String Title;
    private String FullPath;
    private String BriefSummary;
    private String Description;
    private String LastUpdatedDate;
    private String CategoryUniqueName;
    private String CategoryName;
    private String CategoryImageUrl;
    private String AuthorName;
    private String AuthorUniqueName;
    private String PublishedDate;
    /**
     * This count, CommentsCount and LikesCount are Strings, so arithmetic or numeric sorting needs
     * parsing first, and the values are not checked to be numeric.
     */
    private String ReadsCount;
    private String CommentsCount;
    private String LikesCount;
    private String ReaderLevel;
    private String ContentId;
    private String ContentType;
    private String DownloadTitle;
    private String DownloadLinkURL;
    private String VideoFilePath;
    private String EmbededScript;
    /**
     * Boolean flags in this class use isX and setX accessors without the Is prefix, for example
     * isEmbeded and setEmbeded for this field.
     */
    private boolean IsEmbeded;
    /**
     * Kept as single Strings alongside EmotionTypeCounts; any splitting or pairing of their
     * contents is left to callers.
     */
    private String EmotionTypes;
    private String EmotionTypeCounts;
    private int CategoryId;
    private int ContentTypeId;
    private String AuthorId;
    private boolean IsBookmarked;
    /**
     * An int with no meaning defined in this class; the setter accepts any value.
     */
    private int Status;
    private String Icon;
    private int EmotionTypeId;
    /**
     * A short rather than a boolean, even though one of its getters is named in the isX style.
     */
    private short IsContentLiked;
    private boolean IsClosed;

    public String getVideoFilePath() {
        return VideoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        VideoFilePath = videoFilePath;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getEmotionTypes() {
        return EmotionTypes;
    }

    public void setEmotionTypes(String emotionTypes) {
        EmotionTypes = emotionTypes;
    }

    public String getEmotionTypeCounts() {
        return EmotionTypeCounts;
    }

    public void setEmotionTypeCounts(String emotionTypeCounts) {
        EmotionTypeCounts = emotionTypeCounts;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }

    public String getFullPath() {
        return FullPath;
    }

    public void setFullPath(String fullPath) {
        FullPath = fullPath;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getBriefSummary() {
        return BriefSummary;
    }

    public void setBriefSummary(String briefSummary) {
        this.BriefSummary = briefSummary;
    }

    public String getReadsCount() {
        return ReadsCount;
    }

    public void setReadsCount(String readsCount) {
        this.ReadsCount = readsCount;
    }

    public String getCommentsCount() {
        return CommentsCount;
    }

    public void setCommentsCount(String commentsCount) {
        this.CommentsCount = commentsCount;
    }

    public String getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(String likesCount) {
        this.LikesCount = likesCount;
    }

    public String getReaderLevel() {
        return ReaderLevel;
    }

    public void setReaderLevel(String readerLevel) {
        this.ReaderLevel = readerLevel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getCategoryUniqueName() {
        return CategoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        this.CategoryUniqueName = categoryUniqueName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.CategoryImageUrl = categoryImageUrl;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        this.AuthorName = authorName;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        this.AuthorUniqueName = authorUniqueName;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.PublishedDate = publishedDate;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        this.ContentId = contentId;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        this.ContentType = contentType;
    }

    public String getDownloadTitle() {
        return DownloadTitle;
    }

    public void setDownloadTitle(String downloadTitle) {
        this.DownloadTitle = downloadTitle;
    }

    public String getDownloadLinkURL() {
        return DownloadLinkURL;
    }

    public void setDownloadLinkURL(String downloadLinkURL) {
        this.DownloadLinkURL = downloadLinkURL;
    }

    public String getEmbededScript() {
        return EmbededScript;
    }

    public void setEmbededScript(String embededScript) {
        EmbededScript = embededScript;
    }

    public boolean isEmbeded() {
        return IsEmbeded;
    }

    public void setEmbeded(boolean embeded) {
        IsEmbeded = embeded;
    }

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    /**
     * Returns the same field as getIsContentLiked; both getters give identical results.
     */
    public short isContentLiked() {
        return IsContentLiked;
    }

    /**
     * Writes the same field as setIsContentLiked, so whichever setter runs last decides the value.
     */
    public void setContentLiked(short contentLiked) {
        IsContentLiked = contentLiked;
    }

    public boolean isClosed() {
        return IsClosed;
    }

    public void setClosed(boolean closed) {
        IsClosed = closed;
    }

    /**
     * A second getter for IsContentLiked, the same as isContentLiked.
     */
    public short getIsContentLiked() {
        return IsContentLiked;
    }

    public void setIsContentLiked(short isContentLiked) {
        this.IsContentLiked = isContentLiked;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        this.AuthorId = authorId;
    }

    public boolean isBookmarked() {
        return IsBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        IsBookmarked = bookmarked;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public int getEmotionTypeId() {
        return EmotionTypeId;
    }

    public void setEmotionTypeId(int emotionTypeId) {
        this.EmotionTypeId = emotionTypeId;
    }
}
