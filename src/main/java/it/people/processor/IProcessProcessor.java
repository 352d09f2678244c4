/*
 * Contract for building a list of messages from a join-point package.
 */
package it.people.processor;

import it.people.queue.PjpPackage;

import java.util.ArrayList;
import java.util.Properties;

public interface IProcessProcessor {
	public ArrayList<String> process(PjpPackage p, Properties messagesProp);
}
