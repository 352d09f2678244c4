/* Stand-in for the host web application: the form data of a process. */
package it.people.process.data;

public abstract class AbstractData {
	/** true when the form data are valid */
	public abstract boolean validate();
}
