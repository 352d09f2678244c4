/* Stand-in for the host web application: the action, with the method that the aspect advises. */
package it.people.action;

import it.people.process.AbstractPplProcess;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class InitProcess {
	public void execute(ActionMapping mapping, AbstractPplProcess pplProcess, HttpServletRequest request) {
	}
}
