package it.people.queue;

import it.people.example.HostExample;
import it.people.example.ServiceData;
import it.people.process.AbstractPplProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.struts.action.ActionMapping;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Calls the host stand-in on a session and process of the example, under the weaver, and catches
 * the lines that the aspect logs: the INFO ones as they are, the others behind their level.
 */
abstract class WovenTest {
	private static final Properties TEXTS = ProcessorAspect.loadMessages();
	static final String SERVICE = HostExample.SERVICE;
	static final String CF = HostExample.CODICE_FISCALE;

	final MockHttpSession session = HostExample.session();
	final ServiceData data = new ServiceData();
	final AbstractPplProcess process = HostExample.process(data, true);
	final ActionMapping mapping = new ActionMapping();
	final List<String> lines = new ArrayList<>();
	private final AppenderSkeleton appender = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			lines.add((event.getLevel() == Level.INFO ? "" : event.getLevel() + ": ") + event.getRenderedMessage());
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};

	@BeforeEach
	void catchLines() {
		data.setRichiedente("Mario Rossi");
		Logger.getLogger(ProcessorAspect.class).addAppender(appender);
	}

	@AfterEach
	void releaseLines() {
		Logger.getLogger(ProcessorAspect.class).removeAppender(appender);
	}

	static String text(String key) {
		return TEXTS.getProperty(key);
	}

	MockHttpServletRequest request(String... parameters) {
		return HostExample.request(session, parameters);
	}

	/** the process, initialized, on the given step of the given activity */
	void at(int activity, int step) {
		process.setInizialized(true);
		process.getView().setCurrentActivityIndex(activity);
		process.getView().getCurrentActivity().setCurrentStepIndex(step);
	}
}
