/* Stand-in for the host web application: the process view, its activities and the current one. */
package it.people.process.view;

import it.people.Activity;

public class ConcreteView {
	private final String processName;
	private final Activity[] activities;
	private int currentActivityIndex;

	public ConcreteView(String processName, Activity... activities) {
		this.processName = processName;
		this.activities = activities;
	}

	public Activity[] getActivities() {
		return activities;
	}

	public Activity getCurrentActivity() {
		return activities[currentActivityIndex];
	}

	public int getCurrentActivityIndex() {
		return currentActivityIndex;
	}

	public void setCurrentActivityIndex(int currentActivityIndex) {
		this.currentActivityIndex = currentActivityIndex;
	}

	public String getProcessName() {
		return processName;
	}
}
