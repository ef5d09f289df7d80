/*
 * Holds one parsed PPID parameter as a name string and a value string. Both start null, and
 * toString joins them as name=value, printing "null" for any part that is not set.
 */
package com.sysavia.asura.eap.model;

import com.sysavia.asura.core.AsuraModel;

/**
 * One name=value entry of a PPID's PARAMETERS.
 */
public class PpidParam implements AsuraModel {
	private String paramName = null;
	private String paramValue = null;

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamValue() {
		return paramValue;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String toString() {
		return paramName + "=" + paramValue;
	}
}
