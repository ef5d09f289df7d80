/*
 * Stand-in for TIBCO Rendezvous's TibrvMsgCallback: what a listener runs for each message.
 */
package com.tibco.tibrv;

public interface TibrvMsgCallback {
	void onMsg(TibrvListener listener, TibrvMsg msg);
}
