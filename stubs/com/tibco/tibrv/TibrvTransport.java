/*
 * Stand-in for TIBCO Rendezvous's TibrvTransport: every transport of the JVM joins one in-process
 * bus. A message goes to every listener whose subject matches; a request carries a private reply
 * subject (an inbox) on which the requester waits.
 */
package com.tibco.tibrv;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TibrvTransport {
	private static final List<TibrvListener> LISTENERS = new CopyOnWriteArrayList<TibrvListener>();
	private static final Map<String, BlockingQueue<TibrvMsg>> INBOXES = new ConcurrentHashMap<String, BlockingQueue<TibrvMsg>>();
	private static final AtomicLong INBOX_COUNT = new AtomicLong();

	private volatile boolean destroyed = false;

	void register(TibrvListener listener) throws TibrvException {
		checkValid();
		LISTENERS.add(listener);
	}

	/**
	 * Sends the request and waits up to timeout seconds for the reply; null when none came.
	 */
	public TibrvMsg sendRequest(TibrvMsg msg, double timeout) throws TibrvException {
		String inbox = "_INBOX." + INBOX_COUNT.incrementAndGet();
		BlockingQueue<TibrvMsg> reply = new ArrayBlockingQueue<TibrvMsg>(1);
		INBOXES.put(inbox, reply);
		try {
			msg.setReplySubject(inbox);
			publish(msg);
			return reply.poll((long) (timeout * 1000), TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new TibrvException("interrupted while waiting for the reply");
		} finally {
			INBOXES.remove(inbox);
		}
	}

	public void sendReply(TibrvMsg reply, TibrvMsg request) throws TibrvException {
		if (request.getReplySubject() == null) {
			throw new TibrvException("the request has no reply subject");
		}
		reply.setSendSubject(request.getReplySubject());
		publish(reply);
	}

	/**
	 * Closes this transport and its listeners.
	 */
	public void destroy() {
		destroyed = true;
		for (TibrvListener listener : LISTENERS) {
			if (listener.getTransport() == this) {
				LISTENERS.remove(listener);
			}
		}
	}

	private void publish(TibrvMsg msg) throws TibrvException {
		checkValid();
		String subject = msg.getSendSubject();
		if (subject == null) {
			throw new TibrvException("the message has no send subject");
		}
		BlockingQueue<TibrvMsg> inbox = INBOXES.get(subject);
		if (inbox != null) {
			inbox.offer(msg);
			return;
		}
		for (TibrvListener listener : LISTENERS) {
			if (listener.matches(subject)) {
				listener.deliver(msg);
			}
		}
	}

	private void checkValid() throws TibrvException {
		if (destroyed || !Tibrv.isValid()) {
			throw new TibrvException("transport is destroyed or Tibrv is not open");
		}
	}
}
