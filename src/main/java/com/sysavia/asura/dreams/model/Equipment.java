/*
 * Holds one equipment's id, status, owner, down time and its own status group. It also holds a
 * status-to-group table that every instance shares. QueryEqpStatusList fills that table and
 * ChangeEqpStatus reads it, so any Equipment object can be used to reach it.
 */
package com.sysavia.asura.dreams.model;

import com.sysavia.asura.core.AsuraModel;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class Equipment implements AsuraModel {

	private String eqpId;
	private String status;
	private String statusGroup;
	private Timestamp downTime;
	private String owner;

	/**
	 * Use the static, so let all equipments use the same collection directly. 
	 */
	private static Map<String, String> statusGroupData = new HashMap<String, String>();
	
	public boolean isEmptyStatusGroup() {
		return statusGroupData.isEmpty();
	}
	
	public void putStatusGroup(String status, String statusGroup) {
		Equipment.statusGroupData.put(status, statusGroup);
	}

	/**
	 * Looks up the shared table by the status passed in, regardless of this object's own status
	 * and statusGroup fields. An unknown status gives null.
	 */
	public String getStatusGroup(String status) {
		return Equipment.statusGroupData.get(status);
	}

	public void setStatusGroup(String statusGroup) {
		this.statusGroup = statusGroup;
	}
	
	public String getStatusGroup() {
		return this.statusGroup;
	}

	public String getEqpId() {
		return eqpId;
	}

	public void setEqpId(String eqpId) {
		this.eqpId = eqpId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public Timestamp getDownTime() {
		return downTime;
	}

	public void setDownTime(Timestamp downTime) {
		this.downTime = downTime;
	}
	
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
