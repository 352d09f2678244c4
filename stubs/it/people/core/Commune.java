/* Stand-in for the host web application: the commune that offers the service. */
package it.people.core;

public class Commune {
	private final String key;

	public Commune(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
