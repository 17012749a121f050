/*
 * Adapts the Whalin memcached client to MemcachedService. The constructor points the shared socket
 * pool at the given servers and initializes it before creating the client that uses it.
 */
package com.cytatia.service.impl;

import com.cytatia.service.MemcachedService;
import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import java.util.Date;

public class WhalinMemcachedService implements MemcachedService {
	private final MemCachedClient client;

	public WhalinMemcachedService(String[] servers) {
		SockIOPool pool = SockIOPool.getInstance();
		pool.setServers(servers);
		pool.initialize();
		client = new MemCachedClient();
	}

	@Override
	public Object get(String key) {
		return client.get(key);
	}

	@Override
	public boolean set(String key, Object value, int seconds, boolean overwrite) {
		// the client sends getTime() / 1000, which memcached reads as seconds from now
		Date expiry = new Date(seconds * 1000L);
		return overwrite ? client.set(key, value, expiry) : client.add(key, value, expiry);
	}
}
