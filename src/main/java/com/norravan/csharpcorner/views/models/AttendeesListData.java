/*
 * Mutable holder for one event attendee. It has a plain getter and setter per private field, named
 * after the keys in the sample comment. Location, Country, State and City are stored separately as
 * given, and nothing here combines them.
 */
package com.norravan.csharpcorner.views.models;

public class AttendeesListData {

    //    "UserID",
//       "FullName",
//       "ImageUrl",
//       "MemberCount":0,
//       "UserUniqueName",
//       "Location",
//       "Country",
//       "State",
//       "City"
    private String UserID;
    private String FullName;
    private String ImageUrl;
    /**
     * Defaults to 0 when never set, matching the sample value in the comment above.
     */
    private int MemberCount;
    private String UserUniqueName;
    private String Location;
    private String Country;
    private String State;
    private String City;

    /**
     * Unset String fields, such as this one, return null under Java's defaults.
     */
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int memberCount) {
        MemberCount = memberCount;
    }

    public String getUserUniqueName() {
        return UserUniqueName;
    }

    public void setUserUniqueName(String userUniqueName) {
        UserUniqueName = userUniqueName;
    }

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
