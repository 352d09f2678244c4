package it.people.queue;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The advised join point and the simple name of the advised method, handed to a processor.
 */
public class PjpPackage {

	private final ProceedingJoinPoint pjp;
	private final String method_name;

	public PjpPackage(ProceedingJoinPoint pjp, String method_name) {
		this.pjp = pjp;
		this.method_name = method_name;
	}

	public ProceedingJoinPoint getPjp() {
		return pjp;
	}

	public String getMethod_name() {
		return method_name;
	}
}
