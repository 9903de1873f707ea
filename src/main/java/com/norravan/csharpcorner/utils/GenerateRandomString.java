/*
 * Builds a random string by drawing each character independently and uniformly from 62 letters and
 * digits, using one shared SecureRandom.
 */
package com.norravan.csharpcorner.utils;

import java.security.SecureRandom;

public class GenerateRandomString {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Random alphanumeric string of the given length.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks an index from 0 to 61; a length of 0 returns an empty string.
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }
}
