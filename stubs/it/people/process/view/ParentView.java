/* Stand-in for the host web application: the view that holds a step, as the unused activityStepMap reads it. */
package it.people.process.view;

import it.people.Activity;

import java.util.ArrayList;

public interface ParentView {
	ArrayList<Activity> getActivities();

	String[] getActivityOrder();
}
