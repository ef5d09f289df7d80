package com.sysavia.asura.core.config;

/**
 * RV settings of one system: transport (service, network, daemon), subject prefix and reply
 * timeout in seconds. The same instance is the key of the sender pool.
 */
public class Config {
	private String service;
	private String network;
	private String daemon;
	private String subject;
	private double timeout;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getDaemon() {
		return daemon;
	}

	public void setDaemon(String daemon) {
		this.daemon = daemon;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public double getTimeout() {
		return timeout;
	}

	public void setTimeout(double timeout) {
		this.timeout = timeout;
	}
}
