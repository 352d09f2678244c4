/*
 * Records which activity the user is jumping to. Once the process is initialized, it reads the
 * target index from the request parameter actIndex, falling back to a request attribute of the
 * same name. It then appends a message naming that activity from the view.
 */
package it.people.action.processor;

import it.people.Activity;
import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class GoActivityProcessProcessor extends AbstractActionProcessor {
	protected static Logger logger = LogManager.getLogger(GoActivityProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message;

		if (logger.isDebugEnabled()) {
			logger.debug("GO_ACT");
		}

		boolean inizialized = pplProcess.isInizialized();

		if (logger.isDebugEnabled()) {
			logger.debug("inizialized:\t" + inizialized);
		}

		// An uninitialized process adds nothing to the list.
		if (inizialized) {

			String activityToGo = req.getParameter("actIndex");
			if (activityToGo == null)
				activityToGo = (String) req.getAttribute("actIndex");
			if (activityToGo != null) {
				// A non-numeric value throws NumberFormatException, and an index outside the
				// activities array throws too; neither is caught here. For example, "2" names the
				// third activity, with newlines in its name turned into spaces.
				int nextActivityIndex = Integer.parseInt(activityToGo);
				Activity[] activities = pplProcess.getView().getActivities();
				message = messagesProp.getProperty("goact.activity") + " "
						+ activities[nextActivityIndex].getName().replaceAll("\n", " ");
				messages.add(message);
			} else {
				message = messagesProp.getProperty("error");
				messages.add(message);
			}
		}
		return messages;
	}
}
