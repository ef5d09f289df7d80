package com.sysavia.asura.core;

import com.sysavia.asura.exception.AsuraHandleException;

/**
 * Processes one decoded model and returns a model. Each handler's name must be unique.
 */
public interface AsuraHandler {
	/**
	 * Handle the message.
	 * 
	 * @param model
	 *            Model object different the command.
	 * @return AsuraModel Model object different the command.
	 * */
	public AsuraModel handle(AsuraModel model) throws AsuraHandleException;

	/**
	 * Get the handler unique name.
	 * */
	public String getHandleName();
}
