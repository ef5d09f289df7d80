/*
 * Copies the emeap-prefixed properties into the inherited Config setters, with emeap.domain as the
 * subject; a missing or non-numeric timeout throws.
 */
package com.sysavia.asura.core.config;

import java.util.Properties;

public class EmeapConfig extends Config{

	public void readProperties(Properties props){
		this.setService(props.getProperty("emeap.service"));
		this.setNetwork(props.getProperty("emeap.network"));
		this.setDaemon(props.getProperty("emeap.daemon"));
		this.setSubject(props.getProperty("emeap.domain"));
		this.setTimeout(Double.valueOf(props.getProperty("emeap.timeout")));
	}
	
}
