/*
 * Fetches the whole status-to-group list and loads it into the static table held by Equipment,
 * which ChangeEqpStatus later reads. The request adds no fields of its own beyond what the buffer
 * already holds. The Equipment given to setEquipment serves as the handle for writing into the
 * shared table and is returned on success.
 */
package com.sysavia.asura.dreams.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.DreamsMessage;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

public class QueryEqpStatusList extends DreamsMessage {
	
	private Equipment equipment = null;
	
	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public QueryEqpStatusList() {
		super(CommandConstants.QUERY_STATUS_LIST, CommandConstants.QUERY_SERVER, Constants.PMS_SRV);
	}

	@Override
	public String format() throws AsuraException {
		return this.msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);

		if (SUCCESS.equals(this.messageContent.get("RCD"))) {
			String statusData = this.messageContent.get("LISTDATA");
			// A reply without LISTDATA holds no statuses. Quotes are stripped before splitting.
			statusData = statusData == null ? "" : statusData.replaceAll("\"", "");
			
			// Records are separated by two tabs followed by CRLF. Within a record, the status and
			// group are separated by a single tab.
			String[] statusCollection = statusData.split("\t\t\r\n");
			
			for(int i=0; i<statusCollection.length; i++) {
				String status = statusCollection[i];
				// Ignore the blank split
				if("".equals(status.trim())) {
					continue;
				}
				
				// For example, "IDLE\tGRP1" stores IDLE mapped to GRP1. A status that appears
				// again replaces its earlier group, since the table is a map.
				String[] info = status.split("\t", -1);
				// info[0]--status
				// info[1]--group, "" when empty
				this.equipment.putStatusGroup(info[0], info[1]);
			}
			
			return this.equipment;
		} else {
			Log.logError("query statusGroupList error:" + this.messageContent.get("ERR"), this.getClass().getName());
			throw new AsuraException("Query StatusGroupList Failed!");
		}
	}

}
