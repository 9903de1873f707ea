/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.norravan.csharpcorner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norravan.csharpcorner.permission.C2D_MESSAGE";
    }
}
