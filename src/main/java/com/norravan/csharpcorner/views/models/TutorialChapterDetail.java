/*
 * Mutable bean describing one tutorial chapter together with its series: titles, summary,
 * description, keywords, series image URL, and the order values and title of neighbouring
 * chapters. All fields except CurrentPreference and ChapterId are Strings, so chapter counts and
 * order values are not parsed here. Every member is a getter or setter with no checks.
 */
package com.norravan.csharpcorner.views.models;

public class TutorialChapterDetail {
    private String SeriesImageUrl;
    private String Description;
    /**
     * TotalChapter, NextOrder and PreviousOrder are Strings despite their count-like and
     * order-like names. Any numeric use needs a conversion first, because string comparison puts
     * "10" before "9".
     */
    private String TotalChapter;
    /**
     * There is a NextTitle but no matching previous-title field, so only the next chapter's title
     * is available from this object.
     */
    private String NextOrder;
    private String NextTitle;
    private String PreviousOrder;
    private String  ChapterUniqueName;
    private String  Title;
    private String  Summary;
    private String  SeriesUniqueName;
    private String  Keywords;
    /**
     * Both int fields read 0 until their setters are called.
     */
    private int  CurrentPreference;
    private int  ChapterId;
    private String SeriesTitleName;

    public String getSeriesTitleName() {
        return SeriesTitleName;
    }

    public void setSeriesTitleName(String seriesTitleName) {
        SeriesTitleName = seriesTitleName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTotalChapter() {
        return TotalChapter;
    }

    public void setTotalChapter(String totalChapter) {
        TotalChapter = totalChapter;
    }

    public String getNextOrder() {
        return NextOrder;
    }

    public void setNextOrder(String nextOrder) {
        NextOrder = nextOrder;
    }

    public String getNextTitle() {
        return NextTitle;
    }

    public void setNextTitle(String nextTitle) {
        NextTitle = nextTitle;
    }

    public String getPreviousOrder() {
        return PreviousOrder;
    }

    public void setPreviousOrder(String previousOrder) {
        PreviousOrder = previousOrder;
    }

    public String getChapterUniqueName() {
        return ChapterUniqueName;
    }

    public void setChapterUniqueName(String chapterUniqueName) {
        ChapterUniqueName = chapterUniqueName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getSeriesUniqueName() {
        return SeriesUniqueName;
    }

    public void setSeriesUniqueName(String seriesUniqueName) {
        SeriesUniqueName = seriesUniqueName;
    }

    public String getSeriesImageUrl() {
        return SeriesImageUrl;
    }

    public void setSeriesImageUrl(String seriesImageUrl) {
        SeriesImageUrl = seriesImageUrl;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public int getCurrentPreference() {
        return CurrentPreference;
    }

    public void setCurrentPreference(int currentPreference) {
        CurrentPreference = currentPreference;
    }

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }
}
