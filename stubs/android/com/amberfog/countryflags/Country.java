// Replacement for the unserved countryflags library's Country: one entry of the app's countries
// list, parsed from "<dialing code>,<ISO 3166 alpha-2 code>", e.g. "91,IN".
package com.amberfog.countryflags;

import android.content.Context;

import java.util.Locale;

public class Country {

    private final int countryCode;
    private final String countryISO;
    private final String name;
    private final int num;

    /**
     * @param context used for the display language of the country name
     * @param entry   an entry of the countries list, "<dialing code>,<ISO code>"
     * @param num     the entry's index in that list
     */
    public Country(Context context, String entry, int num) {
        String[] parts = entry.split(",");
        this.countryCode = Integer.parseInt(parts[0].trim());
        this.countryISO = parts[1].trim().toUpperCase(Locale.US);
        Locale displayLocale = context.getResources().getConfiguration().locale;
        this.name = new Locale("", countryISO).getDisplayCountry(displayLocale);
        this.num = num;
    }

    /** The international dialing code without "+", e.g. 91. */
    public int getCountryCode() {
        return countryCode;
    }

    /** The upper-case two-letter ISO code, e.g. "IN". */
    public String getCountryISO() {
        return countryISO;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
