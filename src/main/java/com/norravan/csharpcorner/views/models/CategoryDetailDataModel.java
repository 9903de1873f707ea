package com.norravan.csharpcorner.views.models;

/**
 * Mutable holder for one category's detail header: id, description, image, name, unique name and
 * follow state. Each has a plain getter and setter.
 */
public class CategoryDetailDataModel {
   /* CategoryDescription
    -------------------
    Isfollow
    "CategoryName": "Android",*/

    private int CategoryId;
    private String CategoryDescription;
    private String CategoryImageUrl;
    private boolean Isfollow;
    private String CategoryName;
    private String CategoryUniqueName;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        CategoryDescription = categoryDescription;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    /**
     * The boolean accessors are isfollow and setIsfollow, with a lowercase f, matching the field
     * Isfollow.
     */
    public boolean isfollow() {
        return Isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        Isfollow = isfollow;
    }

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
}
