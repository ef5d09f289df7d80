/*
 * Sends requests over Tibrv and starts listeners. Both query methods borrow a TibrvSend from a
 * static pool shared by every session, point it at the config subject plus the message's
 * sub-subject, send the formatted message, return the sender in a finally block and parse the
 * reply; they differ only in how the parsed result is cast. listen builds a TibrvListen on the
 * config, gives it the handlers and a mapping read from a classpath properties file, and runs it
 * on its own new thread.
 */
package com.sysavia.asura.core.session;

import com.sysavia.asura.core.AsuraHandler;
import com.sysavia.asura.core.AsuraMessageFeature;
import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.core.tibrv.TibrvListen;
import com.sysavia.asura.core.tibrv.TibrvSend;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.Log;
import com.tibco.tibrv.TibrvException;

import java.util.List;

import org.apache.commons.pool.impl.GenericKeyedObjectPool;

public class TibrvSession extends SessionSupport implements Session{
	
	public static final String module = TibrvSession.class.getName();
	public static final String LISTEN_MAP_CONFIG = "com/sysavia/asura/listen-map-config.properties";
	
	/**
	 * With WHEN_EXHAUSTED_GROW, a borrow beyond 20 active senders for one key creates another
	 * instead of waiting, so the 30000 ms wait never applies; at most 5 idle senders per key are
	 * kept and further returned ones are destroyed.
	 */
	private static int maxActive = 20;
	private static long maxWait = 30000;
	private static int maxIdle = 5;
	private static GenericKeyedObjectPool keyedObjectPool = new GenericKeyedObjectPool(
			TibrvSendFactory.getInstance(),
			maxActive,
			GenericKeyedObjectPool.WHEN_EXHAUSTED_GROW,
			maxWait,
			maxIdle);
	
	public AsuraModel queryForObject(AsuraMessageFeature message,Config config) throws AsuraException {
		
		TibrvSend tibrvSend = getTibrvSend(config);
		// Set after each borrow because a pooled sender is reused for different subjects.
		tibrvSend.setSubject(config.getSubject() + message.getSubSubject());
		String replyMsg = "";
		try {
			replyMsg = tibrvSend.sendRequest(message.format());
		} finally {
			// Returning in finally keeps a failed send from leaking a pooled sender.
			returnTibrvSend(config, tibrvSend);
		}
		return (AsuraModel) message.parse(replyMsg);
	}

    public List<AsuraModel> queryForList(AsuraMessageFeature message, Config config) throws AsuraException {
    	TibrvSend tibrvSend = getTibrvSend(config);
    	tibrvSend.setSubject(config.getSubject() + message.getSubSubject());
    	String replyMsg = "";
    	try {
			replyMsg = tibrvSend.sendRequest(message.format());
		} finally {
			returnTibrvSend(config, tibrvSend);
		}
		return (List) message.parse(replyMsg);
	}

	public void listen(List<AsuraHandler> handleList,Config config) throws AsuraException {
		
		TibrvListen listen;
		try {
			listen = new TibrvListen(config);
		} catch (TibrvException e) {
			throw new AsuraException(e);
		}
		listen.setHandlers(handleList);
		listen.setListenMapping(this.readProperties(LISTEN_MAP_CONFIG));
		// The ">" wildcard receives every subject below the configured one, whose last element
		// onMsg uses as the function name.
		listen.setSubject(config.getSubject() + ".>");
		Thread thread = new Thread(listen);
		thread.start();
	}
	
	private TibrvSend getTibrvSend(Config config) throws AsuraException{
		TibrvSend tibrvSend = null;
		try {
			// Senders are grouped by the config key, so each config gets its own set of
			// transports.
			tibrvSend = (TibrvSend)keyedObjectPool.borrowObject(config);
			String message = "Current Active tibrvSend is :"
					+ keyedObjectPool.getNumActive()
					+ " Current Idle tibrvSend is :"
					+ keyedObjectPool.getNumIdle();
			Log.logInfo(message, module);
			
		} catch (Exception e) {
			throw new AsuraException(e);
		}
		return tibrvSend;
	}
	
	private void returnTibrvSend(Config config,TibrvSend tibrvSend) throws AsuraException{
		try {
			keyedObjectPool.returnObject(config, tibrvSend);
		} catch (Exception e) {
			throw new AsuraException(e);
		} 
	}
}
