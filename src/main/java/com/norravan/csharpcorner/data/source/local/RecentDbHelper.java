/*
 * Opens the app's SQLite database "CSharp" through SQLiteOpenHelper, creates its four tables on
 * first open, and rebuilds most of them when the schema version rises. The chat methods act as a
 * small store keyed by conversation. addChat inserts a message row, updateChatData later rewrites
 * its MessageId and PhotoURL, deleteChatData removes it, and getAllChatData reads a conversation
 * back as ChatData objects. Each method opens the database itself and closes it before returning,
 * so no connection is held between calls.
 */
package com.norravan.csharpcorner.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ChatData;
import com.norravan.csharpcorner.data.source.local.RecentPersistenceContract.RecentTable;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class RecentDbHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 4;

    // Database Name
    private static final String DATABASE_NAME = "CSharp";

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    /**
     * Built from the RecentTable constants, so these columns carry the same names that
     * RecentLocalDataSource queries and writes. BaseId holds the key saveRecentData composes from
     * content id and type, which lets its replace-on-conflict insert overwrite an earlier entry
     * for the same item.
     */
    private static final String CREATE_RECENT_TABLE =
            "CREATE TABLE IF NOT EXISTS " + RecentTable.TABLE_NAME + " (" +
                    RecentTable.COLUMN_BASE_ID + " TEXT PRIMARY KEY" + COMMA_SEP +
                    RecentTable.COLUMN_CONTENT_ID + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_CONTENT_TYPE + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_CONTENT_TYPE_ID + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_TITLE + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_FULL_PATH + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_CATEGORY_UNIQUE_NAME + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_CATEGORY_NAME + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_CATEGORY_IMAGE_URL + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_AUTHOR_NAME + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_AUTHOR_UNIQUE_NAME + " TEXT" + COMMA_SEP +
                    RecentTable.COLUMN_LAST_UPDATED_DATE + " TEXT" + " )";

    /**
     * Column names in these literal statements are not tied to any constant, so code reading or
     * writing these tables must spell them exactly as written here.
     */
    private static final String CREATE_MESSAGE_TABLE =
            "CREATE TABLE IF NOT EXISTS MessageTable (BaseId TEXT PRIMARY KEY,AuthorId TEXT,AuthorName TEXT,PostedDate TEXT,UserImageURL TEXT,Subject TEXT,SendingTime TEXT,AuthorUniqueName TEXT,ParentType TEXT )";

    /**
     * The chat methods below address this table and its columns by these literal names.
     */
    private static final String CREATE_CHAT_TABLE =
            "CREATE TABLE IF NOT EXISTS ChatTable (BaseId TEXT PRIMARY KEY,ConversationId TEXT,MessageId TEXT,ReceiverId TEXT,SenderId TEXT,Message TEXT,PostedDate TEXT,PostedTime TEXT,PhotoURL TEXT,AuthorUniqueName TEXT,AuthorFullName TEXT,MessageRandomString TEXT )";


    /**
     * INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign BaseId itself, increasing with each
     * insert and never reusing a removed value.
     */
    private static final String CREATE_RECENT_ACTIVITY_TABLE =
            "CREATE TABLE IF NOT EXISTS RecentActivityTable (BaseId INTEGER  PRIMARY KEY AUTOINCREMENT,ActivityId TEXT,ContentId TEXT,ContentType TEXT,ContentTypeId TEXT,ContentTitle TEXT,Message TEXT,AuthorId TEXT,AuthorName TEXT,Section TEXT,Date TEXT,PhotoUrl TEXT,UserId TEXT,UserName TEXT,CategoryId TEXT,CategoryName TEXT,ContentUrl TEXT,ContentLikes TEXT,TotalComment TEXT,CommentDescription TEXT,UserPhotoUrl TEXT,CommentReplyDescription TEXT,CommentId TEXT,TotalCommentLikes TEXT,ContaintAuthorIdUniqueName TEXT,UserUniqueName TEXT,CategoryUniqueName TEXT,EbookUniqueName TEXT,InterviewQeustionUniqueName TEXT,threadUniqueName TEXT,NewsUniqueName TEXT,BlogUniqueName TEXT,IdeaUniquename TEXT,ActivityDate TEXT,EventUniqueName TEXT,ChapterUniqueName TEXT,ActivitySection TEXT,ActivityType TEXT,IsContentLike TEXT,IsCommentLike TEXT,StartDateTime TEXT,EndDateTime TEXT,ContentUniqueName TEXT,CategoryImageUrl TEXT,VideoFilePath TEXT,IsEmbeded TEXT,EmbededScript TEXT,ChapterBanner TEXT,EmotionTypeId TEXT,EmotionTypes TEXT,EmotionTypeCount TEXT )";


    public RecentDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CSharpApplication.logDebug("onCreate - Creating tables database");
        // IF NOT EXISTS in every statement means running this on an existing database, as
        // onUpgrade does, only creates the tables that are missing.
        db.execSQL(CREATE_RECENT_TABLE);
        db.execSQL(CREATE_MESSAGE_TABLE);
        db.execSQL(CREATE_CHAT_TABLE);
        db.execSQL(CREATE_RECENT_ACTIVITY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        CSharpApplication.logDebug("onUpgrade - Upgrading database");
        // Dropping discards every stored row of these tables. ChatTable is not in this list, so
        // its rows and columns survive an upgrade, and the onCreate call below leaves it as it is.
        db.execSQL("DROP TABLE IF EXISTS " + RecentTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS MessageTable");
        db.execSQL("DROP TABLE IF EXISTS RecentActivityTable");
        // create new tables
        onCreate(db);
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on a version drop, so
     * opening with a lower DATABASE_VERSION keeps the stored schema and data unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns one conversation's messages as new ChatData objects in PostedDate order. With no
     * match the list is empty; after a SQLiteException it holds only the rows read before the
     * failure.
     */
    public ArrayList<ChatData> getAllChatData(final String conversationId) {
        ArrayList<ChatData> dataList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM ChatTable WHERE ConversationId LIKE ? order by PostedDate asc";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            // LIKE treats % and _ in the id as wildcards and ignores ASCII letter case;
            // String.valueOf binds a null id as the text "null". PostedDate is TEXT, so the sort
            // follows string order rather than time.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(conversationId)});
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ChatData data = new ChatData();
                    String convId = cursor.getString(cursor.getColumnIndexOrThrow("ConversationId"));
                    String msgId = cursor.getString(cursor.getColumnIndexOrThrow("MessageId"));
                    String receId = cursor.getString(cursor.getColumnIndexOrThrow("ReceiverId"));
                    String senderId = cursor.getString(cursor.getColumnIndexOrThrow("SenderId"));
                    String msg = cursor.getString(cursor.getColumnIndexOrThrow("Message"));
                    String postedDate = cursor.getString(cursor.getColumnIndexOrThrow("PostedDate"));
                    String postedTime = cursor.getString(cursor.getColumnIndexOrThrow("PostedTime"));
                    String photo = cursor.getString(cursor.getColumnIndexOrThrow("PhotoURL"));
                    String authorUniqueName = cursor.getString(cursor.getColumnIndexOrThrow("AuthorUniqueName"));
                    String authorFullName = cursor.getString(cursor.getColumnIndexOrThrow("AuthorFullName"));
                    String messageString = cursor.getString(cursor.getColumnIndexOrThrow("MessageRandomString"));

                    data.setConversationId(convId);
                    // MessageId is read as a string and parsed; a null or non-numeric value throws
                    // NumberFormatException, which the SQLiteException catch below does not
                    // handle.
                    data.setMessageId(Long.valueOf(msgId));
                    data.setReceiverId(receId);
                    data.setSenderID(senderId);
                    data.setMessage(msg);
                    data.setPostedDate(postedDate);
                    data.setPostedTime(postedTime);
                    data.setPhotoURL(photo);
                    data.setAuthorUniqueName(authorUniqueName);
                    data.setAuthorFullName(authorFullName);
                    data.setMessageRandomString(messageString);
                    // Adding message to list
                    dataList.add(data);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
        } finally {
            // Closing in finally releases the cursor even when reading fails; the database itself
            // is closed only after the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        // return message list
        return dataList;
    }

    /**
     * Stores the row under the conversationId argument rather than any id the ChatData holds.
     * BaseId is left unset, and the insert result is ignored, so a failed insert goes unnoticed.
     */
    public void addChat(final ChatData data, final String conversationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ConversationId", conversationId);
        values.put("MessageId", data.getMessageId());
        values.put("ReceiverId", data.getReceiverId());
        values.put("SenderId", data.getSenderID());
        values.put("Message", data.getMessage());
        values.put("PostedDate", data.getPostedDate());
        values.put("PostedTime", data.getPostedTime());
        values.put("PhotoURL", data.getPhotoURL());
        values.put("AuthorUniqueName", data.getAuthorUniqueName());
        values.put("AuthorFullName", data.getAuthorFullName());
        values.put("MessageRandomString", data.getMessageRandomString());
        db.insert("ChatTable", null, values);
        db.close();
    }

    public void updateChatData(final ChatData data, final String conversationId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("MessageId", data.getMessageId());
        values.put("PhotoURL", data.getPhotoURL());

        // Rows are found by conversation id plus the message random string rather than by
        // MessageId, which is why MessageId itself can be rewritten here. Every row matching both
        // LIKE patterns is updated.
        db.update("ChatTable", values, "ConversationId LIKE ? and MessageRandomString LIKE ?",
                new String[]{String.valueOf(conversationId), String.valueOf(data.getMessageRandomString())});
        db.close();
    }

    /**
     * Removes the stored copy of one message, matched the way updateChatData matches it.
     */
    public void deleteChatData(final ChatData data, final String conversationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each row matching both LIKE patterns is removed; a match of zero rows is not an error.
        db.delete("ChatTable", "ConversationId LIKE ? and MessageRandomString LIKE ?",
                new String[]{String.valueOf(conversationId), String.valueOf(data.getMessageRandomString())});
        db.close();
    }
}
