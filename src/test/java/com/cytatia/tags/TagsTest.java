/*
 * Renders the page, token and authority JSP tags against mock page contexts built from the web
 * context, and checks their output and their effect on the session.
 */
package com.cytatia.tags;

import static org.junit.Assert.*;

import com.cytatia.pojo.UserInfo;
import com.cytatia.service.MemcachedService;
import com.cytatia.util.Pagination;

import java.util.UUID;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class TagsTest {
	@Autowired
	private WebApplicationContext wac;
	@Autowired
	private MemcachedService memcachedService;

	private MockPageContext page(MockHttpServletRequest request) {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// UTF-8 lets the Chinese labels in the tag output read back intact.
		response.setCharacterEncoding("UTF-8");
		return new MockPageContext(wac.getServletContext(), request, response);
	}

	private String pager(int totalRows) throws Exception {
		Pagination pagination = new Pagination();
		pagination.setTotalRows(totalRows);
		// Page 10 of a list that Pagination splits into 20 pages of 10 rows.
		pagination.setCurrentPage(10);
		PageTags tag = new PageTags();
		MockPageContext page = page(new MockHttpServletRequest());
		tag.setPageContext(page);
		tag.setPagination(pagination);
		tag.doStartTag();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}

	@Test
	public void pageTagCondensesTheMiddleAndWritesNothingForNoRows() throws Exception {
		String html = pager(200);
		// With tags stripped and spaces collapsed, the visible labels remain: first and last page,
		// three pages on each side of 10, and ellipses for the gaps.
		assertEquals("上一页 1 ··· 7 8 9 10 11 12 13 ··· 20 下一页", html.replaceAll("<[^>]*>", " ").trim().replaceAll(" +", " "));
		assertTrue(html.contains("<span id='currentpage'>10</span>"));
		// Zero rows means zero pages, and the tag writes nothing.
		assertEquals("", pager(0));
	}

	@Test
	public void tokenTagStoresItsValueInTheSessionAndAnErrorReplacesIt() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockPageContext page = page(request);
		TokenTag tag = new TokenTag();
		tag.setPageContext(page);
		tag.doStartTag();
		Object token = request.getSession().getAttribute(TokenTag.tokens);
		// The tag writes a SESSION_TOKEN field whose value equals the token it put in the session.
		assertTrue(((MockHttpServletResponse) page.getResponse()).getContentAsString().contains("name='SESSION_TOKEN' value='" + token + "'"));
		// After an error, a new token replaces the old one in the session, which DemoController
		// depends on.
		String fresh = TokenTag.occurErrorReloadSession(request);
		assertNotEquals(token, fresh);
		assertEquals(fresh, request.getSession().getAttribute(TokenTag.tokens));
	}

	private boolean shows(int userId, int roleId) throws Exception {
		String key = UUID.randomUUID().toString();
		memcachedService.set(key, new UserInfo(userId, roleId), 60, true);
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Uses the same two-step link as the sign-in lookup: session attribute, then memcached
		// key, then UserInfo.
		request.getSession().setAttribute("_BJZPZ_SESSIONID_", key);
		AuthorityTag tag = new AuthorityTag();
		tag.setPageContext(page(request));
		tag.setUrl("/demo/save");
		int first = tag.doStartTag();
		// Calling doStartTag again must give the same decision.
		assertEquals(first, tag.doStartTag());
		return first == Tag.EVAL_BODY_INCLUDE;
	}

	@Test
	public void authorityTagShowsItsBodyToARoleWithTheFunctionAndToAnAdmin() throws Exception {
		// The test data is expected to grant /demo/save to role 1 but not to role 2, and to treat
		// user 3 as an admin who sees the body regardless of role.
		assertTrue(shows(1, 1));
		assertFalse(shows(2, 2));
		assertTrue(shows(3, 2));
	}
}
