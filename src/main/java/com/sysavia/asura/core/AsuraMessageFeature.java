/*
 * Contract for request messages: format builds the outgoing text from KEY=VALUE fields, parse
 * reads a reply, getSubSubject gives the subject suffix.
 */
package com.sysavia.asura.core;

import com.sysavia.asura.exception.AsuraException;

public interface AsuraMessageFeature {
	public final static String FIELD_NAME   = "DATA";
	/**
	 * A single space separates fields when appended to a StringBuffer.
	 */
	public final static char[] DELIMITER    = new char[]{' '};
	public final static String LINKER = "=";
	public final static String HEAD = "HDR";
	public final static String TRANSTION_ID = "TID";
	public final static String RETURN_CODE = "RCD";
	public final static String ERROR_MESSAGE = "ERR";
	
	/**
	 * RCD values.
	 */
	public final static String SUCCESS = "0";
	public final static String FAILED = "1";
	
	public abstract String format() throws AsuraException;
	
	public Object parse(String content) throws AsuraException;
	
	public String getSubSubject() throws AsuraException;
}
