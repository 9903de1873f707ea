/*
 * Identifies a chapter in a series by the series id, unique names for the series and the chapter,
 * a row number and the series title. All of these are strings, set and read through plain
 * accessors.
 */
package com.norravan.csharpcorner.views.models;

public class NextChapter {

	private String SeriesID;

	private String Series_Unique_Name;

	private String Chapter_Unique_Name;

	/**
	 * RowNumber is text, so sorting by it is lexical: "10" comes before "9" unless the values are
	 * parsed first.
	 */
	private String RowNumber;

	private String SeriesTitle;

	public String getSeriesID () {
		return SeriesID;
	}

	public void setSeriesID (String SeriesID) {
		this.SeriesID = SeriesID;
	}

	public String getSeries_Unique_Name () {
		return Series_Unique_Name;
	}

	public void setSeries_Unique_Name (String Series_Unique_Name) {
		this.Series_Unique_Name = Series_Unique_Name;
	}

	public String getChapter_Unique_Name () {
		return Chapter_Unique_Name;
	}

	public void setChapter_Unique_Name (String Chapter_Unique_Name) {
		this.Chapter_Unique_Name = Chapter_Unique_Name;
	}

	public String getRowNumber () {
		return RowNumber;
	}

	public void setRowNumber (String RowNumber) {
		this.RowNumber = RowNumber;
	}

	public String getSeriesTitle () {
		return SeriesTitle;
	}

	public void setSeriesTitle (String SeriesTitle) {
		this.SeriesTitle = SeriesTitle;
	}

	@Override
	public String toString () {
		// Concatenates every field under the label ClassPojo; an unset field prints as null, for
		// example "ClassPojo [SeriesID = null, ...]".
		return "ClassPojo [SeriesID = " + SeriesID + ", Series_Unique_Name = " + Series_Unique_Name + ", Chapter_Unique_Name = " + Chapter_Unique_Name + ", RowNumber = " + RowNumber + ", SeriesTitle = " + SeriesTitle + "]";
	}
}
