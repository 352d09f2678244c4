/*
 * Builds the audit message for moving back. For an initialized process it names the current
 * activity and step plus a neighbouring step found by getPrevStepName; otherwise it adds the
 * not-initialized error.
 */
package it.people.action.processor;

import it.people.Activity;
import it.people.process.AbstractPplProcess;
import it.people.process.view.ConcreteView;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class PrevStepProcessProcessor extends AbstractActionProcessor {

	protected static Logger logger = LogManager.getLogger(PrevStepProcessProcessor.class);

	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping, AbstractPplProcess pplProcess, final HttpServletRequest req,
			final ArrayList<String> messages, Properties messagesProp) {
		String message;

		if (logger.isDebugEnabled()) {
			logger.debug("PREV");
		}

		ConcreteView view = pplProcess.getView();

		boolean inizialized = pplProcess.isInizialized();

		if (logger.isDebugEnabled()) {
			logger.debug("inizialized:\t" + inizialized);
		}

		if (inizialized) {
			message = getStepName(view, messagesProp) + getPrevStepName(view, messagesProp);
			messages.add(message);

		} else {
			message = messagesProp.getProperty("error.notInizialized");
			messages.add(message);
		}

		return messages;
	}

	private String getStepName(ConcreteView view, Properties messagesProp) {
		return messagesProp.getProperty("prev.step") + " " + "["
				+ view.getCurrentActivity().getName().replaceAll("\n", " ") + "]"
				+ view.getCurrentActivity().getCurrentStep().getName();
	}

	/**
	 * Going by the indexes, this returns the step after the current one: the next key in the same
	 * activity's step order, or step 0 of the following activity when the current step is last.
	 * With order [a, b, c] and current index 0, the loop matches at i = 0 and picks step 1.
	 */
	private String getPrevStepName(ConcreteView view, Properties messagesProp) {

		String prevStep = "";

		int currentActivityId = view.getCurrentActivityIndex();
		int currentStepId = view.getCurrentActivity().getCurrentStepIndex();
		int prevStepId = 0;

		try {
			Activity prevActivity;
			if (currentStepId != view.getCurrentActivity().getStepOrder().length - 1) {
				prevActivity = view.getCurrentActivity();
				String[] stepOrder = prevActivity.getStepOrder();

				for (int i = 0; i < stepOrder.length - 1; i++) {
					if (stepOrder[i].equalsIgnoreCase(stepOrder[currentStepId]))
						prevStepId = i + 1;
				}
			} else {
				// On the last activity this index is past the array end. The exception is caught
				// below, and the result stays an empty string.
				int previousActivityId = currentActivityId + 1;

				prevActivity = view.getActivities()[previousActivityId];
				prevStepId = 0;
			}

			prevStep = " " + messagesProp.getProperty("prev.previous") + " " + "[" + prevActivity.getName().replaceAll("\n", " ") + "]"
					+ prevActivity.getStep(prevStepId).getName();

		} catch (Exception e) {
			logger.info("Non \ufffd stato possibile recuperare il nome dello step precedente");
			prevStep = "";
		}
		return prevStep;
	}

}
