/*
 * JSP tag that prints a page bar for a Pagination model: previous link, page numbers and next
 * link, each as a span carrying its target page in the attribute named by attr. Up to
 * continueCount + 4 pages are all listed. Beyond that it shows page 1, then page 2 or an ellipsis,
 * then a window around the current page, then the second-to-last page or an ellipsis, and last the
 * final page.
 */
package com.cytatia.tags;

import com.cytatia.util.Pagination;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * JSP页码标签
 */
public class PageTags extends BodyTagSupport {
	private Pagination pagination;// 分页数据模型对象

	private int continueCount = 7; // 连续显示 的 页面数量

	private String attr = "data";

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	public int getContinueCount() {
		return continueCount;
	}

	public void setContinueCount(int continueCount) {
		this.continueCount = continueCount;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	@Override
	public int doStartTag() throws JspException {
		// With no rows nothing is printed and the body is skipped.
		if (pagination.getTotalRows() == 0) {
			return SKIP_BODY;
		}

		int totalPage = pagination.getTotalPages();// 总页码
		int currentPage = pagination.getCurrentPage();// 当前页码

		JspWriter out = pageContext.getOut();
		StringBuilder sb = new StringBuilder("<div id='page'>");

		if (currentPage > 1) {
			sb.append("<span class='pageprev'");
			addData(sb, currentPage - 1);
			sb.append(">上一页</span>");
		}

		// With the default continueCount 7 the short form starts at 12 pages; 11 pages are all
		// listed.
		if (totalPage > continueCount + 4) {
			// 如果总页数大于连续显示的页面数量和头尾页的总和才做简洁处理

			if (currentPage == 1) {
				sb.append("<span id='currentpage'");
			} else {
				sb.append("<span");
				addData(sb, 1);
			}
			sb.append(">1</span>");// - 第一页

			int bothSide = continueCount / 2;// 计算左右两边连续显示的页面数
			int left = currentPage - bothSide;// 计算左边连续显示的页面开始数
			int right = currentPage + bothSide;// 计算右边连续显示的页面结束数

			// Example, 20 pages, count 7: current 10 gives 7..13 with ellipses on both sides;
			// current 2 gives left -1, clamped to 3..9, so page 2 is printed and only the right
			// side gets an ellipsis.
			if (left < 3) {
				left = 3;
				right = 2 + continueCount;
			}
			// Current 19 of 20 gives right 22, clamped to 18 with left 12, so page 19 is printed
			// after the window.
			if (right > totalPage - 2) {
				right = totalPage - 2;
				left = right - continueCount + 1;
			}

			// 第二页
			if (left == 3) {
				if (currentPage == 2) {
					sb.append("<span id='currentpage'");
				} else {
					sb.append("<span");
					addData(sb, 2);
				}
				sb.append(">2</span>");// - 第二页
			} else {
				sb.append("<span style='background-color:white; border:0.4px solid white; width:28px;'>\u00b7\u00b7\u00b7</span>");
			}

			// 中间页
			for (int i = left; i <= right; i++) {
				if (i == currentPage) {
					sb.append("<span id='currentpage'");
				} else {
					sb.append("<span");
					addData(sb, i);
				}
				sb.append(">").append(i).append("</span>");
			}

			// 倒数第二页
			if (right == totalPage - 2) {
				if (currentPage == right + 1) {
					sb.append("<span id='currentpage'");
				} else {
					sb.append("<span");
					addData(sb, right + 1);
				}
				sb.append(">").append(right + 1).append("</span>");// - 倒数第二页
			} else {
				sb.append("<span style='background-color:white; border:0.4px solid white; width:28px;'>\u00b7\u00b7\u00b7</span>");
			}

			// 倒数最后页
			if (currentPage == totalPage) {
				sb.append("<span id='currentpage'");
			} else {
				sb.append("<span");
				addData(sb, totalPage);
			}
			sb.append(">").append(totalPage).append("</span>");
		} else {
			for (int i = 1; i <= totalPage; i++) {
				if (i == currentPage) {
					sb.append("<span id='currentpage'");
				} else {
					sb.append("<span");
					addData(sb, i);
				}
				sb.append(">").append(i).append("</span>");
			}
		}

		// 下一页
		if (currentPage < totalPage) {
			sb.append("<span class='pagenext'");
			addData(sb, currentPage + 1);
			sb.append(">下一页</span>");
		}
		sb.append("</div>");
		try {
			out.print(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * With the default attr this appends for example data='3', the page number the span leads to.
	 */
	private void addData(StringBuilder sb, int page) {
		sb.append(" ").append(attr).append("='").append(page).append("'");
	}
}
