/*
 * Describes one row of a user's content list: title, category, content id and type, publish date,
 * status, view and download counts, and an embedded flag. ContentTypeId, TotalViews and
 * DownloadCount are ints and IsEmbeded is a boolean, so an unfilled row reads 0 and false rather
 * than null.
 */
package com.norravan.csharpcorner.views.models;

public class MyProfileContentListDataModel {

	private String Title;
	private String CategoryImageUrl;
	private String ContentId;
	/**
	 * Because this is an int, an unset value and a real 0 both read as 0.
	 */
	private int ContentTypeId;
	private String ContentType;
	/**
	 * The date is kept as the raw string it was given; nothing here parses or validates it.
	 */
	private String PublishedDate;
	private String CategoryName;
	private int TotalViews;
	private int DownloadCount;
	private String Status;
	private boolean IsEmbeded;

	public String getTitle () {
		return Title;
	}

	public void setTitle (String Title) {
		this.Title = Title;
	}

	public String getCategoryImageUrl () {
		return CategoryImageUrl;
	}

	public void setCategoryImageUrl (String CategoryImageUrl) {
		this.CategoryImageUrl = CategoryImageUrl;
	}

	public String getContentId () {
		return ContentId;
	}

	public void setContentId (String ContentId) {
		this.ContentId = ContentId;
	}

	public int getContentTypeId () {
		return ContentTypeId;
	}

	public void setContentTypeId (int ContentTypeId) {
		this.ContentTypeId = ContentTypeId;
	}

	public String getContentType () {
		return ContentType;
	}

	public void setContentType (String ContentType) {
		this.ContentType = ContentType;
	}

	public String getPublishedDate () {
		return PublishedDate;
	}

	public void setPublishedDate (String PublishedDate) {
		this.PublishedDate = PublishedDate;
	}

	public String getCategoryName () {
		return CategoryName;
	}

	public void setCategoryName (String CategoryName) {
		this.CategoryName = CategoryName;
	}

	public int getTotalViews () {
		return TotalViews;
	}

	public void setTotalViews (int TotalViews) {
		this.TotalViews = TotalViews;
	}

	public int getDownloadCount () {
		return DownloadCount;
	}

	public void setDownloadCount (int DownloadCount) {
		this.DownloadCount = DownloadCount;
	}

	public String getStatus () {
		return Status;
	}

	public void setStatus (String Status) {
		this.Status = Status;
	}

	/**
	 * The boolean accessor uses the isX form, so the property is exposed as embeded while the
	 * field keeps the Is prefix.
	 */
	public boolean isEmbeded () {
		return IsEmbeded;
	}

	public void setEmbeded (boolean Embeded) {
		// No this. is needed because the parameter name Embeded differs from the field IsEmbeded.
		IsEmbeded = Embeded;
	}
}
