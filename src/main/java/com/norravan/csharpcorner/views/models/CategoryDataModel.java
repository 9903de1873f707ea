/*
 * Mutable holder for one category in a list, carrying its name, unique name, image URL, id and
 * whether the user follows it. Each private field has a plain accessor pair.
 */
package com.norravan.csharpcorner.views.models;

public class CategoryDataModel {

    /*CategoryName
     -------------
     CategoryUniqueName
     CategoryImageUrl
     CategoryId
     IsFollowing*/
    private String CategoryName;
    private String CategoryUniqueName;
    private String CategoryImageUrl;
    /**
     * A String here, whereas CategoryDetailDataModel stores CategoryId as an int.
     */
    private String CategoryId;
    private boolean IsFollowing;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryUniqueName() {
        return CategoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        CategoryUniqueName = categoryUniqueName;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public boolean isFollowing() {
        return IsFollowing;
    }

    /**
     * The accessor pair is isFollowing and setFollowing, although the field is IsFollowing.
     */
    public void setFollowing(boolean following) {
        IsFollowing = following;
    }

}
