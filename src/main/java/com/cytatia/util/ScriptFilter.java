/*
 * Passes each request down the chain wrapped in ScriptWrapper, which the tests show turns < and >
 * in parameter values into full-width ＜ and ＞. OncePerRequestFilter keeps the wrapping to once per
 * request.
 */
package com.cytatia.util;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class ScriptFilter extends OncePerRequestFilter {
	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		chain.doFilter(new ScriptWrapper(request), response);
	}
}
