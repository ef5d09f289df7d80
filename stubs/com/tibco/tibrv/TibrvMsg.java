/*
 * Stand-in for TIBCO Rendezvous's TibrvMsg: named fields, a send subject and the reply subject
 * that a request carries.
 */
package com.tibco.tibrv;

import java.util.LinkedHashMap;
import java.util.Map;

public class TibrvMsg {
	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
	private String sendSubject;
	private String replySubject;

	public void add(String name, Object value) throws TibrvException {
		if (name == null || value == null) {
			throw new TibrvException("field name and value are required");
		}
		fields.put(name, value);
	}

	/**
	 * Returns the field's value, or null when the message has no such field.
	 */
	public Object get(String name) throws TibrvException {
		return fields.get(name);
	}

	public void setSendSubject(String subject) throws TibrvException {
		if (subject == null || subject.length() == 0) {
			throw new TibrvException("empty subject");
		}
		this.sendSubject = subject;
	}

	public String getSendSubject() {
		return sendSubject;
	}

	void setReplySubject(String subject) {
		this.replySubject = subject;
	}

	String getReplySubject() {
		return replySubject;
	}

	public String toString() {
		return fields.toString();
	}
}
