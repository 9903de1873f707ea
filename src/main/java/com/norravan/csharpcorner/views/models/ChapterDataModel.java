/*
 * Holds one chapter's listing data as private fields, each with a getter and setter. Setters store
 * the given value unchanged, and nothing is validated or derived. Member and event totals and the
 * chapter ID are ints, while the leader ID, row number and added date are kept as Strings, so any
 * numeric or date handling is left to callers.
 */
package com.norravan.csharpcorner.views.models;

public class ChapterDataModel {

	private int ChapterID;
	private String ChapterTitle;
	private String Description;
	private int TotalMembers;
	private int TotalEvents;
	private String LeaderID;
	private String Name;
	private String PhotoUrl;
	private String AddedDate;
	/**
	 * Kept as text rather than a number, so comparing or sorting by it compares strings: "10"
	 * sorts before "9".
	 */
	private String RowNumber;
	private String CityThumbnail;
	/**
	 * Boolean here, whereas ChapterDetailDataModel.ChapterBrief keeps a flag of the same name as a
	 * String. The accessors are isAlreadyJoined and setAlreadyJoined, without the Is prefix.
	 */
	private boolean IsAlreadyJoined;
	private String UniqueName;
	private String UserUniqueName;

	public int getChapterID() {
		return ChapterID;
	}

	public void setChapterID(int chapterID) {
		this.ChapterID = chapterID;
	}

	public String getChapterTitle() {
		return ChapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.ChapterTitle = chapterTitle;
	}

	public String getDescription() {

		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public int getTotalMembers() {
		return TotalMembers;
	}

	public void setTotalMembers(int totalMembers) {
		this.TotalMembers = totalMembers;
	}

	public int getTotalEvents() {
		return TotalEvents;
	}

	public void setTotalEvents(int totalEvents) {
		this.TotalEvents = totalEvents;
	}

	public String getLeaderID() {
		return LeaderID;
	}

	public void setLeaderID(String leaderID) {
		this.LeaderID = leaderID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.PhotoUrl = photoUrl;
	}

	public String getAddedDate() {
		return AddedDate;
	}

	public void setAddedDate(String addedDate) {
		this.AddedDate = addedDate;
	}

	public String getRowNumber() {
		return RowNumber;
	}

	public void setRowNumber(String rowNumber) {
		this.RowNumber = rowNumber;
	}

	public String getCityThumbnail() {
		return CityThumbnail;
	}

	public void setCityThumbnail(String cityThumbnail) {
		this.CityThumbnail = cityThumbnail;
	}

	public boolean isAlreadyJoined() {
		return IsAlreadyJoined;
	}

	public void setAlreadyJoined(boolean isAlreadyJoined) {
		this.IsAlreadyJoined = isAlreadyJoined;
	}

	public String getUniqueName() {
		return UniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.UniqueName = uniqueName;
	}

	public String getUserUniqueName() {
		return UserUniqueName;
	}

	public void setUserUniqueName(String userUniqueName) {
		this.UserUniqueName = userUniqueName;
	}
}
