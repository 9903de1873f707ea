/*
 * One notification record: its type id, parent type, subject and message, the content it concerns
 * (id, type, title, category image, comment count and date), the content's author, and the sending
 * user. It is built through a single all-fields constructor, and each field also has a setter, so
 * an instance stays mutable after construction.
 */
package com.norravan.csharpcorner.views.models;

public class NotificationDataModel {

	private int NotificationTypeId;
	private String ParentType;
	private String Subject;
	private String Message;
	private String AuthorName;
	private String ContentTitle;
	private String Comment;
	private String AuthorId;
	/**
	 * The sending time and the posted date are plain strings; nothing here parses them or checks
	 * their order.
	 */
	private String SendingTime;
	private String FromUniqueName;
	private String FromUserId;
	/**
	 * ContentTypeId is an int here but a String in MyContentContribution, so matching the two
	 * needs a conversion.
	 */
	private int ContentTypeId;
	private String ContentID;
	private String UserImageURL;
	private int TotalCommentCount;
	private String PostedDate;
	private String ContentType;
	private String AuthorUniqueName;
	private String CategoryImageURL;


	/**
	 * Arguments are positional and must follow the field order exactly. Many neighbouring
	 * parameters are Strings, for example subject, message, authorName and contentTitle, so
	 * swapping two of them compiles and silently stores the wrong values. Declaring this
	 * constructor means Java supplies no no-argument one, so every instance has to be created with
	 * all of these arguments.
	 */
	public NotificationDataModel (int notificationTypeId, String parentType, String subject, String message, String authorName, String contentTitle, String comment, String authorId, String sendingTime, String fromUniqueName, String fromUserId, int contentTypeId, String contentID, String userImageURL, int totalCommentCount, String postedDate, String contentType, String authorUniqueName, String categoryImageURL) {
		// These assignments omit this. because the lower-case parameters do not shadow the
		// capitalised fields; renaming a parameter to match its field would turn that line into a
		// self-assignment.
		NotificationTypeId = notificationTypeId;
		ParentType = parentType;
		Subject = subject;
		Message = message;
		AuthorName = authorName;
		ContentTitle = contentTitle;
		Comment = comment;
		AuthorId = authorId;
		SendingTime = sendingTime;
		FromUniqueName = fromUniqueName;
		FromUserId = fromUserId;
		ContentTypeId = contentTypeId;
		ContentID = contentID;
		UserImageURL = userImageURL;
		// TotalCommentCount is an int copied as given; a negative or zero count is stored
		// unchanged.
		TotalCommentCount = totalCommentCount;
		PostedDate = postedDate;
		ContentType = contentType;
		AuthorUniqueName = authorUniqueName;
		CategoryImageURL = categoryImageURL;
	}

	public int getNotificationTypeId () {
		return NotificationTypeId;
	}

	/**
	 * Unlike the constructor, each setter uses this. because its parameter keeps the field's exact
	 * name.
	 */
	public void setNotificationTypeId (int NotificationTypeId) {
		this.NotificationTypeId = NotificationTypeId;
	}

	public String getParentType () {
		return ParentType;
	}

	public void setParentType (String ParentType) {
		this.ParentType = ParentType;
	}

	public String getSubject () {
		return Subject;
	}

	public void setSubject (String Subject) {
		this.Subject = Subject;
	}

	public String getMessage () {
		return Message;
	}

	public void setMessage (String Message) {
		this.Message = Message;
	}

	public String getAuthorName () {
		return AuthorName;
	}

	public void setAuthorName (String AuthorName) {
		this.AuthorName = AuthorName;
	}

	public String getContentTitle () {
		return ContentTitle;
	}

	public void setContentTitle (String ContentTitle) {
		this.ContentTitle = ContentTitle;
	}

	public String getComment () {
		return Comment;
	}

	public void setComment (String Comment) {
		this.Comment = Comment;
	}

	public String getAuthorId () {
		return AuthorId;
	}

	public void setAuthorId (String AuthorId) {
		this.AuthorId = AuthorId;
	}

	public String getSendingTime () {
		return SendingTime;
	}

	public void setSendingTime (String SendingTime) {
		this.SendingTime = SendingTime;
	}

	public String getFromUniqueName () {
		return FromUniqueName;
	}

	public void setFromUniqueName (String FromUniqueName) {
		this.FromUniqueName = FromUniqueName;
	}

	public String getFromUserId () {
		return FromUserId;
	}

	public void setFromUserId (String FromUserId) {
		this.FromUserId = FromUserId;
	}

	public int getContentTypeId () {
		return ContentTypeId;
	}

	public void setContentTypeId (int ContentTypeId) {
		this.ContentTypeId = ContentTypeId;
	}

	public String getContentID () {
		return ContentID;
	}

	public void setContentID (String ContentID) {
		this.ContentID = ContentID;
	}

	public String getUserImageURL () {
		return UserImageURL;
	}

	public void setUserImageURL (String UserImageURL) {
		this.UserImageURL = UserImageURL;
	}

	public int getTotalCommentCount () {
		return TotalCommentCount;
	}

	public void setTotalCommentCount (int TotalCommentCount) {
		this.TotalCommentCount = TotalCommentCount;
	}

	public String getPostedDate () {
		return PostedDate;
	}

	public void setPostedDate (String PostedDate) {
		this.PostedDate = PostedDate;
	}

	public String getContentType () {
		return ContentType;
	}

	public void setContentType (String ContentType) {
		this.ContentType = ContentType;
	}

	public String getAuthorUniqueName () {
		return AuthorUniqueName;
	}

	public void setAuthorUniqueName (String AuthorUniqueName) {
		this.AuthorUniqueName = AuthorUniqueName;
	}

	public String getCategoryImageURL () {
		return CategoryImageURL;
	}

	public void setCategoryImageURL (String CategoryImageURL) {
		this.CategoryImageURL = CategoryImageURL;
	}
}
