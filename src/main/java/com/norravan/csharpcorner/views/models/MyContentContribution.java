/*
 * Carries one content item's category and identity details as plain strings, each with a getter
 * and setter that store and return the value unchanged. The ids, MinorCategoryID, ContentID and
 * ContentTypeId, are strings here, while MyProfileContentListDataModel holds ContentTypeId as an
 * int, so comparing the two needs a conversion.
 */
package com.norravan.csharpcorner.views.models;

public class MyContentContribution {

	private String CategoryUniqueName;
	private String MinorCategoryID;
	private String CategoryImageUrl;
	private String ArticleTitle;
	private String ContentID;
	private String ContentType;
	private String ContentTypeId;
	private String MinorCategoryName;

	public String getCategoryUniqueName () {
		return CategoryUniqueName;
	}

	/**
	 * Every setter in this class uses this. because its parameter shares the field's name; without
	 * it the field would stay null.
	 */
	public void setCategoryUniqueName (String CategoryUniqueName) {
		this.CategoryUniqueName = CategoryUniqueName;
	}

	public String getMinorCategoryID () {
		return MinorCategoryID;
	}

	public void setMinorCategoryID (String MinorCategoryID) {
		this.MinorCategoryID = MinorCategoryID;
	}

	public String getCategoryImageUrl () {
		return CategoryImageUrl;
	}

	public void setCategoryImageUrl (String CategoryImageUrl) {
		this.CategoryImageUrl = CategoryImageUrl;
	}

	public String getArticleTitle () {
		return ArticleTitle;
	}

	public void setArticleTitle (String ArticleTitle) {
		this.ArticleTitle = ArticleTitle;
	}

	public String getContentID () {
		return ContentID;
	}

	public void setContentID (String ContentID) {
		this.ContentID = ContentID;
	}

	public String getContentType () {
		return ContentType;
	}

	public void setContentType (String ContentType) {
		this.ContentType = ContentType;
	}

	public String getContentTypeId () {
		return ContentTypeId;
	}

	public void setContentTypeId (String ContentTypeId) {
		this.ContentTypeId = ContentTypeId;
	}

	public String getMinorCategoryName () {
		return MinorCategoryName;
	}

	public void setMinorCategoryName (String MinorCategoryName) {
		this.MinorCategoryName = MinorCategoryName;
	}
}
