/*
 * Keeps a pool of JDBC connections that is filled once, when the class loads, from a properties
 * file, and hands connections out and takes them back under the class lock. getConnection takes
 * the oldest connection off the front and throws when none are left. closeAll closes a DAO's
 * result set and statement and puts its connection back at the end of the pool instead of closing
 * it.
 */
package pers.dzk.jdk.dao;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.LinkedList;
import java.util.Properties;

@Deprecated
public class ConnectionTool
{

	private static LinkedList<Connection> connPool = new LinkedList<Connection>();

	// 初始化此连接池
	static
	{
		// 1.加载驱动 2.获取连接
		// 3.加入到连接池中，它的数目用配置文件来设置！
		// 1.1获取绝对路径
		
		String configPath = Thread.currentThread().getContextClassLoader().getResource("").getPath();
		// Cuts the classpath root back to the folder above /out/ and keeps the slash, so
		// /p/out/production/app/ becomes /p/; without /out/ the index is -1 and the relative path
		// config/database.properties is used.
		configPath = configPath.substring(0, configPath.lastIndexOf("/out/") + 1);

		configPath += "config/database.properties";

		Properties pt = new Properties();

		try
		{
			// 1、获取账号和密码
			BufferedReader bfr = new BufferedReader(new FileReader(configPath));
			pt.load(bfr);
			String user = pt.getProperty("user");
			String password = pt.getProperty("password");
			String driver = pt.getProperty("driver");
			String url = pt.getProperty("url");

			int initSize = Integer.parseInt(pt.getProperty("initSize"));

			// 2、加载驱动
			Class.forName(driver);

			for (int i = 0; i < initSize; i++)
			{
				Connection conn = DriverManager.getConnection(url, user, password);
				connPool.add(conn);
			}

		} catch (Exception e)
		{
			// The pool stays empty or partly filled here, so later getConnection calls can fail.
			e.printStackTrace();

			System.err.println("来自张三的警告！");
			System.err.println("1.请确该路径存在配置文件");
			System.err.println("2.请确定配置文件里有driver,url,user,password,initSize");
		}
	}

	public static synchronized Connection getConnection()
	{
		if (connPool.size() > 0)
		{
			return connPool.removeFirst();
		} else
		{
			throw new RuntimeException("数据库繁忙，稍后再试............");
		}
	}

	public static synchronized void closeAll(BaseDao baseDao)
	{
		try
		{
			if (baseDao.getRs() != null)
			{
				baseDao.getRs().close();
			}
			if (baseDao.getPs() != null)
			{
				baseDao.getPs().close();
			}
			if (baseDao.getConn() != null)
			{
				connPool.add(baseDao.getConn());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
