/*
 * Adds the configured wsconnector.message text to the message list as its only entry and ignores
 * the package contents entirely.
 */
package it.people.backend.client.processor;

import it.people.processor.AbstractProcessProcessor;
import it.people.queue.PjpPackage;

import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Aggiunge ai messaggi il testo configurato per il connettore web service.
 */
public class WebServiceConnectorProcessor extends AbstractProcessProcessor {
	
	protected static Logger logger = LogManager.getLogger(WebServiceConnectorProcessor.class);
	
	@Override
	protected ArrayList<String> doProcess(PjpPackage p, ArrayList<String> messages, Properties messagesProp) {
		
		// If the key is absent, getProperty returns null and a null element goes into the list.
		String message = messagesProp.getProperty("wsconnector.message");
		messages.add(message);
		
		return messages;
	}

}
