/*
 * Marker type for models passed through AsuraHandler.handle.
 */
package com.sysavia.asura.core;

public interface AsuraModel{
}
