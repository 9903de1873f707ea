/*
 * Carries one interview question together with its category, job function, author and company
 * details, read from JSON whose capitalised keys are bound to the lower-camel fields by Gson's
 * @SerializedName. Instances are read-only after creation: every field is private, set either by
 * the constructor or by Gson through reflection, and exposed only through getters. Several keys
 * here also appear in InterviewQuestion and JobFunction but with differing Java types, so values
 * should not be copied between these classes without checking.
 */
package com.norravan.csharpcorner.views.models;

import com.google.gson.annotations.SerializedName;

public class InterviewDetails {
    /**
     * TotalLikes and TotalViews are plain int counters; a missing key leaves them at 0, which
     * looks the same as a real count of zero.
     */
    @SerializedName("TotalLikes")
    private int totalLikes;
    @SerializedName("TotalViews")
    private int totalViews;
    @SerializedName("JobFunctionTitle")
    private String jobFunctionTitle;
    @SerializedName("CategoryName")
    private String categoryName;
    /**
     * QuestionId is an int here but a long in InterviewQuestion; a value above 2147483647 fits
     * there but not here.
     */
    @SerializedName("QuestionId")
    private int questionId;
    @SerializedName("QuestionTitle")
    private String questionTitle;
    @SerializedName("PostShowDate")
    private String postShowDate;
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("TotalAnswers")
    private int totalAnswers;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("UserUniqueName")
    private String userUniqueName;
    @SerializedName("UserID")
    private String userId;
    /**
     * JobFunctionId is held as a String here, while InterviewQuestion declares the same key as
     * int, so code that compares ids across the two classes must convert one side.
     */
    @SerializedName("JobFunctionId")
    private String jobFunctionId;
    @SerializedName("Category")
    private String category;
    @SerializedName("JobFunction")
    private String jobFunction;
    @SerializedName("JobFunctionUniqueName")
    private String jobFunctionUniqueName;
    @SerializedName("PhotoUrl")
    private String photoUrl;
    @SerializedName("CategoryUniqueName")
    private String categoryUniqueName;
    @SerializedName("QuestionUniqueName")
    private String questionUniqueName;
    @SerializedName("CompanyId")
    private int companyId;
    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("CompanyUniqueName")
    private String companyUniqueName;
    /**
     * RowNumber is taken as received and stays 0 when the key is absent, because Java initialises
     * unset int fields to zero.
     */
    @SerializedName("RowNumber")
    private int rowNumber;
    @SerializedName("WinAppCategoryBannerImage")
    private String winAppCategoryBannerImage;
    /**
     * IsContentLiked is an int rather than a boolean, so callers test it against a number; it
     * keeps the capital I, which is why the constructor can assign it without this.
     */
    @SerializedName("IsContentLiked")
    private int IsContentLiked;

    /**
     * Gson does not call this constructor when reading JSON, since the class has no no-argument
     * constructor; it lets code build a complete instance directly. The argument order must match
     * the parameter list exactly, because many neighbouring parameters share the types int or
     * String and a swap would still compile.
     */
    public InterviewDetails(int totalLikes, int totalViews, String jobFunctionTitle, String categoryName, int questionId,
                            String questionTitle, String postShowDate, int categoryId, int totalAnswers,
                            String fullName, String userUniqueName, String userId, String jobFunctionId, String category,
                            String jobFunction, String jobFunctionUniqueName, String photoUrl,
                            String categoryUniqueName, String questionUniqueName, int companyId, String companyName,
                            String companyUniqueName, int rowNumber, String winAppCategoryBannerImage, int isContentLiked) {
        this.totalLikes = totalLikes;
        this.totalViews = totalViews;
        this.jobFunctionTitle = jobFunctionTitle;
        this.categoryName = categoryName;
        this.questionId = questionId;
        this.questionTitle = questionTitle;
        this.postShowDate = postShowDate;
        this.categoryId = categoryId;
        this.totalAnswers = totalAnswers;
        this.fullName = fullName;
        this.userUniqueName = userUniqueName;
        this.userId = userId;
        this.jobFunctionId = jobFunctionId;
        this.category = category;
        this.jobFunction = jobFunction;
        this.jobFunctionUniqueName = jobFunctionUniqueName;
        this.photoUrl = photoUrl;
        this.categoryUniqueName = categoryUniqueName;
        this.questionUniqueName = questionUniqueName;
        this.companyId = companyId;
        this.companyName = companyName;
        this.companyUniqueName = companyUniqueName;
        this.rowNumber = rowNumber;
        this.winAppCategoryBannerImage = winAppCategoryBannerImage;
        IsContentLiked = isContentLiked;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public String getJobFunctionTitle() {
        return jobFunctionTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getPostShowDate() {
        return postShowDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTotalAnswers() {
        return totalAnswers;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserUniqueName() {
        return userUniqueName;
    }

    public String getUserId() {
        return userId;
    }

    public String getJobFunctionId() {
        return jobFunctionId;
    }

    public String getCategory() {
        return category;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getJobFunctionUniqueName() {
        return jobFunctionUniqueName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCategoryUniqueName() {
        return categoryUniqueName;
    }

    public String getQuestionUniqueName() {
        return questionUniqueName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUniqueName() {
        return companyUniqueName;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getWinAppCategoryBannerImage() {
        return winAppCategoryBannerImage;
    }

    /**
     * Returns the raw int flag rather than a boolean, so zero and non-zero are left for the caller
     * to interpret.
     */
    public int getIsContentLiked() {
        return IsContentLiked;
    }
}
