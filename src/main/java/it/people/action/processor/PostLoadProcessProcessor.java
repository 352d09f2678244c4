/*
 * Appends one fixed literal message to the shared list on every call. It ignores the method name,
 * mapping, process, request and message properties.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class PostLoadProcessProcessor extends AbstractActionProcessor {

	protected static final String ANONYMOUS_USER = "NNMNNM70A01H536W";
	protected static Logger logger = LogManager.getLogger(PostLoadProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {

		// The text is hard-coded rather than looked up in messagesProp, so it does not vary with
		// the loaded properties.
		messages.add("nuovo accreditamento");
		return messages;

	}

}
