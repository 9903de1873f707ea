/*
 * Carries one message summary as a mutable bean: author id, name and unique name, subject, posting
 * date, sending time, parent type and a user image URL. It declares no constructor, so every field
 * starts as null and is filled only through its setter; getters return the stored value unchanged.
 */
package com.norravan.csharpcorner.data;

public class MessageDataModel {

    private String AuthorId;
    private String AuthorName;
    /**
     * PostedDate and SendingTime are separate strings with no parsing and no link between them, so
     * keeping them consistent is up to whoever sets them.
     */
    private String PostedDate;
    private String Subject;
    private String SendingTime;
    private String UserImageURL;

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

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public String getUserImageURL() {
        return UserImageURL;
    }

    public void setUserImageURL(String userImageURL) {
        UserImageURL = userImageURL;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getSendingTime() {
        return SendingTime;
    }

    public void setSendingTime(String sendingTime) {
        SendingTime = sendingTime;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getParentType() {
        return ParentType;
    }

    public void setParentType(String parentType) {
        ParentType = parentType;
    }

    private String AuthorUniqueName;
    private String ParentType;
}
