/*
 * Describes one comment on a piece of content, with getters and setters that store values
 * unchanged. Because it is Serializable and all its fields are primitives or Strings, an instance
 * can be written and read back with Java serialization. Like and reply totals and two liked flags
 * are ints, while the content and user IDs are Strings.
 */
package com.norravan.csharpcorner.views.models;

import java.io.Serializable;

public class ContentComment implements Serializable {
	/**
	 * The comment and parent IDs are longs, but ContentId is a String, so these IDs cannot be
	 * compared directly.
	 */
	private long CommentId;
	private String ContentId;
	/**
	 * Defaults to 0 when no value is set, so a 0 here cannot be told apart from a parent ID that
	 * was never assigned.
	 */
	private long ParentID;
	private String Description;
	private String UserId;
	private String FullName;
	private String PhotoUrl;
	private String CreatedDate;
	private int Likes;
	private int Replies;
	private String AuthorUniqueName;
	/**
	 * This flag and IsCommentLiked are ints rather than booleans; callers decide which values
	 * count as liked.
	 */
	private int IsContentLiked;
	private int IsCommentLiked;

	public long getCommentId() {
		return CommentId;
	}

	public void setCommentId(long commentId) {
		CommentId = commentId;
	}

	public String getContentId() {
		return ContentId;
	}

	public void setContentId(String contentId) {
		ContentId = contentId;
	}

	public long getParentID() {
		return ParentID;
	}

	public void setParentID(long parentID) {
		ParentID = parentID;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public int getLikes() {
		return Likes;
	}

	public void setLikes(int likes) {
		Likes = likes;
	}

	public int getReplies() {
		return Replies;
	}

	public void setReplies(int replies) {
		Replies = replies;
	}

	public String getAuthorUniqueName() {
		return AuthorUniqueName;
	}

	public void setAuthorUniqueName(String authorUniqueName) {
		AuthorUniqueName = authorUniqueName;
	}

	public int getIsContentLiked() {
		return IsContentLiked;
	}

	public void setIsContentLiked(int isContentLiked) {
		IsContentLiked = isContentLiked;
	}

	public int getIsCommentLiked() {
		return IsCommentLiked;
	}

	public void setIsCommentLiked(int isCommentLiked) {
		IsCommentLiked = isCommentLiked;
	}
}
