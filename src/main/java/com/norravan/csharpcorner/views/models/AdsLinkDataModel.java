/*
 * Mutable holder for one advertisement link record. Its package-private fields are named exactly
 * like the keys in the sample comment, and each has a plain getter and setter.
 */
package com.norravan.csharpcorner.views.models;

public class AdsLinkDataModel {

    // "AdID":32,
    // "HeadingText",
    // "HeadingLink",
    // "MinorCategory":"Web Development",
    // "Type":"Web API",
    // "Country":"Australia"

    int AdID;
    /**
     * HeadingText and HeadingLink are kept as plain strings, with no URL validation.
     */
    String HeadingText;
    String HeadingLink;
    String MinorCategory;
    String Type;
    String Country;

    public int getAdID() {
        return AdID;
    }

    public void setAdID(int adID) {
        AdID = adID;
    }

    public String getHeadingText() {
        return HeadingText;
    }

    public void setHeadingText(String headingText) {
        HeadingText = headingText;
    }

    public String getHeadingLink() {
        return HeadingLink;
    }

    public void setHeadingLink(String headingLink) {
        HeadingLink = headingLink;
    }

    public String getMinorCategory() {
        return MinorCategory;
    }

    public void setMinorCategory(String minorCategory) {
        MinorCategory = minorCategory;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }
}
