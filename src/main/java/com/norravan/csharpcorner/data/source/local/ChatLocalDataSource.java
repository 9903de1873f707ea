/*
 * Stores chat messages in a local SQLite table and reads them back per conversation, as the
 * on-device side of ChatDataSource. getLatestChat loads every row for one conversation, newest
 * posted date first, and hands the list to the callback. It also remembers that conversation, and
 * saveChat later stamps every chat it stores with it, so saveChat depends on an earlier
 * getLatestChat call. The first and last message ids are cached in fields by both getLatestChat
 * and isConversationExists, and are read back through getFirstMessageId and getLastMessageId.
 */
package com.norravan.csharpcorner.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.ChatDataSource;
import com.norravan.csharpcorner.views.models.Chat;

import java.util.ArrayList;
import java.util.List;

public class ChatLocalDataSource implements ChatDataSource {

    /**
     * Set by the first getInstance call and kept for the rest of the process.
     */
    private static ChatLocalDataSource INSTANCE;
    private RecentDbHelper mDbHelper;
    /**
     * Message id of the first row of the most recent query that found rows, kept as text; it stays
     * "0" until some query returns a row, and it is not reset when a later query finds none.
     */
    private String mFirstMessageId = "0";
    /**
     * Message id of the last row of that same query, under the same rules as mFirstMessageId.
     */
    private String mLastMessageId = "0";
    /**
     * Conversation id from the latest getLatestChat call; saveChat writes it into every chat it
     * stores, and it is null until getLatestChat has run.
     */
    private String mConversationId;

    private ChatLocalDataSource(Context context) {

        mDbHelper = new RecentDbHelper(context);
    }

    /**
     * The first caller's context builds the helper; later calls return that same instance and
     * ignore the context passed in.
     */
    public static ChatLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ChatLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void makeCacheDirty() {

    }

    @Override
    public void getLatestChat(LoadChatListCallback callback, String conversationId, String friendUserId, int loadType,
                              String lastMessageId) {
        this.mConversationId = conversationId;
        List<Chat> chatList = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        String[] projection = {
                ChatPersistenceContract.ChatTable.COLUMN_CONVERSATION_ID,
                ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID,
                ChatPersistenceContract.ChatTable.COLUMN_RECEIVER_ID,
                ChatPersistenceContract.ChatTable.COLUMN_SENDER_ID,
                ChatPersistenceContract.ChatTable.COLUMN_MESSAGE,
                ChatPersistenceContract.ChatTable.COLUMN_POSTED_DATE,
                ChatPersistenceContract.ChatTable.COLUMN_POSTED_TIME,
                ChatPersistenceContract.ChatTable.COLUMN_PHOTO_URL,
                ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_UNIQUE_NAME,
                ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_FULL_NAME,
                ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_RANDOM_STRING
        };

        // String.valueOf keeps the argument array free of null: a null conversation id becomes the
        // text "null" and is matched as that text.
        String[] whereArgs = {String.valueOf(conversationId)};

        // LIKE with a bound argument compares ASCII letters without regard to case and treats %
        // and _ in the id as wildcards, so an id without those characters acts as an equality test
        // apart from letter case.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + ChatPersistenceContract.ChatTable.TABLE_NAME + " WHERE " +
                ChatPersistenceContract.ChatTable.COLUMN_CONVERSATION_ID + " LIKE ?" + " order by " + ChatPersistenceContract.ChatTable.COLUMN_POSTED_DATE + " desc", whereArgs);

