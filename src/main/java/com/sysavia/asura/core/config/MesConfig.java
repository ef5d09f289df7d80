package com.sysavia.asura.core.config;

import java.util.Properties;

public class MesConfig extends Config{

	public void readProperties(Properties preo){
		this.setService(preo.getProperty("mes.service"));
		this.setNetwork(preo.getProperty("mes.network"));
		this.setDaemon(preo.getProperty("mes.daemon"));
		this.setSubject(preo.getProperty("mes.domain"));
		// A missing or non-numeric mes.timeout makes Double.valueOf throw here, after the other
		// four fields are already set.
		this.setTimeout(Double.valueOf(preo.getProperty("mes.timeout")));
	}
	
}
