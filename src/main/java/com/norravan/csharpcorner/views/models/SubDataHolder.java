package com.norravan.csharpcorner.views.models;

/**
 * One row of the notification settings list: either a section header (only the name is shown) or
 * a named setting with a checked state.
 */
public class SubDataHolder {
    private String name;
    private boolean isSelected;
    private boolean isHeader;

    public SubDataHolder(String name, boolean isSelected, boolean isHeader) {
        this.name = name;
        this.isSelected = isSelected;
        this.isHeader = isHeader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }
}
