/*
 * String constants naming servers and the commands sent to them.
 */
package com.sysavia.asura.util;

public interface CommandConstants {
	String CQUERY_SERVER= "DQ.CQUERY_SRV";
	String QUERY_SERVER = "DQ.QUERY_SRV";
	String EQP_SERVER = "DQ.EQP_SRV";
	/**
	 * Only a prefix ending in a dot, unlike the full names above.
	 */
	String EAP_SERVER = "DQ.";
	
	String LOGIN_COMMAND = "GETFUNCTIONLIST";
	String QUERY_STATUS_LIST = "EQPSTATUSLIST";
	String CHANGE_EQP_STATUS = "EQPSTAT";
	String QUERY_EQP_STATUS = "GETEQPINFODETAIL";
	String TRIGGER_EQP_ABNORMAL = "TRIGGERPMSEQPTS";
	
	/**
	 * Same strings as QUERY_PPID_LIST and UPLOAD_PPID below.
	 */
	String EMULATE_EAP_PPIDLIST = "PPIDLIST";
	String EMULATE_EAP_UPLOADPPID = "PPIDUPLOAD";
	
	String QUERY_PPID_LIST = "PPIDLIST";
	String UPLOAD_PPID = "PPIDUPLOAD";
}
