/*
 * Handles an incoming abnormal-equipment notice and builds the reply to it. parse keeps HDR and
 * TID from the notice in inherited fields and returns a new Equipment holding EQPID and the parsed
 * DOWNTIME. format echoes that HDR and TID together with whatever return code and error text have
 * been set, so parse must run before format.
 */
package com.sysavia.asura.dreams.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.HandlerMessage;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.UtilMisc;

import java.sql.Timestamp;
import java.text.ParseException;

public class TriggerEqpAbnormal extends HandlerMessage {

	@Override
	public String format() throws AsuraException {
		msgBuffer.append("HDR").append("=").append(headContent).append(DELIMITER);
		msgBuffer.append("TID").append("=").append(tidContent).append(DELIMITER);
		msgBuffer.append("RCD").append("=").append(returnCodeContent).append(DELIMITER);
		msgBuffer.append("ERR").append("=").append(errorMsgContent);
		
		return msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);		
		
		headContent = messageContent.get("HDR");			
		tidContent = messageContent.get("TID");
				
		// get eqpId
		String eqpId = messageContent.get("EQPID");
		// EQPID is checked after trimming, so whitespace alone is rejected; DOWNTIME below is
		// checked without trimming.
		if (eqpId == null || "".equals(eqpId.trim())) {		
			throw new AsuraException("Equipment is null!");
		}	
		
		// get downTime
		String downTimeStr = messageContent.get("DOWNTIME");
		if (downTimeStr == null || "".equals(downTimeStr)) {
			throw new AsuraException("DownTime is null!");
		}
		
		Equipment equipment = new Equipment();
		equipment.setEqpId(eqpId);
		try {
			// DOWNTIME must match the yyyyMMdd_HHmmss pattern. Text that fails to parse is
			// reported as an AsuraException, and the ParseException is dropped.
			Timestamp downTime = UtilMisc.str2Timestamp(downTimeStr, "yyyyMMdd_HHmmss");
			equipment.setDownTime(downTime);
		} catch (ParseException e) {
			throw new AsuraException("Parse dowtime error!");
		}

		return equipment;
	}
}
