package com.cytatia.service;

public interface MemcachedService {
	Object get(String key);

	/**
	 * overwrite true replaces any stored value; false stores only when the key is absent.
	 */
	boolean set(String key, Object value, int seconds, boolean overwrite);
}
