/* Stand-in for the host web application: the summary activity, where the user may sign the form. */
package it.people;

public class SummaryActivity extends Activity {
	private final boolean signEnabled;

	public SummaryActivity(String name, String[] stepOrder, boolean signEnabled, Step... steps) {
		super(name, stepOrder, steps);
		this.signEnabled = signEnabled;
	}

	public boolean isSignEnabled() {
		return signEnabled;
	}
}
