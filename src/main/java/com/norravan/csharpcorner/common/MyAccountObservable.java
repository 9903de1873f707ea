/*
 * Holds four account counters and notifies every registered java.util.Observer whenever any of its
 * setters runs. Observers receive no argument and must read the getters to see which count
 * changed. Notification fires even when the new value equals the old one.
 */
package com.norravan.csharpcorner.common;

import java.util.Observable;

public class MyAccountObservable extends Observable {

    private int friendsCount = 0;
    private int pendingRequestCount = 0;
    private int followingCount = 0;
    private int bookmarkCount = 0;

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getPendingRequestCount() {
        return pendingRequestCount;
    }

    /**
     * setChanged must come before notifyObservers, because notifyObservers does nothing unless the
     * changed flag is set. The same pair is repeated in each setter.
     */
    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
        setChanged();
        notifyObservers();
    }

    public void setPendingRequestCount(int pendingRequestCount) {
        this.pendingRequestCount = pendingRequestCount;
        setChanged();
        notifyObservers();
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
        setChanged();
        notifyObservers();
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
        setChanged();
        notifyObservers();
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }
}
