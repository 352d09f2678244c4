/* Stand-in for the host web application: tells whether a service is started, from the front-end database. */
package it.people.util;

import it.people.db.fedb.Service;
import it.people.db.fedb.ServiceFactory;
import it.people.exceptions.PeopleDBException;

public class ProcessMonitor {
	public boolean isStarted(String communeKey, String processName) throws PeopleDBException {
		Service service = new ServiceFactory().getService(processName, communeKey);
		return service != null && service.isStarted();
	}
}
