/*
 * Asks for one equipment's current status and writes it into the MesEquipment given by
 * setEquipment. That object must be set before format and parse, and parse changes and returns
 * that same object.
 */
package com.sysavia.asura.mes.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.MesMessage;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.model.MesEquipment;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

/**
* Filename:    MesQueryEqpStatus.java  
* Description:  Mes通讯查询设备状态消息类
*/ 
public class MesQueryEqpStatus extends MesMessage{
	private MesEquipment equipment = null;
	public void setEquipment(MesEquipment equipment) { this.equipment = equipment; }
	
	/**
	 * 构造子消息<br>
	 * 填充SD,RD(SU)
	 */
	public MesQueryEqpStatus(){
		super(CommandConstants.QUERY_EQP_STATUS,CommandConstants.QUERY_SERVER,Constants.PMS_SRV);
	}
	/**
	 * 格式化消息Msg<br>
	 * 填充EQP
	 */
	public String format() throws AsuraException{	
		msgBuffer.append("EQP").append("=").append(equipment.getEqpId());
		return msgBuffer.toString();
	}
	
	/**
	 * 处理PMS回复<br>
	 * 判断RCD是否为0，不为0的话，抛出异常
	 */	
	public AsuraModel parse(String message) throws AsuraException{
		message2Map(message);
		if(SUCCESS.equals(messageContent.get("RCD"))){
			// A successful reply without CODE sets the status to null rather than failing.
			String status = messageContent.get("CODE");
			equipment.setStatus(status);
        }else{
        	// Any other RCD, a missing one included, logs ERR and throws with no error code.
        	Log.logError("query status error:"+messageContent.get("ERR"),this.getClass().getName());
			throw new AsuraException("Query Current Equipment Status Failed!");	
        }
		return equipment;
    }
}
