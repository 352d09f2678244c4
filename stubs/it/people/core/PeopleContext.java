/*
 * Stand-in for the host web application: the commune and the user, read from the request's session. The commune is
 * the Commune under "commune"; the user is anonymous unless an authentication has completed.
 */
package it.people.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PeopleContext {
	private final HttpSession session;

	private PeopleContext(HttpSession session) {
		this.session = session;
	}

	public static PeopleContext create(HttpServletRequest request) {
		return new PeopleContext(request.getSession());
	}

	public Commune getCommune() {
		return (Commune) session.getAttribute("commune");
	}

	public PplUser getUser() {
		PplUserData userData = (PplUserData) session.getAttribute("it.people.sirac.authenticated_user_data");
		boolean authenticated = Boolean.valueOf((String) session.getAttribute("it.people.sirac.current.service.weak.authentication.completed"))
				|| Boolean.valueOf((String) session.getAttribute("it.people.sirac.current.service.strong.authentication.completed"));
		return new PplUser(userData == null ? null : userData.getCodiceFiscale(), !authenticated);
	}
}
