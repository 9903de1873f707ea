package com.norravan.csharpcorner.views.models;

/**
 * One address component of a place details reply: its long and short name (for a country, the
 * country name and its ISO code).
 */
public class AddressComponent {
    private String longName;
    private String shortName;

    public AddressComponent(String longName, String shortName) {
        this.longName = longName;
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }
}
