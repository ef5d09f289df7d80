package com.sysavia.asura.exception;

/**
 * <p>Title: AsuraException.java</p>
 * <p>Description: 意料中的异常</p>
 */
public class AsuraException extends Exception {
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public AsuraException() {
	}
	
	public AsuraException(String message) {
	    super(message);
	}
	
	/**
	 * Sets the error code, such as ASURA_00008. The other constructors leave
	 * getErrorCode returning null.
	 */
	public AsuraException(String errorCode,String message) {
	    super(message);
	    this.errorCode = errorCode;
	}
	
	public AsuraException(String message,Throwable cause) {
	    super(message, cause);
	}
	
	public AsuraException(Throwable cause) {
	    super(cause);
	}
}
