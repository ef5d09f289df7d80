/*
 * Copies the pms-prefixed properties into the inherited Config setters, with pms.domain as the
 * subject; a missing or non-numeric timeout throws.
 */
package com.sysavia.asura.core.config;

import java.util.Properties;

public class PmsConfig extends Config{
	
	public void readProperties(Properties props){
		this.setService(props.getProperty("pms.service"));
		this.setNetwork(props.getProperty("pms.network"));
		this.setDaemon(props.getProperty("pms.daemon"));
		this.setSubject(props.getProperty("pms.domain"));
		this.setTimeout(Double.valueOf(props.getProperty("pms.timeout")));
	}
}
