package com.sysavia.asura.core.tibrv;

import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.util.Log;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvRvdTransport;
import com.tibco.tibrv.TibrvTransport;

public abstract class TibrvClient {
	
	protected TibrvTransport transport = null;
	protected double timeout;
	protected String subject = null;
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	/**
	 * Open failures are only logged. A transport failure is thrown, so that no sender or listener
	 * is made without a transport.
	 */
	protected TibrvClient(Config config) throws TibrvException {
		try {
			// open the native implementation
			Tibrv.open(2);
		} catch (TibrvException e) {
			Log.logDebug("Failed to open Tibrv in native implementation:" + e);
			e.printStackTrace();
		}
		
		try {
			transport = new TibrvRvdTransport(config.getService(),config.getNetwork(),config.getDaemon());
			timeout = config.getTimeout();
		} catch (TibrvException e) {
			Log.logDebug("Failed to create TibrvRvdTransport:" + e);
			throw e;
		}
	}
}
