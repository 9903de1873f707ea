/*
 * Extends ObservableData with a like count and an emotion type; it passes action and comingFrom to
 * the superclass constructor while also keeping its own copies.
 */
package com.norravan.csharpcorner.views.models;

public class LikeObservableData extends ObservableData {
    private int action;
    private String comingFrom;
    private int likeCount;
    private int emotionType;

    public LikeObservableData(int action, String comingFrom, int likeCount, int emotionType) {
        super(action, comingFrom);
        this.action = action;
        this.comingFrom = comingFrom;
        this.likeCount = likeCount;
        this.emotionType = emotionType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getEmotionType() {
        return emotionType;
    }

    /**
     * Overridden to return this class's own copy, which holds the same value that was passed to
     * the superclass constructor.
     */
    @Override
    public int getAction() {
        return action;
    }

    @Override
    public String getComingFrom() {
        return comingFrom;
    }
}
