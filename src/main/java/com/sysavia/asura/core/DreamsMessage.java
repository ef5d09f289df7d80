package com.sysavia.asura.core;

import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.Log;
import com.sysavia.asura.util.UtilMisc;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DreamsMessage implements AsuraMessageFeature {
	protected StringBuffer msgBuffer = new StringBuffer();
	protected Map<String, String> messageContent = new HashMap<String, String>();

	private String command;
	private String server;

	/**
	 * AsuraClient message constructor.
	 * 
	 * @param command
	 *            Command will send to.
	 * @param server
	 *            Server part of the RV subject.
	 * @param head
	 *            Message header.
	 * */
	protected DreamsMessage(String command, String server, String head) {
		// Every request starts as command, HDR and TID, each followed by a space. Command LOGIN
		// with head H gives "LOGIN HDR=H TID=<new id> ".
		this.command = command;
		this.server = server;
		msgBuffer.append(command).append(DELIMITER);
		msgBuffer.append(HEAD).append(LINKER).append(head).append(DELIMITER);
		msgBuffer.append(TRANSTION_ID).append(LINKER).append(
				UtilMisc.getTranstionId()).append(DELIMITER);
	}

	/**
	 * Leaves command and server null, so getSubSubject then returns ".null.null".
	 */
	protected DreamsMessage() {
	}

	/**
	 * Split message to map from the RV message string.
	 */
	protected void message2Map(String messageString) {
		// Three alternatives: key="", key="quoted", and key=bare run. A quoted value runs to the
		// last double quote before any NEL, LS or PS character and may span lines; being one
		// character class, an unclosed quote fails in a single scan. Values keep their quotes,
		// later duplicate keys overwrite earlier ones, and the map is never cleared here.
		Pattern p = Pattern
				.compile("\\w*=\"{1}\"{1}|\\w*=\"{1}[^\\u0085\\u2028\\u2029]*\"{1}|\\w*=(\\w*\\p{Punct}*)*");
		Matcher m = p.matcher(messageString);
		while (m.find()) {
			String element = m.group();
			try {
				String head = element.substring(0, element.indexOf(LINKER));
				String context = element.substring(element.indexOf(LINKER) + 1,
						element.length());
				messageContent.put(head, context);
			} catch (IndexOutOfBoundsException e) {
				Log.logError("split message error [" + e.getMessage() + "]",
						this.getClass().getName());
			}
		}
	}

	@Override
	public String getSubSubject() {
		// Server S with command C gives ".S.C".
		return "." + server + "." + command;
	}

	/**
	 * Parse string to the model.
	 * 
	 * @param value
	 *            the string from the RV message string.
	 * */
	@Override
	public abstract Object parse(String value) throws AsuraException;

	/**
	 * Get a string from the model.
	 * */
	@Override
	public abstract String format() throws AsuraException;
}
