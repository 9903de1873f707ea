/*
 * Holds an int Id plus ten Strings, each with a plain getter and setter that touch only that
 * field; until a setter runs, Id reads 0 and every String reads null.
 */
package com.norravan.csharpcorner.views.models;

public class FriendsDataModel {
    /**
     * A primitive int, unlike AuthorId, which is text; the two are separate, and neither is
     * derived from the other.
     */
    private int  Id;
    private String AuthorId,AuthorName,AuthorUniqueName,
            Message,RequestDate,PhotoURL,Location,Country,
            State,City;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * RequestDate is kept as given text and nothing parses it, so ordering entries by date needs
     * parsing by the caller.
     */
    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    /**
     * As in FollowerDataModel, Location is independent of Country, State and City and is not
     * rebuilt when they change.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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
