/*
 * Holds one chat message as a mutable bean: ids for the message, sender, receiver and
 * conversation, the text, posting date and time, a photo URL, author names, a random string and an
 * upload status. Every field is private and reached only through its getter and setter pair. No
 * setter checks or converts its argument, so a value is read back exactly as it was stored.
 */
package com.norravan.csharpcorner.data;

public class ChatData {

    /**
     * MessageId is a primitive long, so an object that never had it set reports 0 rather than
     * null; every other field here is a reference and starts as null.
     */
    private long MessageId;
    private String ReceiverId;
    private String Message;
    private String SenderID;
    /**
     * Date and time are kept as two separate unparsed strings, so formatting them or combining
     * them into one moment is left to the caller.
     */
    private String PostedDate;
    private String PostedTime;
    private String PhotoURL;

    public long getMessageId() {
        return MessageId;
    }

    public void setMessageId(long messageId) {
        MessageId = messageId;
    }

    public String getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(String receiverId) {
        ReceiverId = receiverId;
    }

    public String getSenderID() {
        return SenderID;
    }

    public void setSenderID(String senderID) {
        SenderID = senderID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public String getPostedTime() {
        return PostedTime;
    }

    public void setPostedTime(String postedTime) {
        PostedTime = postedTime;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    private String AuthorUniqueName;

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getAuthorFullName() {
        return AuthorFullName;
    }

    public void setAuthorFullName(String authorFullName) {
        AuthorFullName = authorFullName;
    }

    private String AuthorFullName;

    public String getMessageRandomString() {
        return MessageRandomString;
    }

    public void setMessageRandomString(String messageRandomString) {
        MessageRandomString = messageRandomString;
    }

    private String MessageRandomString;

    public String getConversationId() {
        return ConversationId;
    }

    public void setConversationId(String conversationId) {
        ConversationId = conversationId;
    }

    private String ConversationId;

    public String getUploadStatus() {
        return uploadStatus;
    }

    /**
     * The parameter has the same spelling as the field, so this. is needed here; without it the
     * assignment would write the parameter back to itself and the field would stay null.
     */
    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    private String uploadStatus;
}
