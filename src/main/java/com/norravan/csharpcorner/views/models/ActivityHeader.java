/*
 * Holds one activity-feed header record. It is set entirely through the constructor and exposed
 * only through getters, with no setters. It implements Parcelable so it can travel in Bundles and
 * Intents: writeToParcel writes the thirteen fields in a fixed order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityHeader implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; both methods just
     * delegate to the Parcel constructor or allocate an empty array.
     */
    public static final Creator<ActivityHeader> CREATOR = new Creator<ActivityHeader>() {
        @Override
        public ActivityHeader createFromParcel(Parcel in) {
            return new ActivityHeader(in);
        }

        @Override
        public ActivityHeader[] newArray(int size) {
            return new ActivityHeader[size];
        }
    };
    //"AuthorName",
// "DateTime":"2017-12-30T00:00:00",
// "Title",
// "LikeCount":0,
// "CommentCount":1,
// "EmotionIDs":null,
// "AuthorImageUrl",
// "AuthorId",
// "ContentURL",
// "ContentAuthorIdUniqueName",
// "IsContentBookmarked":false,
// "IsFollowing":false,
// "ContentTypeId": "389"
    private String authorName;
    private String dateTime;
    private String title;
    private int likeCount;
    private int commentCount;
    private String emotionIds;
    private String authorImageUrl;
    private String authorId;
    private String contentUrl;
    private String contentAuthorIdUniqueName;
    private boolean isContentBookmarked;
    private boolean isFollowing;
    private String contentTypeId;

    /**
     * Parameters follow the field declaration order; several adjacent parameters are Strings, so
     * swapped arguments will compile without error.
     */
    public ActivityHeader(String authorName, String dateTime, String title, int likeCount, int commentCount, String emotionIds, String authorImageUrl, String authorId, String contentUrl, String contentAuthorIdUniqueName, boolean isContentBookmarked, boolean isFollowing, String contentTypeId) {
        this.authorName = authorName;
        this.dateTime = dateTime;
        this.title = title;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.emotionIds = emotionIds;
        this.authorImageUrl = authorImageUrl;
        this.authorId = authorId;
        this.contentUrl = contentUrl;
        this.contentAuthorIdUniqueName = contentAuthorIdUniqueName;
        this.isContentBookmarked = isContentBookmarked;
        this.isFollowing = isFollowing;
        this.contentTypeId = contentTypeId;
    }

    /**
     * Reads must match writeToParcel exactly in order and type; adding, removing or reordering a
     * field on one side only shifts every later value.
     */
    protected ActivityHeader(Parcel in) {
        authorName = in.readString();
        dateTime = in.readString();
        title = in.readString();
        likeCount = in.readInt();
        commentCount = in.readInt();
        emotionIds = in.readString();
        authorImageUrl = in.readString();
        authorId = in.readString();
        contentUrl = in.readString();
        contentAuthorIdUniqueName = in.readString();
        // The booleans travel as single bytes, with any nonzero byte read back as true, matching
        // the 1 or 0 written below.
        isContentBookmarked = in.readByte() != 0;
        isFollowing = in.readByte() != 0;
        contentTypeId = in.readString();
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getEmotionIds() {
        return emotionIds;
    }

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentAuthorIdUniqueName() {
        return contentAuthorIdUniqueName;
    }

    public boolean isContentBookmarked() {
        return isContentBookmarked;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorName);
        dest.writeString(dateTime);
        dest.writeString(title);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeString(emotionIds);
        dest.writeString(authorImageUrl);
        dest.writeString(authorId);
        dest.writeString(contentUrl);
        dest.writeString(contentAuthorIdUniqueName);
        // true is written as 1 and false as 0, the encoding the Parcel constructor expects.
        dest.writeByte((byte) (isContentBookmarked ? 1 : 0));
        dest.writeByte((byte) (isFollowing ? 1 : 0));
        dest.writeString(contentTypeId);
    }
}
