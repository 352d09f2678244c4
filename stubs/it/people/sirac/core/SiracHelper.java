/* Stand-in for the host web application: the authentication rules of a service. */
package it.people.sirac.core;

import it.people.sirac.serviceProfile.ServiceProfile;

public class SiracHelper {
	/** true when the service requires neither weak nor strong authentication */
	public static boolean isAnonymousUserAccessAllowedForService(ServiceProfile profile) {
		return !profile.isWeakAuthenticationRequired() && !profile.isStrongAuthenticationRequired();
	}
}
