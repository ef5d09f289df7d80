/*
 * Shared constants: error codes, user and service names, config keys, and one global config table.
 */
package com.sysavia.asura.util;

import com.sysavia.asura.core.config.Config;

import java.util.HashMap;
import java.util.Map;

public interface Constants {
	
	String TIBCO_TIMEOUT_EXCEPTION = "ASURA-00001";
	String TIBCO_SEND_EXCEPTION = "ASURA-00002";
	/**
	 * From here on the codes join ASURA and the number with an underscore, unlike the hyphen
	 * above.
	 */
	String TIBCO_MSG_FORMAT_EXCEPTION = "ASURA_00003";
	String TIBCO_MSG_PARSE_EXCEPTION = "ASURA_00004";
	String ACCOUNT_NOT_FOUND_EXCEPTION = "ASURA_00005";
	String ALL_PORTDOWN_OR_CHAMBERDOWN_EXCEPTION = "ASURA_00006";
	String PASSWORD_ERROE_EXCEPTION = "ASURA_00007";
	String EQUIPMENT_NOT_FOUND_EXCEPTION = "ASURA_00008";
	
	String OPRATOR_NOT_PRIVILEGE_EXCEPTION = "ASURA_00009";
	String EQUIPMENT_STATE_NOT_CHANGE_EXCEPTION = "ASURA_00010";

	String DREAMS_SUPER_USER = "IT_SUPER";
	String PMS_SRV = "PMS_SRV";
	String RMS_SRV = "RMS_SRV";
		
	/**
	 * Interface fields are static and final, so every implementer sees this one map, whose
	 * contents can still change.
	 */
	Map<String, Config> CONFIG_TABLE = new HashMap<String,Config>();

	String PMS_CONFIG = "PMS";
	String DREAMS_CONFIG = "DREAMS";
	String EAP_CONFIG = "EAP";
	String EMULATE_EAP_CONFIG = "EMEAP";
	String MES_CONFIG ="MES";
	
}
