/*
 * Sends a message to the java.util.logging logger named by module, at SEVERE, INFO or FINE. The
 * one-argument logDebug uses this class's name as the module.
 */
package com.sysavia.asura.util;

import java.util.logging.Logger;

public class Log {

	public static void logError(String msg, String module) {
		Logger.getLogger(module).severe(msg);
	}

	public static void logInfo(String msg, String module) {
		Logger.getLogger(module).info(msg);
	}

	public static void logDebug(String msg, String module) {
		Logger.getLogger(module).fine(msg);
	}

	public static void logDebug(String msg) {
		logDebug(msg, Log.class.getName());
	}
}
