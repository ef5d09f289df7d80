package com.sysavia.asura.core.config;

import java.util.Properties;

public class PmsConfig extends Config{
	
	public void readProperties(Properties preo){
		this.setService(preo.getProperty("pms.service"));
		this.setNetwork(preo.getProperty("pms.network"));
		this.setDaemon(preo.getProperty("pms.daemon"));
		this.setSubject(preo.getProperty("pms.domain"));
		// A missing or non-numeric pms.timeout makes Double.valueOf throw here, after the other
		// four fields are already set.
		this.setTimeout(Double.valueOf(preo.getProperty("pms.timeout")));
	}
}
