/*
 * Emulates an equipment-side reply that lists PPIDs. parse keeps only HDR and TID from the request
 * and returns null. format echoes them with the return code and error text, then appends a fixed
 * EQPID and PPID pair, so every reply carries the same list.
 */
package com.sysavia.asura.eap.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.HandlerMessage;
import com.sysavia.asura.exception.AsuraException;

public class EmulateEapPpidList extends HandlerMessage {

	@Override
	public String format() throws AsuraException {
			msgBuffer.append("HDR").append("=").append(headContent).append(DELIMITER);
			msgBuffer.append("TID").append("=").append(tidContent).append(DELIMITER);
			msgBuffer.append("RCD").append("=").append(returnCodeContent).append(DELIMITER);
			msgBuffer.append("ERR").append("=").append(errorMsgContent).append(DELIMITER);
			
			// The PPID value is quoted and comma-separated, with some entries padded by spaces,
			// and none of it depends on the request.
			msgBuffer.append("EQPID=AMPT01 PPID=\"BPSG-4635-12K-ABC,BPSG-4635-12K,25FSPN01,PEFNEH11.01,AL4K-TN70-134,STI-60-7100-ABC ,STI-60-7100     ,AL4K-TN70       \"");
			
			return msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);		
		
		headContent = messageContent.get("HDR");			
		tidContent = messageContent.get("TID");
		
		return null;
	}

}
