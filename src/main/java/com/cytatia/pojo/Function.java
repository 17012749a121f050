/*
 * Immutable holder of one function's URL as read from function_info.
 */
package com.cytatia.pojo;

import java.io.Serializable;

public class Function implements Serializable {
	private final String fUrl;

	public Function(String fUrl) {
		this.fUrl = fUrl;
	}

	public String getFUrl() {
		return fUrl;
	}
}
