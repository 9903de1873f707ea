/*
 * Holds a value and a label; toString returns only the label, giving null until setFilterDayText
 * runs.
 */
package com.norravan.csharpcorner.views.models;

public class ForumsPeriodDataModel {
    /**
     * With no access modifier, classes in this package can also read these fields directly.
     */
    String FilterDayVal,FilterDayText;

    public String getFilterDayVal() {
        return FilterDayVal;
    }

    public void setFilterDayVal(String filterDayVal) {
        FilterDayVal = filterDayVal;
    }

    public String getFilterDayText() {
        return FilterDayText;
    }

    public void setFilterDayText(String filterDayText) {
        FilterDayText = filterDayText;
    }

    @Override
    public String toString() {
        return FilterDayText;
    }
}
