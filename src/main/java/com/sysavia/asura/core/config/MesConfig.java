/*
 * Copies the mes-prefixed properties into the inherited Config setters, with mes.domain as the
 * subject; a missing or non-numeric timeout throws.
 */
package com.sysavia.asura.core.config;

import java.util.Properties;

public class MesConfig extends Config{

	public void readProperties(Properties props){
		this.setService(props.getProperty("mes.service"));
		this.setNetwork(props.getProperty("mes.network"));
		this.setDaemon(props.getProperty("mes.daemon"));
		this.setSubject(props.getProperty("mes.domain"));
		this.setTimeout(Double.valueOf(props.getProperty("mes.timeout")));
	}
	
}
