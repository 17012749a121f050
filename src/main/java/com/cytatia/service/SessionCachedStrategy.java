/*
 * Looks up the signed-in user for a request, or returns null when there is none.
 */
package com.cytatia.service;

import javax.servlet.http.HttpServletRequest;

public interface SessionCachedStrategy {
	Object retrieve(HttpServletRequest request);
}
