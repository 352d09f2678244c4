/* Stand-in for the host web application: the example service's form data, with the file to upload. */
package it.people.example;

import it.people.process.data.AbstractData;

import org.apache.struts.upload.FormFile;

public class ServiceData extends AbstractData {
	private String richiedente;
	private FormFile uploadFile;

	/** the form is valid once the applicant is given */
	@Override
	public boolean validate() {
		return richiedente != null && !richiedente.isEmpty();
	}

	public void setRichiedente(String richiedente) {
		this.richiedente = richiedente;
	}

	public FormFile getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(FormFile uploadFile) {
		this.uploadFile = uploadFile;
	}
}
