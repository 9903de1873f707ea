/*
 * Holds a user's profile: names, email, mobile, country, photo URL, user type, author fields and
 * the phone and email verification flags. All twelve values are set by the constructor. Afterwards
 * only last name, mobile and the two verification flags can change through setters, and the rest
 * are read-only.
 */
package com.norravan.csharpcorner.views.models;

public class UserData {
    private String Email, UserType, AuthorName, UserUniqueName, AuthorID, FirstName, LastName, UserCountry, PhotoURL, Mobile;
    private boolean IsPhoneVerified, IsEmailVerified;

    /**
     * Parameter order differs from field order: userType and photoURL come first, isPhoneVerified
     * sits between firstName and lastName, and isEmailVerified is last. The two booleans and ten
     * Strings must be passed in exactly this sequence.
     */
    public UserData(String userType, String photoURL, String userCountry, String email, String authorName, String userUniqueName, String authorID, String firstName, boolean isPhoneVerified, String lastName, String mobile, boolean isEmailVerified) {
        UserType = userType;
        PhotoURL = photoURL;
        UserCountry = userCountry;
        Email = email;
        AuthorName = authorName;
        UserUniqueName = userUniqueName;
        AuthorID = authorID;
        FirstName = firstName;
        IsPhoneVerified = isPhoneVerified;
        LastName = lastName;
        Mobile = mobile;
        IsEmailVerified = isEmailVerified;
    }

    public String getUserType() {
        return UserType;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getUserCountry() {
        return UserCountry;
    }

    public String getEmail() {
        return Email;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public String getUserUniqueName() {
        return UserUniqueName;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public String getFirstName() {
        return FirstName;
    }

    /**
     * Boolean accessors use the is prefix and drop Is from the field name.
     */
    public boolean isPhoneVerified() {
        return IsPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        IsPhoneVerified = phoneVerified;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public boolean isEmailVerified() {
        return IsEmailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        IsEmailVerified = emailVerified;
    }
}
