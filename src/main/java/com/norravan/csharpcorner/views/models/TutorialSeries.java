/*
 * Mutable bean summarising one tutorial series: its unique name, title, image URL, id, topic total
 * and two further totals, plus a chapter unique name. Each member is a plain getter or setter with
 * no checks.
 */
package com.norravan.csharpcorner.views.models;

public class TutorialSeries {
    private String SeriesUniqueName;
    private String SeriesTitle;
    private String SeriesImageUrl;
    /**
     * The four int fields default to 0, so a value that was never set cannot be told apart from a
     * real zero.
     */
    private int TotalTopics;
    private int TotalSignedSeries;
    private int TotalCompletedSeries;
    /**
     * Names a chapter rather than the series itself; it is null until set.
     */
    private String  ChapterUniqueName;
    private int SeriesId;

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public int getTotalCompletedSeries() {
        return TotalCompletedSeries;
    }

    public void setTotalCompletedSeries(int totalCompletedSeries) {
        TotalCompletedSeries = totalCompletedSeries;
    }

    public int getTotalSignedSeries() {
        return TotalSignedSeries;
    }

    public void setTotalSignedSeries(int totalSignedSeries) {
        TotalSignedSeries = totalSignedSeries;
    }

    public int getTotalTopics() {
        return TotalTopics;
    }

    public void setTotalTopics(int totalTopics) {
        TotalTopics = totalTopics;
    }

    public String getSeriesImageUrl() {
        return SeriesImageUrl;
    }

    public void setSeriesImageUrl(String seriesImageUrl) {
        SeriesImageUrl = seriesImageUrl;
    }

    public String getSeriesTitle() {
        return SeriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        SeriesTitle = seriesTitle;
    }

    public String getSeriesUniqueName() {
        return SeriesUniqueName;
    }

    public void setSeriesUniqueName(String seriesUniqueName) {
        SeriesUniqueName = seriesUniqueName;
    }

    public String getChapterUniqueName() {
        return ChapterUniqueName;
    }

    public void setChapterUniqueName(String chapterUniqueName) {
        ChapterUniqueName = chapterUniqueName;
    }
}
