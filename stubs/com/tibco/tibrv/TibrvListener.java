/*
 * Stand-in for TIBCO Rendezvous's TibrvListener: registers interest in a subject on the in-process
 * bus. Subjects are dot-separated elements; '*' matches one element and a trailing '>' one or
 * more. Each matching message is put on the listener's queue for its callback.
 */
package com.tibco.tibrv;

public class TibrvListener {
	private final TibrvQueue queue;
	private final TibrvMsgCallback callback;
	private final TibrvTransport transport;
	private final String[] elements;

	public TibrvListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvTransport transport,
			String subject, Object closure) throws TibrvException {
		if (queue == null || callback == null || transport == null || subject == null) {
			throw new TibrvException("queue, callback, transport and subject are required");
		}
		this.queue = queue;
		this.callback = callback;
		this.transport = transport;
		this.elements = subject.split("\\.", -1);
		transport.register(this);
	}

	TibrvTransport getTransport() {
		return transport;
	}

	boolean matches(String subject) {
		String[] sent = subject.split("\\.", -1);
		for (int i = 0; i < elements.length; i++) {
			if (">".equals(elements[i]) && i == elements.length - 1) {
				return sent.length > i;
			}
			if (i >= sent.length || !("*".equals(elements[i]) || elements[i].equals(sent[i]))) {
				return false;
			}
		}
		return sent.length == elements.length;
	}

	void deliver(final TibrvMsg msg) {
		queue.put(new Runnable() {
			public void run() {
				callback.onMsg(TibrvListener.this, msg);
			}
		});
	}
}
