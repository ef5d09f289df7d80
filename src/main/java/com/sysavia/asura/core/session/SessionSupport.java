/*
 * Reads a properties file from the classpath for session classes, turning a missing resource or a
 * read failure into AsuraException.
 */
package com.sysavia.asura.core.session;

import com.sysavia.asura.exception.AsuraException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class SessionSupport {

	/**
	 * Loads the named classpath resource.
	 */
	protected Properties readProperties(String resource) throws AsuraException {
		// The name is resolved by this class's loader, so it is a classpath path written without a
		// leading slash. A null stream means the resource was not found.
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new AsuraException("Resource not found: " + resource);
		}
		Properties props = new Properties();
		try {
			props.load(in);
			in.close();
		} catch (IOException e) {
			throw new AsuraException(e);
		}
		return props;
	}
}
