/*
 * Exercises the ConnectionTool pool. It hands out initSize connections from
 * config/database.properties, then refuses with a busy message; closeAll closes the result set and
 * returns the same connection for reuse. It also checks that a separately loaded copy still
 * connects, and that three threads taking and returning connections meet no runtime exception.
 */
package pers.dzk.jdk.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConnectionToolTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void poolHandsOutInitSizeConnectionsThenIsBusyUntilOneIsGivenBack() throws Exception
	{
		Properties pt = new Properties();
		pt.load(new FileReader("config/database.properties"));
		List<Connection> taken = new ArrayList<Connection>();
		try
		{
			// Loops until the pool refuses, so taken ends up holding every pooled connection.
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
		// With the pool otherwise empty, the connection handed back must be the very one closeAll
		// returned.
		assertSame(taken.get(0), ConnectionTool.getConnection());
		// Returns every connection so later tests find the pool full.
		for (Connection conn : taken)
		{
			ConnectionTool.closeAll(new BaseDao(conn));
		}
	}

	@Test
	public void configIsReadUnderAProjectWhosePathHasOutBeforeItsOutFolder() throws Exception
	{
		// Builds layout/project with out and config folders under the temporary folder, copying in
		// the real config.
		File project = folder.newFolder("layout", "project");
		new File(project, "out").mkdir();
		new File(project, "config").mkdir();
		Files.copy(new File("config/database.properties").toPath(), new File(project, "config/database.properties").toPath());
		Properties pt = new Properties();
		pt.load(new FileReader("config/database.properties"));
		URL classes = ConnectionTool.class.getProtectionDomain().getCodeSource().getLocation();
		URL driver = Class.forName(pt.getProperty("driver")).getProtectionDomain().getCodeSource().getLocation();
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		// While the fresh class loads, the context class loader sees only project/out and has no
		// parent; finally restores the original.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { new File(project, "out").toURI().toURL() }, null));
		try
		{
			// Loading ConnectionTool again from its own code location plus the driver's, with the
			// system loader's parent as parent, gives a separate copy of the class that shares no
			// state with the other tests.
			ClassLoader fresh = new URLClassLoader(new URL[] { classes, driver }, ClassLoader.getSystemClassLoader().getParent());
			assertTrue(fresh.loadClass(ConnectionTool.class.getName()).getMethod("getConnection").invoke(null) instanceof Connection);
		} finally
		{
			Thread.currentThread().setContextClassLoader(context);
		}
	}

	@Test
	public void threadsTakingAndGivingBackConnectionsMeetNoFault() throws Exception
	{
		// Vector is synchronized, so all three threads can add to it.
		final List<Throwable> faults = new Vector<Throwable>();
		// Each thread runs 20000 take-and-return cycles; any RuntimeException, including the busy
		// refusal, counts as a fault.
		Runnable takeAndGiveBack = () -> {
			for (int i = 0; i < 20000; i++)
			{
				try
				{
					ConnectionTool.closeAll(new BaseDao(ConnectionTool.getConnection()));
				} catch (RuntimeException e)
				{
					faults.add(e);
				}
			}
		};
		Thread[] threads = { new Thread(takeAndGiveBack), new Thread(takeAndGiveBack), new Thread(takeAndGiveBack) };
		for (Thread t : threads)
		{
			t.start();
		}
		for (Thread t : threads)
		{
			t.join();
		}
		assertEquals(0, faults.size());
	}
}
