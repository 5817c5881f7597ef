/*
 * Checks that the page count rounds the row count over page size up: 7 rows of 3 give 3 pages, 6
 * give 2, 0 give 0.
 */
package pers.dzk.jdk.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageBeanTest
{

	@Test
	public void pageCountRoundsUp()
	{
		assertEquals(3, pageCount(7, 3));
		assertEquals(2, pageCount(6, 3));
		assertEquals(0, pageCount(0, 3));
	}

	private int pageCount(int allCount, int pageSize)
	{
		PageBean<Object> page = new PageBean<Object>();
		page.setPageSize(pageSize);
		page.setAllCount(allCount);
		return page.getAllPageCount();
	}
}
