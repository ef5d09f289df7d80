/*
 * Asks the RMS service for one equipment's PPID list and turns the reply into Ppid models. format
 * writes the request body, and parse fills messageContent from the reply, checks its result code,
 * then splits the PPID field.
 */
package com.sysavia.asura.eap.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.EapMessage;
import com.sysavia.asura.eap.model.Ppid;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QueryPPIDList extends EapMessage {

	private String eqpId;

	public void setEqpId(String eqpId) {
		this.eqpId = eqpId;
	}

	/**
	 * 构造函数
	 * 
	 * @param eqpId
	 */
	public QueryPPIDList(String eqpId) {
		super(CommandConstants.QUERY_PPID_LIST, CommandConstants.EAP_SERVER + eqpId, Constants.RMS_SRV);
	}

	/**
	 * 格式化发送的信息
	 */
	@Override
	public String format() throws AsuraException {
		// eqpId comes from setEqpId, not the constructor, so it must be set before format.
		msgBuffer.append("EQP").append("=").append(eqpId);

		return msgBuffer.toString();
	}

	/**
	 * 解析接收到的消息，返回解析后的对象
	 */
	@Override
	public List<AsuraModel> parse(String message) throws AsuraException {
		message2Map(message);

		// Any RCD other than SUCCESS logs the ERR field and fails the query.
		if (!SUCCESS.equals(messageContent.get("RCD"))) {
			Log.logError("query ppidlist error:" + messageContent.get("ERR"), getClass().getName());
			throw new AsuraException("Query PPIDList Failed!");
		}

		String ppids = messageContent.get("PPID");
		if (ppids != null) {
			// Quotes are stripped first, so a field of only quotes counts as empty below.
			ppids = ppids.replaceAll("\"", "");
		}
		if (ppids == null || ppids.length() == 0) {
			throw new AsuraException("PPIDList is null!");
		}
		List<AsuraModel> list = new ArrayList<AsuraModel>();
		// For example, "A, B" gives "A" and " B", trimmed to "A" and "B".
		String[] ppidArray = ppids.split(",");
		for (int i = 0; i < ppidArray.length; i++) {
			Ppid ppid = new Ppid();
			ppid.setPpidName(ppidArray[i].trim());
			list.add(ppid);
		}

		return list;
	}

}
