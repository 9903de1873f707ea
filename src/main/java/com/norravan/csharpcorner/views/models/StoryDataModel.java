/*
 * Mutable bean for one user story with its author's name, photo URL, unique user name and
 * location, plus creation and last-modification dates. Every field except the int Id is a String,
 * dates included. No parsing or formatting happens here, so values come back exactly as set.
 */
package com.norravan.csharpcorner.views.models;

/**
 * Story data model
 */
public class StoryDataModel {
	/**
	 * Defaults to 0 until setId is called.
	 */
	private int Id;
    private String Story;
	/**
	 * This one declaration covers seven String fields, each null until its setter runs.
	 */
	private String UserName, PhotoURL, UniqueUserName, DateCreated,Country,City, LastModificationDate;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getStory() {
		return Story;
	}

	public void setStory(String story) {
		Story = story;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPhotoURL() {
		return PhotoURL;
	}

	public void setPhotoURL(String photoURL) {
		PhotoURL = photoURL;
	}

	public String getUniqueUserName() {
		return UniqueUserName;
	}

	public void setUniqueUserName(String uniqueUserName) {
		UniqueUserName = uniqueUserName;
	}

	public String getDateCreated() {
		return DateCreated;
	}

	public void setDateCreated(String dateCreated) {
		DateCreated = dateCreated;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getLastModificationDate() {
		return LastModificationDate;
	}

	public void setLastModificationDate(String lastModificationDate) {
		LastModificationDate = lastModificationDate;
	}


}
