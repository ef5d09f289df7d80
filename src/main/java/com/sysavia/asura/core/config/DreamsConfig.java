/*
 * Copies the dreams-prefixed properties into the inherited Config setters, with dreams.domain as
 * the subject; a missing or non-numeric timeout makes Double.valueOf throw.
 */
package com.sysavia.asura.core.config;

import java.util.Properties;

public class DreamsConfig extends Config{

	public void readProperties(Properties props){
		this.setService(props.getProperty("dreams.service"));
		this.setNetwork(props.getProperty("dreams.network"));
		this.setDaemon(props.getProperty("dreams.daemon"));
		this.setSubject(props.getProperty("dreams.domain"));
		this.setTimeout(Double.valueOf(props.getProperty("dreams.timeout")));
	}
	
}