        // An empty result skips both id updates, which leaves the earlier first and last ids in
        // place, and falls through to onDataNotAvailable.
        if (cursor.moveToFirst()) {
            // In descending date order the first row is the newest message, so its id becomes the
            // cached first id.
            mFirstMessageId = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID));
            do {
                String rid = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_RECEIVER_ID));
                String sid = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_SENDER_ID));
                String message = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE));
                String postedDate = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_POSTED_DATE));
                String postedTime = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_POSTED_TIME));
                String photoUrl = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_PHOTO_URL));
                String authorUniqueName = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_UNIQUE_NAME));
                String authorFullName = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_FULL_NAME));
                String randomString = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_RANDOM_STRING));

                Chat chat = new Chat();
                chat.setConversationId(conversationId);
                // The same MessageId column is read as a long for the Chat but as text for the
                // cached first and last ids.
                chat.setMessageId(cursor.getLong(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID)));
                chat.setReceiverId(rid);
                chat.setSenderID(sid);
                chat.setMessage(message);
                chat.setPostedDate(postedDate);
                chat.setPostedTime(postedTime);
                chat.setPhotoURL(photoUrl);
                chat.setAuthorUniqueName(authorUniqueName);
                chat.setAuthorFullName(authorFullName);
                chat.setMessageRandomString(randomString);
                chatList.add(chat);
            } while (cursor.moveToNext());

            // After the loop the cursor sits past the end, so moveToLast is needed to reach the
            // oldest row; with a single row the first and last ids are equal.
            if (cursor.moveToLast()) {
                mLastMessageId = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();

        // The callback runs only after the cursor and database are closed.
        if (chatList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onChatListLoaded(chatList);
        }
    }

    @Override
    public void getPreviousChat(LoadChatListCallback callback) {

    }

    @Override
    public boolean isChatExists(long messageId) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // The long message id is spliced in as its decimal text, e.g. 42 gives '42'; that text
        // holds only digits and perhaps a minus sign, so no LIKE wildcards appear and any matching
        // row makes the result true.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + ChatPersistenceContract.ChatTable.TABLE_NAME + " WHERE " +
                ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID + " LIKE " + "'" + messageId + "'", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    @Override
    public boolean isConversationExists(String conversationId) {
        return checkDataForConversationId(conversationId);
    }

    @Override
    public void saveChat(Chat chat) {
        // Replaces the chat's own conversation id in place with the one from the last
        // getLatestChat, so the row is filed under that conversation.
        chat.setConversationId(mConversationId);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ChatPersistenceContract.ChatTable.COLUMN_CONVERSATION_ID, chat.getConversationId());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID, chat.getMessageId());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_RECEIVER_ID, chat.getReceiverId());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_SENDER_ID, chat.getSenderID());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE, chat.getMessage());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_POSTED_DATE, chat.getPostedDate());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_POSTED_TIME, chat.getPostedTime());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_PHOTO_URL, chat.getPhotoURL());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_UNIQUE_NAME, chat.getAuthorUniqueName());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_AUTHOR_FULL_NAME, chat.getAuthorFullName());
        values.put(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_RANDOM_STRING, chat.getMessageRandomString());
        // CONFLICT_REPLACE turns a row that breaks a uniqueness constraint of the table into a
        // replacement of the conflicting row instead of a failed insert; the result is not
        // checked.
        db.insertWithOnConflict(ChatPersistenceContract.ChatTable.TABLE_NAME, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    @Override
    public void updateChat(Chat chat, String conversationId) {
        updateChatData(chat, conversationId);
    }

    @Override
    public void deleteAllChat() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // A null where clause deletes every row; the returned count is only logged.
        int count = db.delete(ChatPersistenceContract.ChatTable.TABLE_NAME, null, null);
        CSharpApplication.logDebug("count " + count);
        db.close();
    }

    @Override
    public String getFirstMessageId() {
        // Reflects whichever of getLatestChat or isConversationExists last found rows.
        return mFirstMessageId;
    }

    @Override
    public String getLastMessageId() {
        return mLastMessageId;
    }

    /**
     * Sets MessageId on every row whose conversation id and random string both match, so the
     * random string is what locates a row whose id is being changed; other columns stay as they
     * are, and no row changes when nothing matches.
     */
    private void updateChatData(Chat chat, String conversationId) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID, chat.getMessageId());
        db.update(ChatPersistenceContract.ChatTable.TABLE_NAME, args, ChatPersistenceContract.ChatTable.COLUMN_CONVERSATION_ID + " LIKE ?" +
                " and " + ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_RANDOM_STRING + " LIKE ?",
                new String[]{String.valueOf(conversationId), String.valueOf(chat.getMessageRandomString())});
        db.close();
    }

    /**
     * Returns whether any row has this conversation id, and as a side effect overwrites the cached
     * first and last ids, including ones set by getLatestChat.
     */
    private boolean checkDataForConversationId(String conversationId) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // There is no ORDER BY here, so first and last follow the order SQLite returns the rows
        // in, not posted date.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + ChatPersistenceContract.ChatTable.TABLE_NAME + " WHERE " +
                ChatPersistenceContract.ChatTable.COLUMN_CONVERSATION_ID + " LIKE ?", new String[]{String.valueOf(conversationId)});
        // Both moves fail on an empty cursor, so the cached ids keep their earlier values when the
        // conversation has no rows.
        if (cursor.moveToFirst()) {
            mFirstMessageId = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID));
        }
        if (cursor.moveToLast()) {
            mLastMessageId = cursor.getString(cursor.getColumnIndexOrThrow(ChatPersistenceContract.ChatTable.COLUMN_MESSAGE_ID));
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

}
