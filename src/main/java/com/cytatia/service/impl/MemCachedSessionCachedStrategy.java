/*
 * Finds the signed-in user in two steps: the HTTP session's _BJZPZ_SESSIONID_ attribute holds a
 * memcached key, and the value stored under that key is returned.
 */
package com.cytatia.service.impl;

import com.cytatia.service.MemcachedService;
import com.cytatia.service.SessionCachedStrategy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("memCachedSessionCachedStrategy")
public class MemCachedSessionCachedStrategy implements SessionCachedStrategy {
	@Autowired
	private MemcachedService memcachedService;

	@Override
	public Object retrieve(HttpServletRequest request) {
		// getSession(false) means a lookup never creates a session. A missing session, attribute
		// or cache entry all give null.
		HttpSession session = request.getSession(false);
		Object key = session == null ? null : session.getAttribute("_BJZPZ_SESSIONID_");
		return key == null ? null : memcachedService.get(key.toString());
	}
}
