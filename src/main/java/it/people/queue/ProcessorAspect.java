/*
 * Runs each advised method first, then builds a processor class name from the target's package and
 * simple name, creates that processor by reflection and logs at INFO each line it returns, using
 * the message texts loaded once from the classpath. The advice covers action methods whose first
 * three parameters are a Struts mapping, a process and a servlet request, every method of the web
 * service connector, and the filter's doFilter. A failing processor is logged at ERROR and leaves
 * the host call's result untouched.
 */
package it.people.queue;

import it.people.processor.IProcessProcessor;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Intercetta le azioni dell'applicazione, il connettore web service e il filtro di autenticazione:
 * dopo l'esecuzione passa il join point al processor che porta il nome della classe intercettata
 * (it.people.action.SaveProcess -> it.people.action.processor.SaveProcessProcessor) e ne scrive i
 * messaggi nel log.
 */
@Aspect
public class ProcessorAspect {
	/**
	 * Must stay above messagesProp: static fields initialize in textual order, and loadMessages
	 * logs through this logger, so swapping them would make a missing resource throw
	 * NullPointerException during class loading.
	 */
	protected static Logger logger = LogManager.getLogger(ProcessorAspect.class);
	private static final Properties messagesProp = loadMessages();

	/**
	 * The resource is resolved next to this class's package. When it is missing, load gets null
	 * and throws, the catch logs it, and an empty Properties comes back, so processors then read
	 * null for every key; tests call this too, to read the same texts.
	 */
	static Properties loadMessages() {
		Properties messages = new Properties();
		try (InputStream in = ProcessorAspect.class.getResourceAsStream("messages.properties")) {
			messages.load(in);
		} catch (Exception e) {
			logger.error("Testi dei messaggi non caricati", e);
		}
		return messages;
	}

	@Around("execution(* it.people.action.*.*(org.apache.struts.action.ActionMapping, it.people.process.AbstractPplProcess, javax.servlet.http.HttpServletRequest, ..))"
			+ " || execution(* it.people.backend.client.WebServiceConnector.*(..))"
			+ " || execution(* it.people.sirac.filters.SiracAuthenticationFilter.doFilter(..))")
	public Object process(ProceedingJoinPoint pjp) throws Throwable {
		// Proceeds first so the processor sees the state the action left; an exception from the
		// host call leaves the advice before any processor runs.
		Object result = pjp.proceed();
		Class<?> advised = pjp.getTarget().getClass();
		// Uses the runtime class, so ExitProcessHome running its inherited exit gives
		// it.people.action.processor.ExitProcessHomeProcessor, not ExitProcessProcessor.
		String processorName = advised.getPackage().getName() + ".processor." + advised.getSimpleName() + "Processor";
		try {
			// A new instance on every call, so a processor keeps nothing between calls; a missing
			// processor class lands in the catch below as ClassNotFoundException.
			IProcessProcessor processor = (IProcessProcessor) Class.forName(processorName).getDeclaredConstructor().newInstance();
			// The simple method name, such as "exit" or "cancel", lets one processor tell apart
			// the several advised methods of its class.
			for (String message : processor.process(new PjpPackage(pjp, pjp.getSignature().getName()), messagesProp))
				logger.info(message);
		} catch (Exception e) {
			// Logs "name: exception"; RulesTest expects, for actIndex "uno", the
			// GoActivityProcessProcessor name followed by the NumberFormatException text.
			logger.error(processorName + ": " + e, e);
		}
		// The host call's own result, returned unchanged whatever the processor did.
		return result;
	}
}
