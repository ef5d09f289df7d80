/*
 * Stand-in for TIBCO Rendezvous's TibrvException (the licensed RV Java API is not served by any
 * registry): the checked error of the in-process RV bus in this folder.
 */
package com.tibco.tibrv;

public class TibrvException extends Exception {

	public TibrvException(String message) {
		super(message);
	}
}
