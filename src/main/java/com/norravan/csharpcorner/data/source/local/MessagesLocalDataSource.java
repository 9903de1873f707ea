/*
 * Caches the message list in a local SQLite table. saveMessageListData writes one entry per call,
 * getLatestData reads them all back newest posted date first and passes them to a callback, and
 * deleteAllMessageListData empties the table. One shared instance, built by getInstance, owns the
 * database helper, and each of these three methods opens the database, does its work and closes it
 * before returning.
 */
package com.norravan.csharpcorner.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.data.source.MessageListDataSource;
import com.norravan.csharpcorner.data.source.local.MessagePersistenceContract.MessagesTable;

import java.util.ArrayList;
import java.util.List;

public class MessagesLocalDataSource implements MessageListDataSource {
    /**
     * Set by the first getInstance call; later calls return it and ignore their context argument.
     */
    private static MessagesLocalDataSource INSTANCE;
    private RecentDbHelper mDbHelper;

    private MessagesLocalDataSource(Context context) {

        mDbHelper = new RecentDbHelper(context);
    }

    public static MessagesLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MessagesLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void makeCacheDirty() {

    }

    @Override
    public void getMoreData(LoadMessageListCallback callback) {

    }

    @Override
    public void getLatestData(LoadMessageListCallback callback, boolean isPullToRefresh) {
        // No filter is applied, so the list holds the whole cached table.
        List<MessageDataModel> messageList = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        String[] projection = {
                MessagesTable.COLUMN_AUTHOR_ID,
                MessagesTable.COLUMN_AUTHOR_NAME,
                MessagesTable.COLUMN_POSTED_DATE,
                MessagesTable.COLUMN_USER_IMAGE_URL,
                MessagesTable.COLUMN_SUBJECT,
                MessagesTable.COLUMN_SENDING_TIME,
                MessagesTable.COLUMN_AUTHOR_UNIQUE_NAME,
                MessagesTable.COLUMN_PARENT_TYPE
        };

        // Only the eight named columns are fetched, newest PostedDate first; BaseId is not
        // fetched.
        Cursor cursor = db.query(MessagesTable.TABLE_NAME, projection, null, null, null, null, MessagesTable.COLUMN_POSTED_DATE + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, so moveToNext lands on row one; with three
            // rows the body runs three times.
            while (cursor.moveToNext()) {
                String authorId = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_AUTHOR_ID));
                String authorName = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_AUTHOR_NAME));
                String postedDate = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_POSTED_DATE));
                String userImageUrl = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_USER_IMAGE_URL));
                String subject = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_SUBJECT));
                String sendingTime = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_SENDING_TIME));
                String authorUniqueName = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_AUTHOR_UNIQUE_NAME));
                String parentType = cursor.getString(cursor.getColumnIndexOrThrow(MessagesTable.COLUMN_PARENT_TYPE));

                MessageDataModel messageDataModel = new MessageDataModel();
                messageDataModel.setAuthorId(authorId);
                messageDataModel.setAuthorName(authorName);
                messageDataModel.setPostedDate(postedDate);
                messageDataModel.setUserImageURL(userImageUrl);
                messageDataModel.setSubject(subject);
                messageDataModel.setSendingTime(sendingTime);
                messageDataModel.setAuthorUniqueName(authorUniqueName);
                messageDataModel.setParentType(parentType);
                messageList.add(messageDataModel);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        // An empty table reaches onDataNotAvailable, and the callback runs only after the cursor
        // and database are closed.
        if (messageList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onMessageListLoaded(messageList);
        }
    }

    @Override
    public void saveMessageListData(MessageDataModel messageDataModel) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MessagesTable.COLUMN_AUTHOR_ID, messageDataModel.getAuthorId());
        values.put(MessagesTable.COLUMN_AUTHOR_NAME, messageDataModel.getAuthorName());
        values.put(MessagesTable.COLUMN_POSTED_DATE, messageDataModel.getPostedDate());
        values.put(MessagesTable.COLUMN_USER_IMAGE_URL, messageDataModel.getUserImageURL());
        values.put(MessagesTable.COLUMN_SUBJECT, messageDataModel.getSubject());
        values.put(MessagesTable.COLUMN_SENDING_TIME, messageDataModel.getSendingTime());
        values.put(MessagesTable.COLUMN_AUTHOR_UNIQUE_NAME, messageDataModel.getAuthorUniqueName());
        values.put(MessagesTable.COLUMN_PARENT_TYPE, messageDataModel.getParentType());

        // If the row breaks a uniqueness constraint of the table, CONFLICT_REPLACE deletes the
        // conflicting row and inserts this one instead of failing; null fields in the model are
        // stored as SQL NULL.
        db.insertWithOnConflict(MessagesTable.TABLE_NAME, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    @Override
    public void deleteAllMessageListData() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // A null where clause removes every row; the returned count is only logged.
        int count = db.delete(MessagesTable.TABLE_NAME, null, null);
        CSharpApplication.logDebug("count " + count);
        db.close();
    }
}
