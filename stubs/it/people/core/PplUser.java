/* Stand-in for the host web application: the user of the session. */
package it.people.core;

public class PplUser {
	private final String userID;
	private final boolean anonymous;

	PplUser(String userID, boolean anonymous) {
		this.userID = userID;
		this.anonymous = anonymous;
	}

	public String getUserID() {
		return userID;
	}

	public boolean isAnonymous() {
		return anonymous;
	}
}
