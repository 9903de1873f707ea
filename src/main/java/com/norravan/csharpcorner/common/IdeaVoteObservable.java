/*
 * Holds an idea's vote counts and its like and dislike status, and notifies observers, with no
 * payload, whenever setStatus replaces them.
 */
package com.norravan.csharpcorner.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class IdeaVoteObservable extends Observable
{
    // Vote up count
    private int voteUpCount = 0;
    // Vote down count
    private int voteDownCount = 0;
    // Like status
    private int isLiked = 0;
    // Dislike status
    private boolean isDisliked = false;

    private Map<String, String > map = new HashMap<>();

    /**
     * Refills and returns the same map each time, so a map returned earlier changes with later
     * calls; all values are strings, and the flag is "true" or "false".
     */
    public Map<String, String> getStatus()
    {
        map.put("vote_up_count", String.valueOf(voteUpCount));
        map.put("vote_down_count", String.valueOf(voteDownCount));
        map.put("is_liked", String.valueOf(isLiked));
        map.put("is_disliked", String.valueOf(isDisliked));
        return map;
    }

    public void setStatus(int voteUpCount, int voteDownCount, int isLiked, boolean isDisliked)
    {
        this.voteUpCount = voteUpCount;
        this.voteDownCount = voteDownCount;
        this.isLiked = isLiked;
        this.isDisliked = isDisliked;
        this.setChanged();
        this.notifyObservers();
    }
}
