/*
 * Stand-in for TIBCO Rendezvous's TibrvRvdTransport. There is no rvd daemon: service, network and
 * daemon are accepted and not used, and the transport joins the in-process bus (TibrvTransport).
 */
package com.tibco.tibrv;

public class TibrvRvdTransport extends TibrvTransport {

	public TibrvRvdTransport(String service, String network, String daemon) throws TibrvException {
		if (!Tibrv.isValid()) {
			throw new TibrvException("Tibrv is not open");
		}
	}
}
