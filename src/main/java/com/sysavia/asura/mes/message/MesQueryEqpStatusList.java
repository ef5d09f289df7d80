package com.sysavia.asura.mes.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.MesMessage;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.model.MesEquipment;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

/**
* Filename:    MesQueryEqpStatusList.java  
* Description:  Mes通讯查询设备状态列表消息类
*/
public class MesQueryEqpStatusList extends MesMessage{

	private MesEquipment equipment = null;
	public void setEquipment(MesEquipment equipment) { this.equipment = equipment; }
	
	/**
	 * 构造子消息<br>
	 * 填充SD,RD(SU)
	 */
	public MesQueryEqpStatusList(){
		super(CommandConstants.QUERY_STATUS_LIST,CommandConstants.QUERY_SERVER,Constants.PMS_SRV);
	}
	
	/**
	 * 格式化消息Msg<br>
	 * 不填充body区
	 */
	public String format() throws AsuraException{ 
		// This request carries no body fields.
		return msgBuffer.toString();
	}
	
	/**
	 * 处理MES回复<br>
	 * 判断RCD是否为0，不为0的话，抛出异常
	 */	
	public AsuraModel parse(String message) throws AsuraException{
		message2Map(message);
        if(SUCCESS.equals(messageContent.get("RCD"))){
			String statusData = messageContent.get("LISTDATA");
			// A reply without LISTDATA holds no statuses.
			statusData = statusData == null ? "" : statusData.replaceAll("\"","");
			//状态和状态组以TAB键隔开，每个状态以\t\t\r\n隔开
			String[] statusCollection = statusData.split("\t\t\r\n");

			// Records are separated by \t\t\r\n and hold two tab-separated fields, so
			// RUN\tPROD\t\t\r\nDOWN\tPM yields pairs (RUN, PROD) and (DOWN, PM). Blank records are
			// skipped; an empty group is kept as "".
			for(int i=0; i<statusCollection.length; i++) {
				String status = statusCollection[i];
				if(!"".equals(status.trim())) {
					String[] info = status.split("\t", -1);
					equipment.putStatusGroup(info[0], info[1]); 			
				}
			}
			return equipment;
        }else{
        	Log.logError("query statusGroupList error:"+messageContent.get("ERR"),this.getClass().getName());
			throw new AsuraException("Query StatusGroupList Failed!");	
        }		

	}
}
