/*
 * Stand-in for TIBCO Rendezvous's TibrvQueue: holds the message events of its listeners until a
 * thread dispatches them.
 */
package com.tibco.tibrv;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TibrvQueue {
	private final BlockingQueue<Runnable> events = new LinkedBlockingQueue<Runnable>();

	void put(Runnable event) {
		events.add(event);
	}

	/**
	 * Blocks until an event arrives on this queue, then runs it on the calling thread.
	 */
	public void dispatch() throws TibrvException, InterruptedException {
		events.take().run();
	}
}
