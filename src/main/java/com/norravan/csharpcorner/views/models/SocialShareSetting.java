/*
 * Stores a user's social sharing configuration: a publish switch for Facebook, LinkedIn and
 * Twitter, profile URLs for those three plus GitHub, a Facebook user id, and access-token values
 * for LinkedIn and Twitter. Every member is a plain getter or setter, so nothing is validated or
 * derived and each value stays as the caller set it.
 */
package com.norravan.csharpcorner.views.models;

public class SocialShareSetting {
	/**
	 * The three Enable flags default to false, so publishing stays off for a network until its
	 * setter is called with true.
	 */
	private boolean EnableFacebookPublish;
	private String FacebookProfileUrl;
	private String FacebookUserId;
	private boolean EnableLinkedInPublish;
	/**
	 * Token values are held as plain strings and returned as stored by their getters; LinkedIn has
	 * a single token, while Twitter has a token and a separate secret.
	 */
	private String LinkedInAccessToken;
	private String LinkedInProfileUrl;
	private String TwitterProfileUrl;
	private boolean EnableTwitterPublish;
	private String TwitterAccessToken;
	private String TwitterAccessTokenSecret;
	/**
	 * GitHub has only a profile URL, with no publish flag or token.
	 */
	private String GitHubProfileUrl;

	public String getTwitterAccessToken() {
		return TwitterAccessToken;
	}

	public void setTwitterAccessToken(String twitterAccessToken) {
		TwitterAccessToken = twitterAccessToken;
	}

	public String getTwitterAccessTokenSecret() {
		return TwitterAccessTokenSecret;
	}

	public void setTwitterAccessTokenSecret(String twitterAccessTokenSecret) {
		TwitterAccessTokenSecret = twitterAccessTokenSecret;
	}

	public String getTwitterProfileUrl() {
		return TwitterProfileUrl;
	}

	public void setTwitterProfileUrl(String twitterProfileUrl) {
		TwitterProfileUrl = twitterProfileUrl;
	}

	public String getFacebookUserId() {
		return FacebookUserId;
	}

	public void setFacebookUserId(String facebookUserId) {
		FacebookUserId = facebookUserId;
	}



	public String getFacebookProfileUrl() {
		return FacebookProfileUrl;
	}

	public void setFacebookProfileUrl(String facebookProfileUrl) {
		FacebookProfileUrl = facebookProfileUrl;
	}

	public String getLinkedInProfileUrl() {
		return LinkedInProfileUrl;
	}

	public void setLinkedInProfileUrl(String linkedInProfileUrl) {
		LinkedInProfileUrl = linkedInProfileUrl;
	}

	public String getLinkedInAccessToken() {
		return LinkedInAccessToken;
	}

	public void setLinkedInAccessToken(String linkedInAccessToken) {
		LinkedInAccessToken = linkedInAccessToken;
	}



	public String getGitHubProfileUrl() {
		return GitHubProfileUrl;
	}

	public void setGitHubProfileUrl(String gitHubProfileUrl) {
		GitHubProfileUrl = gitHubProfileUrl;
	}




	public boolean isEnableTwitterPublish() {
		return EnableTwitterPublish;
	}

	public void setEnableTwitterPublish(boolean enableTwitterPublish) {
		EnableTwitterPublish = enableTwitterPublish;
	}

	public boolean isEnableFacebookPublish() {
		return EnableFacebookPublish;
	}

	public void setEnableFacebookPublish(boolean enableFacebookPublish) {
		EnableFacebookPublish = enableFacebookPublish;
	}

	public boolean isEnableLinkedInPublish() {
		return EnableLinkedInPublish;
	}

	public void setEnableLinkedInPublish(boolean enableLinkedInPublish) {
		EnableLinkedInPublish = enableLinkedInPublish;
	}

}
