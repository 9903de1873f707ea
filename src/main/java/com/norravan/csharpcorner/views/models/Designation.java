/*
 * Holds one designation's ID and title along with an isSelected flag. The flag is separate from
 * the ID and title and can be changed at any time through setSelected.
 */
package com.norravan.csharpcorner.views.models;

public class Designation {
    private int DesignationId;
    private String DesignationTitle;
    /**
     * Defaults to false. The field shares its name with its getter, and setSelected writes it
     * directly.
     */
    private boolean isSelected;

    public int getDesignationId() {
        return DesignationId;
    }

    public void setDesignationId(int designationId) {
        this.DesignationId = designationId;
    }

    public String getDesignationTitle() {
        return DesignationTitle;
    }

    public void setDesignationTitle(String designationTitle) {
        this.DesignationTitle = designationTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
