/*
 * Copies the eap-prefixed properties into the inherited Config setters, with eap.domain as the
 * subject; a missing or non-numeric timeout throws.
 */
package com.sysavia.asura.core.config;

import java.util.Properties;

public class EapConfig extends Config{

	public void readProperties(Properties props){
		this.setService(props.getProperty("eap.service"));
		this.setNetwork(props.getProperty("eap.network"));
		this.setDaemon(props.getProperty("eap.daemon"));
		this.setSubject(props.getProperty("eap.domain"));
		this.setTimeout(Double.valueOf(props.getProperty("eap.timeout")));
	}
	
}
