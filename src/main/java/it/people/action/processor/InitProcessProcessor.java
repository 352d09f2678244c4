/*
 * Describes the start or reload of a service for the audit list. It needs a user id in the session
 * and looks up the service configuration by the processName parameter and the commune from
 * PeopleContext. It then reports either a reload of an existing process or a new definition; a new
 * one also gets a not-started warning and an ownership note. Database read failures become an
 * error message plus a log entry.
 */
package it.people.action.processor;

import it.people.core.PeopleContext;
import it.people.core.PplUser;
import it.people.db.fedb.Service;
import it.people.db.fedb.ServiceFactory;
import it.people.exceptions.PeopleDBException;
import it.people.process.AbstractPplProcess;
import it.people.util.ProcessMonitor;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class InitProcessProcessor extends AbstractActionProcessor{
	protected static Logger logger = LogManager.getLogger(InitProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message;

		if (logger.isDebugEnabled()) {
			logger.debug("INIT");
		}
		// The authenticated user id is preferred, and the anonymous one is used only when it is
		// absent. With neither id, the method adds no message.
		String userId = (String) req.getSession().getAttribute("authenticatedUserTableId");
		if (userId == null) {
			userId = (String) req.getSession().getAttribute("anonymousUserTableId");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("IP: userid:\t" + userId);
		}

		if (userId != null) {
			// ruoli, comune ed utente in sessione
			PeopleContext pplContext = PeopleContext.create(req);

			// dati del processo corrente
			String idProcess = req.getParameter("processId");
			String communeKey = pplContext.getCommune().getKey();
			String processName = req.getParameter("processName");

			try {
				/*
				 * recupero i parametri del processo di new_init e ne controllo la
				 * disponibilita
				 */

				Service serviceConf = new ServiceFactory().getService(processName, communeKey);
				// A null configuration means no service matches this name and commune, so only the
				// missing-service message is added.
				if (serviceConf == null) {
					message = messagesProp.getProperty("init.error.missing.service");
					messages.add(message);
				} else {
					// Any processId request parameter, whatever its value, marks a reload of a
					// saved process. The not-started check and the ownership logic below run only
					// when processId is absent.
					boolean isLoadProcess = (idProcess != null);
					if (isLoadProcess) {
						// informo su che processo sto agendo
						message = messagesProp.getProperty("init.serviceLoad") + serviceConf.getProcessName();
						messages.add(message);
					} else {
						// informo su che processo sto agendo
						message = messagesProp.getProperty("init.serviceDefinition") + " " + serviceConf.getProcessName();
						messages.add(message);

						// controllo se il servizio corrente risulta
						// effettivamente attivo
						ProcessMonitor pm = new ProcessMonitor();
						if (!pm.isStarted(communeKey, processName)) {
							message = messagesProp.getProperty("init.error.notstarted.service")
									+ serviceConf.getProcessName();
							messages.add(message);
						}

						// ruoli, comune ed user in sessione
						PplUser pplUser = pplContext.getUser();

						// per identificare l'owner e l'agent del processo in uso
						String operazione = req.getParameter("operazione");
						// Both comparisons ignore case. For "delegate", the owner comes from the
						// userId request parameter and the current user becomes the delegate;
						// otherwise the current user owns the process with no delegate. Values
						// other than "new" or "delegate" add no ownership message.
						final boolean isCreateNew = "new".equalsIgnoreCase(operazione);
						final boolean isCreateFor = "delegate".equalsIgnoreCase(operazione);
						final String ownerId = isCreateFor ? req.getParameter("userId") : pplUser.getUserID();
						final String delegateId = isCreateFor ? pplUser.getUserID() : null;

						if (isCreateNew) {
							message = messagesProp.getProperty("init.isCreateNew.operation") + ownerId;
							messages.add(message);
						} else if (isCreateFor) {
							message = messagesProp.getProperty("init.isCreateFor.operation") + delegateId;
							messages.add(message);
						}
					}
				}

			} catch (PeopleDBException e) {
				message = messagesProp.getProperty("init.error.reading");
				messages.add(message);
				logger.error(message, e);
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("IP: Init senza utente registrato.");
			}
		}
		return messages;
	}
}
