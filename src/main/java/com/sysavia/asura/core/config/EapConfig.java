package com.sysavia.asura.core.config;

import java.util.Properties;

public class EapConfig extends Config{

	public void readProperties(Properties preo){
		this.setService(preo.getProperty("eap.service"));
		this.setNetwork(preo.getProperty("eap.network"));
		this.setDaemon(preo.getProperty("eap.daemon"));
		this.setSubject(preo.getProperty("eap.domain"));
		// A missing or non-numeric eap.timeout makes Double.valueOf throw here, after the other
		// four fields are already set.
		this.setTimeout(Double.valueOf(preo.getProperty("eap.timeout")));
	}
	
}
