/*
 * Immutable, serializable user id and role id; the tests cache it in memcached as the signed-in
 * user.
 */
package com.cytatia.pojo;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private final int userId;
	private final int roleId;

	public UserInfo(int userId, int roleId) {
		this.userId = userId;
		this.roleId = roleId;
	}

	public int getUserId() {
		return userId;
	}

	public int getRoleId() {
		return roleId;
	}
}
