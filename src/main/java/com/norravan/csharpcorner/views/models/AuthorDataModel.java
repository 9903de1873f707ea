/*
 * Mutable holder for one author summary, with a plain getter and setter per private field, named
 * after the sample keys. Points, Rank and TotalReadCount are Strings, not numbers, so a value such
 * as "101,4" is kept exactly as given.
 */
package com.norravan.csharpcorner.views.models;

public class AuthorDataModel {

    /*"UserID",
     "Name",
     "UserImageURL",
     "Points":"5045",
     "Rank":"61",
     "TotalReadCount":"101,4",
     "UserUniqueName",
     "AuthorFullName"*/
    private String UserID;
    private String Name;
    private String UserImageURL;
    private String Points;
    private String Rank;
    private String TotalReadCount;
    private String UserUniqueName;
    private String AuthorFullName;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserImageURL() {
        return UserImageURL;
    }

    public void setUserImageURL(String userImageURL) {
        UserImageURL = userImageURL;
    }

    /**
     * Returns the text unchanged; numeric use needs parsing by the caller.
     */
    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getTotalReadCount() {
        return TotalReadCount;
    }

    public void setTotalReadCount(String totalReadCount) {
        TotalReadCount = totalReadCount;
    }

    public String getUserUniqueName() {
        return UserUniqueName;
    }

    public void setUserUniqueName(String userUniqueName) {
        UserUniqueName = userUniqueName;
    }

    public String getAuthorFullName() {
        return AuthorFullName;
    }

    public void setAuthorFullName(String authorFullName) {
        AuthorFullName = authorFullName;
    }

    /**
     * Anything that renders this object through toString, such as an ArrayAdapter, shows the
     * author's full name, or null if it was never set.
     */
    @Override
    public String toString() {
        return getAuthorFullName();
    }
}
