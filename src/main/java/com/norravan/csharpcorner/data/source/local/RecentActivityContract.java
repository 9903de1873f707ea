/*
 * Lists the SQL table name and column names for recent-activity records as constants nested in a
 * package-private holder, so code in this package spells each column the same way.
 */
package com.norravan.csharpcorner.data.source.local;

import android.provider.BaseColumns;

class RecentActivityContract {
    public RecentActivityContract() {
    }

    /* Inner class that defines the table contents */
    public abstract static class RecentActivityTable implements BaseColumns {
        /**
         * Abstract nested class used only as a namespace; BaseColumns adds the _ID and _COUNT
         * names alongside these.
         */
        public static final String TABLE_NAME = "RecentActivityTable";
        /**
         * Each constant's value, not its Java name, is what SQL sees, so queries should use the
         * constant rather than retype the text; changing a value renames the column for every
         * query built from it.
         */
        public static final String COLUMN_BASE_ID = "BaseId";
        public static final String COLUMN_SECTION = "Section";
        public static final String COLUMN_USER_ID = "UserId";
        public static final String COLUMN_USER_NAME = "UserName";
        public static final String COLUMN_USER_PHOTO_URL = "UserPhotoUrl";
        public static final String COLUMN_DATE = "Date";
        public static final String COLUMN_AUTHOR_ID = "AuthorId";
        public static final String COLUMN_AUTHOR_NAME = "AuthorName";
        public static final String COLUMN_MESSAGE = "Message";
        public static final String COLUMN_PHOTO_URL = "PhotoUrl";
        /**
         * Queries built from this constant and the next one rely on the table having columns with
         * exactly this text.
         */
        public static final String COLUMN_IS_EMBEDDED = "IsEmbeded";
        public static final String COLUMN_EMBEDDED_SCRIPT = "EmbededScript";
        public static final String COLUMN_ACTIVITY_ID = "ActivityId";
        public static final String COLUMN_CONTENT_ID = "ContentId";
        public static final String COLUMN_CONTENT_LIKES = "ContentLikes";
        public static final String COLUMN_CONTENT_TYPE = "ContentType";
        public static final String COLUMN_ACTIVITY_TYPE = "ActivityType";
        public static final String COLUMN_CONTENT_URL = "ContentUrl";
        public static final String COLUMN_CONTENT_TITLE = "ContentTitle";
        public static final String COLUMN_IS_COMMENT_LIKE = "IsCommentLike";
        public static final String COLUMN_ACTIVITY_DATE = "ActivityDate";
        public static final String COLUMN_COMMENT_ID = "CommentId";
        public static final String COLUMN_COMMENT_DESCRIPTION = "CommentDescription";
        public static final String COLUMN_COMMENT_REPLY_DESCRIPTION = "CommentReplyDescription";
        public static final String COLUMN_TOTAL_COMMENT_LIKES = "TotalCommentLikes";
        public static final String COLUMN_CONTENT_TYPE_ID = "ContentTypeId";
        public static final String COLUMN_CATEGORY_NAME = "CategoryName";
        public static final String COLUMN_CATEGORY_IMAGE_URL = "CategoryImageUrl";
        public static final String COLUMN_CATEGORY_ID = "CategoryId";
        public static final String COLUMN_IS_CONTENT_LIKE = "IsContentLike";
        public static final String COLUMN_EVENT_UNIQUE_NAME = "EventUniqueName";
        public static final String COLUMN_START_DATE_TIME = "StartDateTime";
        public static final String COLUMN_END_DATE_TIME = "EndDateTime";
        public static final String COLUMN_BLOG_UNIQUE_NAME = "BlogUniqueName";
        public static final String COLUMN_VIDEO_FILE_PATH = "VideoFilePath";
        public static final String COLUMN_ACTIVITY_SECTION = "ActivitySection";
        public static final String COLUMN_CHAPTER_UNIQUE_NAME = "ChapterUniqueName";
        public static final String COLUMN_EBOOK_UNIQUE_NAME = "EbookUniqueName";
        public static final String COLUMN_CATEGORY_UNIQUE_NAME = "CategoryUniqueName";
        /**
         * Three separate emotion columns, a count, a single id and the plural EmotionTypes; the
         * contract fixes only their names, not their types or formats.
         */
        public static final String COLUMN_EMOTION_TYPE_COUNT = "EmotionTypeCount";
        public static final String COLUMN_EMOTION_TYPE_ID = "EmotionTypeId";
        public static final String COLUMN_EMOTION_TYPES = "EmotionTypes";
        public static final String COLUMN_CHAPTER_BANNER = "ChapterBanner";
        public static final String COLUMN_NEWS_UNIQUE_NAME = "NewsUniqueName";
        /**
         * The SQL name for this constant is ContaintAuthorIdUniqueName, which is what any query or
         * schema dump shows.
         */
        public static final String COLUMN_AUTHOR_ID_UNIQUE_NAME = "ContaintAuthorIdUniqueName";
        public static final String COLUMN_CONTENT_UNIQUE_NAME = "ContentUniqueName";
        public static final String COLUMN_IDEA_UNIQUE_NAME = "IdeaUniquename";
        public static final String COLUMN_USER_UNIQUE_NAME = "UserUniqueName";
        public static final String COLUMN_TOTAL_COMMENTS = "TotalComment";
        public static final String COLUMN_INTERVIEW_QUESTION_UNIQUE_NAME = "InterviewQeustionUniqueName";
        /**
         * SQLite matches column names without regard to ASCII case, so this value names the column
         * whatever its capitalisation in the table.
         */
        public static final String COLUMN_THREAD_UNIQUE_NAME = "threadUniqueName";
    }
}
