/*
 * Represents one discussion post or thread entry: ids, counters, thread subject, message and
 * dates, the posting and most recent users, category, keywords, and a download title and path.
 * Types are mixed: ids are long, counters and several yes/no style values are int, a few flags are
 * boolean, and all text, dates included, is String. With no constructor declared, numbers start at
 * 0, booleans at false and strings at null.
 */
package com.norravan.csharpcorner.views.models;

public class PostDataModel {

	/**
	 * The ids are long rather than int, so values above 2147483647 still fit.
	 */
	private long PostID;
	private long AuthorReadCount;
	private long ThreadID;
	private int Spam;
	private int Like;
	private int Dislike;
	/**
	 * IsAccepted is an int, not a boolean, so its accessors are getIsAccepted and setIsAccepted,
	 * and any int is stored unchanged.
	 */
	private int IsAccepted;
	private int Points;
	private int Rank;
	private int ReplyCount;
	/**
	 * IsBookMarked and IsLike are ints as well, set and read through get and set methods;
	 * IsFollowed, by contrast, is a boolean.
	 */
	private int IsBookMarked;
	private int VoteCount;
	/**
	 * For this boolean field the getter becomes isThreadIsClose, keeping the field's whole name
	 * after the is prefix.
	 */
	private boolean ThreadIsClose;
	private boolean IsNotify;
	private String ThreadMessage;
	/**
	 * The created and last-updated dates are raw strings; comparing or ordering them needs parsing
	 * first.
	 */
	private String ThreadCreatedDate;
	private String PostedUserName;
	private String CategoryName;
	private String Keywords;
	private String PostedUserImageUrl;
	private String CategoryUniqueName;
	private String ThreadSubject;
	private String ThreadLastUpdated;
	private String RecentUserID;
	private String RecentUserName;
	private String UniqueUserName;
	private String UniqueName;
	private boolean IsFollowed;
	private int IsLike;
	/**
	 * The download title and path are plain strings and stay null when no download was set.
	 */
	private String DownloadTitle;
	private String DownloadFullPath;

	public long getPostID () {
		return PostID;
	}

	public void setPostID (long postID) {
		PostID = postID;
	}

	public long getAuthorReadCount () {
		return AuthorReadCount;
	}

	public void setAuthorReadCount (long authorReadCount) {
		AuthorReadCount = authorReadCount;
	}

	public long getThreadID () {
		return ThreadID;
	}

	public void setThreadID (long threadID) {
		ThreadID = threadID;
	}

	public int getSpam () {
		return Spam;
	}

	public void setSpam (int spam) {
		Spam = spam;
	}

	public int getLike () {
		return Like;
	}

	public void setLike (int like) {
		Like = like;
	}

	public int getDislike () {
		return Dislike;
	}

	public void setDislike (int dislike) {
		Dislike = dislike;
	}

	public int getIsAccepted () {
		return IsAccepted;
	}

	public void setIsAccepted (int isAccepted) {
		IsAccepted = isAccepted;
	}

	public int getPoints () {
		return Points;
	}

	public void setPoints (int points) {
		Points = points;
	}

	public int getRank () {
		return Rank;
	}

	public void setRank (int rank) {
		Rank = rank;
	}

	public int getReplyCount () {
		return ReplyCount;
	}

	public void setReplyCount (int replyCount) {
		ReplyCount = replyCount;
	}

	public int getIsBookMarked () {
		return IsBookMarked;
	}

	public void setIsBookMarked (int isBookMarked) {
		IsBookMarked = isBookMarked;
	}

	public int getVoteCount () {
		return VoteCount;
	}

	public void setVoteCount (int voteCount) {
		VoteCount = voteCount;
	}

	public boolean isThreadIsClose () {
		return ThreadIsClose;
	}

	public void setThreadIsClose (boolean threadIsClose) {
		ThreadIsClose = threadIsClose;
	}

	/**
	 * isNotify and setNotify drop the field's Is prefix, the same way isFollowed and setFollowed
	 * do for IsFollowed.
	 */
	public boolean isNotify () {
		return IsNotify;
	}

	public void setNotify (boolean notify) {
		IsNotify = notify;
	}

	public String getThreadMessage () {
		return ThreadMessage;
	}

	public void setThreadMessage (String threadMessage) {
		ThreadMessage = threadMessage;
	}

	public String getThreadCreatedDate () {
		return ThreadCreatedDate;
	}

	public void setThreadCreatedDate (String threadCreatedDate) {
		ThreadCreatedDate = threadCreatedDate;
	}

	public String getPostedUserName () {
		return PostedUserName;
	}

	public void setPostedUserName (String postedUserName) {
		PostedUserName = postedUserName;
	}

	public String getCategoryName () {
		return CategoryName;
	}

	public void setCategoryName (String categoryName) {
		CategoryName = categoryName;
	}

	public String getKeywords () {
		return Keywords;
	}

	public void setKeywords (String keywords) {
		Keywords = keywords;
	}

	public String getPostedUserImageUrl () {
		return PostedUserImageUrl;
	}

	public void setPostedUserImageUrl (String postedUserImageUrl) {
		PostedUserImageUrl = postedUserImageUrl;
	}

	public String getCategoryUniqueName () {
		return CategoryUniqueName;
	}

	public void setCategoryUniqueName (String categoryUniqueName) {
		CategoryUniqueName = categoryUniqueName;
	}

	public String getThreadSubject () {
		return ThreadSubject;
	}

	public void setThreadSubject (String threadSubject) {
		ThreadSubject = threadSubject;
	}

	public String getThreadLastUpdated () {
		return ThreadLastUpdated;
	}

	public void setThreadLastUpdated (String threadLastUpdated) {
		ThreadLastUpdated = threadLastUpdated;
	}

	public String getRecentUserID () {
		return RecentUserID;
	}

	public void setRecentUserID (String recentUserID) {
		RecentUserID = recentUserID;
	}

	public String getRecentUserName () {
		return RecentUserName;
	}

	public void setRecentUserName (String recentUserName) {
		RecentUserName = recentUserName;
	}

	public String getUniqueUserName () {
		return UniqueUserName;
	}

	public void setUniqueUserName (String uniqueUserName) {
		UniqueUserName = uniqueUserName;
	}

	public String getUniqueName () {
		return UniqueName;
	}

	public void setUniqueName (String uniqueName) {
		UniqueName = uniqueName;
	}

	public boolean isFollowed () {
		return IsFollowed;
	}

	public void setFollowed (boolean followed) {
		IsFollowed = followed;
	}

	public int getIsLike () {
		return IsLike;
	}

	public void setIsLike (int isLike) {
		IsLike = isLike;
	}

	public String getDownloadTitle () {
		return DownloadTitle;
	}

	public void setDownloadTitle (String downloadTitle) {
		DownloadTitle = downloadTitle;
	}

	public String getDownloadFullPath () {
		return DownloadFullPath;
	}

	public void setDownloadFullPath (String downloadFullPath) {
		DownloadFullPath = downloadFullPath;
	}
}
