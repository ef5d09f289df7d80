/*
 * Handles an inbound down-time notice for one equipment and builds the reply to it. parse must run
 * first: it keeps HDR and TID, which format echoes back together with the return code and error
 * message. parse returns a new MesEquipment holding the equipment id and the down time.
 */
package com.sysavia.asura.mes.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.HandlerMessage;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.model.MesEquipment;
import com.sysavia.asura.util.UtilMisc;

import java.sql.Timestamp;
import java.text.ParseException;

/**
* Filename:    MesTriggerEqpAbnormal.java  
* Description:  Mes通讯处理设备因产生宕机而异常事件消息类
*/ 
public class MesTriggerEqpAbnormal extends HandlerMessage{

    /**
     * 将MES请求信息转成Map
     */
	@Override
	public AsuraModel parse(String message) throws AsuraException {
        message2Map(message);

		headContent = messageContent.get("HDR");
		tidContent = messageContent.get("TID");
		
        String eqpId = messageContent.get("EQPID");
        // An id made only of spaces is rejected. DOWNTIME below is checked only for null or empty,
        // so a value made only of spaces fails later as a parse error.
        if(eqpId == null || "".equals(eqpId.trim())){
        	throw new AsuraException("Equipment is null!");
        }

        String downTimeStr = messageContent.get("DOWNTIME");
        if(downTimeStr == null || "".equals(downTimeStr)){
        	throw new AsuraException("DownTime is null!");
        }
        
        MesEquipment equipment = new MesEquipment();
		equipment.setEqpId(eqpId);

		try{
	        // The pattern expects eight date digits, an underscore and six time digits. A
	        // ParseException is rethrown without its cause.
	        Timestamp downTime = UtilMisc.str2Timestamp(downTimeStr, "yyyyMMdd_HHmmss");
	        equipment.setDownTime(downTime);

	        return equipment;
		}catch(ParseException e){
			throw new AsuraException("Parse dowtime error!");
		}		
	} 

	/**
	 * 格式化消息Msg
	 * 填充HDR、TID
	 */
	public String format() throws AsuraException{
		msgBuffer.append("HDR").append("=").append(headContent).append(DELIMITER);
		msgBuffer.append("TID").append("=").append(tidContent).append(DELIMITER);
		msgBuffer.append("RCD").append("=").append(returnCodeContent).append(DELIMITER);
		msgBuffer.append("ERR").append("=").append(errorMsgContent);
		return msgBuffer.toString();
	}
}
