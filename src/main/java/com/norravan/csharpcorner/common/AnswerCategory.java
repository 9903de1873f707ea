package com.norravan.csharpcorner.common;

/**
 * Question types of the forum list. toString gives the label that AnswersFragment.AnswerFilter
 * keeps as its question type, so the presenter can compare the filter against these values.
 */
public enum AnswerCategory {

    UNSOLVED("Unsolved"),
    RECENT_UPDATED("Recently Updated"),
    MY_POSTS("My Posts"),
    MY_CONTRIBUTION("My Contributions");

    private final String label;

    AnswerCategory(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
