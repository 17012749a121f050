/*
 * Loads the URL of every function linked to a role through the role_function join table, one
 * Function per row. A role with no links yields an empty list.
 */
package com.cytatia.admin.service.impl;

import com.cytatia.pojo.Function;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("functionService")
public class FunctionService {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<Function> findFunctionByRole(int roleId) {
		return jdbcTemplate.query("select f.f_url from function_info f join role_function rf on rf.function_id = f.function_id where rf.role_id = ?",
				(rs, i) -> new Function(rs.getString(1)), roleId);
	}
}
