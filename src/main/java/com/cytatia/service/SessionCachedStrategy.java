package com.cytatia.service;

import javax.servlet.http.HttpServletRequest;

public interface SessionCachedStrategy {
	/**
	 * The signed-in user of the request, or null.
	 */
	Object retrieve(HttpServletRequest request);
}
