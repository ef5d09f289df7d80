/*
 * Stand-in for TIBCO Rendezvous's Tibrv: opens and closes the in-process RV bus of this folder
 * (counted, like the real one) and holds its default queue.
 */
package com.tibco.tibrv;

public class Tibrv {
	private static final TibrvQueue DEFAULT_QUEUE = new TibrvQueue();
	private static int openCount = 0;

	public static synchronized void open(int implementation) throws TibrvException {
		openCount++;
	}

	public static synchronized void close() throws TibrvException {
		if (openCount == 0) {
			throw new TibrvException("Tibrv is not open");
		}
		openCount--;
	}

	static synchronized boolean isValid() {
		return openCount > 0;
	}

	public static TibrvQueue defaultQueue() {
		return DEFAULT_QUEUE;
	}
}
