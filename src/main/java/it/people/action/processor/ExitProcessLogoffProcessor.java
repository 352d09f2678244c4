/*
 * Passes all arguments straight to ExitProcessProcessor, which appends the exit or cancel text
 * chosen from the advised method name. Nothing here alters the list before or after the call.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ExitProcessLogoffProcessor extends ExitProcessProcessor {

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		return super.doProcess(method_name, actionMapping, pplProcess, req, messages, messagesProp);
	}

}
