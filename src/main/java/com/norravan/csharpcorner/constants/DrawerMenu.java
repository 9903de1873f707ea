/*
 * Lists the integer ids of the navigation drawer entries, together with the argument key for the
 * selected section.
 */
package com.norravan.csharpcorner.constants;

/**
 * This class contain all constants of navigation drawer items.
 */

public class DrawerMenu {
    public static final int HOME = 0;
    public static final int TECHNOLOGIES = 1;
    public static final int ARTICLES = 2;
    public static final int BLOGS = 3;
    public static final int VIDEOS = 4;
    public static final int CHAPTERS = 5;
    public static final int CAREER = 6;
    public static final int JOBS = 7;
    public static final int CERTIFICATION = 8;
    public static final int STORIES = 9;
    public static final int INTERVIEWS = 10;
    public static final int BOOKMARKS = 13;
    public static final int SETTINGS = 14;
    public static final int FEEDBACK = 16;
    public static final int INVITE_FRIENDS = 17;
    public static final int RATEAPP = 18;
    /**
     * The ids skip 11 and 15, and this 12 sits out of order among them, so they are not a dense
     * range from 0 and declaration order is not value order.
     */
    public static final int MY_ACCOUNT = 12;
    public static final int LOG_OUT = 19;
    public static final String ARG_SECTION_NUMBER = "section_number";
}
