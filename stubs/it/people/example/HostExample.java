/*
 * Stand-in for the host web application: one visit of a user to a service, calling the host's
 * advised classes in order, so that the woven aspect prints each job's lines on the console.
 * Run it under the AspectJ weaver (see README.md).
 */
package it.people.example;

import it.people.Activity;
import it.people.Step;
import it.people.SummaryActivity;
import it.people.action.ConfirmExitProcess;
import it.people.action.ExitProcess;
import it.people.action.ExitProcessHome;
import it.people.action.ExitProcessLogin;
import it.people.action.ExitProcessLogoff;
import it.people.action.ExitProcessService;
import it.people.action.GoActivityProcess;
import it.people.action.InitProcess;
import it.people.action.InitProcesswithRedirect;
import it.people.action.NextStepProcess;
import it.people.action.PostLoadProcess;
import it.people.action.PrevStepProcess;
import it.people.action.SaveProcess;
import it.people.action.SaveUploadFile;
import it.people.action.SendProcess;
import it.people.backend.client.WebServiceConnector;
import it.people.core.Commune;
import it.people.core.PplUserData;
import it.people.process.AbstractPplProcess;
import it.people.process.view.ConcreteView;
import it.people.sirac.filters.SiracAuthenticationFilter;
import it.people.sirac.serviceProfile.ServiceProfile;

import java.nio.file.Paths;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.struts.action.ActionMapping;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class HostExample {
	public static final String SERVICE = "iscrizioneAsilo";
	public static final String CODICE_FISCALE = "RSSMRA80A01H501U";

	/** the session of a user who has completed the weak authentication for the service */
	public static MockHttpSession session() {
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("commune", new Commune("A001"));
		session.setAttribute("it.people.sirac.authenticated_user_data", new PplUserData(CODICE_FISCALE));
		session.setAttribute("it.people.sirac.current.service.weak.authentication.completed", "true");
		session.setAttribute("it.people.sirac.serviceProfile.currentServiceProfile", new ServiceProfile(SERVICE, true, false));
		return session;
	}

	/** a process of two activities, the second a summary activity */
	public static AbstractPplProcess process(ServiceData data, boolean signEnabled) {
		Activity dati = new Activity("Dati\ndella domanda", new String[] { "richiedente", "allegati" }, new Step("Richiedente"), new Step("Allegati"));
		Activity riepilogo = new SummaryActivity("Riepilogo", new String[] { "riepilogo" }, signEnabled, new Step("Riepilogo e firma"));
		return new AbstractPplProcess(SERVICE, new ConcreteView(SERVICE, dati, riepilogo), data) {
		};
	}

	/** a request of the session, with the parameters given as name, value, name, value... */
	public static MockHttpServletRequest request(MockHttpSession session, String... parameters) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		for (int i = 0; i < parameters.length; i += 2)
			request.setParameter(parameters[i], parameters[i + 1]);
		return request;
	}

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure(new ConsoleAppender(new PatternLayout("%m%n")));
		Logger.getRootLogger().setLevel(Level.INFO);
		MockHttpSession session = session();
		ActionMapping mapping = new ActionMapping();

		System.out.println("-- primo accesso al servizio");
		new SiracAuthenticationFilter().doFilter(request(session), new MockHttpServletResponse(), new MockFilterChain());
		session.setAttribute("authenticatedUserTableId", "1");

		System.out.println("-- nuova pratica, poi avanti fino al riepilogo e indietro");
		ServiceData data = new ServiceData();
		data.setRichiedente("Mario Rossi");
		AbstractPplProcess process = process(data, true);
		new InitProcess().execute(mapping, process, request(session, "processName", SERVICE, "operazione", "new"));
		process.setInizialized(true);
		process.getView().getCurrentActivity().setCurrentStepIndex(1);
		process.getView().setCurrentActivityIndex(1);
		new NextStepProcess().execute(mapping, process, request(session));
		process.getView().setCurrentActivityIndex(0);
		new PrevStepProcess().execute(mapping, process, request(session));
		new GoActivityProcess().execute(mapping, process, request(session, "actIndex", "1"));
		process.getView().setCurrentActivityIndex(1);

		System.out.println("-- allegato firmato, salvataggio e invio");
		data.setUploadFile(new DiskFormFile(Paths.get("stubs/samples/domanda.txt.p7m")));
		new SaveUploadFile().execute(mapping, process, request(session, "uploadName", "Domanda", "uploadDescription", "Domanda firmata"));
		new SaveProcess().execute(mapping, process, request(session));
		process.setIdentificatoreProcedimento("42");
		new SendProcess().execute(mapping, process, request(session));
		new WebServiceConnector().invoke("pratica 42");

		System.out.println("-- uscita");
		mapping.setParameter("home");
		new ConfirmExitProcess().execute(mapping, process, request(session));
		for (ExitProcess exit : new ExitProcess[] { new ExitProcess(), new ExitProcessHome(), new ExitProcessLogin(),
				new ExitProcessLogoff(), new ExitProcessService() }) {
			exit.exit(mapping, process, request(session));
			exit.cancel(mapping, process, request(session));
		}

		System.out.println("-- nuovo accreditamento e ripresa della pratica salvata");
		new PostLoadProcess().execute(mapping, process, request(session));
		new InitProcesswithRedirect().execute(mapping, process, request(session, "processName", SERVICE, "processId", "42"));
	}
}
