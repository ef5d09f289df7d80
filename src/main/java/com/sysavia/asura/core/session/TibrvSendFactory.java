/*
 * Supplies the keyed pool in TibrvSession with TibrvSend objects, building each from its Config
 * key and destroying it with failures only logged. Activation and passivation do nothing and
 * validation always accepts, so a pooled sender is handed out again unchecked.
 */
package com.sysavia.asura.core.session;

import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.core.tibrv.TibrvSend;
import com.sysavia.asura.util.Log;

import org.apache.commons.pool.KeyedPoolableObjectFactory;

public class TibrvSendFactory implements KeyedPoolableObjectFactory{

	public static final String module = TibrvSendFactory.class.getName();
	private static TibrvSendFactory tibrvSendFactory = null;

	/**
	 * Synchronized so two concurrent first calls cannot create two factories.
	 */
	public synchronized static TibrvSendFactory getInstance(){  
		if(tibrvSendFactory == null) {
			tibrvSendFactory = new TibrvSendFactory();	
		}
		return tibrvSendFactory; 
	}  
	
	public void activateObject(Object key, Object arg) {
		
	}

	public void destroyObject(Object key, Object arg) {
		try{
			TibrvSend tibrvSend = (TibrvSend)arg;
			tibrvSend.destory();
		}catch(Exception e){
			Log.logError("destory error: " + e.getMessage(), module);
		}
	}

	public Object makeObject(Object key) throws Exception {
		return new TibrvSend((Config)key);
	}

	public void passivateObject(Object key, Object arg) {
	}

	public boolean validateObject(Object key, Object arg) {
		return true;
	}

}
