package com.sysavia.asura.core.config;

import java.util.Properties;

public class EmeapConfig extends Config{

	public void readProperties(Properties preo){
		this.setService(preo.getProperty("emeap.service"));
		this.setNetwork(preo.getProperty("emeap.network"));
		this.setDaemon(preo.getProperty("emeap.daemon"));
		this.setSubject(preo.getProperty("emeap.domain"));
		// A missing or non-numeric emeap.timeout makes Double.valueOf throw here, after the other
		// four fields are already set.
		this.setTimeout(Double.valueOf(preo.getProperty("emeap.timeout")));
	}
	
}
