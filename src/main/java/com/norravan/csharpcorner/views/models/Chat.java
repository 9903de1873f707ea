/*
 * Represents one chat message as private fields with getters and setters. The getters are declared
 * together, followed by the setters, and no value is computed or checked. The message ID is the
 * only numeric field; sender, receiver and conversation IDs, and the posted date and time, are all
 * Strings.
 */
package com.norravan.csharpcorner.views.models;

public class Chat {
	/**
	 * A long while every other ID in this class is a String, so comparing it with them needs a
	 * conversion.
	 */
	private long MessageId;
	private String ReceiverId;
	private String SenderID;
	private String Message;
	/**
	 * The date and the time of posting are kept in separate Strings; combining or sorting them is
	 * up to callers.
	 */
	private String PostedDate;
	private String PostedTime;
	private String PhotoURL;
	private String AuthorUniqueName;
	private String AuthorFullName;
	/**
	 * Stored and returned as given; nothing in this class creates or checks it.
	 */
	private String MessageRandomString;
	private String ConversationId;

	public long getMessageId() {
		return MessageId;
	}

	public String getReceiverId() {
		return ReceiverId;
	}

	public String getSenderID() {
		return SenderID;
	}

	public String getMessage() {
		return Message;
	}

	public String getPostedDate() {
		return PostedDate;
	}

	public String getPostedTime() {
		return PostedTime;
	}

	public String getPhotoURL() {
		return PhotoURL;
	}

	public String getAuthorUniqueName() {
		return AuthorUniqueName;
	}

	public String getAuthorFullName() {
		return AuthorFullName;
	}

	public String getMessageRandomString() {
		return MessageRandomString;
	}

	public String getConversationId() {
		return ConversationId;
	}

	public void setMessageId(long messageId) {
		this.MessageId = messageId;
	}

	public void setReceiverId(String receiverId) {
		this.ReceiverId = receiverId;
	}

	public void setSenderID(String senderID) {
		this.SenderID = senderID;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public void setPostedDate(String postedDate) {
		this.PostedDate = postedDate;
	}

	public void setPostedTime(String postedTime) {
		this.PostedTime = postedTime;
	}

	public void setPhotoURL(String photoURL) {
		this.PhotoURL = photoURL;
	}

	public void setAuthorUniqueName(String authorUniqueName) {
		this.AuthorUniqueName = authorUniqueName;
	}

	public void setMessageRandomString(String messageRandomString) {
		this.MessageRandomString = messageRandomString;
	}

	public void setAuthorFullName(String authorFullName) {
		this.AuthorFullName = authorFullName;
	}

	public void setConversationId(String conversationId) {
		this.ConversationId = conversationId;
	}
}
