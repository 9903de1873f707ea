/*
 * Mutable Gson-bound record for a single interview question in a list: each field's
 * @SerializedName ties it to a capitalised JSON key, and each field has a plain getter and setter
 * with no checks. The class has no explicit constructor, so Gson creates instances through the
 * implicit no-argument constructor and then fills the fields by reflection; keys missing from the
 * JSON leave their fields at null or 0. The field for the WinAppCategoryBannerImage key is named
 * bannerImage, so its accessors do not echo the key name.
 */
package com.norravan.csharpcorner.views.models;

import com.google.gson.annotations.SerializedName;

public class InterviewQuestion {
    /**
     * QuestionId is a long here, wider than the int used for the same key in InterviewDetails, so
     * ids above 2147483647 are held correctly only in this class.
     */
    @SerializedName("QuestionId")
    private long questionId;
    @SerializedName("QuestionTitle")
    private String questionTitle;
    @SerializedName("PostShowDate")
    private String postShowDate;
    /**
     * CategoryId stays 0 when the key is absent, which cannot be told apart from a category whose
     * id really is 0.
     */
    @SerializedName("CategoryId")
    private int categoryId;
    /**
     * This binds to the TotalAnswers key, so getTotalAnswers returns the answer total.
     */
    @SerializedName("TotalAnswers")
    private int totalAnswers;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("UserUniqueName")
    private String userUniqueName;
    @SerializedName("UserID")
    private String userId;
    /**
     * JobFunctionId is an int here but a String in InterviewDetails and JobFunction; Gson can fill
     * this field only from a value that reads as an integer.
     */
    @SerializedName("JobFunctionId")
    private int jobFunctionId;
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
     * RowNumber is stored as given, and setRowNumber accepts any int, including negatives.
     */
    @SerializedName("RowNumber")
    private int rowNumber;
    /**
     * The Java name differs from the key; the field can be renamed without affecting JSON binding,
     * because the annotation, not the field name, sets the key.
     */
    @SerializedName("WinAppCategoryBannerImage")
    private String bannerImage;


    public long getQuestionId() {
        return questionId;
    }

    /**
     * Setters overwrite without validation, so a caller can give a fetched question any id,
     * including 0 or a negative value.
     */
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getPostShowDate() {
        return postShowDate;
    }

    public void setPostShowDate(String postShowDate) {
        this.postShowDate = postShowDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTotalAnswers() {
        return totalAnswers;
    }

    public void setTotalAnswers(int totalAnswers) {
        this.totalAnswers = totalAnswers;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserUniqueName() {
        return userUniqueName;
    }

    public void setUserUniqueName(String userUniqueName) {
        this.userUniqueName = userUniqueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getJobFunctionId() {
        return jobFunctionId;
    }

    public void setJobFunctionId(int jobFunctionId) {
        this.jobFunctionId = jobFunctionId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    public String getJobFunctionUniqueName() {
        return jobFunctionUniqueName;
    }

    public void setJobFunctionUniqueName(String jobFunctionUniqueName) {
        this.jobFunctionUniqueName = jobFunctionUniqueName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCategoryUniqueName() {
        return categoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        this.categoryUniqueName = categoryUniqueName;
    }

    public String getQuestionUniqueName() {
        return questionUniqueName;
    }

    public void setQuestionUniqueName(String questionUniqueName) {
        this.questionUniqueName = questionUniqueName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyUniqueName() {
        return companyUniqueName;
    }

    public void setCompanyUniqueName(String companyUniqueName) {
        this.companyUniqueName = companyUniqueName;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * Returns the value bound from WinAppCategoryBannerImage, or null if that key was absent.
     */
    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}
