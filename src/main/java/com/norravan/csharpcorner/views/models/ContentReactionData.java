/*
 * Describes one user's reaction to content: the emotion and its icon, the reacting user's name,
 * image and location, and follow state. Every field, including the order, follow flag, author ID
 * and emotion type ID, is a String with a plain getter and setter. Numeric or boolean meaning is
 * left to callers.
 */
package com.norravan.csharpcorner.views.models;

public class ContentReactionData {
    /**
     * The only field here whose name starts in lowercase.
     */
    private String emotion;
    private String Icon;
    /**
     * A String rather than a boolean, so callers must interpret its text.
     */
    private String IsFollowing;
    private String FullName;
    private String UniqueName;
    private String UserImage;
    /**
     * A String here, while Emotion.EmotionOrder is an int. Sorting reactions by this field
     * compares text, so "10" comes before "2".
     */
    private String EmotionOrder;
    private String Location;
    private String City;
    private String State;
    private String Country;
    private String AuthorId;
    /**
     * A String, while ContentDetail.EmotionTypeId and Emotion.Id are ints, so matching reactions
     * to emotions needs a conversion.
     */
    private String EmotionTypeId;


    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorID) {
        this.AuthorId = authorID;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public String getIsFollowing() {
        return IsFollowing;
    }

    public void setIsFollowing(String isFollowing) {
        this.IsFollowing = isFollowing;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.UniqueName = uniqueName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        this.UserImage = userImage;
    }

    public String getEmotionOrder() {
        return EmotionOrder;
    }

    public void setEmotionOrder(String emotionOrder) {
        this.EmotionOrder = emotionOrder;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getEmotionTypeId() {
        return EmotionTypeId;
    }

    public void setEmotionTypeId(String emotionTypeId) {
        this.EmotionTypeId = emotionTypeId;
    }
}
