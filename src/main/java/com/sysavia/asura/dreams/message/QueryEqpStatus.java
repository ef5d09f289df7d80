/*
 * Asks for the current status of one equipment by id and writes the answer back into that
 * Equipment. The object given to setEquipment supplies the id in format and is also the object
 * parse updates and returns, so it must be set first.
 */
package com.sysavia.asura.dreams.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.DreamsMessage;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

public class QueryEqpStatus extends DreamsMessage {

	private Equipment equipment = null;

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public QueryEqpStatus() {
		super(CommandConstants.QUERY_EQP_STATUS, CommandConstants.QUERY_SERVER, Constants.PMS_SRV);
	}

	@Override
	public String format() throws AsuraException {
		msgBuffer.append("EQP").append("=").append(equipment.getEqpId());
		return msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);

		if (SUCCESS.equals(messageContent.get("RCD"))) {
			// On success the status comes from the CODE field, so a reply without CODE leaves the
			// status null.
			String status = messageContent.get("CODE");
			equipment.setStatus(status);

			return equipment;
		} else {
			Log.logError("query status error:" + messageContent.get("ERR"), this.getClass().getName());
			throw new AsuraException("Query Current Equipment Status Failed!");
		}
	}
}
