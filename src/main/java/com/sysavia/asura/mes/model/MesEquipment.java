/*
 * Holds one piece of equipment's id, status, status group, down time and owner as a plain bean,
 * next to a static status-to-group lookup shared by every instance. The instance methods
 * putStatusGroup and getStatusGroup(String) read and write that one shared map, so a mapping put
 * through any object is seen by all others.
 */
package com.sysavia.asura.mes.model;

import com.sysavia.asura.core.AsuraModel;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class MesEquipment implements AsuraModel{	
	private String eqpId;
	private String status;
	private String statusGroup;

	private Timestamp downTime;
	
	private String owner;
	// status -> status group, shared by all equipment
	private static Map<String, String> statusGroupData = new HashMap<>();
		
	public boolean isEmptyStatusGroup() {
		// True until the first putStatusGroup call on any instance.
		return statusGroupData.isEmpty();
	}

	
	/**
	 * Replaces any earlier group stored for the same status.
	 */
	public void  putStatusGroup(String status, String statusGroup) {
		MesEquipment.statusGroupData.put(status, statusGroup);
	}
	
	/**
	 * Returns null for a status that was never put.
	 */
	public String getStatusGroup(String status) {
		return MesEquipment.statusGroupData.get(status);
	}


	/**
	 * Sets only this object's own group; the shared map is not touched.
	 */
	public void setStatusGroup(String statusGroup) {
		this.statusGroup = statusGroup;
	}
	public String getStatusGroup() {
		return statusGroup;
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
