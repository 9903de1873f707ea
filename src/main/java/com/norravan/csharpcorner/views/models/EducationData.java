package com.norravan.csharpcorner.views.models;

/**
 * One education level offered in the personal info form. Gson fills the fields by name from the
 * education list reply ({"Id": 1, "Name": "..."}).
 */
public class EducationData {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
