/*
 * Appends one message naming the process being saved: the text under key save.processName, a
 * space, then the process's own name. The same text is logged when debug is enabled.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class SaveProcessProcessor extends AbstractActionProcessor {
	protected static Logger logger = LogManager.getLogger(SaveProcessProcessor.class);

	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message;

		message = messagesProp.getProperty("save.processName");
		if (logger.isDebugEnabled()) {
			logger.debug("SAVE");
			logger.debug(message + " " + pplProcess.getProcessName());
		}
		// A missing key shows as the text "null", because string concatenation renders null that
		// way.
		messages.add(message + " " + pplProcess.getProcessName());
		return messages;
	}
}
