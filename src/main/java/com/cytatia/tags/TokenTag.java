/*
 * Each render of the tag makes a random UUID, stores it in the session under SESSION_TOKEN and
 * writes it into a hidden input of the same name. The static helper sets a fresh one for code
 * outside a page.
 */
package com.cytatia.tags;

import java.util.Random;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * jsp 中防散播和修改表单的标签
 */
public class TokenTag extends BodyTagSupport {
	protected Random random = new Random();
	public static String tokens = "SESSION_TOKEN";

	protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public int doStartTag() throws JspException {
		// 保证每次访问jsp都会更新
		String token = generatToken();
		JspWriter writer = pageContext.getOut();
		try {
			HttpSession httpSession = ((HttpServletRequest) pageContext
					.getRequest()).getSession(true);
			// Each render overwrites the last token, so only the most recently rendered form holds
			// the matching value.
			httpSession.setAttribute(tokens, token);
			writer.println(String.format("<input type='hidden' id='SESSION_TOKEN' name='%s' value='%s' />", tokens, token));
		} catch (Exception e) {
			// Failures are only logged; the body is still included.
			logger.error(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
    }

	public String generatToken() {
		return UUID.randomUUID().toString();
	}

	public static String occurErrorReloadSession(HttpServletRequest request) {
		String token = UUID.randomUUID().toString();
		request.getSession(true).setAttribute(tokens, token);

		return token;
	}
}
