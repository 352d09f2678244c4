/* Stand-in for the host web application: the authentication that a service requires. */
package it.people.sirac.serviceProfile;

public class ServiceProfile {
	private final String serviceName;
	private final boolean weakAuthenticationRequired;
	private final boolean strongAuthenticationRequired;

	public ServiceProfile(String serviceName, boolean weakAuthenticationRequired, boolean strongAuthenticationRequired) {
		this.serviceName = serviceName;
		this.weakAuthenticationRequired = weakAuthenticationRequired;
		this.strongAuthenticationRequired = strongAuthenticationRequired;
	}

	public String getServiceName() {
		return serviceName;
	}

	public boolean isWeakAuthenticationRequired() {
		return weakAuthenticationRequired;
	}

	public boolean isStrongAuthenticationRequired() {
		return strongAuthenticationRequired;
	}
}
