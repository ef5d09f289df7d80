/*
 * Sends an equipment status change taken from the MesEquipment given by setEquipment, and maps the
 * reply's return code to an error. setEquipment must come before format, which reads the id, owner
 * and status from that object. On success, parse returns that same equipment and reads nothing
 * else from the reply.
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
* Filename:    MesChangeEqpStatus.java  
* Description:  Mes通讯更改设备状态消息类
*/ 
public class MesChangeEqpStatus extends MesMessage{
	
	private MesEquipment equipment = null;
	
	public void setEquipment(MesEquipment equipment) {
		this.equipment = equipment;
	}
	/**
	 * 构造子消息<br>
	 * 填充SD,RD(SU)
	 */
	public MesChangeEqpStatus(){
		super(CommandConstants.CHANGE_EQP_STATUS,CommandConstants.EQP_SERVER,Constants.PMS_SRV);
	}
	/**
	 * 格式化消息Msg<br>
	 * 填充EQP,OPERATOR,STATUS
	 */
	public String format() throws AsuraException{
		// Every field ends with DELIMITER, STATUS included.
		msgBuffer.append("EQP").append("=").append(equipment.getEqpId()).append(DELIMITER);
		msgBuffer.append("OPERATOR").append("=").append(equipment.getOwner()).append(DELIMITER);
		msgBuffer.append("STATUS").append("=").append(equipment.getStatus()).append(DELIMITER);
		return msgBuffer.toString();		
	}
	/**
	 * 处理消息回复<br>
	 * 判断RCD是否为0，不为0的话，抛出异常
	 */	
	public AsuraModel parse(String message) throws AsuraException{	  
	   message2Map(message);
	   String returncode = messageContent.get("RCD");
	   // Codes 111 and 112 both give EQUIPMENT_NOT_FOUND_EXCEPTION, and 113 gives
	   // EQUIPMENT_STATE_NOT_CHANGE_EXCEPTION. Any other failure, a missing RCD included, throws
	   // with no error code, so getErrorCode returns null. Every failure logs ERR before throwing.
	   if(!SUCCESS.equals(returncode)){
		   if("111".equals(returncode)){
		   	   Log.logError("change eqp status error:"+messageContent.get("ERR"),this.getClass().getName());
		   	   throw new AsuraException(Constants.EQUIPMENT_NOT_FOUND_EXCEPTION, "PMS Change Equipment Status Failed!");
		   }
		   else if("112".equals(returncode)){
			   Log.logError("change eqp status error:"+messageContent.get("ERR"),this.getClass().getName());
		   	   throw new AsuraException(Constants.EQUIPMENT_NOT_FOUND_EXCEPTION, "PMS Change Equipment Status Failed!");
		   }
		   else if("113".equals(returncode)){
		   	   Log.logError("change eqp status error:"+messageContent.get("ERR"),this.getClass().getName());
		   	   throw new AsuraException(Constants.EQUIPMENT_STATE_NOT_CHANGE_EXCEPTION, "PMS Change Equipment Status Failed!");
		   }
		   else{
			    Log.logError("change eqp status error:"+messageContent.get("ERR"),this.getClass().getName());
			    throw new AsuraException("PMS Change Equipment Status Failed!");
		   }
	   }
	   // Returns null if setEquipment was never called.
	   return equipment;
	}	
}
