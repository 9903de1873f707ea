/*
 * Holds the chat table's name and column names as string constants, so that SQL built elsewhere in
 * this package refers to each column by the same text; the package-private outer class only nests
 * them.
 */
package com.norravan.csharpcorner.data.source.local;

import android.provider.BaseColumns;

class ChatPersistenceContract {

    public ChatPersistenceContract() {
    }

    /* Inner class that defines the table contents */
    public abstract static class ChatTable implements BaseColumns {
        /**
         * Each value is the exact SQL identifier that ChatLocalDataSource queries by; the abstract
         * holder is never instantiated, and BaseColumns adds the _ID and _COUNT names.
         */
        public static final String TABLE_NAME = "ChatTable";
        public static final String COLUMN_CONVERSATION_ID = "ConversationId";
        public static final String COLUMN_MESSAGE_ID = "MessageId";
        public static final String COLUMN_BASE_ID = "BaseId";
        public static final String COLUMN_RECEIVER_ID = "ReceiverId";
        public static final String COLUMN_SENDER_ID = "SenderId";
        public static final String COLUMN_MESSAGE = "Message";
        public static final String COLUMN_POSTED_DATE = "PostedDate";
        public static final String COLUMN_POSTED_TIME = "PostedTime";
        public static final String COLUMN_PHOTO_URL = "PhotoURL";
        public static final String COLUMN_AUTHOR_UNIQUE_NAME = "AuthorUniqueName";
        public static final String COLUMN_AUTHOR_FULL_NAME = "AuthorFullName";
        public static final String COLUMN_MESSAGE_RANDOM_STRING = "MessageRandomString";
    }

}
