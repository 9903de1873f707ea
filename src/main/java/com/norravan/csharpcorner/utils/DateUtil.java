package com.norravan.csharpcorner.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server dates come as "yyyy-MM-dd HH:mm:ss.SSS" or ISO "yyyy-MM-dd'T'HH:mm:ss[.fraction][Z|+hh:mm]"
 * (or date only). Without an offset they are taken as UTC, like the chat's PostedDate.
 */
public class DateUtil {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Chat PostedDate format (UTC), the same as the server's and MessageChatFragment's.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * Chat PostedTime format (UTC). Parsing a PostedDate with it reads it to the second, which is
     * what ChatListAdapter needs to compare minutes.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    static {
        DATE_FORMAT.setTimeZone(UTC);
        TIME_FORMAT.setTimeZone(UTC);
    }

    private static final String DISPLAY_DATE_PATTERN = "MMM dd, yyyy";
    private static final String DISPLAY_TIME_PATTERN = "h:mm a";

    private static final Pattern ISO_PATTERN = Pattern.compile(
            "^(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2}))?(?:[.,](\\d+))?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?$");
    private static final Pattern US_PATTERN = Pattern.compile(
            "^(\\d{1,2})/(\\d{1,2})/(\\d{4})(?:\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([AaPp][Mm])?)?$");

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Milliseconds since the epoch of a server date string, 0 when it cannot be parsed.
     */
    public static long getDateInMs(String date) {
        ParsedDate parsed = parse(date);
        return parsed == null ? 0 : parsed.calendar.getTimeInMillis();
    }

    /**
     * "just now", "a minute ago", "5 minutes ago", "an hour ago", "3 hours ago", "yesterday",
     * "4 days ago"; from 30 days on the date itself. time and now are epoch millis; an unknown
     * time (0) gives "".
     */
    public static String getTimeAgo(long time, long now) {
        if (time <= 0) {
            return "";
        }
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < HOUR_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 2 * HOUR_MILLIS) {
            return "an hour ago";
        } else if (diff < DAY_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 2 * DAY_MILLIS) {
            return "yesterday";
        } else if (diff < 30 * DAY_MILLIS) {
            return diff / DAY_MILLIS + " days ago";
        }
        return new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).format(time);
    }

    /**
     * "Today, 4:05 PM", "Yesterday, 9:12 AM" or "Jan 05, 2019" (date-only input gives "Today",
     * "Yesterday" or the date). Unparseable input is returned as is.
     */
    public static String getRelativeDateText(String date) {
        ParsedDate parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        if (parsed.hasTime) {
            day.setTimeInMillis(parsed.calendar.getTimeInMillis());
        } else {
            // A date without a time is a calendar day, not an instant: keep its fields as written.
            day.clear();
            day.set(parsed.calendar.get(Calendar.YEAR), parsed.calendar.get(Calendar.MONTH),
                    parsed.calendar.get(Calendar.DAY_OF_MONTH));
        }

        String prefix = null;
        if (isSameDay(day, now)) {
            prefix = "Today";
        } else {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(day, yesterday)) {
                prefix = "Yesterday";
            }
        }
        if (prefix == null) {
            return new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).format(day.getTime());
        }
        if (!parsed.hasTime) {
            return prefix;
        }
        return prefix + ", " + new SimpleDateFormat(DISPLAY_TIME_PATTERN, Locale.getDefault()).format(day.getTime());
    }

    /**
     * Display date "MMM dd, yyyy" of a server date string, shown as written (no time zone shift).
     * Unparseable input is returned as is.
     */
    public static String getStringDate(String date) {
        ParsedDate parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        SimpleDateFormat format = new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault());
        format.setTimeZone(parsed.calendar.getTimeZone());
        return format.format(parsed.calendar.getTime());
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    private static class ParsedDate {
        final Calendar calendar;
        final boolean hasTime;

        ParsedDate(Calendar calendar, boolean hasTime) {
            this.calendar = calendar;
            this.hasTime = hasTime;
        }
    }

    private static ParsedDate parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        Matcher iso = ISO_PATTERN.matcher(text);
        if (iso.matches()) {
            TimeZone zone = UTC;
            String offset = iso.group(8);
            if (offset != null && !offset.equals("Z")) {
                if (offset.indexOf(':') < 0) {
                    offset = offset.substring(0, 3) + ":" + offset.substring(3);
                }
                zone = TimeZone.getTimeZone("GMT" + offset);
            }
            return build(zone, iso.group(1), iso.group(2), iso.group(3),
                    iso.group(4), iso.group(5), iso.group(6), iso.group(7), null);
        }
        Matcher us = US_PATTERN.matcher(text);
        if (us.matches()) {
            return build(UTC, us.group(3), us.group(1), us.group(2),
                    us.group(4), us.group(5), us.group(6), null, us.group(7));
        }
        return null;
    }

    private static ParsedDate build(TimeZone zone, String year, String month, String day, String hour,
                                    String minute, String second, String fraction, String amPm) {
        int hourOfDay = hour == null ? 0 : Integer.parseInt(hour);
        if (amPm != null) {
            hourOfDay = hourOfDay % 12 + (amPm.equalsIgnoreCase("PM") ? 12 : 0);
        }
        int millis = 0;
        if (fraction != null) {
            // Fractions may have 1-7 digits; only milliseconds are kept.
            String ms = (fraction + "00").substring(0, 3);
            millis = Integer.parseInt(ms);
        }
        Calendar calendar = Calendar.getInstance(zone, Locale.US);
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
                hourOfDay, minute == null ? 0 : Integer.parseInt(minute), second == null ? 0 : Integer.parseInt(second));
        calendar.set(Calendar.MILLISECOND, millis);
        try {
            calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return new ParsedDate(calendar, hour != null);
    }
}
