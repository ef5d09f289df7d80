/*
 * Sends one request over the inherited transport and waits for its reply. sendRequest puts the
 * text in the FIELD_NAME field on the current subject, waits up to the configured timeout and
 * returns the reply's field; a null reply becomes a timeout AsuraException and Rendezvous errors
 * become a send AsuraException. destory releases the transport and closes Tibrv.
 */
package com.sysavia.asura.core.tibrv;

import com.sysavia.asura.core.AsuraMessageFeature;
import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;

public class TibrvSend extends TibrvClient {

	public String module = TibrvSend.class.getName();

	public TibrvSend(Config config) throws TibrvException {
		super(config);
	}
	
	/**
	 * 调用同步远程客户端并返回String字符串
	 * @param msg
	 * @return String
	 * @throws AsuraException
	 */
	public String sendRequest(String msg) throws AsuraException {
		TibrvMsg sendMessage = new TibrvMsg();
		try {
			// Only logged, so the send still goes ahead without a subject set.
			sendMessage.setSendSubject(subject);
		} catch (TibrvException e) {
			Log.logDebug("Failed to set send subject:" + e, module);
		}
		try {
			Log.logDebug("Publishing: subject= " + subject, module);
			Log.logDebug("Message= [" + msg + "]", module);
			sendMessage.add(AsuraMessageFeature.FIELD_NAME,msg);
			TibrvMsg replyMsg = transport.sendRequest(sendMessage,timeout);
			if(replyMsg == null){
				Log.logDebug("reply timeout", module);
				throw new AsuraException(Constants.TIBCO_TIMEOUT_EXCEPTION,"Waitting Reply Timeout");
			}else{
				msg = (String)replyMsg.get(AsuraMessageFeature.FIELD_NAME);
				Log.logDebug("message:" + replyMsg.toString(), module);
			}
		} catch (TibrvException e) {
			Log.logDebug("Error sending a message:" + e, module);
			throw new AsuraException(Constants.TIBCO_SEND_EXCEPTION,"Send Message Error!");
		} 
		return msg;
	}
	
	public void destory() throws AsuraException{
		if(transport != null) transport.destroy();
		try {
			// Rendezvous counts open and close calls, so this balances the open made when this
			// sender was constructed.
			Tibrv.close();
		} catch (TibrvException e) {
			Log.logDebug("Exception to close tibrv:" + e, module);
			throw new AsuraException(e);
		}
	}
}
