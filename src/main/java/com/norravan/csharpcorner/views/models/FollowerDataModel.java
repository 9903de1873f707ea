/*
 * Holds one follower's profile as eight Strings, each with a plain getter and setter that touch
 * only that field, so every field reads null until it is set.
 */
package com.norravan.csharpcorner.views.models;

public class FollowerDataModel {
    private String AuthorId,AuthorName,PhotoURL,Location,AuthorUniqueName,Country,State,City;

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        AuthorId = authorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    /**
     * Location is stored apart from Country, State and City; setting those three never builds or
     * updates Location, so a caller that shows Location must fill it itself.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
