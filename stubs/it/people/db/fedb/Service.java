/* Stand-in for the host web application: a service of the front-end database. */
package it.people.db.fedb;

public class Service {
	private final String processName;
	private final boolean started;

	Service(String processName, boolean started) {
		this.processName = processName;
		this.started = started;
	}

	public String getProcessName() {
		return processName;
	}

	public boolean isStarted() {
		return started;
	}
}
