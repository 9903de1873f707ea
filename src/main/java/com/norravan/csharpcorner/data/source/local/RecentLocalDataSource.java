/*
 * Serves the recently viewed content list from RecentTable in the local SQLite database, as the
 * local implementation of RecentDataSource. One shared instance holds a RecentDbHelper.
 * getRecentData reads every row newest-first and passes them to the callback, saveRecentData
 * inserts or replaces one item, and deleteAllRecentData empties the table. Each method opens and
 * closes the database itself, and the callback runs synchronously on the calling thread before
 * getRecentData returns.
 */
package com.norravan.csharpcorner.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.RecentDataSource;
import com.norravan.csharpcorner.data.source.local.RecentPersistenceContract.RecentTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class RecentLocalDataSource implements RecentDataSource {

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static RecentLocalDataSource INSTANCE;

    private RecentDbHelper mDbHelper;

    // Prevent direct instantiation.
    private RecentLocalDataSource(Context context) {
        mDbHelper = new RecentDbHelper(context);
    }

    /**
     * Only the first call's context builds the helper; contexts passed later are ignored. The null
     * check is not synchronized.
     */
    public static RecentLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RecentLocalDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * loadMore, forceUpdate, isRefresh and updatedDate are not read here, so every call returns
     * the whole table.
     */
    @Override
    public void getRecentData(LoadRecentCallback callback, boolean loadMore, boolean forceUpdate, boolean isRefresh, String updatedDate) {
        List<ContentDataModel> contents = new ArrayList<>();

        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        String[] projection = {
                RecentTable.COLUMN_CONTENT_ID,
                RecentTable.COLUMN_CONTENT_TYPE,
                RecentTable.COLUMN_CONTENT_TYPE_ID,
                RecentTable.COLUMN_TITLE,
                RecentTable.COLUMN_FULL_PATH,
                RecentTable.COLUMN_CATEGORY_UNIQUE_NAME,
                RecentTable.COLUMN_CATEGORY_NAME,
                RecentTable.COLUMN_CATEGORY_IMAGE_URL,
                RecentTable.COLUMN_AUTHOR_NAME,
                RecentTable.COLUMN_AUTHOR_UNIQUE_NAME,
                RecentTable.COLUMN_LAST_UPDATED_DATE

        };
        // LastUpdatedDate is TEXT, so DESC orders by string comparison; newest-first holds only if
        // the stored date format sorts the same way as time.
        String sortOrder =
                RecentTable.COLUMN_LAST_UPDATED_DATE + " DESC";

        Cursor cursor = db.query(
                RecentTable.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                sortOrder
        );

        // A fresh cursor sits before the first row, so moveToNext alone walks every row from the
        // start.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String contentId = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CONTENT_ID));
                String contentType = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CONTENT_TYPE));
                String contentTypeId = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CONTENT_TYPE_ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_TITLE));
                String fullPath = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_FULL_PATH));
                String categoryUniqueName = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CATEGORY_UNIQUE_NAME));
                String categoryName = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CATEGORY_NAME));
                String categoryImageUrl = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_CATEGORY_IMAGE_URL));
                String authorName = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_AUTHOR_NAME));
                String authorUniqueName = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_AUTHOR_UNIQUE_NAME));
                String lastUpdatedDate = cursor.getString(cursor.getColumnIndexOrThrow(RecentTable.COLUMN_LAST_UPDATED_DATE));
                ContentDataModel contentData = new ContentDataModel(contentId, contentType, contentTypeId, title, fullPath, categoryUniqueName, categoryName, categoryImageUrl,
                        authorName, authorUniqueName, lastUpdatedDate);
                contents.add(contentData);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();

        // Exactly one callback method runs per request: onDataNotAvailable for an empty table,
        // otherwise onRecentLoaded with every row.
        if (contents.isEmpty()) {
            // This will be called if the table is new or just empty.
            callback.onDataNotAvailable();
        } else {
            callback.onRecentLoaded(contents);
        }
    }

    @Override
    public void saveRecentData(ContentDataModel model) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Joins id and type, e.g. content id "123" with type "Blog" gives "123_Blog", so one id
        // under two types stays two rows. A null part becomes the text "null".
        values.put(RecentTable.COLUMN_BASE_ID, model.getContentId() + "_" + model.getContentType());
        values.put(RecentTable.COLUMN_CONTENT_ID, model.getContentId());
        values.put(RecentTable.COLUMN_CONTENT_TYPE, model.getContentType());
        values.put(RecentTable.COLUMN_CONTENT_TYPE_ID, model.getContentTypeId());
        values.put(RecentTable.COLUMN_TITLE, model.getTitle());
        values.put(RecentTable.COLUMN_FULL_PATH, model.getFullPath());
        values.put(RecentTable.COLUMN_CATEGORY_UNIQUE_NAME, model.getCategoryUniqueName());
        values.put(RecentTable.COLUMN_CATEGORY_NAME, model.getCategoryName());
        values.put(RecentTable.COLUMN_CATEGORY_IMAGE_URL, model.getCategoryImageUrl());
        values.put(RecentTable.COLUMN_AUTHOR_NAME, model.getAuthorName());
        values.put(RecentTable.COLUMN_AUTHOR_UNIQUE_NAME, model.getAuthorUniqueName());
        values.put(RecentTable.COLUMN_LAST_UPDATED_DATE, model.getLastUpdatedDate());

        // CONFLICT_REPLACE deletes any row with the same BaseId and inserts this one. Re-saving an
        // item therefore refreshes all its columns, including LastUpdatedDate, which moves it to
        // the top of getRecentData.
        db.insertWithOnConflict(RecentTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
    }

    @Override
    public void deleteAllRecentData() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        db.delete(RecentPersistenceContract.RecentTable.TABLE_NAME, null, null);
        db.close();
    }
}
