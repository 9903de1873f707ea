package com.norravan.csharpcorner.views.models;

/**
 * One entry of the bundled assets/countries.json, read with Gson as Countries[]. The field names
 * match the JSON keys: {"name": "India", "code": "IN"}.
 */
public class Countries {
    private String name;
    /**
     * ISO 3166 alpha-2 code, upper case. Callers compare it ignoring case with SIM country codes.
     */
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
