package com.sysavia.asura.core.config;

import java.util.Properties;

public class DreamsConfig extends Config{

	public void readProperties(Properties preo){
		this.setService(preo.getProperty("dreams.service"));
		this.setNetwork(preo.getProperty("dreams.network"));
		this.setDaemon(preo.getProperty("dreams.daemon"));
		this.setSubject(preo.getProperty("dreams.domain"));
		// A missing or non-numeric dreams.timeout makes Double.valueOf throw here, after the other
		// four fields are already set.
		this.setTimeout(Double.valueOf(preo.getProperty("dreams.timeout")));
	}
	
}
