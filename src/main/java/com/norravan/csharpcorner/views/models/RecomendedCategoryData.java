/*
 * Holds one recommended category as plain mutable fields, with a getter and setter for each.
 * Nothing is computed or checked, so each value stays exactly as the caller set it, and the two
 * int fields read 0 until they are set.
 */
package com.norravan.csharpcorner.views.models;

/**
 * Recommended Category data model
 */
public class RecomendedCategoryData {
	private int CategoryId;
	private String CategoryName;
	private String CategoryImageUrl;
	private String CategoryUniqueName;
	/**
	 * Id of the recommendation area this category belongs to; it reads 0 until
	 * setRecommendationAreaID is called.
	 */
	private int RecommendationAreaID;



	public int getRecommendationAreaID() {
		return RecommendationAreaID;
	}

	public void setRecommendationAreaID(int recommendationAreaID) {
		RecommendationAreaID = recommendationAreaID;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getCategoryImageUrl() {
		return CategoryImageUrl;
	}

	public void setCategoryImageUrl(String categoryImageUrl) {
		CategoryImageUrl = categoryImageUrl;
	}

	public String getCategoryUniqueName() {
		return CategoryUniqueName;
	}

	public void setCategoryUniqueName(String categoryUniqueName) {
		CategoryUniqueName = categoryUniqueName;
	}
}
