package com.norravan.csharpcorner.views.models;

/**
 * Company suggestion returned by the companies search. The field name matches the serialized key.
 */
public class Company {

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The suggestion list puts this text into the box when an item is picked.
     */
    @Override
    public String toString() {
        return Name;
    }
}
