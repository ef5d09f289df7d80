/*
 * Builds a status-change request for one equipment and interprets the reply. A caller must set the
 * Equipment first, because format reads its id, owner and status. The status group is looked up in
 * the shared table that QueryEqpStatusList fills. parse then returns that same Equipment on
 * success, or raises an exception whose kind depends on the return code.
 */
package com.sysavia.asura.dreams.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.DreamsMessage;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

public class ChangeEqpStatus extends DreamsMessage {
	private Equipment equipment = null;

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public ChangeEqpStatus() {
		super(CommandConstants.CHANGE_EQP_STATUS, CommandConstants.EQP_SERVER, Constants.PMS_SRV);
	}

	@Override
	public String format() throws AsuraException {
		msgBuffer.append("EQP").append("=").append(equipment.getEqpId())
				.append(DELIMITER);
		msgBuffer.append("OPERATOR").append("=").append(equipment.getOwner())
				.append(DELIMITER);
		msgBuffer.append("STATUS").append("=").append(equipment.getStatus())
				.append(DELIMITER);
		// The group comes from the static status-to-group table, not from this equipment's own
		// statusGroup field, so a status missing from that table yields null here.
		msgBuffer.append("STATUSGROUP").append("=").append(
				equipment.getStatusGroup(equipment.getStatus())).append(
				DELIMITER);
		// FAILURECODE and ISAUTO are sent as keys with empty values, and CMT comes last with no
		// trailing delimiter.
		msgBuffer.append("FAILURECODE").append("=").append(DELIMITER);
		msgBuffer.append("ISAUTO").append("=").append(DELIMITER);
		msgBuffer.append("CMT").append("=").append("PMS");
		return msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);

		// Return code "122" is raised with its own exception code so callers can tell it apart;
		// any other failure carries only the message.
		if (SUCCESS.equals(messageContent.get("RCD"))) {
			return this.equipment;
		} else if ("122".equals(messageContent.get("RCD"))) {
			Log.logError("change eqp status error:" + messageContent.get("ERR"), this.getClass().getName());
			throw new AsuraException(Constants.ALL_PORTDOWN_OR_CHAMBERDOWN_EXCEPTION, "PMS Change Equipment Status Failed!");
		} else {
			Log.logError("change eqp status error:" + messageContent.get("ERR"), this.getClass().getName());
			throw new AsuraException("PMS Change Equipment Status Failed!");
		}
	}
}
