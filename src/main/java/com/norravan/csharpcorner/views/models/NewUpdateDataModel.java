/*
 * One entry in an update feed: the user it concerns, the friend it involves, the update's type as
 * both text and a numeric id, a default message and a creation date. Only UpdateId and
 * UpdateTypeId are ints, which read 0 until set; every other field is a String that stays null
 * until set.
 */
package com.norravan.csharpcorner.views.models;

public class NewUpdateDataModel {

	private int UpdateId;
	/**
	 * UpdateType and UpdateTypeId are independent fields; setting one does not change the other,
	 * so callers must keep the two consistent.
	 */
	private String UpdateType;
	private String UserId;
	private String FriendUserId;
	private String DefaultMessage;
	/**
	 * The creation date is stored as text exactly as given and is not parsed here.
	 */
	private String CreatedDate;
	private String UserName;
	private String UserPhotoUrl;
	private int UpdateTypeId;
	private String UserUniqueName;

	public int getUpdateId () {
		return UpdateId;
	}

	public void setUpdateId (int UpdateId) {
		this.UpdateId = UpdateId;
	}

	public String getUpdateType () {
		return UpdateType;
	}

	public void setUpdateType (String UpdateType) {
		this.UpdateType = UpdateType;
	}

	public String getUserId () {
		return UserId;
	}

	public void setUserId (String UserId) {
		this.UserId = UserId;
	}

	public String getFriendUserId () {
		return FriendUserId;
	}

	public void setFriendUserId (String FriendUserId) {
		this.FriendUserId = FriendUserId;
	}

	public String getDefaultMessage () {
		return DefaultMessage;
	}

	public void setDefaultMessage (String DefaultMessage) {
		this.DefaultMessage = DefaultMessage;
	}

	public String getCreatedDate () {
		return CreatedDate;
	}

	public void setCreatedDate (String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getUserName () {
		return UserName;
	}

	public void setUserName (String UserName) {
		this.UserName = UserName;
	}

	public String getUserPhotoUrl () {
		return UserPhotoUrl;
	}

	public void setUserPhotoUrl (String UserPhotoUrl) {
		this.UserPhotoUrl = UserPhotoUrl;
	}


	public int getUpdateTypeId () {
		return UpdateTypeId;
	}

	/**
	 * The assignment needs no this. because the lower-case parameter does not shadow the
	 * capitalised field.
	 */
	public void setUpdateTypeId (int updateTypeId) {
		UpdateTypeId = updateTypeId;
	}

	public String getUserUniqueName () {
		return UserUniqueName;
	}

	public void setUserUniqueName (String userUniqueName) {
		UserUniqueName = userUniqueName;
	}
}
