/*
 * Drives /demo/save through the full web context with ScriptFilter added. The tests check the
 * sign-in check, the single-use token, parameter encoding and the operation log line, and also
 * check ScriptWrapper directly.
 */
package com.cytatia.admin.controller;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.cytatia.pojo.UserInfo;
import com.cytatia.service.MemcachedService;
import com.cytatia.tags.TokenTag;
import com.cytatia.util.ScriptFilter;
import com.cytatia.util.ScriptWrapper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class DemoControllerTest {
	@Autowired
	private WebApplicationContext wac;
	@Autowired
	private MemcachedService memcachedService;

	private MockMvc mvc() {
		// The filter is added by hand so that responses show the encoding the wrapper applies.
		return MockMvcBuilders.webAppContextSetup(wac).addFilters(new ScriptFilter()).build();
	}

	@Test
	public void saveWithoutASignedInUserIsRefused() throws Exception {
		mvc().perform(post("/demo/save").param("name", "x")).andExpect(status().isUnauthorized());
	}

	@Test
	public void saveTakesTheSessionTokenOnceEncodesTheNameAndLogs() throws Exception {
		String key = UUID.randomUUID().toString();
		// The sign-in check looks up this cached UserInfo through the key linked from the session
		// attribute. Sixty seconds outlives the test.
		memcachedService.set(key, new UserInfo(1, 1), 60, true);
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("_BJZPZ_SESSIONID_", key);
		session.setAttribute(TokenTag.tokens, "t1");
		MockMvc mvc = mvc();
		// Signed in but sending no token parameter, the request is refused with 403.
		mvc.perform(post("/demo/save").session(session).param("name", "<b>")).andExpect(status().isForbidden());

		MockHttpServletRequestBuilder save = post("/demo/save").session(session).param(TokenTag.tokens, "t1").param("name", "<b>");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The assertion below relies on the aspect's log line reaching standard error. It is
		// captured as UTF-8 so the Chinese text survives.
		System.setErr(new PrintStream(log, true, "UTF-8"));
		try {
			// The wrapper turns <b> into ＜b＞ before the controller echoes it.
			mvc.perform(save).andExpect(content().string("＜b＞"));
		} finally {
			// Restoring in finally means a failed request can't leave later tests writing into the
			// buffer.
			System.setErr(err);
		}
		assertTrue(log.toString("UTF-8").contains("save(javax.servlet.http.HttpServletRequest) businessType=DEMO operateType=SAVE operateDoc=保存示例"));
		// The token was removed on first use, so repeating the same request is refused.
		mvc.perform(save).andExpect(status().isForbidden());
	}

	@Test
	public void parameterValuesAndMapAreEncodedToo() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("name", "<b>");
		ScriptWrapper wrapper = new ScriptWrapper(request);
		// The values array and the map must be encoded too, not only getParameter.
		assertEquals("＜b＞", wrapper.getParameterValues("name")[0]);
		assertEquals("＜b＞", wrapper.getParameterMap().get("name")[0]);
	}
}
