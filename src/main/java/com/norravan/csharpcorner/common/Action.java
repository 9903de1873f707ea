/*
 * Integer codes naming which kind of change an observer is told about.
 */
package com.norravan.csharpcorner.common;

public class Action
{
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_COMMENT = 2;
    public static final int ACTION_BOOKMARK = 3;
}
