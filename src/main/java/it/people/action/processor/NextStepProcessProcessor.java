/*
 * Builds the audit message for moving forward through a process. When the process is initialized,
 * it names the current activity and step together with the one before it. On a summary activity it
 * adds a line on whether electronic signature is available, based on the user's anonymity and the
 * data validation result. An uninitialized process yields only the not-initialized error.
 */
package it.people.action.processor;

import it.people.Activity;
import it.people.Step;
import it.people.SummaryActivity;
import it.people.core.PeopleContext;
import it.people.core.PplUser;
import it.people.process.AbstractPplProcess;
import it.people.process.view.ConcreteView;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;

public class NextStepProcessProcessor extends AbstractActionProcessor {
	protected static Logger logger = LogManager.getLogger(NextStepProcessProcessor.class);

	@Override
	protected ArrayList<String> doProcess(final String method_name, ActionMapping actionMapping,
			AbstractPplProcess pplProcess, final HttpServletRequest req, final ArrayList<String> messages,
			Properties messagesProp) {
		String message;

		if (logger.isDebugEnabled()) {
			logger.debug("NEXT");
		}

		ConcreteView view = pplProcess.getView();

		PeopleContext pplContext = PeopleContext.create(req);
		PplUser pplUser = pplContext.getUser();
		boolean anonimousUser = pplUser.isAnonymous();

		// Validation and the anonymity flag are computed before the initialization check. As a
		// result, validate runs on every call even though its result is used only in the summary
		// branch.
		boolean validateData = pplProcess.getData().validate();

		boolean inizialized = pplProcess.isInizialized();

		if (logger.isDebugEnabled()) {
			logger.debug("inizialized:\t" + inizialized);
		}

		if (inizialized) {
			if (logger.isDebugEnabled()) {
				logger.debug("processName:\t" + view.getProcessName());
				logger.debug("currentContent:\t" + pplProcess.getCurrentContent());
			}

			message = getStepName(view, messagesProp) + getPrevStepName(view, messagesProp);
			messages.add(message);

			if (logger.isDebugEnabled()) {
				logger.debug("StepRiepilogo:\t" + (view.getCurrentActivity() instanceof SummaryActivity));
			}

			// Se siamo nello step di riepilogo, recupero l'oggetto e verifico
			// che la possibilita di fare firme elettroniche sia abilitata
			if (view.getCurrentActivity() instanceof SummaryActivity) {

				SummaryActivity summaryActivity = (SummaryActivity) view.getCurrentActivity();

				// The first true branch wins, and signing requires all three conditions. Failing
				// that, an anonymous user is reported first, then disabled signing. The last
				// branch is left for a sign-enabled, registered user whose data failed validation.
				if (summaryActivity.isSignEnabled() && !anonimousUser && validateData) {
					message = messagesProp.getProperty("next.summary.activity") + " "
							+ summaryActivity.getName().replaceAll("\n", " ") + " "
							+ messagesProp.getProperty("next.summary.step") + " "
							+ summaryActivity.getCurrentStep().getName() + " "
							+ messagesProp.getProperty("next.summary.signEnabled");
					messages.add(message);
				} else if (pplUser.isAnonymous()) {
					message = messagesProp.getProperty("next.anonymous.user");
					messages.add(message);
				} else if (!summaryActivity.isSignEnabled()) {
					message = messagesProp.getProperty("next.not.signEnabled");
					messages.add(message);
				} else {// caso in cui vengo rimandato nella view dopo che lo Script ha invalidato una form
					message = messagesProp.getProperty("next.invalidFormData");
					messages.add(message);
				}
			}
		} else {
			message = messagesProp.getProperty("error.notInizialized");
			messages.add(message);
		}
		return messages;
	}

	/**
	 * The result is the key text, a space, and the activity name in square brackets with newlines
	 * replaced by spaces, followed directly by the current step name with no separator.
	 */
	private String getStepName(ConcreteView view, Properties messagesProp) {
		return messagesProp.getProperty("next.step") + " " + "["
				+ view.getCurrentActivity().getName().replaceAll("\n", " ") + "]"
				+ view.getCurrentActivity().getCurrentStep().getName();
	}

	/**
	 * prints the activities and steps of the view to standard output
	 */
	@SuppressWarnings("unused")
	private void activityStepMap(ConcreteView view) {
		// Each activity is printed with an active marker and its name, then each position of its
		// step order paired with the step at that index. Finally the activity keys are printed in
		// view order.
		ArrayList<Activity> activities = view.getCurrentActivity().getCurrentStep().getParentView().getActivities();
		for (Activity a : activities) {
			System.out.println((a.isActive() ? "[attiva]\t" : "[  xx  ]\t") + "Attivit\ufffd: "
					+ a.getName().replaceAll("\n", " "));

			String[] stepOrder = a.getStepOrder();
			for (int i = 0; i < stepOrder.length; i++) {
				Step step = a.getStep(i);
				System.out.println((step.isActive() ? "[attivo]\t\t" : "\t\t") + stepOrder[i] + "\t" + step.getName());
			}
			System.out.println("");
		}
		Activity currentActivity = view.getCurrentActivity();
		String[] activityOrder = currentActivity.getCurrentStep().getParentView().getActivityOrder();
		System.out.print("Ordine attivit\ufffd: ");
		for (String activityKey : activityOrder)
			System.out.print(" " + activityKey);
		System.out.println("");
	}

	/**
	 * Finds the step before the current one. Within the same activity it locates the current step
	 * key in the step order; on an activity's first step it takes the last step of the preceding
	 * activity.
	 */
	private String getPrevStepName(ConcreteView view, Properties messagesProp) {
		int currentActivityId = view.getCurrentActivityIndex();
		int currentStepId = view.getCurrentActivity().getCurrentStepIndex();
		int prevStepId = 0;
		String prevStep = null;
		try {
			Activity prevActivity;
			if (currentStepId != 0) {
				prevActivity = view.getCurrentActivity();
				String[] stepOrder = prevActivity.getStepOrder();

				// The loop starts at 1 and keeps the last key equal, ignoring case, to the current
				// one. With order [a, b, c] and current index 2, it matches at i = 2 and picks
				// step 1.
				for (int i = 1; i < stepOrder.length; i++) {
					if (stepOrder[i].equalsIgnoreCase(stepOrder[currentStepId]))
						prevStepId = i - 1;
				}
			} else {
				// On the first step of the first activity the index is -1 and the array access
				// throws. That and any other failure is caught below, logged at info, and turned
				// into an empty string, leaving the message with only the current step.
				prevActivity = view.getActivities()[currentActivityId - 1];
				String[] stepOrder = prevActivity.getStepOrder();
				prevStepId = stepOrder.length - 1;
			}
			prevStep = " " + messagesProp.getProperty("next.previous") + " " + "[" + prevActivity.getName().replaceAll("\n", " ") + "]"
					+ prevActivity.getStep(prevStepId).getName();
		} catch (Exception e) {
			logger.info("Non \ufffd stato possibile recuperare il nome dello step precedente");
			prevStep = "";
		}
		return prevStep;
	}
}
