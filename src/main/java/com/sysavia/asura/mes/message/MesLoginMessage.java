/*
 * Checks an operator's name and password and turns a failed check into an error code. setLogin
 * must come before format, which sends OPERATOR and PASSWORD from that MesLogin. On success, parse
 * returns the same MesLogin.
 */
package com.sysavia.asura.mes.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.MesMessage;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.model.MesLogin;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;

/**
 * <p>
 * Title: MesLoginMessage.java
 * </p>
 * <p>
 * Description: Mes通讯登录消息实现类
 * </p>
 */

public class MesLoginMessage extends MesMessage{
		
	/**
	 * 构造子消息<br>
	 * 填充SD,RD(SU)
	 */
	public MesLoginMessage() {
		super(CommandConstants.LOGIN_COMMAND, CommandConstants.CQUERY_SERVER, Constants.PMS_SRV);
	}

	private MesLogin login = null;
	public void setLogin(MesLogin login) { this.login = login; }
	
	/**
	 * 格式化消息Msg<br>
	 * 填充OPERATOR和PASSWORD
	 */
	public String format() throws AsuraException {
		msgBuffer.append("OPERATOR").append("=").append(login.getOperator()).append(DELIMITER);
		msgBuffer.append("PASSWORD").append("=").append(login.getPassword());		
		return msgBuffer.toString();
	}

	/**
	 * 处理MES回复<br>
	 * 判断RCD是否为0，不为0的话，抛出异常
	 */
	public AsuraModel parse(String message) throws AsuraException {
		this.message2Map(message);
		if (!SUCCESS.equals(messageContent.get("RCD"))) {
			String errorMsg = messageContent.get("ERR");
			// The ERR text is matched by substring. Text holding NOT FOUND gives
			// ACCOUNT_NOT_FOUND_EXCEPTION, and text holding the password phrase gives
			// PASSWORD_ERROE_EXCEPTION. A null or unmatched ERR falls through to the generic
			// exception, whose error code is null.
			if (errorMsg != null) {
				if (errorMsg.indexOf("NOT FOUND") != -1)
					//操作员名称不存在
					throw new AsuraException(Constants.ACCOUNT_NOT_FOUND_EXCEPTION, "Check Login Failed!");
				else if (errorMsg.indexOf("INVALID PASSSWORD") != -1) 
					//密码错误
					throw new AsuraException(Constants.PASSWORD_ERROE_EXCEPTION, "Check Login Failed!");																					
			}
			throw new AsuraException("Check Login Failed!");
		}
		return login;
	}
}
