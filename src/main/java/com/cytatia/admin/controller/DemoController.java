/*
 * Echoes the request's name parameter back as UTF-8 plain text on POST /demo/save. It runs only
 * after the interceptor has found a signed-in user and a matching one-time token, and the aspect
 * logs it as a DEMO SAVE operation.
 */
package com.cytatia.admin.controller;

import com.cytatia.annotation.AuthAccessRequired;
import com.cytatia.annotation.LoggerAspect;
import com.cytatia.annotation.Token;
import com.cytatia.enumeration.BusinessType;
import com.cytatia.enumeration.OperateType;
import com.cytatia.tags.TokenTag;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;

@Controller
public class DemoController {
	@AuthAccessRequired
	@Token
	@LoggerAspect(businessType = BusinessType.DEMO, operateType = OperateType.SAVE, operateDoc = "保存示例")
	@PostMapping(value = "/demo/save", produces = "text/plain;charset=UTF-8")
	public ResponseEntity<String> save(HttpServletRequest request) {
		String name = request.getParameter("name");
		if (name == null || name.isEmpty()) {
			// The interceptor has already removed the session token, so this error body carries a
			// fresh one the client can resubmit with.
			return ResponseEntity.badRequest().body("name is empty; " + TokenTag.tokens + "=" + TokenTag.occurErrorReloadSession(request));
		}
		return ResponseEntity.ok(name);
	}
}
