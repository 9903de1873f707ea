/*
 * Plain holder for account data: one list of profile activity items and two arrays of contribution
 * records, each read and replaced only through its getter and setter.
 */
package com.norravan.csharpcorner.views.models;

import com.norravan.csharpcorner.data.UserFeedData;

import java.util.List;

public class MyAccountData {

    private List<UserFeedData> ProfileActivity;
    /**
     * Both arrays are stored and returned by reference, so changes a caller makes to an array also
     * appear through this object.
     */
    private MyAllContribution[] MyAllContribution;
    private MyContentContribution[] MyContentContribution;


    public MyAllContribution[] getMyAllContribution() {
        return MyAllContribution;
    }

    public void setMyAllContribution(MyAllContribution[] MyAllContribution) {
        this.MyAllContribution = MyAllContribution;
    }

    public MyContentContribution[] getMyContentContribution() {
        return MyContentContribution;
    }

    public void setMyContentContribution(MyContentContribution[] MyContentContribution) {
        this.MyContentContribution = MyContentContribution;
    }

    public List<UserFeedData> getProfileActivity() {
        return ProfileActivity;
    }

    public void setProfileActivity(List<UserFeedData> ProfileActivity) {
        this.ProfileActivity = ProfileActivity;
    }
}
