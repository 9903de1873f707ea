/*
 * Holds three int values, a message count, a notification count and UserDeleted, each reading 0
 * until its setter is called.
 */
package com.norravan.csharpcorner.views.models;

public class NotificationData {

	/**
	 * MessageCount : 0
	 * NotificationCount : 7
	 * UserDeleted : 0
	 */

	private int MessageCount;
	private int NotificationCount;
	/**
	 * UserDeleted is an int, not a boolean, and the class only stores it, so what a nonzero value
	 * means is left to callers.
	 */
	private int UserDeleted;

	public int getMessageCount () {
		return MessageCount;
	}

	public void setMessageCount (int MessageCount) {
		this.MessageCount = MessageCount;
	}

	public int getNotificationCount () {
		return NotificationCount;
	}

	public void setNotificationCount (int NotificationCount) {
		this.NotificationCount = NotificationCount;
	}

	public int getUserDeleted () {
		return UserDeleted;
	}

	public void setUserDeleted (int UserDeleted) {
		this.UserDeleted = UserDeleted;
	}
}
