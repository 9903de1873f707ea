/*
 * Keeps a local SQLite copy of user feed activity so it can be shown without fetching it again.
 * One shared instance owns a RecentDbHelper and hands out the same object to every caller. Save
 * methods turn UserFeedData objects into rows of RecentActivityTable, the read method turns rows
 * back into objects newest first, and the delete method empties the table. Each method gets its
 * own database handle from the helper and closes it before returning, so calls need no set order.
 * The read path has to undo how ContentValues stored booleans and the emotion id.
 */
package com.norravan.csharpcorner.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norravan.csharpcorner.data.UserFeedData;

import java.util.ArrayList;
import java.util.List;

public class RecentActivityLocalDataSource {

    /**
     * The single object that getInstance returns; it stays in place until destroyInstance sets it
     * back to null.
     */
    private static RecentActivityLocalDataSource INSTANCE;

    /**
     * Built once per instance from the context given to the first getInstance call; every read,
     * save and delete gets its database handle from it.
     */
    private RecentDbHelper mDbHelper;

    // Prevent direct instantiation.
    private RecentActivityLocalDataSource(Context context) {
        mDbHelper = new RecentDbHelper(context);
    }

    /**
     * The context is used only when no instance exists yet, and later calls ignore their argument.
     * For example, calling with context A and then with context B gives both callers the object
     * whose helper was built from A.
     */
    public static RecentActivityLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RecentActivityLocalDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Only clears the shared reference, so the next getInstance builds a new object with a new
     * helper. Callers that still hold the old object can go on using it and its helper.
     */
    public void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Reads every row of the table into a new list, ordered by the Date column with the largest
     * value first. An empty table gives an empty list, never null.
     */
    public List<UserFeedData> getRecentActivityData() {
        List<UserFeedData> recentData = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // No selection, grouping or having is passed, so all rows come back. The projection must
        // name every column the loop looks up, because getColumnIndexOrThrow throws
        // IllegalArgumentException for a name that is not in the cursor. Date is read back as a
        // string, and SQLite compares text values character by character, so newest first holds
        // only when stored dates sort that way as text.
        Cursor c = db.query("RecentActivityTable", new String[]{
                "ActivityId",
                "ContentId",
                "ContentType",
                "ContentTypeId",
                "ContentTitle",
                "Message",
                "AuthorId",
                "AuthorName",
                "Section",
                "Date",
                "PhotoUrl",
                "UserId",
                "UserName",
                "CategoryId",
                "CategoryName",
                "ContentUrl",
                "ContentLikes",
                "TotalComment",
                "CommentDescription",
                "UserPhotoUrl",
                "CommentReplyDescription",
                "CommentId",
                "TotalCommentLikes",
                "ContaintAuthorIdUniqueName",
                "UserUniqueName",
                "CategoryUniqueName",
                "EbookUniqueName",
                "InterviewQeustionUniqueName",
                "threadUniqueName",
                "NewsUniqueName",
                "BlogUniqueName",
                "IdeaUniquename",
                "ActivityDate",
                "EventUniqueName",
                "ChapterUniqueName",
                "ActivitySection",
                "ActivityType",
                "IsContentLike",
                "IsCommentLike",
                "StartDateTime",
                "EndDateTime",
                "ContentUniqueName",
                "CategoryImageUrl",
                "VideoFilePath",
                "IsEmbeded",
                "EmbededScript",
                "ChapterBanner",
                "EmotionTypeId",
                "EmotionTypes",
                "EmotionTypeCount"
        }, null, null, null, null,
                "Date DESC");
        try {
        // A null cursor or a zero count skips the loop, and the empty list from the start is
        // returned.
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                // Columns are found by name rather than by position. That is why ActivityType and
                // ActivitySection can be read in a different order than the projection lists them.
                long activity_id = c.getLong(c.getColumnIndexOrThrow("ActivityId"));
                String contentid = c.getString(c.getColumnIndexOrThrow("ContentId"));
                String contenttype = c.getString(c.getColumnIndexOrThrow("ContentType"));
                String contenttypeid = c.getString(c.getColumnIndexOrThrow("ContentTypeId"));
                String contenttitle = c.getString(c.getColumnIndexOrThrow("ContentTitle"));
                String message = c.getString(c.getColumnIndexOrThrow("Message"));
                String authorid = c.getString(c.getColumnIndexOrThrow("AuthorId"));
                String authorname = c.getString(c.getColumnIndexOrThrow("AuthorName"));
                String section = c.getString(c.getColumnIndexOrThrow("Section"));
                String date = c.getString(c.getColumnIndexOrThrow("Date"));
                String photourl = c.getString(c.getColumnIndexOrThrow("PhotoUrl"));
                String userid = c.getString(c.getColumnIndexOrThrow("UserId"));
                String username = c.getString(c.getColumnIndexOrThrow("UserName"));
                // CategoryId, ContentLikes, TotalComment, CommentId and TotalCommentLikes are read
                // as ints to match the int setters. The other columns, except ActivityId, come
                // back as strings.
                int categoryid = c.getInt(c.getColumnIndexOrThrow("CategoryId"));
                String categoryname = c.getString(c.getColumnIndexOrThrow("CategoryName"));
                String contenturl = c.getString(c.getColumnIndexOrThrow("ContentUrl"));
                int contentLike = c.getInt(c.getColumnIndexOrThrow("ContentLikes"));
                int totalComment = c.getInt(c.getColumnIndexOrThrow("TotalComment"));
                String comment = c.getString(c.getColumnIndexOrThrow("CommentDescription"));
                String commentPhotoUrl = c.getString(c.getColumnIndexOrThrow("UserPhotoUrl"));
                String commentReply = c.getString(c.getColumnIndexOrThrow("CommentReplyDescription"));
                int commentId = c.getInt(c.getColumnIndexOrThrow("CommentId"));
                int totalCommentLike = c.getInt(c.getColumnIndexOrThrow("TotalCommentLikes"));
                String contentAuthorIdUniqueName = c.getString(c.getColumnIndexOrThrow("ContaintAuthorIdUniqueName"));
                String userUniqueName = c.getString(c.getColumnIndexOrThrow("UserUniqueName"));
                String categoryUniqueName = c.getString(c.getColumnIndexOrThrow("CategoryUniqueName"));
                String ebookuniquename = c.getString(c.getColumnIndexOrThrow("EbookUniqueName"));
                String interviewUniquename = c.getString(c.getColumnIndexOrThrow("InterviewQeustionUniqueName"));
                String threadUniqueName = c.getString(c.getColumnIndexOrThrow("threadUniqueName"));
                String newsUniquename = c.getString(c.getColumnIndexOrThrow("NewsUniqueName"));
                String blogUniquename = c.getString(c.getColumnIndexOrThrow("BlogUniqueName"));
                String ideaUniquename = c.getString(c.getColumnIndexOrThrow("IdeaUniquename"));
                String activitydate = c.getString(c.getColumnIndexOrThrow("ActivityDate"));
                String eventUniqueName = c.getString(c.getColumnIndexOrThrow("EventUniqueName"));
                String chapterUniqueName = c.getString(c.getColumnIndexOrThrow("ChapterUniqueName"));
                String activityType = c.getString(c.getColumnIndexOrThrow("ActivityType"));
                String activitySection = c.getString(c.getColumnIndexOrThrow("ActivitySection"));
                String isContentLike = c.getString(c.getColumnIndexOrThrow("IsContentLike"));
                String iscommentlike = c.getString(c.getColumnIndexOrThrow("IsCommentLike"));
                String startDateTime = c.getString(c.getColumnIndexOrThrow("StartDateTime"));
                String endDateTime = c.getString(c.getColumnIndexOrThrow("EndDateTime"));
                String contentuniquename = c.getString(c.getColumnIndexOrThrow("ContentUniqueName"));
                String categoryImageUrl = c.getString(c.getColumnIndexOrThrow("CategoryImageUrl"));
                String videoFilePath = c.getString(c.getColumnIndexOrThrow("VideoFilePath"));
                String isEmbeded = c.getString(c.getColumnIndexOrThrow("IsEmbeded"));
                String embededScript = c.getString(c.getColumnIndexOrThrow("EmbededScript"));
                String chapterBanner = c.getString(c.getColumnIndexOrThrow("ChapterBanner"));
                String emotiontypeid = c.getString(c.getColumnIndexOrThrow("EmotionTypeId"));
                String emotiontypes = c.getString(c.getColumnIndexOrThrow("EmotionTypes"));
                String emotiontypescount = c.getString(c.getColumnIndexOrThrow("EmotionTypeCount"));
                // Each row gets its own new object, filled through setters, so no values carry
                // over from the row before.
                UserFeedData feedData = new UserFeedData();
                feedData.setActivityId(activity_id);
                feedData.setContentId(contentid);
                feedData.setContentType(contenttype);
                feedData.setContentTypeId(contenttypeid);
                feedData.setContentTitle(contenttitle);
                feedData.setMessage(message);
                feedData.setAuthorId(authorid);
                feedData.setAuthorName(authorname);
                feedData.setSection(section);
                feedData.setDate(date);
                feedData.setPhotoUrl(photourl);
                feedData.setUserId(userid);
                feedData.setUserName(username);
                feedData.setCategoryId(categoryid);
                feedData.setCategoryName(categoryname);
                feedData.setContentUrl(contenturl);
                feedData.setContentLikes(contentLike);
                feedData.setTotalComment(totalComment);
                feedData.setCommentDescription(comment);
                feedData.setUserPhotoUrl(commentPhotoUrl);
                feedData.setCommentReplyDescription(commentReply);
                feedData.setCommentId(commentId);
                feedData.setTotalCommentLikes(totalCommentLike);
                feedData.setContentAuthorIdUniqueName(contentAuthorIdUniqueName);
                feedData.setUserUniqueName(userUniqueName);
                feedData.setCategoryUniqueName(categoryUniqueName);
                feedData.setEbookUniqueName(ebookuniquename);
                feedData.setInterviewQeustionUniqueName(interviewUniquename);
                feedData.setThreadUniqueName(threadUniqueName);
                feedData.setNewsUniqueName(newsUniquename);
                feedData.setBlogUniqueName(blogUniquename);
                feedData.setIdeaUniquename(ideaUniquename);
                feedData.setActivityDate(activitydate);
                feedData.setEventUniqueName(eventUniqueName);
                feedData.setChapterUniqueName(chapterUniqueName);
                feedData.setActivityType(activityType);
                feedData.setActivitySection(activitySection);
                // Booleans put into ContentValues are stored by SQLite as 1/0
                feedData.setContentLike("true".equalsIgnoreCase(isContentLike) || "1".equals(isContentLike));
                // Reads IsCommentLike the same way as IsContentLike. The stored 1 matches "1", and
                // the equalsIgnoreCase test also accepts a textual "true" in any case.
                feedData.setCommentLike("true".equalsIgnoreCase(iscommentlike) || "1".equals(iscommentlike));
                feedData.setStartDateTime(startDateTime);
                feedData.setEndDateTime(endDateTime);
                feedData.setContentUniqueName(contentuniquename);
                feedData.setCategoryImageUrl(categoryImageUrl);
                feedData.setVideoFilePath(videoFilePath);
                // IsEmbeded is written as a boolean too, so the same two accepted forms apply
                // here.
                feedData.setEmbeded("true".equalsIgnoreCase(isEmbeded) || "1".equals(isEmbeded));
                feedData.setEmbededScript(embededScript);
                feedData.setChapterBanner(chapterBanner);
                // A null reads as 0, like the other numeric fields. Integer.valueOf throws
                // NumberFormatException when the stored value is not a whole number, and that ends
                // the whole read rather than skipping the row.
                feedData.setEmotionTypeId(emotiontypeid == null ? 0 : Integer.valueOf(emotiontypeid));
                feedData.setEmotionTypes(emotiontypes);
                // EmotionTypes and EmotionTypeCount stay strings as read, with no parsing.
                feedData.setEmotionTypeCount(emotiontypescount);
                // Objects are added in cursor order, so the list keeps the Date DESC order of the
                // query.
                recentData.add(feedData);
            }
        }
        } finally {
            // The cursor and database are closed once the loop ends, even if reading a row throws.
            if (c != null) {
                c.close();
            }
            // The handle is closed in the finally block too, so each call opens a fresh one
            // through the helper.
            db.close();
        }
        return recentData;
    }

    /**
     * Writes one item through the array save, so both store the same columns. With
     * CONFLICT_REPLACE, a row that clashes on a unique or primary key is deleted and this one is
     * inserted in its place. The stored row then holds only the columns put there, plus the
     * table's defaults for the rest, and nothing is merged with the old row.
     */
    public void saveRecentActivityData(UserFeedData feedData) {
        // Wraps the item in a one-element array and hands it to the array method.
        saveRecentActivityData(new UserFeedData[]{feedData});
    }

    /**
     * Opens one writable handle for the whole array and inserts each item as its own statement,
     * not inside a shared transaction. If an item throws partway through, the rows already
     * inserted stay stored, and the loop and the close below are skipped. An empty array only
     * opens and closes the database. A null array or a null element throws NullPointerException.
     */
    public void saveRecentActivityData(UserFeedData[] userFeeds) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        for (int i = 0; i < userFeeds.length; i++) {
            UserFeedData feedData = userFeeds[i];
            // A fresh ContentValues for each item keeps one item's columns from leaking into the
            // next row.
            ContentValues values = new ContentValues();
            // ActivityId is written as a long, and the read path gets it back with getLong.
            values.put("ActivityId", feedData.getActivityId());
            values.put("ContentId", feedData.getContentId());
            values.put("ContentType", feedData.getContentType());
            values.put("ContentTypeId", feedData.getContentTypeId());
            values.put("ContentTitle", feedData.getContentTitle());
            values.put("Message", feedData.getMessage());
            values.put("AuthorId", feedData.getAuthorId());
            values.put("AuthorName", feedData.getAuthorName());
            values.put("Section", feedData.getSection());
            values.put("Date", feedData.getDate());
            values.put("PhotoUrl", feedData.getPhotoUrl());
            values.put("UserId", feedData.getUserId());
            values.put("UserName", feedData.getUserName());
            // These int values match the getInt reads on the read path.
            values.put("CategoryId", feedData.getCategoryId());
            values.put("CategoryName", feedData.getCategoryName());
            values.put("ContentUrl", feedData.getContentUrl());
            values.put("ContentLikes", feedData.getContentLikes());
            values.put("TotalComment", feedData.getTotalComment());
            values.put("CommentDescription", feedData.getCommentDescription());
            values.put("UserPhotoUrl", feedData.getUserPhotoUrl());
            values.put("CommentReplyDescription", feedData.getCommentReplyDescription());
            values.put("CommentId", feedData.getCommentId());
            values.put("TotalCommentLikes", feedData.getTotalCommentLikes());
            values.put("ContaintAuthorIdUniqueName", feedData.getContentAuthorIdUniqueName());
            values.put("ContaintAuthorIdUniqueName", feedData.getContentAuthorIdUniqueName());
            values.put("UserUniqueName", feedData.getUserUniqueName());
            values.put("CategoryUniqueName", feedData.getCategoryUniqueName());
            values.put("EbookUniqueName", feedData.getEbookUniqueName());
            values.put("InterviewQeustionUniqueName", feedData.getInterviewQeustionUniqueName());
            values.put("threadUniqueName", feedData.getThreadUniqueName());
            values.put("NewsUniqueName", feedData.getNewsUniqueName());
            values.put("BlogUniqueName", feedData.getBlogUniqueName());
            values.put("IdeaUniquename", feedData.getIdeaUniquename());
            values.put("ActivityDate", feedData.getActivityDate());
            values.put("EventUniqueName", feedData.getEventUniqueName());
            values.put("ChapterUniqueName", feedData.getChapterUniqueName());
            values.put("ActivitySection", feedData.getActivitySection());
            values.put("ActivityType", feedData.getActivityType());
            // The three boolean flags written here are the ones the read path turns back into
            // booleans by comparing against "true" and "1".
            values.put("IsContentLike", feedData.isContentLike());
            values.put("IsCommentLike", feedData.isCommentLike());
            values.put("StartDateTime", feedData.getStartDateTime());
            values.put("EndDateTime", feedData.getEndDateTime());
            values.put("ContentUniqueName", feedData.getContentUniqueName());
            values.put("CategoryImageUrl", feedData.getCategoryImageUrl());
            values.put("VideoFilePath", feedData.getVideoFilePath());
            values.put("IsEmbeded", feedData.isEmbeded());
            values.put("EmbededScript", feedData.getEmbededScript());
            values.put("ChapterBanner", feedData.getChapterBanner());
            // EmotionTypeId is written as an int but read back as a string and parsed with
            // Integer.valueOf. A whole number written here therefore reads back as the same value.
            values.put("EmotionTypeId", feedData.getEmotionTypeId());
            values.put("EmotionTypes", feedData.getEmotionTypes());
            values.put("EmotionTypeCount", feedData.getEmotionTypeCount());
            // CONFLICT_REPLACE makes saving an item whose key clashes with a stored row replace
            // that row, so saving the same data twice leaves one row for it, not two.
            db.insertWithOnConflict("RecentActivityTable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Closed only after every item has been written, so all inserts share this one handle.
        db.close();
    }

    /**
     * Removes every cached row. A later getRecentActivityData returns an empty list until
     * something is saved again.
     */
    public void deleteAllRecentActivityData() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // A null where clause with null arguments matches all rows, so the whole table is emptied
        // and the table itself remains.
        db.delete("RecentActivityTable", null, null);
        // The handle is closed right away, like in the read and save paths, so each call stands
        // alone.
        db.close();
    }
}
