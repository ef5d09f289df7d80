package com.sysavia.asura.core;

import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HandlerMessage implements AsuraMessageFeature {
	protected StringBuffer msgBuffer = new StringBuffer();
	protected Map<String, String> messageContent = new HashMap<String, String>();

	/**
	 * Reply field defaults for HDR, TID, RCD and ERR.
	 */
	public String headContent = Constants.PMS_SRV;
	public String tidContent = "";
	public String returnCodeContent = SUCCESS;
	public String errorMsgContent = "";

	protected AsuraModel modle = null;

	public void setModle(AsuraModel model) {
		this.modle = model;
	}

	public HandlerMessage() {

	}

	@Override
	public String getSubSubject() throws AsuraException {
		// '>' is the RV wildcard for one or more trailing subject elements, so this matches every
		// subject under the prefix.
		return ".>";
	}

	/**
	 * Split message to map from the RV message string.
	 * 
	 * Example: CMD=ACTION data="asdfasdf asdfasdf"
	 */
	protected void message2Map(String messageString) throws AsuraException {
		// A quoted value runs to the last double quote before any NEL, LS or PS character and may
		// span lines; being one character class, an unclosed quote fails in a single scan. Values
		// keep their quotes, later duplicate keys win, and the map is not cleared between calls.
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

	/**
	 * Parse string to the model.
	 * 
	 * @param message
	 *            the string from the RV message string.
	 * */
	@Override
	public abstract AsuraModel parse(String message) throws AsuraException;

	/**
	 * Get the message to string.
	 * */
	@Override
	public abstract String format() throws AsuraException;
}
