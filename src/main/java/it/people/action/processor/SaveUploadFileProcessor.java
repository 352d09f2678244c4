/*
 * Builds one status message for an attachment upload and appends it to the given list. The file
 * comes from the "uploadFile" property of the process data, while the name and description come
 * from request parameters. When a file is present, its whole content is read into memory and
 * handed to PKCS7Parser to learn whether it is a signed p7m envelope. The message is then put
 * together from texts in messagesProp, and the same list that was passed in is returned.
 */
package it.people.action.processor;

import it.people.process.AbstractPplProcess;
import it.people.util.PKCS7Parser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Aggiunge ai messaggi l'esito del caricamento di un allegato (nome, firma, descrizione).
 */
public class SaveUploadFileProcessor extends AbstractActionProcessor {

	protected static Logger logger = LogManager.getLogger(SaveUploadFileProcessor.class);

	private static final String PARAMETER_UPLOADFILE = "uploadFile";
	private static final String PARAMETER_UPLOADDESCRIPTION = "uploadDescription";
	private static final String PARAMETER_UPLOADNAME = "uploadName";

	@Override
	protected ArrayList<String> doProcess(String methodName, ActionMapping mapping, AbstractPplProcess pplProcess, HttpServletRequest req, ArrayList<String> messages, Properties messagesProp) {
		if (logger.isDebugEnabled())
			logger.debug("SAVE_UPLOAD");
		FormFile ff = null;
		String fileName = null;
		try {

			// If the property is missing or holds no file, the exception is swallowed and fileName
			// stays null, so the rest of the method treats the upload as absent.
			ff = (FormFile) PropertyUtils.getProperty(pplProcess.getData(), PARAMETER_UPLOADFILE);

			fileName = ff.getFileName();

			if (logger.isDebugEnabled())
				logger.debug("nome del file:\t" + fileName);
		} catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("nessun file in upload");
		}
		String attachmentDescription = req.getParameter(PARAMETER_UPLOADDESCRIPTION);
		String uploadName = req.getParameter(PARAMETER_UPLOADNAME);
		// A file whose name is empty counts the same as no file at all.
		boolean isUploadedFileAvailable = (fileName != null && !fileName.equals(""));
		boolean isSignedFile = false;
		boolean isUploadDescriptionAvailable = (attachmentDescription != null && !attachmentDescription.equals(""));
		boolean isUploadNameAvailable = (uploadName != null && !uploadName.equals(""));
		if (isUploadedFileAvailable) {
			if (logger.isDebugEnabled()) {
				logger.debug("upload: " + fileName);
			}
			try {
				// The stream is copied in 8192-byte chunks until read returns -1, so the whole
				// file is held in memory before parsing.
				ByteArrayOutputStream fileBytes = new ByteArrayOutputStream();
				InputStream stream = ff.getInputStream();
				int bytesRead = 0;
				byte[] buffer = new byte[8192];

				while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
					fileBytes.write(buffer, 0, bytesRead);
				}
				stream.close();
				byte[] fileContent = fileBytes.toByteArray();
				PKCS7Parser p7mParser = new PKCS7Parser(fileContent);
				isSignedFile = p7mParser.isP7mFile();

			} catch (Exception e) {
				// A read or parse failure is only logged, and isSignedFile stays false, so the
				// message then reports the file as not signed.
				logger.error(e.getMessage());
			}
		}
		String message = messagesProp.getProperty("saveupload.upload");
		
		if (isUploadedFileAvailable) {
			// For a signed file named "a.pdf" this appends " a.pdf " followed by the
			// saveupload.signed text and a space.
			message += " " + fileName + " " + (isSignedFile ? messagesProp.getProperty("saveupload.signed") + " " : messagesProp.getProperty("saveupload.notSigned") + " ");
		}
		
		if (isUploadDescriptionAvailable || isUploadNameAvailable) {
			// The name comes before the description, and each value is joined directly to its
			// label text with no space in between.
			message += " " + (isUploadNameAvailable ? messagesProp.getProperty("saveupload.name")+uploadName+" " : "") + (isUploadDescriptionAvailable ? messagesProp.getProperty("saveupload.description")+attachmentDescription : "");
		}
		
		messages.add(message);
		return messages;
	}

}
