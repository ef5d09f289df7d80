/*
 * Serves requests arriving under a subject, one handler per function name. The caller sets
 * handlers, the function-to-class mapping and the subject before starting run on a thread. run
 * registers a Rendezvous listener on the default queue and dispatches forever; onMsg takes the
 * function from the subject's last element, and for each handler with that name instantiates the
 * mapped HandlerMessage, parses the request field, lets the handler produce a model and replies
 * with the formatted result. Processing failures still produce a reply, marked FAILED with an
 * error text.
 */
package com.sysavia.asura.core.tibrv;

import com.sysavia.asura.core.AsuraHandler;
import com.sysavia.asura.core.AsuraMessageFeature;
import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.HandlerMessage;
import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.exception.AsuraHandleException;
import com.sysavia.asura.util.Log;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class TibrvListen extends TibrvClient implements TibrvMsgCallback,Runnable {

	public static final String module = TibrvListen.class.getName();
	private List<AsuraHandler> handlerList = null;
	private Properties listenMapping = null;
	
	public TibrvListen(Config config) throws TibrvException {
		super(config);
	}
	
	public void setHandlers(List<AsuraHandler> handlerList) {
		this.handlerList = handlerList;
	}
	public void setListenMapping(Properties listenMapping){
		this.listenMapping = listenMapping;
	}
	
	public void onMsg(TibrvListener listener, TibrvMsg msg) {
		long receiveTime = System.currentTimeMillis();
		String subject = msg.getSendSubject();
		// For "dom.user.getUser" the text after the final dot gives "getUser"; a subject with no
		// dot yields the whole subject, since lastIndexOf returns -1.
		String function = subject.substring(subject.lastIndexOf(".")+1);
		Log.logDebug("|------Start Handle Function " + function, module);
		Iterator<AsuraHandler> handleIt = handlerList.iterator();
		// Every matching handler is processed and replied to separately, so duplicate names answer
		// one request more than once.
		while(handleIt.hasNext()){
			AsuraHandler handler = handleIt.next();
			if(handler.getHandleName().equals(function)){
				// This is null when the function has no class in the listen mapping or the class
				// cannot be instantiated. The request is then left unanswered.
				HandlerMessage msgProcesser = this.getAsuraMessage(function);
				if (msgProcesser == null) {
					Log.logError("|No message class for function " + function, module);
					continue;
				}
				try {
					
					String listenMsg = msg.get(AsuraMessageFeature.FIELD_NAME).toString();
					Log.logDebug("|Receive Message["+ listenMsg +"]", module);
					AsuraModel model = msgProcesser.parse(listenMsg);
					//处理请求信息
					model = handler.handle(model);
					//处理完成请求信息
					Log.logDebug("|System Handel Success["+ function +"]", module);
					msgProcesser.setModle(model);
				} catch (TibrvException te) {
					// Each failure still falls through to the reply below, carrying FAILED and a
					// quoted error text instead of a model.
					msgProcesser.returnCodeContent = AsuraMessageFeature.FAILED;
					msgProcesser.errorMsgContent = "\"GET MESSAGE ERROR\"";
				}catch(AsuraHandleException he){
					msgProcesser.returnCodeContent = AsuraMessageFeature.FAILED;
					msgProcesser.errorMsgContent = "\"HANDLE MESSAGE ERROR\"";
				}
				catch (Exception e) {
					msgProcesser.returnCodeContent = AsuraMessageFeature.FAILED;
					msgProcesser.errorMsgContent = "\"UNKNOW ERROR\"";
				}
	
				try {
					String replyMsg = msgProcesser.format();
					Log.logDebug("|Get Reply Message["+ replyMsg +"]", module);
					TibrvMsg replyTibrMsg = new TibrvMsg();
					replyTibrMsg.add(AsuraMessageFeature.FIELD_NAME,replyMsg);
					// Replies go to the request's reply subject; a failure is only logged, so the
					// requester gets no answer.
					transport.sendReply(replyTibrMsg, msg);
					Log.logDebug("|Reply Message Success["+ function +"]", module);
				} catch (TibrvException e) {
					Log.logDebug("|Send Reply Error: " + e.getMessage(), module);
				} catch (AsuraException e) {
					Log.logDebug("|Format Reply Message Error: " + e.getMessage(), module);
				}
			}else{
				Log.logDebug("|------none Handle Function " + function, module);
			}
		}
		Log.logDebug("|Total Receive&Reply pt["+(System.currentTimeMillis() - receiveTime)+"ms]", module);
		Log.logDebug("|------end Handle Function" + function, module);
	}
	

	public void run() {
		try {
			// Every TibrvListen registers on the one default queue, so any listening thread's
			// dispatch may run another listener's onMsg.
			new TibrvListener(Tibrv.defaultQueue(), this, transport, subject, null);
			Log.logDebug("Listening on: " + subject, module);
		} catch (TibrvException e) {
			Log.logError("Failed to create listener:" + e, module);
		}
		
		// dispatch blocks until an event arrives and runs its callback; errors are logged and the
		// loop continues, so this thread never ends.
		while (true) {
			try {
				Tibrv.defaultQueue().dispatch();
			} catch (TibrvException e) {
				Log.logError("Exception dispatching default queue:" + e, module);
			} catch (InterruptedException ie) {
				Log.logError("Exception dispatching default queue:" + ie, module);
			}
		}
	}
	
	private HandlerMessage getAsuraMessage(String function){
		HandlerMessage messageFeature = null;
		try {  
			String className = listenMapping.getProperty(function);
			// A function without a mapping, or a class that cannot be loaded or built through its
			// no-argument constructor, ends in the catch and yields null; each request gets a
			// fresh instance.
			Class loadClass = Thread.currentThread() .getContextClassLoader ().loadClass (className);  
			messageFeature = (HandlerMessage) loadClass.newInstance();
		} catch (Exception e) {  
		    e.printStackTrace();  
		}
		return messageFeature;
	}
}
