/* Stand-in for the host web application: a step of an activity. */
package it.people;

import it.people.process.view.ParentView;

public class Step {
	private final String name;
	private boolean active;
	private ParentView parentView;

	public Step(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ParentView getParentView() {
		return parentView;
	}

	public void setParentView(ParentView parentView) {
		this.parentView = parentView;
	}
}
