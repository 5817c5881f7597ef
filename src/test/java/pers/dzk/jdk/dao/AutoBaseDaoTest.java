/*
 * Checks AutoBaseDao against the seven-row Book table rebuilt before each test: whole-table and
 * SQL selects into Book objects, the pagingSelect overloads, and the warnings it prints. setUp
 * swaps System.err for an in-memory buffer so tests can search the warning text, and tearDown
 * restores it and closes the DAO.
 */
package pers.dzk.jdk.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pers.dzk.jdk.Book;
import pers.dzk.jdk.Example;
import pers.dzk.jdk.entity.PageBean;

public class AutoBaseDaoTest
{

	private AutoBaseDao<Book> dao;

	private PrintStream stderr = System.err;

	private ByteArrayOutputStream err = new ByteArrayOutputStream();

	@Before
	public void setUp() throws SQLException
	{
		dao = new AutoBaseDao<Book>(ConnectionTool.getConnection());
		Example.createBooks(dao);
		// Redirected after createBooks, so the buffer holds only output from the test body.
		System.setErr(new PrintStream(err));
	}

	@After
	public void tearDown()
	{
		System.setErr(stderr);
		ConnectionTool.closeAll(dao);
	}

	@Test
	public void selectReadsTheTableOrTheSqlIntoEntities() throws Exception
	{
		assertEquals("[1 book1, 2 book2, 3 book3, 4 book4, 5 book5, 6 book6, 7 book7]", dao.select(Book.class).toString());
		assertEquals("[2 book2, 3 book3]", dao.select(Book.class, "select * from Book where id in (?, ?)", 2, 3).toString());
	}

	@Test
	public void pagingSelectReadsOnePage() throws Exception
	{
		// Page 2 of size 3 over 7 rows gives books 4 to 6 and ceil(7/3) = 3 pages.
		assertPage("[4 book4, 5 book5, 6 book6]", 7, 3, 2, dao.pagingSelect(Book.class, 2, 3));
		// The SQL carries its own limit 3, 3, yet the total is still all 7 rows matching book%.
		assertPage("[4 book4, 5 book5, 6 book6]", 7, 3, 2,
				dao.pagingSelect(Book.class, "select * from Book where name like ? limit 3, 3", 2, 3, "book%"));
		// Arguments are page 2, size 2, then three parameters of 2; rows with id above 2 are 3 to
		// 7, so the total is 5, pages ceil(5/2) = 3, and skipping 2 leaves books 5 and 6.
		assertPage("[5 book5, 6 book6]", 5, 3, 2,
				dao.pagingSelect(Book.class, "select * from Book where id > ? limit ?, ?", 2, 2, 2, 2, 2));
		// Separate count SQL and parameter arrays: ids above 4 are 5, 6 and 7, so 3 rows make
		// ceil(3/2) = 2 pages of size 2, page 1.
		assertPage("[5 book5, 6 book6]", 3, 2, 1, dao.pagingSelect(Book.class, 1, 2, "select * from Book where id > ? limit 0, 2",
				"select count(*) from Book where id > ?", new Object[] { 4 }, new Object[] { 4 }));
	}

	@Test
	public void propertyWithoutColumnWarnsAndTheOthersAreFilled() throws Exception
	{
		// Only id is selected, so name stays null and a warning names the unmatched property.
		assertEquals("[1 null]", dao.select(Book.class, "select id from Book where id = ?", 1).toString());
		assertTrue(err.toString().contains("警告 ：字段name赋值失败，因为匹配不到数据库字段！"));
	}

	@Test
	public void wrongSqlWarnsAndThrows() throws Exception
	{
		try
		{
			// A missing table must both print the SQL warning and rethrow SQLException.
			dao.select(Book.class, "select * from NoSuchTable");
			fail();
		} catch (SQLException e)
		{
			assertTrue(err.toString().contains("警告：sql语句错误"));
		}
	}

	private void assertPage(String list, int allCount, int allPageCount, int currPageNo, PageBean<Book> page)
	{
		assertEquals(list, page.getList().toString());
		assertEquals(allCount, page.getAllCount());
		assertEquals(allPageCount, page.getAllPageCount());
		assertEquals(currPageNo, page.getCurrPageNo());
	}
}
