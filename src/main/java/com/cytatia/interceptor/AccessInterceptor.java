/*
 * Checks annotated controller methods before they run. AuthAccessRequired needs a cached signed-in
 * user, else the response is 401. Token needs the request's token parameter to equal the session's
 * stored token, else the response is 403. The sign-in check runs first, so an unauthenticated
 * request never consumes a token.
 */
package com.cytatia.interceptor;

import com.cytatia.annotation.AuthAccessRequired;
import com.cytatia.annotation.Token;
import com.cytatia.service.SessionCachedStrategy;
import com.cytatia.tags.TokenTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

public class AccessInterceptor implements HandlerInterceptor {
	@Autowired
	private SessionCachedStrategy sessionCachedStrategy;

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// Handlers that are not controller methods pass unchecked.
		if (!(handler instanceof HandlerMethod)) {
			return true;
		}
		HandlerMethod method = (HandlerMethod) handler;
		if (method.hasMethodAnnotation(AuthAccessRequired.class) && sessionCachedStrategy.retrieve(request) == null) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return false;
		}
		if (method.hasMethodAnnotation(Token.class)) {
			HttpSession session = request.getSession(false);
			Object token = session == null ? null : session.getAttribute(TokenTag.tokens);
			if (token == null || !token.equals(request.getParameter(TokenTag.tokens))) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return false;
			}
			// Removing the matched token makes it single-use, so replaying the same form gets 403.
			session.removeAttribute(TokenTag.tokens);
		}
		return true;
	}
}
