/*
 * Pairs a filter ID with a filter name; both are set once by the constructor, and there are no
 * setters.
 */
package com.norravan.csharpcorner.views.models;

public class ContentCategory {
	private int FilterId;
	private String FilterName;

	public ContentCategory(int FilterId, String FilterName) {
		this.FilterId = FilterId;
		this.FilterName = FilterName;
	}

	public int getFilterId() {
		return FilterId;
	}

	public String getFilterName() {
		return FilterName;
	}
}
