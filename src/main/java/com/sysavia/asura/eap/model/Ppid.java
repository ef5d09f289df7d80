/*
 * Holds the result that UploadPpid.parse builds. Depending on the requested type, only one of
 * timestamp, body or parameter list is filled and the others stay null. That parse never sets
 * ppidName or ppidType, so both remain null on the objects it returns.
 */
package com.sysavia.asura.eap.model;

import com.sysavia.asura.core.AsuraModel;

import java.util.List;

/**
* Filename:    Ppid.java  
* Description:  PPID类
*/
public class Ppid implements AsuraModel {
	private String ppidName = null;
	private List<PpidParam> paramList = null;
	private String ppBody = null;
	private String ppidType = null;
	private String timestamp = null;
	
	public String getPpidName() {
		return ppidName;
	}
	public void setPpidName(String ppidName) {
		this.ppidName = ppidName;
	}
	public List<PpidParam> getParamList() {
		return paramList;
	}
	public void setParamList(List<PpidParam> paramList) {
		this.paramList = paramList;
	}
	public String getPpBody() {
		return ppBody;
	}
	public void setPpBody(String ppBody) {
		this.ppBody = ppBody;
	}
	public String getPpidType() {
		return ppidType;
	}
	public void setPpidType(String ppidType) {
		this.ppidType = ppidType;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
}
