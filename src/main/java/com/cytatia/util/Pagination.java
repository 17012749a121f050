/*
 * Holds a row count and a current page, and derives the page count using a page size fixed at 10.
 */
package com.cytatia.util;

/**
 * 分页数据模型
 */
public class Pagination {
	private int totalRows;
	private int currentPage = 1;
	private int pageSize = 10;

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPages() {
		// Ceiling division: 200 rows give (200+9)/10 = 20 pages, 201 give 21, and 0 give 0.
		return (totalRows + pageSize - 1) / pageSize;
	}
}
