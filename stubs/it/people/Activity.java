/* Stand-in for the host web application: an activity of the process view, made of steps. */
package it.people;

public class Activity {
	private final String name;
	private final String[] stepOrder;
	private final Step[] steps;
	private int currentStepIndex;
	private boolean active;

	public Activity(String name, String[] stepOrder, Step... steps) {
		this.name = name;
		this.stepOrder = stepOrder;
		this.steps = steps;
	}

	public String getName() {
		return name;
	}

	public String[] getStepOrder() {
		return stepOrder;
	}

	public Step getStep(int i) {
		return steps[i];
	}

	public Step getCurrentStep() {
		return steps[currentStepIndex];
	}

	public int getCurrentStepIndex() {
		return currentStepIndex;
	}

	public void setCurrentStepIndex(int currentStepIndex) {
		this.currentStepIndex = currentStepIndex;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
