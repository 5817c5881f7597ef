/*
 * Checks that BaseDao.update returns affected-row counts and that query reads the changes back,
 * closing through ConnectionTool in every case.
 */
package pers.dzk.jdk.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Test;

public class BaseDaoTest
{

	@Test
	public void updateCountsRowsAndQueryReadsThemBack() throws Exception
	{
		BaseDao dao = new BaseDao(ConnectionTool.getConnection());
		try
		{
			dao.update("drop table if exists Book");
			dao.update("create table Book (id int primary key, name varchar(50))");
			// One multi-row insert reports 2.
			assertEquals(2, dao.update("insert into Book values (?, ?), (?, ?)", 1, "a", 2, "b"));
			assertEquals(1, dao.update("update Book set name = ? where id = ?", "c", 2));
			ResultSet rs = dao.query("select name from Book where id = ?", 2);
			assertTrue(rs.next());
			assertEquals("c", rs.getString(1));
			assertFalse(rs.next());
			// A second query on the same DAO leaves the earlier ResultSet closed, so results must
			// be read before the next query.
			dao.query("select 1");
			assertTrue(rs.isClosed());
		} finally
		{
			ConnectionTool.closeAll(dao);
		}
	}
}
