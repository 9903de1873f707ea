/*
 * Describes one forum category and can be passed between Android components as a Parcel. The
 * public no-arg constructor leaves PostID at 0 and the names null for callers to set. The Parcel
 * constructor rebuilds an object by reading the int and three strings in the same order
 * writeToParcel writes them.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumCategory implements Parcelable{
    private int PostID;
    private String PostName,MajorCategorUniqueName,CategoryUniqueName;

    public ForumCategory() {
    }

    /**
     * Reads must stay in step with writeToParcel: swapping two readString calls would silently
     * swap the two unique names.
     */
    public ForumCategory(Parcel in) {
        PostID = in.readInt();
        PostName = in.readString();
        MajorCategorUniqueName = in.readString();
        CategoryUniqueName = in.readString();
    }

    public static final Creator<ForumCategory> CREATOR = new Creator<ForumCategory>() {
        @Override
        public ForumCategory createFromParcel(Parcel in) {
            return new ForumCategory(in);
        }

        @Override
        public ForumCategory[] newArray(int size) {
            return new ForumCategory[size];
        }
    };

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int postID) {
        PostID = postID;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getMajorCategorUniqueName() {
        return MajorCategorUniqueName;
    }

    public void setMajorCategorUniqueName(String majorCategorUniqueName) {
        MajorCategorUniqueName = majorCategorUniqueName;
    }

    public String getCategoryUniqueName() {
        return CategoryUniqueName;
    }

    public void setCategoryUniqueName(String categoryUniqueName) {
        CategoryUniqueName = categoryUniqueName;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PostID);
        dest.writeString(PostName);
        dest.writeString(MajorCategorUniqueName);
        dest.writeString(CategoryUniqueName);
    }
}
