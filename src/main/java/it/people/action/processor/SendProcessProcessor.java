/*
 * Appends one message to the list that announces submission of the procedure: the send.submitted
 * text, a space, then the procedure identifier taken from the process.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class SendProcessProcessor extends AbstractActionProcessor {

	protected static Logger logger = LogManager.getLogger(SendProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(String methodName, ActionMapping mapping, AbstractPplProcess pplProcess, HttpServletRequest req, ArrayList<String> messages, Properties messagesProp) {
		
		String message = messagesProp.getProperty("send.submitted");
		if (logger.isDebugEnabled()) {
			logger.debug("SEND");
			logger.debug(message + " " + pplProcess.getIdentificatoreProcedimento());
		}

		// The procedure identifier is read again here rather than reused, so this line does not
		// depend on debug logging being on.
		messages.add(message + " " + pplProcess.getIdentificatoreProcedimento());
		return messages;
	}
}
