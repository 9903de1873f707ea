/*
 * Immutable holder for one interview category: the constructor sets all four values once, and only
 * getters read them back, so changing a value means building a new instance.
 */
package com.norravan.csharpcorner.views.models;

public class InterviewCategory {
    private String CategoryId;
    private String Name;
    private int TotalQuestion;
    /**
     * Unlike the other fields this one is snake_case and shares its name with the constructor
     * parameter, so the constructor must assign it through this.
     */
    private String category_unique_name;

    public InterviewCategory(String categoryId, String name, int totalQuestion, String category_unique_name) {
        CategoryId = categoryId;
        Name = name;
        TotalQuestion = totalQuestion;
        this.category_unique_name = category_unique_name;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }

    public int getTotalQuestion() {
        return TotalQuestion;
    }

    public String getCategory_unique_name() {
        return category_unique_name;
    }
}
