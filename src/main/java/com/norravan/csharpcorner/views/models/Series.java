/*
 * Mutable bean for one chapter entry in a tutorial series, with every field except the bookmark
 * flag stored as a String. The bookmark flag has two getter and setter pairs that read and write
 * the same field. toString builds a labelled text from the fields.
 */
package com.norravan.csharpcorner.views.models;

public class Series {

    private String SeriesUniqueName;
    /**
     * Read by both getIsBookmark and isBookmark and written by both setIsBookmark and setBookmark,
     * so either pair sees the other's changes; it is false until set.
     */
    private boolean IsBookmark;
    private String serisetitle;
    /**
     * Kept as a String, not a boolean, so its text comes back exactly as set.
     */
    private String IsVideoChapter;
    private String ChapterUniqueName;
    private String Keywords;
    private String Title;
    private String ChapterID;
    private String Detail;

    public String getSeriesUniqueName() {
        return SeriesUniqueName;
    }

    public void setSeriesUniqueName(String seriesUniqueName) {
        SeriesUniqueName = seriesUniqueName;
    }

    public boolean getIsBookmark() {
        return IsBookmark;
    }

    public void setIsBookmark(boolean isBookmark) {
        IsBookmark = isBookmark;
    }

    public String getSerisetitle() {
        return serisetitle;
    }

    public void setSerisetitle(String serisetitle) {
        this.serisetitle = serisetitle;
    }

    public String getIsVideoChapter() {
        return IsVideoChapter;
    }

    public void setIsVideoChapter(String isVideoChapter) {
        IsVideoChapter = isVideoChapter;
    }

    public String getChapterUniqueName() {
        return ChapterUniqueName;
    }

    public void setChapterUniqueName(String chapterUniqueName) {
        ChapterUniqueName = chapterUniqueName;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public boolean isBookmark() {
        return IsBookmark;
    }

    public void setBookmark(boolean bookmark) {
        IsBookmark = bookmark;
    }

    @Override
    public String toString() {
        // Prefixes the text with ClassPojo and lists the fields from SeriesUniqueName through
        // ChapterID; Detail is not part of it.
        return "ClassPojo [SeriesUniqueName = " + SeriesUniqueName + ", IsBookmark = " + IsBookmark + ", serisetitle = " + serisetitle + ", IsVideoChapter = " + IsVideoChapter + ", ChapterUniqueName = " + ChapterUniqueName + ", Keywords = " + Keywords + ", Title = " + Title + ", ChapterID = " + ChapterID + "]";
    }
}
