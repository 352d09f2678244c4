/*
 * Picks an exit or cancel message from the properties according to the advised method's name and
 * appends it to the shared list. Several subclasses reuse this logic unchanged.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class ExitProcessProcessor extends AbstractActionProcessor {
	protected static Logger logger = LogManager.getLogger(ExitProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message = null;

		// matches must fit the whole name, so ".*exit.*" means "contains exit", case-sensitive. A
		// name containing both words gets the exit text, and a name containing neither leaves
		// message null, which is still added to the list.
		if (method_name.matches(".*exit.*"))
			message = messagesProp.getProperty("exit.exit");
		else if (method_name.matches(".*cancel.*"))
			message = messagesProp.getProperty("exit.cancel");

		if (logger.isDebugEnabled()) {
			logger.debug("EXIT");
			logger.debug(message);
		}
		messages.add(message);
		return messages;
	}
}
