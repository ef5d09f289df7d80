/*
 * Checked exception that offers only message and cause constructors. Unlike AsuraException, it
 * carries no error code.
 */
package com.sysavia.asura.exception;

/**
 * <p>Title: AsuraHandleException.java</p>
 * <p>Description: 办理进站业务时出现的异常</p>
 */
public class AsuraHandleException extends Exception {
	public AsuraHandleException(){

	}
	
	public AsuraHandleException(String message) {
	    super(message);
	}
	
	public AsuraHandleException(String message,Throwable cause) {
	    super(message, cause);
	}
	
	public AsuraHandleException(Throwable cause) {
	    super(cause);
	}
}
