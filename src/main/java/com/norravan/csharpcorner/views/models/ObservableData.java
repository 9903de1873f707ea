/*
 * Pairs an int action code with a comingFrom string; both are set only in the constructor and only
 * read afterwards, because the class has no setters.
 */
package com.norravan.csharpcorner.views.models;

public class ObservableData {
	private int action;
	private String comingFrom;

	public ObservableData (int action, String comingFrom) {
		this.action = action;
		this.comingFrom = comingFrom;
	}

	public int getAction () {
		return action;
	}

	public String getComingFrom () {
		return comingFrom;
	}

}
