package com.norravan.csharpcorner.constants;

/**
 * This class contain all constants of different fragments
 */

public class FragmentNames {
    /**
     * The home tag's value is "fragment_default", not "fragment_home".
     */
    public static final String FRAGMENT_HOME = "fragment_default";
    public static final String FRAGMENT_LOGIN = "fragment_login";
    public static final String FRAGMENT_SEARCH = "fragment_search";
}
