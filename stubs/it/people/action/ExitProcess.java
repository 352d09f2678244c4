/* Stand-in for the host web application: the exit action, with the two methods that the aspect advises. */
package it.people.action;

import it.people.process.AbstractPplProcess;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ExitProcess {
	public void exit(ActionMapping mapping, AbstractPplProcess pplProcess, HttpServletRequest request) {
	}

	public void cancel(ActionMapping mapping, AbstractPplProcess pplProcess, HttpServletRequest request) {
	}
}
