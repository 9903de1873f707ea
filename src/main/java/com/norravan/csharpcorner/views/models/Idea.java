/*
 * Holds an idea listing result as two arrays. The IdeaSearch rows hold one idea each, with its
 * text, author, counters and status flags. The IdeaSearchCount rows hold totals of new, rejected,
 * approved and implemented ideas. Both element types are non-static inner classes, so each needs
 * an enclosing Idea instance to be built in code. The setters store the array reference given, so
 * null or an empty array comes straight back from the getter.
 */
package com.norravan.csharpcorner.views.models;

//ideas Model class
public class Idea {

    /**
     * These are arrays rather than lists, so their length is fixed once assigned, and adding an
     * entry means building and setting a new array. As in the other models, each field shares its
     * name with its element type, and the name means the field only in expressions.
     */
    private IdeaSearchCount[] IdeaSearchCount;
    private IdeaSearch[] IdeaSearch;

    public IdeaSearchCount[] getIdeaSearchCount() {
        return IdeaSearchCount;
    }

    public void setIdeaSearchCount(IdeaSearchCount[] ideaSearchCount) {
        IdeaSearchCount = ideaSearchCount;
    }

    public IdeaSearch[] getIdeaSearch() {
        return IdeaSearch;
    }

    public void setIdeaSearch(IdeaSearch[] ideaSearch) {
        IdeaSearch = ideaSearch;
    }

    /**
     * Counters are primitive ints and status flags are primitive booleans, so an unset counter
     * reads 0 and an unset flag reads false, which looks the same as an explicit zero or false.
     * IsRejected, IsComplete, IsUnderReview and IsApproved are independent booleans, and nothing
     * here stops more than one of them being true at once.
     */
    public class IdeaSearch {

        private String IdeaID;
        private String UserID;
        private String Title;
        private String Description;
        private String UserName;
        private String PhotoURL;
        private String IdeaUniqueName;
        private String UniqueUserName;
        private String CreatedDate;
        private int VoteCount;
        private int CommentsCount;
        private int ViewCount;
        private int VoteCountDown;
        private boolean IsRejected;
        private boolean IsComplete;
        private boolean IsUnderReview;
        private boolean IsApproved;
        private boolean IsVoteDown;
        /**
         * liked is an int, not a boolean, and is separate from IsVoteDown and both vote counters;
         * setting it changes no other field.
         */
        private int liked;

        public String getIdeaID() {
            return IdeaID;
        }

        public void setIdeaID(String ideaID) {
            this.IdeaID = ideaID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            this.UserID = userID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            this.Description = description;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            this.UserName = userName;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            this.PhotoURL = photoURL;
        }

        public String getIdeaUniqueName() {
            return IdeaUniqueName;
        }

        public void setIdeaUniqueName(String ideaUniqueName) {
            this.IdeaUniqueName = ideaUniqueName;
        }

        public String getUniqueUserName() {
            return UniqueUserName;
        }

        public void setUniqueUserName(String uniqueUserName) {
            this.UniqueUserName = uniqueUserName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            this.CreatedDate = createdDate;
        }

        public int getVoteCount() {
            return VoteCount;
        }

        public void setVoteCount(int voteCount) {
            VoteCount = voteCount;
        }

        public int getCommentsCount() {
            return CommentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            CommentsCount = commentsCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int viewCount) {
            ViewCount = viewCount;
        }

        public int getVoteCountDown() {
            return VoteCountDown;
        }

        public void setVoteCountDown(int voteCountDown) {
            VoteCountDown = voteCountDown;
        }

        public boolean isRejected() {
            return IsRejected;
        }

        public void setRejected(boolean rejected) {
            IsRejected = rejected;
        }

        public boolean isComplete() {
            return IsComplete;
        }

        public void setComplete(boolean complete) {
            IsComplete = complete;
        }

        public boolean isUnderReview() {
            return IsUnderReview;
        }

        public void setUnderReview(boolean underReview) {
            IsUnderReview = underReview;
        }

        public boolean isApproved() {
            return IsApproved;
        }

        public void setApproved(boolean approved) {
            IsApproved = approved;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public boolean isVoteDown() {
            return IsVoteDown;
        }

        public void setVoteDown(boolean voteDown) {
            IsVoteDown = voteDown;
        }
    }

    /**
     * Four independent totals. None is derived from the IdeaSearch array, so they can disagree
     * with that array's length or contents.
     */
    public class IdeaSearchCount {

        private int NewIdea;
        private int RejectedIdea;
        private int ApprovedIdea;
        private int ImplementedIdea;

        public int getNewIdea() {
            return NewIdea;
        }

        public void setNewIdea(int newIdea) {
            NewIdea = newIdea;
        }

        public int getRejectedIdea() {
            return RejectedIdea;
        }

        public void setRejectedIdea(int rejectedIdea) {
            RejectedIdea = rejectedIdea;
        }

        public int getApprovedIdea() {
            return ApprovedIdea;
        }

        public void setApprovedIdea(int approvedIdea) {
            ApprovedIdea = approvedIdea;
        }

        public int getImplementedIdea() {
            return ImplementedIdea;
        }

        public void setImplementedIdea(int implementedIdea) {
            ImplementedIdea = implementedIdea;
        }
    }
}
