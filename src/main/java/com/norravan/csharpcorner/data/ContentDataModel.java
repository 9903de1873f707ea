/*
 * Describes one content item: its ids and type, title, full path, category name and image, author,
 * dates and a thumbnail URL. The constructor fills eleven of the thirteen fields in one call,
 * while PublishedDate and ThumbnailUrl stay null until their setters run. Every field can be
 * replaced afterwards through its setter, which stores the value as given without checks.
 */
package com.norravan.csharpcorner.data;

public class ContentDataModel {

    private String ContentTypeId;
    private String Title;
    private String FullPath;
    private String CategoryUniqueName;
    private String CategoryName;
    private String CategoryImageUrl;
    private String AuthorName;
    private String AuthorUniqueName;
    /**
     * Dates are plain strings; nothing here parses or compares them, so LastUpdatedDate and
     * PublishedDate hold whatever text the caller supplies.
     */
    private String LastUpdatedDate;
    private String ContentId;

    /**
     * All eleven parameters are Strings, and their order differs from the field declaration order
     * (contentId first, then contentType, then contentTypeId). Swapping two arguments therefore
     * still compiles and silently stores each value in the wrong field. For example, passing the
     * type id second would put it in ContentType and leave ContentTypeId holding the type name.
     */
    public ContentDataModel(String contentId, String contentType, String contentTypeId, String title,
                            String fullPath, String categoryUniqueName, String categoryName, String categoryImageUrl, String authorName,
                            String authorUniqueName, String lastUpdatedDate) {
        ContentId = contentId;
        ContentType = contentType;
        ContentTypeId = contentTypeId;
        Title = title;
        FullPath = fullPath;
        CategoryUniqueName = categoryUniqueName;
        CategoryName = categoryName;
        CategoryImageUrl = categoryImageUrl;
        AuthorName = authorName;
        AuthorUniqueName = authorUniqueName;
        LastUpdatedDate = lastUpdatedDate;
    }

    public String getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFullPath() {
        return FullPath;
    }

    public void setFullPath(String fullPath) {
        FullPath = fullPath;
    }

    public String getCategoryUniqueName() {
        return CategoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        CategoryUniqueName = categoryUniqueName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }


    private String ContentType;

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        PublishedDate = publishedDate;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    /**
     * These two are not constructor parameters, so on a freshly built object they remain null
     * until setPublishedDate or setThumbnailUrl is called.
     */
    private String PublishedDate;
    private String ThumbnailUrl;
}
