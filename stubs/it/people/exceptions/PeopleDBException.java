/* Stand-in for the host web application: a failure of the front-end database. */
package it.people.exceptions;

public class PeopleDBException extends Exception {
	public PeopleDBException(String message, Throwable cause) {
		super(message, cause);
	}
}
