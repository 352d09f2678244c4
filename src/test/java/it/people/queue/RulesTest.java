/*
 * Exercises the branches and failures of each processor: missing session data, unknown or stopped
 * services, an unreadable service database, first and last steps, unsigned or missing uploads, and
 * the filter's access cases. The last test checks that a throwing processor is logged at ERROR
 * while the host call still returns. Each test starts from the WovenTest fixture and changes one
 * thing before the call.
 */
package it.people.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.people.action.GoActivityProcess;
import it.people.action.InitProcess;
import it.people.action.NextStepProcess;
import it.people.action.PrevStepProcess;
import it.people.action.SaveUploadFile;
import it.people.example.DiskFormFile;
import it.people.example.HostExample;
import it.people.process.AbstractPplProcess;
import it.people.sirac.filters.SiracAuthenticationFilter;
import it.people.sirac.serviceProfile.ServiceProfile;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends WovenTest {
	/**
	 * Expected first line when NextStep lands on the summary coming from Allegati; shared by the
	 * three tests that differ only in the second line.
	 */
	final String intoSummary = text("next.step") + " [Riepilogo]Riepilogo e firma " + text("next.previous") + " [Dati della domanda]Allegati";

	// InitProcess

	void init(String... parameters) {
		// Lets init calls get past the check that initWithoutUserIdGivesNoLine exercises.
		session.setAttribute("authenticatedUserTableId", "1");
		new InitProcess().execute(mapping, process, request(parameters));
	}

	@Test
	void initWithoutUserIdGivesNoLine() {
		// No user row in the session: the expected list is empty, with neither an info nor an
		// ERROR line.
		new InitProcess().execute(mapping, process, request("processName", SERVICE, "operazione", "new"));
		assertEquals(List.of(), lines);
	}

	@Test
	void initOfAnUnknownServiceGivesTheMissingServiceLine() {
		// A name absent from the service database makes ServiceFactory return null, giving only
		// the missing-service line.
		init("processName", "sconosciuto", "operazione", "new");
		assertEquals(List.of(text("init.error.missing.service")), lines);
	}

	@Test
	void initWithAnUnreadableDatabaseGivesTheReadingErrorLine() {
		String database = System.getProperty("it.people.fedb.file");
		// Points the database at a file that does not exist, so ServiceFactory's reader fails and
		// it throws PeopleDBException.
		System.setProperty("it.people.fedb.file", database + ".mancante");
		try {
			init("processName", SERVICE, "operazione", "new");
		} finally {
			// Restored in finally so later tests, in any order, read the real database even if the
			// call throws.
			System.setProperty("it.people.fedb.file", database);
		}
		assertEquals(List.of(text("init.error.reading")), lines);
	}

	@Test
	void initOfAServiceNotStartedAddsItsLine() {
		// A service listed but not started: its line comes between the definition and operation
		// lines, joined to the name with no space.
		init("processName", "contributoAffitto", "operazione", "new");
		assertEquals(List.of(text("init.serviceDefinition") + " contributoAffitto", text("init.error.notstarted.service") + "contributoAffitto",
				text("init.isCreateNew.operation") + CF), lines);
	}

	@Test
	void initOfADelegatedCreationNamesTheSessionUser() {
		// For a delegated creation the line names the session user's code, not the userId
		// parameter.
		init("processName", SERVICE, "operazione", "delegate", "userId", "VRDLGI70A01H501X");
		assertEquals(List.of(text("init.serviceDefinition") + " " + SERVICE, text("init.isCreateFor.operation") + CF), lines);
	}

	// NextStepProcess and PrevStepProcess

	@Test
	void nextStepOfAProcessNotInitializedGivesTheErrorLine() {
		// The fixture process is not initialized until at() runs, so this gives the error line.
		new NextStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("error.notInizialized")), lines);
	}

	@Test
	void nextStepIntoTheSummaryForAnAnonymousUser() {
		// With neither authentication flag set, PeopleContext reports the user as anonymous.
		session.removeAttribute("it.people.sirac.current.service.weak.authentication.completed");
		at(1, 0);
		new NextStepProcess().execute(mapping, process, request());
		assertEquals(List.of(intoSummary, text("next.anonymous.user")), lines);
	}

	@Test
	void nextStepIntoTheSummaryWithSigningDisabled() {
		// A separate process with signing off; the view is set by hand because at() only works on
		// the fixture's process, and the step index stays 0.
		AbstractPplProcess unsigned = HostExample.process(data, false);
		unsigned.setInizialized(true);
		unsigned.getView().setCurrentActivityIndex(1);
		new NextStepProcess().execute(mapping, unsigned, request());
		assertEquals(List.of(intoSummary, text("next.not.signEnabled")), lines);
	}

	@Test
	void nextStepIntoTheSummaryWithInvalidFormData() {
		// An empty applicant makes the form data invalid; all else matches the summary case.
		data.setRichiedente("");
		at(1, 0);
		new NextStepProcess().execute(mapping, process, request());
		assertEquals(List.of(intoSummary, text("next.invalidFormData")), lines);
	}

	@Test
	void nextStepOnTheFirstStepLeavesOutThePreviousPart() {
		// On the first step of the first activity the previous part is left out.
		at(0, 0);
		new NextStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("next.step") + " [Dati della domanda]Richiedente"), lines);
	}

	@Test
	void prevStepOnAnActivitysLastStepNamesTheNextActivity() {
		// On an activity's last step the following part names the next activity's first step.
		at(0, 1);
		new PrevStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("prev.step") + " [Dati della domanda]Allegati " + text("prev.previous") + " [Riepilogo]Riepilogo e firma"), lines);
	}

	@Test
	void prevStepOnTheLastStepLeavesOutTheFollowingPart() {
		// Last step of the last activity: no following part.
		at(1, 0);
		new PrevStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("prev.step") + " [Riepilogo]Riepilogo e firma"), lines);
	}

	// GoActivityProcess

	@Test
	void goActivityWithoutActIndexGivesTheErrorLine() {
		// No actIndex at all gives the generic error line.
		at(0, 0);
		new GoActivityProcess().execute(mapping, process, request());
		assertEquals(List.of(text("error")), lines);
	}

	@Test
	void goActivityTakesTheActIndexAttributeWithoutAParameter() {
		at(1, 0);
		MockHttpServletRequest request = request();
		// Only a request attribute is set, no parameter; "0" selects the first activity, its
		// newline again shown as a space.
		request.setAttribute("actIndex", "0");
		new GoActivityProcess().execute(mapping, process, request);
		assertEquals(List.of(text("goact.activity") + " Dati della domanda"), lines);
	}

	@Test
	void goActivityOfAProcessNotInitializedGivesNoLine() {
		// Unlike NextStep, an uninitialized process gives no line here, not an error line.
		new GoActivityProcess().execute(mapping, process, request("actIndex", "1"));
		assertEquals(List.of(), lines);
	}

	// SaveUploadFile

	@Test
	void uploadOfAnUnsignedFileIsReportedNotSigned() {
		// An unsigned sample: one trailing space and no name or description texts.
		data.setUploadFile(new DiskFormFile(Paths.get("stubs/samples/domanda.txt")));
		new SaveUploadFile().execute(mapping, process, request());
		assertEquals(List.of(text("saveupload.upload") + " domanda.txt " + text("saveupload.notSigned") + " "), lines);
	}

	@Test
	void uploadWithoutFileLeavesOnlyTheBaseText() {
		// With no upload file, only the base text, without a trailing space.
		new SaveUploadFile().execute(mapping, process, request());
		assertEquals(List.of(text("saveupload.upload")), lines);
	}

	// SiracAuthenticationFilter

	void filter(boolean authenticationRequired, String completed) {
		// Replaces the fixture's profile so authenticationRequired can vary; the completed flag is
		// a string that PeopleContext reads with Boolean.valueOf.
		session.setAttribute("it.people.sirac.serviceProfile.currentServiceProfile", new ServiceProfile(SERVICE, authenticationRequired, false));
		session.setAttribute("it.people.sirac.current.service.weak.authentication.completed", completed);
		new SiracAuthenticationFilter().doFilter(request(), null, null);
	}

	@Test
	void filterTracesAnAllowedAnonymousAccessNotYetRecorded() {
		// Service open to anonymous users, access not yet recorded: the code@sessionId trace.
		filter(false, "false");
		assertEquals(List.of(CF + "@" + session.getId()), lines);
	}

	@Test
	void filterGivesNoLineForAnAccessAlreadyRecorded() {
		// With the user row present the access counts as recorded, so nothing is logged.
		session.setAttribute("authenticatedUserTableId", "1");
		filter(true, "true");
		assertEquals(List.of(), lines);
	}

	@Test
	void filterGivesNoLineWithoutAServiceProfile() {
		// No profile in the session: no line.
		session.removeAttribute("it.people.sirac.serviceProfile.currentServiceProfile");
		new SiracAuthenticationFilter().doFilter(request(), null, null);
		assertEquals(List.of(), lines);
	}

	@Test
	void filterGivesNoLineForAnAnonymousUserOnAServiceRequiringAuthentication() {
		// An anonymous user on a service requiring authentication: no line.
		filter(true, "false");
		assertEquals(List.of(), lines);
	}

	// The aspect

	@Test
	void aProcessorThatThrowsIsLoggedAndTheHostCallReturns() {
		at(0, 0);
		// "uno" is not a number: the processor throws, the aspect logs it at ERROR (WovenTest
		// prefixes the level), and execute returns so the assertion runs.
		new GoActivityProcess().execute(mapping, process, request("actIndex", "uno"));
		assertEquals(List.of("ERROR: it.people.action.processor.GoActivityProcessProcessor: java.lang.NumberFormatException: For input string: \"uno\""), lines);
	}
}
