<%-- Sign-in stand-in (the app's sign-in is not rebuilt): puts user ?userId=N into memcached under a
	fresh key, and the key into the session attribute _BJZPZ_SESSIONID_. --%>
<%@ page contentType="text/plain;charset=UTF-8"
	import="com.cytatia.pojo.UserInfo,com.cytatia.service.MemcachedService,java.util.UUID,org.springframework.context.ApplicationContext,org.springframework.jdbc.core.JdbcTemplate,org.springframework.web.context.support.WebApplicationContextUtils" %>
<%
	ApplicationContext ac = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
	int userId = Integer.parseInt(request.getParameter("userId"));
	int roleId = ac.getBean(JdbcTemplate.class).queryForObject("select role_id from user_info where user_id = ?", Integer.class, userId);
	String key = UUID.randomUUID().toString();
	((MemcachedService) ac.getBean("whalinMemcachedService")).set(key, new UserInfo(userId, roleId), 6 * 60 * 60, true);
	session.setAttribute("_BJZPZ_SESSIONID_", key);
%>
signed in as user <%= userId %>
