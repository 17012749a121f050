/*
 * Reads one user row's admin flag by id. queryForObject expects exactly one row and throws when
 * the id matches none.
 */
package com.cytatia.admin.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("userInfoService")
public class UserInfoService {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public boolean isAdmin(int userId) {
		return jdbcTemplate.queryForObject("select admin from user_info where user_id = ?", Boolean.class, userId);
	}
}
