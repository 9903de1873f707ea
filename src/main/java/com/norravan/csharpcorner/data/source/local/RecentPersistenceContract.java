/*
 * Names the recent content table and its columns once, for both the CREATE statement in
 * RecentDbHelper and the queries in RecentLocalDataSource.
 */
package com.norravan.csharpcorner.data.source.local;

import android.provider.BaseColumns;

@SuppressWarnings("ALL")
class RecentPersistenceContract {

    public RecentPersistenceContract() {
    }

    /* Inner class that defines the table contents */
    @SuppressWarnings("ALL")
    public static abstract class RecentTable implements BaseColumns {
        /**
         * BaseColumns adds _ID, but this table's key column is BaseId. Changing a name here
         * changes new tables and the queries together, while existing databases keep the old names
         * until an upgrade rebuilds the table.
         */
        public static final String TABLE_NAME = "RecentTable";
        public static final String COLUMN_BASE_ID = "BaseId";
        public static final String COLUMN_CONTENT_ID = "ContentId";
        public static final String COLUMN_CONTENT_TYPE = "ContentType";
        public static final String COLUMN_CONTENT_TYPE_ID = "ContentTypeId";
        public static final String COLUMN_TITLE = "Title";
        public static final String COLUMN_FULL_PATH = "FullPath";
        public static final String COLUMN_CATEGORY_UNIQUE_NAME = "CategoryUniqueName";
        public static final String COLUMN_CATEGORY_NAME = "CategoryName";
        public static final String COLUMN_CATEGORY_IMAGE_URL = "CategoryImageUrl";
        public static final String COLUMN_AUTHOR_NAME = "AuthorName";
        public static final String COLUMN_AUTHOR_UNIQUE_NAME = "AuthorUniqueName";
        public static final String COLUMN_LAST_UPDATED_DATE = "LastUpdatedDate";
    }
}
