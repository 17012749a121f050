/*
 * Request wrapper that turns seven characters with markup meaning into full-width lookalikes in
 * what getParameter, getParameterValues, getParameterMap and getHeader return.
 */
package com.cytatia.util;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Parameter values and getHeader are converted; other inherited accessors return the underlying
 * values.
 */
public class ScriptWrapper extends HttpServletRequestWrapper {
	public ScriptWrapper(HttpServletRequest request) {
		super(request);
	}

	@Override
	public String getParameter(String name) {
		// The name is converted before lookup too, so a request for a<b looks up a＜b.
		String value = super.getParameter(encodeXSS(name));
		if (value != null) {
			value = encodeXSS(value);
		}
		return value;
	}

	@Override
	public String[] getParameterValues(String name) {
		return encodeXSS(super.getParameterValues(encodeXSS(name)));
	}

	@Override
	public Map<String, String[]> getParameterMap() {
		// Keys stay as the client sent them; only values are converted, in a new map that keeps
		// the underlying order.
		Map<String, String[]> map = new LinkedHashMap<>();
		for (Map.Entry<String, String[]> e : super.getParameterMap().entrySet()) {
			map.put(e.getKey(), encodeXSS(e.getValue()));
		}
		return map;
	}

	@Override
	public String getHeader(String name) {
		String value = super.getHeader(encodeXSS(name));
		if (value != null) {
			value = encodeXSS(value);
		}
		return value;
	}

	private String[] encodeXSS(String[] values) {
		return values == null ? null : Arrays.stream(values).map(this::encodeXSS).toArray(String[]::new);
	}

	/**
	 * 将容易引起xss漏洞的半角字符直接替换成全角字符
	 */
	private String encodeXSS(String s) {
		// Null and empty strings come back unchanged.
		if (s == null || "".equals(s)) {
			return s;
		} else {
			// Each character maps to exactly one, so the output is as long as the input; <b>
			// becomes ＜b＞.
			StringBuilder sb = new StringBuilder(s.length() + 16);
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				switch (c) {
				case '>':
					sb.append('＞');// 全角大于号
					break;
				case '<':
					sb.append('＜');// 全角小于号
					break;
				case '\'':
					sb.append('‘');// 全角单引号
					break;
				case '\"':
					sb.append('“');// 全角双引号
					break;
				case '&':
					sb.append('＆');// 全角
					break;
				case '\\':
					sb.append('＼');// 全角斜线
					break;
				case '#':
					sb.append('＃');// 全角井号
					break;
				default:
					sb.append(c);
					break;
				}
			}
			return sb.toString();
		}
	}
}
