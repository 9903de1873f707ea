/*
 * Mutable record for one entry in a latest-content list, describing its title, category, author,
 * dates and kind of content through unchecked getters and setters. Dates are kept as Strings and
 * are not parsed or compared here.
 */
package com.norravan.csharpcorner.views.models;

public class LatestArticleDataModel {
    private String Title;
    private String CategoryUniqueName;
    private String CategoryName;
    private String CategoryImageUrl;
    private String AuthorName;
    private String AuthorUniqueName;
    private String PublishedDate;
    /**
     * ContentId is a String, so ids must be compared with equals rather than ==.
     */
    private String ContentId;
    /**
     * ContentType and ContentTypeId are independent fields; nothing here keeps the text and the
     * number in step.
     */
    private String ContentType;
    /**
     * ContentTypeId is a short, holding -32768 to 32767. An int must be cast to reach
     * setContentTypeId, and the cast keeps only the low 16 bits, so 70000 becomes 4464.
     */
    private short ContentTypeId;
    /**
     * LastUpdatedDate and PublishedDate are separate Strings, and nothing checks that the update
     * date is not earlier than the publish date.
     */
    private String LastUpdatedDate;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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

    public String getPublishedDate() {
        return PublishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        PublishedDate = publishedDate;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public short getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(short contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }
}
