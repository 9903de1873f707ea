/*
 * Names the table and columns that MessagesLocalDataSource reads and writes for the message list,
 * as string constants shared through the package.
 */
package com.norravan.csharpcorner.data.source.local;

import android.provider.BaseColumns;

class MessagePersistenceContract {

    public MessagePersistenceContract() {
    }

    /* Inner class that defines the table contents */
    public abstract static class MessagesTable implements BaseColumns {
        /**
         * Each value is the SQL identifier itself; the list query reads the eight columns from
         * AuthorId through ParentType and orders by PostedDate.
         */
        public static final String TABLE_NAME = "MessageTable";
        public static final String COLUMN_BASE_ID = "BaseId";
        public static final String COLUMN_AUTHOR_ID = "AuthorId";
        public static final String COLUMN_AUTHOR_NAME = "AuthorName";
        public static final String COLUMN_POSTED_DATE = "PostedDate";
        public static final String COLUMN_USER_IMAGE_URL = "UserImageURL";
        public static final String COLUMN_SUBJECT = "Subject";
        public static final String COLUMN_SENDING_TIME = "SendingTime";
        public static final String COLUMN_AUTHOR_UNIQUE_NAME = "AuthorUniqueName";
        public static final String COLUMN_PARENT_TYPE = "ParentType";
    }
}
