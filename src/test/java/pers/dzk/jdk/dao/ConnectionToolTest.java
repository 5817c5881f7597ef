package pers.dzk.jdk.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class ConnectionToolTest
{

	@Test
	public void poolHandsOutInitSizeConnectionsThenIsBusyUntilOneIsGivenBack() throws Exception
	{
		Properties pt = new Properties();
		pt.load(new FileReader("config/database.properties"));
		List<Connection> taken = new ArrayList<Connection>();
		try
		{
			for (;;)
			{
				taken.add(ConnectionTool.getConnection());
			}
		} catch (RuntimeException e)
		{
			assertEquals("数据库繁忙，稍后再试............", e.getMessage());
		}
		assertEquals(Integer.parseInt(pt.getProperty("initSize")), taken.size());

		BaseDao dao = new BaseDao(taken.get(0));
		ResultSet rs = dao.query("select ?", 1);
		ConnectionTool.closeAll(dao);
		assertTrue(rs.isClosed());
		assertSame(taken.get(0), ConnectionTool.getConnection());
		for (Connection conn : taken)
		{
			ConnectionTool.closeAll(new BaseDao(conn));
		}
	}
}
