package com.norravan.csharpcorner.constants;

/**
 * This class contain all constants of bottom tab items.
 */

public class BottomTabMenu {
    /**
     * Consecutive from 0, one per bottom tab; keep them gap-free.
     */
    public static final int HOME = 0;
    public static final int NOTIFICATION = 1;
    public static final int MESSAGE = 2;
    public static final int USER = 3;
    public static final String ARG_SECTION_NUMBER = "section_number";
}
