/*
 * Holds one answer to an interview question. Gson maps each capitalised JSON key, such as
 * AnswerId, onto the lower-camel field named in its @SerializedName annotation. The constructor
 * sets every field, and only the like state, isLiked and likesCount, can change afterwards.
 */
package com.norravan.csharpcorner.views.models;

import com.google.gson.annotations.SerializedName;

public class InterviewAnswer {

    @SerializedName("AnswerId")
    private int answerId;

    @SerializedName("Description")
    private String description;

    @SerializedName("MonthAndYear")
    private String monthAndYear;

    @SerializedName("Day")
    private int day;

    @SerializedName("PostShowDate")
    private String postShowDate;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("UniqueUserName")
    private String uniqueUserName;

    @SerializedName("AuthorImageUrl")
    private String authorImageUrl;

    /**
     * An int flag, not a boolean, returned by getIsActive exactly as stored.
     */
    @SerializedName("IsActive")
    private int isActive;

    @SerializedName("LikesCount")
    private int likesCount;

    @SerializedName("CommentsCount")
    private int commentsCount;

    @SerializedName("IsLiked")
    private boolean isLiked;

    /**
     * Assigns all twelve parameters directly with no checks, so null strings are kept as null.
     */
    public InterviewAnswer(int answerId, String description, String monthAndYear, int day, String postShowDate,
                           String fullName, String uniqueUserName, String authorImageUrl, int isActive, int likesCount, int commentsCount,
                           boolean isLiked) {
        this.answerId = answerId;
        this.description = description;
        this.monthAndYear = monthAndYear;
        this.day = day;
        this.postShowDate = postShowDate;
        this.fullName = fullName;
        this.uniqueUserName = uniqueUserName;
        this.authorImageUrl = authorImageUrl;
        this.isActive = isActive;
        this.likesCount = likesCount;
        this.commentsCount = commentsCount;
        this.isLiked = isLiked;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getDescription() {
        return description;
    }

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public int getDay() {
        return day;
    }

    public String getPostShowDate() {
        return postShowDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUniqueUserName() {
        return uniqueUserName;
    }

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Changing isLiked leaves likesCount untouched, so a like toggle must also call setLikesCount.
     * For example, liking an answer that has 4 likes needs setLiked(true) and setLikesCount(5).
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
}
