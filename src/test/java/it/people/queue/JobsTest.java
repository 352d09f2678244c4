/*
 * Drives one advised host class per test through the fixture's session, process and mapping, then
 * compares the lines the aspect logged with message texts joined to the values the test set up.
 * The expected lists fix order and exact spacing, since the processors build each line by
 * concatenation. The branches and error paths behind these lines are covered in RulesTest.
 */
package it.people.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
import it.people.example.DiskFormFile;
import it.people.sirac.filters.SiracAuthenticationFilter;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/** One test a job: a host call, and the lines that its processor gives. */
class JobsTest extends WovenTest {

	@Test
	void initProcessDefinesANewProcess() {
		// Without this session row InitProcess logs nothing, as RulesTest shows, so both init
		// tests set it first.
		session.setAttribute("authenticatedUserTableId", "1");
		// "operazione" = "new" selects the create-new line naming the session user's code;
		// "delegate" selects the create-for line instead.
		new InitProcess().execute(mapping, process, request("processName", SERVICE, "operazione", "new"));
		assertEquals(List.of(text("init.serviceDefinition") + " " + SERVICE, text("init.isCreateNew.operation") + CF), lines);
	}

	@Test
	void initProcesswithRedirectLoadsAnExistingProcess() {
		session.setAttribute("authenticatedUserTableId", "1");
		// With a processId the expected line is the load text joined to the service name with no
		// space, unlike the definition line above.
		new InitProcesswithRedirect().execute(mapping, process, request("processName", SERVICE, "processId", "42"));
		assertEquals(List.of(text("init.serviceLoad") + SERVICE), lines);
	}

	@Test
	void nextStepProcessNamesTheCurrentAndPreviousStep() {
		// Second step (Allegati) of the first activity; the activity name holds a newline in the
		// process built by HostExample, and the expected text shows it as a space.
		at(0, 1);
		new NextStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("next.step") + " [Dati della domanda]Allegati " + text("next.previous") + " [Dati della domanda]Richiedente"), lines);
	}

	@Test
	void prevStepProcessNamesTheCurrentAndFollowingStep() {
		// First step, so the following step named is Allegati of the same activity.
		at(0, 0);
		new PrevStepProcess().execute(mapping, process, request());
		assertEquals(List.of(text("prev.step") + " [Dati della domanda]Richiedente " + text("prev.previous") + " [Dati della domanda]Allegati"), lines);
	}

	@Test
	void goActivityProcessNamesTheActivity() {
		at(0, 0);
		// actIndex 1 selects the second activity, the summary, named Riepilogo.
		new GoActivityProcess().execute(mapping, process, request("actIndex", "1"));
		assertEquals(List.of(text("goact.activity") + " Riepilogo"), lines);
	}

	@Test
	void saveProcessNamesTheProcess() {
		new SaveProcess().execute(mapping, process, request());
		assertEquals(List.of(text("save.processName") + " " + SERVICE), lines);
	}

	@Test
	void saveUploadFileReportsASignedFileWithNameAndDescription() {
		// The path is relative to the working directory, so the test must run from the project
		// root; the expected line carries two spaces before the name text.
		data.setUploadFile(new DiskFormFile(Paths.get("stubs/samples/domanda.txt.p7m")));
		new SaveUploadFile().execute(mapping, process, request("uploadName", "Domanda", "uploadDescription", "Firmata"));
		assertEquals(List.of(text("saveupload.upload") + " domanda.txt.p7m " + text("saveupload.signed") + "  "
				+ text("saveupload.name") + "Domanda " + text("saveupload.description") + "Firmata"), lines);
	}

	@Test
	void sendProcessNamesTheProcedure() {
		// The identifier set here is the number the sent line reports.
		process.setIdentificatoreProcedimento("42");
		new SendProcess().execute(mapping, process, request());
		assertEquals(List.of(text("send.submitted") + " 42"), lines);
	}

	@Test
	void exitProcessAndItsVariantsTellExitFromCancel() {
		// Each variant inherits exit and cancel, yet the aspect picks its processor by runtime
		// class, so all five must give the same pair of lines.
		for (ExitProcess exit : new ExitProcess[] { new ExitProcess(), new ExitProcessHome(), new ExitProcessLogin(),
				new ExitProcessLogoff(), new ExitProcessService() }) {
			// The five calls share one list, so it is emptied before each variant; the assertion
			// message names the variant that differs.
			lines.clear();
			exit.exit(mapping, process, request());
			exit.cancel(mapping, process, request());
			assertEquals(List.of(text("exit.exit"), text("exit.cancel")), lines, exit.getClass().getSimpleName());
		}
	}

	@Test
	void confirmExitProcessNamesTheMappingParameter() {
		// The mapping's parameter is the value the line reports.
		mapping.setParameter("home");
		new ConfirmExitProcess().execute(mapping, process, request());
		assertEquals(List.of(text("confirm.exitBy") + " home"), lines);
	}

	@Test
	void postLoadProcessReportsANewAccreditation() {
		new PostLoadProcess().execute(mapping, process, request());
		// A literal, not a key of the message file.
		assertEquals(List.of("nuovo accreditamento"), lines);
	}

	@Test
	void webServiceConnectorReportsTheCall() {
		// The invoke argument does not appear in the expected line.
		new WebServiceConnector().invoke("pratica 42");
		assertEquals(List.of(text("wsconnector.message")), lines);
	}

	@Test
	void siracAuthenticationFilterTracesAFirstAuthenticatedAccess() {
		// The fixture session has a completed weak authentication but no authenticatedUserTableId,
		// which yields the code@sessionId trace; RulesTest shows that setting the row silences it.
		new SiracAuthenticationFilter().doFilter(request(), null, null);
		assertEquals(List.of(CF + "@" + session.getId()), lines);
	}
}
