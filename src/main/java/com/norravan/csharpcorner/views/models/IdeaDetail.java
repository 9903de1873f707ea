/*
 * Holds the detail view of ideas as three arrays: the IdeaSearch rows themselves, plus
 * IdeaSupporters and IdeaOpponents, which list users with their vote totals. All three nested
 * types are static, so they can be created without an IdeaDetail instance. Every member is a plain
 * field with an accessor pair. No method computes or checks a value, and the setters keep the
 * array reference passed in.
 */
package com.norravan.csharpcorner.views.models;

public class IdeaDetail {

    private IdeaSupporters[] IdeaSupporters;
    private IdeaOpponents[] IdeaOpponents;
    private IdeaSearch[] IdeaSearch;

    public IdeaSupporters[] getIdeaSupporters() {
        return IdeaSupporters;
    }

    public void setIdeaSupporters(IdeaSupporters[] ideaSupporters) {
        IdeaSupporters = ideaSupporters;
    }

    public IdeaOpponents[] getIdeaOpponents() {
        return IdeaOpponents;
    }

    public void setIdeaOpponents(IdeaOpponents[] ideaOpponents) {
        IdeaOpponents = ideaOpponents;
    }

    public IdeaSearch[] getIdeaSearch() {
        return IdeaSearch;
    }

    public void setIdeaSearch(IdeaSearch[] ideaSearch) {
        IdeaSearch = ideaSearch;
    }

    /**
     * A different type from Idea.IdeaSearch. Here IsUnderReview, IsRejected, IsComplete,
     * IsApproved, CommentsCount and ViewCount are Strings rather than booleans or ints, and
     * IdeaUrl is added. Rows cannot be passed between the two models, and a flag read here must be
     * compared as text.
     */
    public static class IdeaSearch {
        private String IdeaID;
        private String UserID;
        private String Title;
        private String IsUnderReview;
        private String Description;
        private String UserName;
        private String PhotoURL;
        private String IdeaUniqueName;
        private String UniqueUserName;
        private String CreatedDate;
        private String CommentsCount;
        /**
         * Only VoteCount, VoteCountDown and liked are ints, which default to 0 when unset.
         * IsVoteDown is the only primitive boolean and defaults to false. The String counters and
         * flags default to null.
         */
        private int VoteCount;
        private int VoteCountDown;
        private String IsRejected;
        private String IsComplete;
        private String ViewCount;
        private String IsApproved;
        private boolean IsVoteDown;
        private String IdeaUrl;
        private int liked;

        public String getUniqueUserName() {
            return UniqueUserName;
        }

        public void setUniqueUserName(String uniqueUserName) {
            UniqueUserName = uniqueUserName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }


        /**
         * The getters follow the String type of their fields, so getIsComplete returns the stored
         * text or null, never a boolean.
         */
        public String getIsComplete() {
            return IsComplete;
        }

        public void setIsComplete(String isComplete) {
            IsComplete = isComplete;
        }

        public int getVoteCount() {
            return VoteCount;
        }

        public void setVoteCount(int voteCount) {
            VoteCount = voteCount;
        }

        public String getIdeaID() {
            return IdeaID;
        }

        public void setIdeaID(String ideaID) {
            IdeaID = ideaID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getCommentsCount() {
            return CommentsCount;
        }

        public void setCommentsCount(String commentsCount) {
            CommentsCount = commentsCount;
        }

        public String getIsUnderReview() {
            return IsUnderReview;
        }

        public void setIsUnderReview(String isUnderReview) {
            IsUnderReview = isUnderReview;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIsRejected() {
            return IsRejected;
        }

        public void setIsRejected(String isRejected) {
            IsRejected = isRejected;
        }

        public String getIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(String isApproved) {
            IsApproved = isApproved;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public int getVoteCountDown() {
            return VoteCountDown;
        }

        public void setVoteCountDown(int voteCountDown) {
            VoteCountDown = voteCountDown;
        }

        public String getViewCount() {
            return ViewCount;
        }

        public void setViewCount(String viewCount) {
            ViewCount = viewCount;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getIdeaUniqueName() {
            return IdeaUniqueName;
        }

        public void setIdeaUniqueName(String ideaUniqueName) {
            IdeaUniqueName = ideaUniqueName;
        }

        public boolean isVoteDown() {
            return IsVoteDown;
        }

        public void setVoteDown(boolean voteDown) {
            IsVoteDown = voteDown;
        }

        public String getIdeaUrl() {
            return IdeaUrl;
        }

        public void setIdeaUrl(String ideaUrl) {
            IdeaUrl = ideaUrl;
        }
    }

    /**
     * IdeaSupporters and IdeaOpponents declare the same four fields and accessors but are
     * unrelated types, so code that handles both has to treat each type separately.
     */
    public static class IdeaSupporters {

        /**
         * TotalVotesCount is a String, so sorting or summing users by it needs parsing to a number
         * first, and it is null when unset.
         */
        private String TotalVotesCount;
        private String UserUniqueName;
        private String AuthorName;
        private String PhotoURL;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getUserUniqueName() {
            return UserUniqueName;
        }

        public void setUserUniqueName(String userUniqueName) {
            UserUniqueName = userUniqueName;
        }

        public String getTotalVotesCount() {
            return TotalVotesCount;
        }

        public void setTotalVotesCount(String totalVotesCount) {
            TotalVotesCount = totalVotesCount;
        }

    }

    public static class IdeaOpponents {

        private String TotalVotesCount;
        private String UserUniqueName;
        private String AuthorName;
        private String PhotoURL;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getUserUniqueName() {
            return UserUniqueName;
        }

        public void setUserUniqueName(String userUniqueName) {
            UserUniqueName = userUniqueName;
        }

        public String getTotalVotesCount() {
            return TotalVotesCount;
        }

        public void setTotalVotesCount(String totalVotesCount) {
            TotalVotesCount = totalVotesCount;
        }

    }
}
