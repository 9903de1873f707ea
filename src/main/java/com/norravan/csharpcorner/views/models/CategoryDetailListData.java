package com.norravan.csharpcorner.views.models;

/**
 * Mutable holder for one content item listed under a category. It carries the category fields,
 * author names, dates, content identifiers, and also Title, FullPath and PhotoUrl, which the
 * sample comment does not list. Each private field has a plain getter and setter. Dates are kept
 * as strings and no fields are derived from others.
 */
public class CategoryDetailListData {
  /*  CategoryUniqueName
    CategoryName
    CategoryImageUrl
    AuthorName
    AuthorUniqueName
    PublishedDate
    ContentId
    ContentType
    ContentTypeId
    LastUpdatedDate*/
    private String CategoryUniqueName;
    private String CategoryName;
    private String CategoryImageUrl;
    private String AuthorName;
    private String AuthorUniqueName;
    /**
     * PublishedDate and LastUpdatedDate are stored unparsed, as text.
     */
    private String PublishedDate;
    private String ContentId;
    private String ContentType;
    /**
     * An int that defaults to 0 when unset; ContentId beside it is a String.
     */
    private int ContentTypeId;
    private String LastUpdatedDate;
    private String Title;
    /**
     * FullPath is returned exactly as stored; nothing here joins it with another value.
     */
    private String FullPath;
    /**
     * Getter and setter for this field come first in the class but behave like the others.
     */
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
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

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }
}
