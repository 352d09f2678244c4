/* Stand-in for the host web application: a process, whose state the host gives through the constructor and setters. */
package it.people.process;

import it.people.process.data.AbstractData;
import it.people.process.view.ConcreteView;

public abstract class AbstractPplProcess {
	private final String processName;
	private final ConcreteView view;
	private final AbstractData data;
	private boolean inizialized;
	private String identificatoreProcedimento;
	private String currentContent;

	protected AbstractPplProcess(String processName, ConcreteView view, AbstractData data) {
		this.processName = processName;
		this.view = view;
		this.data = data;
	}

	public String getProcessName() {
		return processName;
	}

	public ConcreteView getView() {
		return view;
	}

	public AbstractData getData() {
		return data;
	}

	public boolean isInizialized() {
		return inizialized;
	}

	public void setInizialized(boolean inizialized) {
		this.inizialized = inizialized;
	}

	public String getIdentificatoreProcedimento() {
		return identificatoreProcedimento;
	}

	public void setIdentificatoreProcedimento(String identificatoreProcedimento) {
		this.identificatoreProcedimento = identificatoreProcedimento;
	}

	public String getCurrentContent() {
		return currentContent;
	}

	public void setCurrentContent(String currentContent) {
		this.currentContent = currentContent;
	}
}
