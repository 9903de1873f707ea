/*
 * Holds one user's contribution totals and a few profile details as a mutable bean with no
 * constructor or checks. Every value is a String, counts included, and each getter returns exactly
 * what its setter last stored. Every field therefore starts as null and stays null until its
 * setter runs. Callers that need numbers must parse the text themselves and handle null or
 * non-numeric values. The fields are declared in three separate groups: at the top, in the middle
 * and at the bottom.
 */
package com.norravan.csharpcorner.views.models;

public class MyAllContribution {

    /**
     * Counts are held as text such as "12", not as ints, so "12" + "3" gives "123" rather than 15
     * unless both are parsed first.
     */
    private String TotalArticles;
    private String TotalConsultantArticle;
    private String Messages;
    private String Followers;
    private String TotalBookmarks;
    private String TotalCodeSnippets;
    private String TotalResume;
    private String TotalCertificates;
    private String FriendRequests;
    private String ArticleComments;
    private String TotalBlogs;
    private String TotalIncompleteNews;
    private String TotalCompleteNews;
    private String Friends;
    private String UserId;

    /**
     * TotalDiscussions is declared further down, with TotalIdeas, but Java lets a method use a
     * field declared anywhere in its class.
     */
    public String getTotalDiscussions() {
        return TotalDiscussions;
    }

    public void setTotalDiscussions(String totalDiscussions) {
        // No this. is needed here because the lower-case parameter totalDiscussions does not
        // shadow the capitalised field.
        TotalDiscussions = totalDiscussions;
    }

    public String getTotalIdeas() {
        return TotalIdeas;
    }

    public void setTotalIdeas(String totalIdeas) {
        TotalIdeas = totalIdeas;
    }

    private String TotalDiscussions;
    private String TotalIdeas;


    public String getFollowers() {
        return Followers;
    }

    public void setFollowers(String followers) {
        Followers = followers;
    }

    public String getTotalCertificates() {
        return TotalCertificates;
    }

    public void setTotalCertificates(String totalCertificates) {
        TotalCertificates = totalCertificates;
    }

    public String getTotalBookmarks() {
        return TotalBookmarks;
    }

    public void setTotalBookmarks(String totalBookmarks) {
        TotalBookmarks = totalBookmarks;
    }

    public String getFriends() {
        return Friends;
    }

    public void setFriends(String friends) {
        Friends = friends;
    }

    public String getTotalConsultantArticle() {
        return TotalConsultantArticle;
    }

    public void setTotalConsultantArticle(String TotalConsultantArticle) {
        // this. is required because the parameter has the same name as the field; a bare
        // TotalConsultantArticle = TotalConsultantArticle would assign the parameter to itself and
        // leave the field null.
        this.TotalConsultantArticle = TotalConsultantArticle;
    }

    public String getTotalArticles() {
        return TotalArticles;
    }

    public void setTotalArticles(String Articles) {
        // The parameter drops the Total prefix, but the value is still written to TotalArticles;
        // the getter and setter pair, not the parameter, fixes the property name.
        this.TotalArticles = Articles;
    }

    public String getTotalBlogs() {
        return TotalBlogs;
    }

    public void setTotalBlogs(String Blogs) {
        this.TotalBlogs = Blogs;
    }

    public String getTotalIncompleteNews() {
        return TotalIncompleteNews;
    }

    public void setTotalIncompleteNews(String  incompleteNews) {
        this.TotalIncompleteNews = incompleteNews;
    }

    public String getFriendRequests() {
        return FriendRequests;
    }

    public void setFriendRequests(String FriendRequests) {
        this.FriendRequests = FriendRequests;
    }

    /**
     * FullName is profile text rather than a count, but it is stored and returned the same way as
     * the totals.
     */
    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getClonedArticles() {
        return ClonedArticles;
    }

    public void setClonedArticles(String ClonedArticles) {
        this.ClonedArticles = ClonedArticles;
    }

    public String getTotalCodeSnippets() {
        return TotalCodeSnippets;
    }

    public void setTotalCodeSnippets(String CodeSnippets) {
        this.TotalCodeSnippets = CodeSnippets;
    }

    public String getTotalReviews() {
        return TotalReviews;
    }

    public void setTotalReviews(String Reviews) {
        this.TotalReviews = Reviews;
    }

    public String getTotalPolls() {
        return TotalPolls;
    }

    public void setTotalPolls(String Polls) {
        this.TotalPolls = Polls;
    }

    public String getTotalResources() {
        return TotalResources;
    }

    public void setTotalResources(String Resources) {
        this.TotalResources = Resources;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * UserId is held as text like every other value here, so comparing two ids needs equals rather
     * than ==.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTotalPosts() {
        return TotalPosts;
    }

    public void setTotalPosts(String Posts) {
        this.TotalPosts = Posts;
    }

    public String getTotalFreeBook() {
        return TotalFreeBook;
    }

    public void setTotalFreeBook(String FreeBook) {
        this.TotalFreeBook = FreeBook;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String Messages) {
        this.Messages = Messages;
    }

    public String getArticleComments() {
        return ArticleComments;
    }

    public void setArticleComments(String ArticleComments) {
        this.ArticleComments = ArticleComments;
    }

    /**
     * The getter and setter keep the field's spelling exactly, so any code that looks this
     * property up by name must use the same spelling.
     */
    public String getTotalIncompletArticle() {
        return TotalIncompletArticle;
    }

    public void setTotalIncompletArticle(String TotalIncompletArticle) {
        this.TotalIncompletArticle = TotalIncompletArticle;
    }

    public String getFollowing() {
        return Following;
    }

    public void setFollowing(String Following) {
        this.Following = Following;
    }

    public String getTotalCompleteNews() {
        return TotalCompleteNews;
    }

    public void setTotalCompleteNews(String completeNews) {
        this.TotalCompleteNews = completeNews;
    }

    public String getTotalDownloads() {
        return TotalDownloads;
    }

    public void setTotalDownloads(String Downloads) {
        this.TotalDownloads = Downloads;
    }

    public String getTotalResume() {
        return TotalResume;
    }

    public void setTotalResume(String Resume) {
        this.TotalResume = Resume;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    /**
     * Third group of fields, backing accessors declared above; like the rest, they are null until
     * their setter is called.
     */
    private String ClonedArticles;
    private String TotalReviews;
    private String TotalPolls;
    private String TotalResources;
    private String TotalFreeBook;
    private String TotalPosts;
    private String Following;
    private String FullName;
    private String TotalIncompletArticle;
    private String TotalDownloads;
    private String PhotoUrl;

}
