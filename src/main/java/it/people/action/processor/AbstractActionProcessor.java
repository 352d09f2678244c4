package it.people.action.processor;

import it.people.process.AbstractPplProcess;
import it.people.processor.AbstractProcessProcessor;
import it.people.queue.PjpPackage;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * abstract processor class to manage all 'Action' process AOP processor advices
 */
public abstract class AbstractActionProcessor extends AbstractProcessProcessor {

	/**
	 * specific processing of the advised action, adds its messages to the list
	 */
	protected abstract ArrayList<String> doProcess(final String method_name, final ActionMapping actionMapping, final AbstractPplProcess pplProcess,
			final HttpServletRequest req, final ArrayList<String> messages, final Properties messagesProp);

	/**
	 * main processor method to extract args for specific processor
	 */
	protected ArrayList<String> doProcess(PjpPackage pjpPackage, ArrayList<String> messages, Properties messagesProp) {

		// The join point's arguments are read by position, so every advised method must take
		// (ActionMapping, AbstractPplProcess, HttpServletRequest) as its first three parameters.
		// Fewer arguments throws ArrayIndexOutOfBoundsException, and other types throw
		// ClassCastException.
		ProceedingJoinPoint pjp = pjpPackage.getPjp();
		String method_name = pjpPackage.getMethod_name();

		// extract arguments from the target advised method:
		// (ActionMapping, AbstractPplProcess, HttpServletRequest)
		ActionMapping actionMapping = (ActionMapping) pjp.getArgs()[0];
		AbstractPplProcess pplProcess = (AbstractPplProcess) pjp.getArgs()[1];
		HttpServletRequest req = (HttpServletRequest) pjp.getArgs()[2];

		// The messages list is passed through, and subclasses append to it and return the same
		// list.
		return doProcess(method_name, actionMapping, pplProcess, req, messages, messagesProp);
	}
}
