/*
 * Runs the DAO on a fresh Book table: rebuilds and fills it, prints every row, prints page 2 of
 * size 3 with its counts, then closes through ConnectionTool.
 */
package pers.dzk.jdk;

import java.sql.SQLException;

import pers.dzk.jdk.dao.AutoBaseDao;
import pers.dzk.jdk.dao.BaseDao;
import pers.dzk.jdk.dao.ConnectionTool;
import pers.dzk.jdk.entity.PageBean;

// 示例：建表、插入、查询全部、分页查询
public class Example
{

	public static void main(String[] args) throws Exception
	{
		AutoBaseDao<Book> dao = new AutoBaseDao<Book>(ConnectionTool.getConnection());
		createBooks(dao);
		System.out.println("全部：" + dao.select(Book.class));
		// With 7 rows and size 3, page 2 holds books 4 to 6 out of 3 pages.
		PageBean<Book> page = dao.pagingSelect(Book.class, 2, 3);
		System.out.println(String.format("第%s页（共%s页，%s条）：%s", page.getCurrPageNo(), page.getAllPageCount(),
				page.getAllCount(), page.getList()));
		ConnectionTool.closeAll(dao);
	}

	// 建表 Book 并插入 7 行：1 book1 ... 7 book7
	public static void createBooks(BaseDao dao) throws SQLException
	{
		// Dropping first lets the demo and the tests rerun on the same database.
		dao.update("drop table if exists Book");
		dao.update("create table Book (id int primary key, name varchar(50))");
		for (int i = 1; i <= 7; i++)
		{
			dao.update("insert into Book values (?, ?)", i, "book" + i);
		}
	}
}
