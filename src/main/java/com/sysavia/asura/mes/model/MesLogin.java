/*
 * Carries an operator and password pair for the MES side as an AsuraModel. Both fields start null
 * until they are set.
 */
package com.sysavia.asura.mes.model;

import com.sysavia.asura.core.AsuraModel;

public class MesLogin implements AsuraModel {
	private String operator;
	private String password;

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
