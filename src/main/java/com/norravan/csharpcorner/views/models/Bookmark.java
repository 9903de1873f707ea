/*
 * Mutable holder for one bookmarked content item, with a plain getter and setter per private
 * field, named after the sample keys. Identifiers are mixed: ContentId and Id are Strings, while
 * ContentTypeId is an int.
 */
package com.norravan.csharpcorner.views.models;

public class Bookmark {

    /*"Title",
     "Description",
     "AuthorId",
     "AuthorName",
     "AuthorUniqueName",
     "CreatedDate":"2018-06-19T00:00:00",
     "ContentId":"18091",
     "ContentType":"TopArticles",
     "ContentTypeId":390,
     "UniqueName":"",
     "Id":"1892146"*/
    private String Title;
    private String Description;
    private String AuthorId;
    private String AuthorName;
    private String AuthorUniqueName;
    /**
     * Kept as the raw date-time string; nothing here parses it.
     */
    private String CreatedDate;
    private String ContentId;
    private String ContentType;
    /**
     * An int that defaults to 0 when unset, unlike the String ids, which default to null.
     */
    private int ContentTypeId;
    /**
     * The sample shows this can be an empty string, which differs from null when unset.
     */
    private String UniqueName;
    private String Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        UniqueName = uniqueName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
