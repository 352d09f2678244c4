/* Stand-in for the host web application: the connector to the back-end web services. */
package it.people.backend.client;

public class WebServiceConnector {
	public void invoke(String message) {
	}
}
