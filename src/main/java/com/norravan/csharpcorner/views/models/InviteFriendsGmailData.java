package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One imported contact (Gmail or Yahoo): display name and email address. Parcelable so a list of
 * them can be handed to ShowGmailAccountsDialogFragment in its arguments.
 */
public class InviteFriendsGmailData implements Parcelable {

    private String name;
    private String email;

    public InviteFriendsGmailData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(name);
        dest.writeString(email);
    }

    private InviteFriendsGmailData(Parcel in) {
        name = in.readString();
        email = in.readString();
    }

    public static final Parcelable.Creator<InviteFriendsGmailData> CREATOR = new Parcelable.Creator<InviteFriendsGmailData>() {
        @Override
        public InviteFriendsGmailData createFromParcel(Parcel source) {
            return new InviteFriendsGmailData(source);
        }

        @Override
        public InviteFriendsGmailData[] newArray(int size) {
            return new InviteFriendsGmailData[size];
        }
    };
}
