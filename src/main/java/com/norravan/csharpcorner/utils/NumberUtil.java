package com.norravan.csharpcorner.utils;

public class NumberUtil {

    /**
     * Short count text: 999 -> "999", 1200 -> "1.2K", 1500000 -> "1.5M", 2000000000 -> "2B".
     * One decimal, rounded down, dropped when zero. int, Integer and Long arguments reach this
     * method by unboxing and widening.
     */
    public static String formatNumber(long number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        if (number < 1000000L) {
            return shorten(number, 1000L, "K");
        }
        if (number < 1000000000L) {
            return shorten(number, 1000000L, "M");
        }
        return shorten(number, 1000000000L, "B");
    }

    private static String shorten(long number, long unit, String suffix) {
        long whole = number / unit;
        long tenth = (number % unit) * 10 / unit;
        return tenth == 0 ? whole + suffix : whole + "." + tenth + suffix;
    }
}
