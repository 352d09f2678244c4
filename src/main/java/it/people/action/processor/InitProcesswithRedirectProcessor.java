/*
 * Inherits InitProcessProcessor's message logic unchanged, adding no behaviour of its own.
 */
package it.people.action.processor;

public class InitProcesswithRedirectProcessor extends InitProcessProcessor {

}
