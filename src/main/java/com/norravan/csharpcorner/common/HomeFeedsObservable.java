/*
 * Holds the counts and flags of a home feed item and tells observers about each change, passing a
 * payload that says what kind of change it was. Observers receive different payload types:
 * LikeObservableData and ObservableData from the like and bookmark setters, and a bare Integer
 * code from the comment and emotion setters.
 */
package com.norravan.csharpcorner.common;

import com.norravan.csharpcorner.views.models.LikeObservableData;
import com.norravan.csharpcorner.views.models.ObservableData;

import java.util.Observable;

public class HomeFeedsObservable extends Observable
{
    private int likeCount;
    private int commentCount;
    private int emotionType;
    private boolean isBookmarked;

    public int getLikeCount ()
    {
        return likeCount;
    }

    public void setLikeCount (int likeCount, int emotionType, String id)
    {
        this.likeCount = likeCount;
        this.emotionType = emotionType;
        // setChanged is needed first, or notifyObservers does nothing; observers run synchronously
        // on the calling thread.
        this.setChanged();
        this.notifyObservers(new LikeObservableData(Action.ACTION_LIKE, id, likeCount, emotionType));
    }

    public int getCommentCount ()
    {
        return commentCount;
    }

    public void setCommentCount (int commentCount)
    {
        this.commentCount = commentCount;
        this.setChanged();
        this.notifyObservers(Action.ACTION_COMMENT);
    }

    public int getEmotionType()
    {
        return emotionType;
    }

    public void setEmotionType(int emotionType)
    {
        this.emotionType = emotionType;
        this.setChanged();
        this.notifyObservers(Action.ACTION_LIKE);
    }

    public boolean isBookmarked ()
    {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked, String id)
    {
        isBookmarked = bookmarked;
        this.setChanged();
        this.notifyObservers(new ObservableData(Action.ACTION_BOOKMARK, id));
    }
}
