/*
 * Groups an array of Series entries with an array of NextChapter entries for one tutorial chapter.
 */
package com.norravan.csharpcorner.views.models;

/**
 * Tutorial chapter model
 */
public class TutorialChapter {
    private Series[] Series;

    private NextChapter[] NextChapter;

    /**
     * Returns the stored array itself, so changes to its elements are seen by this object too.
     */
    public Series[] getSeries ()
    {
        return Series;
    }

    public void setSeries (Series[] Series)
    {
        this.Series = Series;
    }

    public NextChapter[] getNextChapter ()
    {
        return NextChapter;
    }

    public void setNextChapter (NextChapter[] NextChapter)
    {
        this.NextChapter = NextChapter;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Series = "+Series+", NextChapter = "+NextChapter+"]";
    }
}
