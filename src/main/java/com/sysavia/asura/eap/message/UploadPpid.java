/*
 * Builds the request that asks for a PPID of one equipment and turns the reply into a Ppid. A
 * caller constructs it with the equipment id, sets eqpId, ppid and ppidType, calls format to get
 * the EQPID, PPID and PPIDTYPE fields, and later passes the reply to parse. parse reads that same
 * ppidType field to pick which reply field to use, so it must stay set between the two calls.
 */
package com.sysavia.asura.eap.message;

import com.sysavia.asura.core.EapMessage;
import com.sysavia.asura.eap.model.Ppid;
import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;
import com.sysavia.asura.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
* Filename:    UploadPpid.java  
* Description:  Mes通讯上传ppid消息实现叶
*/
public class UploadPpid extends EapMessage{
	private String ppid = null;
	private String ppidType = null;
	private String eqpId =  null;
	
	public void setEqpId(String eqpId) {
		this.eqpId = eqpId;
	}
	public void setPpid(String ppid) {
		this.ppid = ppid;
	}
	public void setPpidType(String ppidType) {
		this.ppidType = ppidType;
	}
	
	/**
	 * 构造子消息<br>
	 * 填充SD,RD(SU)
	 * @param	eqpId	设备ID
	 */
	public UploadPpid(String eqpId){
		// The eqpId given here only forms the addressee. format reads the field set by setEqpId,
		// so both must be given.
		super(CommandConstants.UPLOAD_PPID,CommandConstants.EAP_SERVER+eqpId,Constants.RMS_SRV);
	}
	/**
	 * 格式化消息Msg<br>
	 * 填充EQPID和PPID、PPIDTYPE
	 */
	public String format() throws AsuraException{
		// Appends after whatever msgBuffer already holds. PPIDTYPE comes last, with no trailing
		// delimiter.
		msgBuffer.append("EQPID").append("=").append(eqpId).append(DELIMITER);
		msgBuffer.append("PPID").append("=").append(ppid).append(DELIMITER);
		msgBuffer.append("PPIDTYPE").append("=").append(ppidType);
		return msgBuffer.toString();
	}
	
	/**
	 * 处理消息回复<br>
	 * 解析RCD、TIMESTAMP、PPBODY和PARAMETERS
	 */	
	public Object parse(String message) throws AsuraException{	  
	   message2Map(message);
	   // Any RCD other than SUCCESS, a missing one included, logs ERR and throws an exception with
	   // no error code.
	   if(!SUCCESS.equals(messageContent.get("RCD"))){
		   Log.logError("upload ppid error:"+messageContent.get("ERR"),this.getClass().getName());
		   throw new AsuraException("upload ppid Failed!");
	   }
	   else{
		   // If ppidType matches none of the three branches below, this Ppid is returned with
		   // every field still null.
		   Ppid ppid = new Ppid();
		   //如果Timestamp类型不为空，则设置到ppid
		   if(TIMESTAMP.equals(ppidType)){
			   String timestampContent = messageContent.get("TIMESTAMP");
			   if(timestampContent == null || timestampContent.length() == 0){
			   	   Log.logError("upload timestamp error: timestamp is null",this.getClass().getName());
				   timestampContent = "";
				   throw new AsuraException("访问机台Timestamp类型为空！");
			   }
			   // Double quotes are removed from anywhere in the value, not only from its ends.
			   timestampContent = timestampContent.replaceAll("\"", "");
			   ppid.setTimestamp(timestampContent);
		   }
		   //如果Body类型不为空，则设置到ppid
		   else if(PPBODY.equals(ppidType)){
			   String ppbodyContent = messageContent.get("BODY");
			   if(ppbodyContent == null || ppbodyContent.length() == 0){
			   	   Log.logError("upload ppbody error: body is null",this.getClass().getName());
				   ppbodyContent = "";
				   throw new AsuraException("访问机台Body类型为空！");
			   }
			   ppbodyContent = ppbodyContent.replaceAll("\"", "");
			   ppid.setPpBody(ppbodyContent);
		   }
		   //如果Paramter类型不为空
		   else if(PARAMETER.equals(ppidType)){
			   //解析字符串
			   String paramContent = messageContent.get("PARAMETERS");
			   if(paramContent == null || paramContent.length() == 0){
			   	   Log.logError("upload parameter error: parameter is null",this.getClass().getName());
				   throw new AsuraException("访问机台Parameter类型为空！");
			   }
			   paramContent = paramContent.replaceAll("\"", "");
			   if(paramContent != null){
				   List<PpidParam> params = new ArrayList<PpidParam>();
				   //1、解析多个Parameter参数
				   String[] paramArr = paramContent.split(",");
				   for(int i = 0;i<paramArr.length;i++){
					   String param = paramArr[i];
					   String[] paramMap = param.split("=");
					   //2、解析单个参数
					   if(paramMap.length == 2){
						   //设置参数名和参数值
						   PpidParam paramObject = new PpidParam();
						   paramObject.setParamName(paramMap[0]);
						   //参数值去除引号
						   paramObject.setParamValue(paramMap[1].substring(1,paramMap[1].length()-1));
						   //加入到参数列表
						   params.add(paramObject);
						   Log.logInfo(paramObject.toString(), this.getClass().getName());
					   }
				   }
				   //将参数列表加入到ppid中
				   ppid.setParamList(params);	
			   } 			   
		   }
		   return ppid;
	   }
	}
}
