/*
 * Collects the details entered for creating a user account, together with the device and app
 * information sent alongside them, and offers checks that validate that input. The constructor
 * fills the core fields. Last name, zip code, the two connect flags, country position and
 * coordinates are set afterwards through setters. The checks read only stored fields, except
 * isValidEmail, which hands the email to Utility.validateEmail.
 */
package com.norravan.csharpcorner.views.models;

import com.norravan.csharpcorner.utils.Utility;

/**
 * User data model
 */
public class User {
	private String email, firstName, lastName, password, confirmPassword, zipCode;
	private String city, state, country;
	/**
	 * isFacebookConnect and isGooglePlusConnect are Strings, not booleans, and stay null unless
	 * their setters are called.
	 */
	private String deviceId, deviceVersion, appVersion, apiVersion, isFacebookConnect, isGooglePlusConnect;
	private String deviceName;
	/**
	 * Defaults to 0, so this field makes isCountryEmpty report true only after
	 * setCountryPosition(-1).
	 */
	private int countryPosition;
	/**
	 * Both coordinates default to 0.0 until set.
	 */
	private double latitude, longitude;

	/**
	 * Takes twelve values. State and city come near the end, after apiVersion, rather than next to
	 * country, so arguments must be passed in exactly this order.
	 */
	public User(String email, String firstName, String password, String confirmPassword, String country, String deviceId, String deviceVersion, String appVersion, String apiVersion, String state, String city, String deviceName) {
		this.email = email;
		this.firstName = firstName;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.country = country;
		this.deviceId = deviceId;
		this.deviceVersion = deviceVersion;
		this.appVersion = appVersion;
		this.apiVersion = apiVersion;
		this.state = state;
		this.city = city;
		this.deviceName = deviceName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setIsFacebookConnect(String isFacebookConnect) {
		this.isFacebookConnect = isFacebookConnect;
	}

	public void setIsGooglePlusConnect(String isGooglePlusConnect) {
		this.isGooglePlusConnect = isGooglePlusConnect;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPassword() {
		return password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getIsFacebookConnect() {
		return isFacebookConnect;
	}

	public String getIsGooglePlusConnect() {
		return isGooglePlusConnect;
	}

	public boolean isEmpty() {
		// true only when every input field (zip code excepted) is blank
		if ((email == null || email.isEmpty()) &&
				(firstName == null || firstName.isEmpty()) &&
				(lastName == null || lastName.isEmpty()) &&
				(password == null || password.isEmpty()) &&
				(confirmPassword == null || confirmPassword.isEmpty()) &&
				(city == null || city.isEmpty()) &&
				(state == null || state.isEmpty()) &&
				(country == null || country.isEmpty())) {
			return true;
		}
		// A single non-blank field among those checked is enough to reach this return.
		return false;
	}

	public boolean isEmailEmpty() {
		return (email == null || email.isEmpty());
	}

	public boolean isFirstNameEmpty() {
		return (firstName == null || firstName.isEmpty());
	}

	public boolean isLastNameEmpty() {
		return (lastName == null || lastName.isEmpty());
	}

	public boolean isPasswordEmpty() {
		return (password == null || password.isEmpty());
	}

	/**
	 * Expects a non-null password, so check isPasswordEmpty first. A seven-character password
	 * gives true and an eight-character one gives false.
	 */
	public boolean isPasswordInvalid() {
		return password.length() < 8;
	}

	public boolean isConfirmPasswordEmpty() {
		return (confirmPassword == null || confirmPassword.isEmpty());
	}

	public boolean isZipCodeEmpty() {
		return (zipCode == null || zipCode.isEmpty());
	}

	public boolean isCityEmpty() {
		return (city == null || city.isEmpty());
	}

	public boolean isStateEmpty() {
		return (state == null || state.isEmpty());
	}

	public boolean isCountryEmpty() {
		// Also treats country position -1 as empty, so a stored country name still reports empty
		// when the position is -1.
		return (country == null || country.isEmpty() || countryPosition == -1);
	}

	public boolean isPasswordMatched() {
		// Compares case-sensitively with equals. It needs a non-null password, while a null
		// confirmPassword simply gives false.
		return password.equals(confirmPassword);
	}

	public boolean isValidEmail() {
		return Utility.validateEmail(email);
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getCountryPosition() {
		return countryPosition;
	}

	public void setCountryPosition(int countryPosition) {
		this.countryPosition = countryPosition;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
