/*
 * Builds one audit message for a confirmed exit: the text under key confirm.exitBy, a space, then
 * the Struts mapping's parameter attribute. The message is appended to the shared list and
 * returned.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class ConfirmExitProcessProcessor extends AbstractActionProcessor {
	protected static Logger logger = LogManager.getLogger(ConfirmExitProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message;

		message = messagesProp.getProperty("confirm.exitBy");
		if (logger.isDebugEnabled()) {
			logger.debug("CONFIRM");
			logger.debug(message + " " + actionMapping.getParameter());
		}
		// A missing key or parameter still produces an entry, since string concatenation renders
		// null as the text "null".
		messages.add(message + " " + actionMapping.getParameter());

		return messages;
	}
}
