package com.norravan.csharpcorner.views.models;

/**
 * One address component of a place details reply: its long and short name (for a country, the
 * country name and its ISO code), and its first type ("country", "administrative_area_level_1").
 */
public class AddressComponent {
    private String longName;
    private String shortName;
    private String type;

    public AddressComponent(String longName, String shortName, String type) {
        this.longName = longName;
        this.shortName = shortName;
        this.type = type;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }
}
