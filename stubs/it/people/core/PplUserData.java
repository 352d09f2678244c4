/* Stand-in for the host web application: the data of the authenticated user, kept in the session. */
package it.people.core;

public class PplUserData {
	private final String codiceFiscale;

	public PplUserData(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}
}
