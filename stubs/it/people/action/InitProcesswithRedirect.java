/* Stand-in for the host web application: the init action that redirects. */
package it.people.action;

public class InitProcesswithRedirect extends InitProcess {
}
