/*
 * Describes one suggested author by id, name, image URL and unique name, plus location, country,
 * state and city, along with a flag that records whether a request has been sent. Every field has
 * a getter and setter that store and return values unchanged.
 */
package com.norravan.csharpcorner.views.models;

public class RecomendedAuthorData {

	private String AuthorID;
	private String AuthorName;
	private String AuthorImageURL;
	/**
	 * Location is kept separately from Country, State and City, and nothing here derives one from
	 * the others, so they can disagree.
	 */
	private String Location;
	private String AuthorUniqueName;
	private String Country;
	private String State;
	private String City;
	/**
	 * This is the only field set from a source other than author details; it starts false and
	 * changes only through setRequestSend.
	 */
	private boolean isRequestSend = false;

	public String getAuthorID () {
		return AuthorID;
	}

	public void setAuthorID (String authorID) {
		AuthorID = authorID;
	}

	public String getAuthorName () {
		return AuthorName;
	}

	public void setAuthorName (String authorName) {
		AuthorName = authorName;
	}

	public String getAuthorImageURL () {
		return AuthorImageURL;
	}

	public void setAuthorImageURL (String authorImageURL) {
		AuthorImageURL = authorImageURL;
	}

	public String getLocation () {
		return Location;
	}

	public void setLocation (String location) {
		Location = location;
	}

	public String getAuthorUniqueName () {
		return AuthorUniqueName;
	}

	public void setAuthorUniqueName (String authorUniqueName) {
		AuthorUniqueName = authorUniqueName;
	}

	/**
	 * The getter has the same name as the field; Java keeps methods and fields in separate
	 * namespaces, so the two do not clash.
	 */
	public boolean isRequestSend () {
		return isRequestSend;
	}

	public void setRequestSend (boolean requestSend) {
		isRequestSend = requestSend;
	}

	public String getCountry () {
		return Country;
	}

	public void setCountry (String country) {
		Country = country;
	}

	public String getState () {
		return State;
	}

	public void setState (String state) {
		State = state;
	}

	public String getCity () {
		return City;
	}

	public void setCity (String city) {
		City = city;
	}

}
