/*
 * Mutable record pairing a minor category's id and name with an image URL, each with an unchecked
 * getter and setter.
 */
package com.norravan.csharpcorner.views.models;

public class LearnCategoryDataModel {
    private String MinorCategoryName;
    /**
     * MinorCategoryId stays 0 until it is set, which cannot be told apart from a real id of 0.
     */
    private int MinorCategoryId;
    private String CategoryImageUrl;

    public int getMinorCategoryId() {
        return MinorCategoryId;
    }

    public void setMinorCategoryId(int minorCategoryId) {
        MinorCategoryId = minorCategoryId;
    }

    public String getMinorCategoryName() {
        return MinorCategoryName;
    }

    public void setMinorCategoryName(String minorCategoryName) {
        MinorCategoryName = minorCategoryName;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }
}
