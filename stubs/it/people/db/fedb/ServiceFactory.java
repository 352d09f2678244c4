/*
 * Stand-in for the host web application: the front-end database, a properties file whose path the system property
 * it.people.fedb.file gives, one line a service: <communeKey>.<processName>=started|stopped
 */
package it.people.db.fedb;

import it.people.exceptions.PeopleDBException;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

public class ServiceFactory {
	/** the service, or null when the commune doesn't offer it */
	public Service getService(String processName, String communeKey) throws PeopleDBException {
		String file = System.getProperty("it.people.fedb.file");
		Properties services = new Properties();
		try (Reader in = new FileReader(file)) {
			services.load(in);
		} catch (Exception e) {
			throw new PeopleDBException("Database dei servizi non leggibile: " + file, e);
		}
		String state = services.getProperty(communeKey + "." + processName);
		return state == null ? null : new Service(processName, "started".equals(state));
	}
}
