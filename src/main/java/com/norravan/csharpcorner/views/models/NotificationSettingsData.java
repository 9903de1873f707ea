/*
 * Stores four on/off values: a general notification switch, push notifications for likes, push
 * notifications for comments, and whether the email is verified. All are primitive booleans, so an
 * instance that was never filled reads every value as false, with no separate unset state.
 */
package com.norravan.csharpcorner.views.models;

public class NotificationSettingsData {

	/**
	 * Notification : true
	 * PushNotificationLike : false
	 * PushNotificationComment : false
	 * IsEmailVerified : true
	 */

	private boolean Notification;
	private boolean PushNotificationLike;
	private boolean PushNotificationComment;
	private boolean IsEmailVerified;

	public boolean isNotification () {
		return Notification;
	}

	public void setNotification (boolean Notification) {
		this.Notification = Notification;
	}

	public boolean isPushNotificationLike () {
		return PushNotificationLike;
	}

	public void setPushNotificationLike (boolean PushNotificationLike) {
		this.PushNotificationLike = PushNotificationLike;
	}

	public boolean isPushNotificationComment () {
		return PushNotificationComment;
	}

	public void setPushNotificationComment (boolean PushNotificationComment) {
		this.PushNotificationComment = PushNotificationComment;
	}

	/**
	 * The accessors drop the Is prefix, so the property reads as emailVerified while the field
	 * stays IsEmailVerified.
	 */
	public boolean isEmailVerified () {
		return IsEmailVerified;
	}

	public void setEmailVerified (boolean IsEmailVerified) {
		// this. is required here because the parameter has the same name as the field.
		this.IsEmailVerified = IsEmailVerified;
	}
}
