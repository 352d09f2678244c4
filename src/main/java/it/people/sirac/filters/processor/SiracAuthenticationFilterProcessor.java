/*
 * Works out, from the session attributes of the intercepted request, whether an access should be
 * traced and returns the key to trace it under. The request is the first argument of the
 * proceeding join point. The weak and strong authentication flags and the current service profile
 * are read from the session. The debug block only logs, while the later branches add a
 * "codiceFiscale@sessionId" entry when an access of that kind has not yet been recorded. Without a
 * service profile the list comes back empty.
 */
package it.people.sirac.filters.processor;

import it.people.core.PplUserData;
import it.people.processor.AbstractProcessProcessor;
import it.people.queue.PjpPackage;
import it.people.sirac.core.SiracHelper;
import it.people.sirac.serviceProfile.ServiceProfile;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;

public class SiracAuthenticationFilterProcessor extends AbstractProcessProcessor {

	protected static Logger logger = LogManager.getLogger(AbstractProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(PjpPackage p, ArrayList<String> messages, Properties messagesProp) {
		
		ProceedingJoinPoint pjp = p.getPjp();
		
		// The intercepted method's first argument is cast to a request, so a call with any other
		// first argument fails here with a cast exception.
		HttpServletRequest req = (HttpServletRequest) pjp.getArgs()[0];

		if (logger.isDebugEnabled()) {
			logger.debug("Authfilter");
		}
		HttpSession session = req.getSession();
	
		if (session != null) {

			boolean isAlreadyWeakAuthenticated = false;
			boolean isAlreadyStrongAuthenticated = false;
			ServiceProfile currentServiceProfile = null;

			// Boolean.valueOf(String) is true only for "true" in any letter case, so a missing
			// attribute counts as not authenticated.
			isAlreadyWeakAuthenticated = Boolean.valueOf((String) session.getAttribute("it.people.sirac.current.service.weak.authentication.completed"));
			isAlreadyStrongAuthenticated = Boolean.valueOf((String) session.getAttribute("it.people.sirac.current.service.strong.authentication.completed"));
			currentServiceProfile = (ServiceProfile) session.getAttribute("it.people.sirac.serviceProfile.currentServiceProfile");

			// servizio non dichiarato
			if (currentServiceProfile == null) {
				if (logger.isDebugEnabled()) {
					String message = "Sessione scaduta:\t" + session.getId();
					logger.debug(message);
				}
			}

			else {
				boolean isWeakAuthRequired = currentServiceProfile.isWeakAuthenticationRequired();
				boolean isStrongAuthRequired = currentServiceProfile.isStrongAuthenticationRequired();
				boolean isAnonymousUserAccessAllowedForService = SiracHelper.isAnonymousUserAccessAllowedForService(currentServiceProfile);

				// info
				if (logger.isDebugEnabled()) {
					if (isAnonymousUserAccessAllowedForService) {
						logger.debug("AF: accesso anonimo consentito al servizio:\t" + currentServiceProfile.getServiceName());
						// utente autenticato
						if (isAlreadyWeakAuthenticated || isAlreadyStrongAuthenticated) {
							logger.debug("AF: l'utente \ufffd autenticato");
						} else {// utente anonimo
							String anonymousUserTableId = (String) session.getAttribute("anonymousUserTableId");
							if (anonymousUserTableId == null)
								logger.debug("AF: registrare accesso anonimo");
							else
								logger.debug("AF: accesso anonimo \ufffd gi\ufffd stato registrato");
						}

					} else {
						// es. utente anonimo intruso
						if (isWeakAuthRequired || isStrongAuthRequired) {
							logger.debug("AF: accesso anonimo non consentito al servizio:\t" + currentServiceProfile.getServiceName());
							// utente autenticato
							if (isAlreadyWeakAuthenticated || isAlreadyStrongAuthenticated) {
								logger.debug("AF: l'utente \ufffd autenticato");
							} else {// utente anonimo
								String authenticatedUserTableId = (String) session.getAttribute("authenticatedUserTableId");
								if (authenticatedUserTableId == null)
									logger.debug("AF: registrare accesso autenticato");
							}

						}
					}
				}

				PplUserData userData = (PplUserData) session.getAttribute("it.people.sirac.authenticated_user_data");

				// è anonimo
				if (!isAlreadyWeakAuthenticated && !isAlreadyStrongAuthenticated) {
					// Se il servizio consente l'accesso anonimo, l'utenza anonima accede
					// ma si traccia a suo nome
					if (!isAlreadyWeakAuthenticated && !isAlreadyStrongAuthenticated && isAnonymousUserAccessAllowedForService) {
						String anonymousUserTableId = (String) session.getAttribute("anonymousUserTableId");
						// Trace only when no anonymous record exists yet and user data is present,
						// for example "ABC@1F2E" for that tax code and session id.
						if (anonymousUserTableId == null && userData != null) {
							String message = userData.getCodiceFiscale() + "@" + session.getId();
							messages.add(message);
						}
					}

				}
				// utente autenticato
				else {

					// lo traccio se l'accesso autenticato non è ancora stato registrato
					String authenticatedUserTableId = (String) session.getAttribute("authenticatedUserTableId");
					// A missing authenticatedUserTableId marks an authenticated access that is not
					// yet recorded.
					if (authenticatedUserTableId == null) {
						String message = userData.getCodiceFiscale() + "@" + session.getId();
						messages.add(message);
					}
				}
			}
		}

		// The list holds at most one entry.
		return messages;
	}

}
