/*
 * Template for processors that produce messages from a join-point package: process creates a new
 * empty list and passes it, along with the package and the message texts, to the subclass's
 * doProcess.
 */
package it.people.processor;

import it.people.queue.PjpPackage;

import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class AbstractProcessProcessor implements IProcessProcessor {
	
	protected static Logger logger = LogManager.getLogger(AbstractProcessProcessor.class);
	protected static Properties resource = new Properties();
	
	protected abstract ArrayList<String> doProcess(PjpPackage p, ArrayList<String> messages, Properties messagesProp);

	@Override
	public ArrayList<String> process(PjpPackage p, Properties messagesProp) {
		// Each call starts from a new list, so messages never carry over from one call to the
		// next.
		ArrayList<String> messages = new ArrayList<String>();
		return doProcess(p, messages, messagesProp);
	}
}
