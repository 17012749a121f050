/*
 * JSP tag that includes its body only when the logged-in user may use the function whose URL is
 * given in url. It reads the user through the session cache strategy bean and lets admins straight
 * through. Otherwise it takes the user's function list from memcached or, on a miss, from the
 * function service by role. It caches that list before matching each function's URL against url.
 */
package com.cytatia.tags;

import com.cytatia.admin.service.impl.FunctionService;
import com.cytatia.admin.service.impl.UserInfoService;
import com.cytatia.pojo.Function;
import com.cytatia.pojo.UserInfo;
import com.cytatia.service.MemcachedService;
import com.cytatia.service.SessionCachedStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 描述: 验证当前登录用户是否具有指定功能的访问权限
 */
public class AuthorityTag extends BodyTagSupport {
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int doStartTag() throws JspException {
		boolean result = false;

		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		HttpSession session = request.getSession(false);
		Object sessionUserId = session.getAttribute("_BJZPZ_SESSIONID_");

		WebApplicationContext ac = WebApplicationContextUtils
				.getRequiredWebApplicationContext(pageContext.getServletContext());
		SessionCachedStrategy sessionCachedStrategy = (SessionCachedStrategy)ac.getBean("memCachedSessionCachedStrategy");
		MemcachedService memcachedService = (MemcachedService)ac.getBean("whalinMemcachedService");
		UserInfoService userInfoService = (UserInfoService) ac
				.getBean("userInfoService");

		UserInfo userInfo = (UserInfo) sessionCachedStrategy.retrieve(request);
		if (userInfo != null) {
			// 如果是系统管理员则拥有系统所有权限
			if (userInfoService.isAdmin(userInfo.getUserId())) {
				return EVAL_BODY_INCLUDE;
			}

			List<Function> functionList = new ArrayList<Function>();
			// The cache key uses the session attribute value, while the cache-time key below uses
			// the user id.
			List<Function> memFunctions = (List<Function>) memcachedService.get("user_function_" + sessionUserId);
			if (memFunctions == null) {
				FunctionService functionService = (FunctionService) ac.getBean("functionService");
				functionList = functionService.findFunctionByRole(userInfo.getRoleId());
				// An empty list is not cached, so each render for such a user queries the function
				// service again.
				if (!functionList.isEmpty()) {
					Integer cacheTime = (Integer) memcachedService.get("user_login_cache_time" + userInfo.getUserId());
					memcachedService.set("user_function_" + sessionUserId, functionList,cacheTime == null ? 6 * 60 * 60 : cacheTime, true);//6h
				}
			} else {
				functionList = memFunctions;
			}

			// The loop does not stop early; one matching URL is enough to set result.
			for (Function f : functionList) {
				if (f.getFUrl().equals(url)) {
					result = true;
				}
			}
		}
		// No user in the cache strategy leaves result false, so the body is skipped.
		return result ? EVAL_BODY_INCLUDE : SKIP_BODY;
	}
}
