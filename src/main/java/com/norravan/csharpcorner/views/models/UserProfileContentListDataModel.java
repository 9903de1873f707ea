/*
 * Mutable bean for one content item in a user's profile list. It carries category details, author
 * details, title, keywords, photo URL, creation date, full path, read count, comments, content
 * identifiers and an accepted flag. Each member is a plain getter or setter, so nothing is parsed,
 * validated or derived.
 */
package com.norravan.csharpcorner.views.models;

public class UserProfileContentListDataModel {

    /**
     * Fifteen String fields are declared together. ReadCount is a String, so any arithmetic on it
     * needs a conversion, and CreatedDate is kept as text without parsing.
     */
    private String ReadCount, Categoryid, Categoryname, CategoryUniqueName, CategoryImageUrl, UniqueName,
            AuthorName, UserUniqueName, Comments, Title, keywords,PhotoUrl,authorID,CreatedDate,ArticleFullPath;
    private String ContentType;
    /**
     * The only numeric field; it reads 0 until setContentTypeId is called, while ContentId next to
     * it is a String.
     */
    private int ContentTypeId;
    private String ContentId;
    /**
     * False until setAccepted(true) is called; it is read back through isAccepted.
     */
    private boolean IsAccepted;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * Backed by the lower-case authorID field, which is separate from AuthorName.
     */
    public String getAuthorID() {
        return authorID;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public String getArticleFullPath() {
        return ArticleFullPath;
    }

    public void setArticleFullPath(String articleFullPath) {
        ArticleFullPath = articleFullPath;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String readCount) {
        ReadCount = readCount;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        UniqueName = uniqueName;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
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

    /**
     * Accessor names keep the field's casing, so they are getCategoryid and getCategoryname, not
     * getCategoryId.
     */
    public String getCategoryid() {
        return Categoryid;
    }

    public void setCategoryid(String categoryid) {
        Categoryid = categoryid;
    }

    public String getCategoryname() {
        return Categoryname;
    }

    public void setCategoryname(String categoryname) {
        Categoryname = categoryname;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public boolean isAccepted() {
        return IsAccepted;
    }

    public void setAccepted(boolean accepted) {
        IsAccepted = accepted;
    }
}
