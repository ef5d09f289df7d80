/*
 * Sends an operator's name and password as a login check and turns the reply into either the Login
 * given to setLogin or an exception. setLogin must be called before format, since format reads
 * both values from it.
 */
package com.sysavia.asura.dreams.message;

import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.DreamsMessage;
import com.sysavia.asura.dreams.model.Login;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;

public class LoginMessage extends DreamsMessage {

	public LoginMessage() {
		super(CommandConstants.LOGIN_COMMAND, CommandConstants.CQUERY_SERVER, Constants.PMS_SRV);
	}

	private Login login = null;

	public void setLogin(Login login) {
		this.login = login;
	}

	@Override
	public String format() throws AsuraException {
		msgBuffer.append("OPERATOR").append("=").append(login.getOperator())
				.append(DELIMITER);
		msgBuffer.append("PASSWORD").append("=").append(login.getPassword());
		return msgBuffer.toString();
	}

	@Override
	public AsuraModel parse(String message) throws AsuraException {
		message2Map(message);

		// On failure, an ERR text containing "NOT FOUND" gets the account-not-found exception
		// code, for example ERR "OPERATOR NOT FOUND". Any other ERR, or none at all, gives a plain
		// failure.
		if (SUCCESS.equals(messageContent.get("RCD"))) {
			return this.login;
		} else {
			String errorMsg = messageContent.get("ERR");
			if (errorMsg != null && errorMsg.indexOf("NOT FOUND") != -1) {
				throw new AsuraException(Constants.ACCOUNT_NOT_FOUND_EXCEPTION, "Check Login Failed!");
			} else {
				throw new AsuraException("Check Login Failed!");
			}
		}
	}

}
