/* Stand-in for the host web application: an exit action variant. */
package it.people.action;

public class ExitProcessLogoff extends ExitProcess {
}
