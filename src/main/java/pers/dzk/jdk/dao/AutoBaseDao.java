package pers.dzk.jdk.dao;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import pers.dzk.jdk.entity.PageBean;
import pers.dzk.jdk.reflect.Reflect;

/**
 * Maps query rows onto new T instances by reflection. It shares BaseDao's single statement and
 * result set, so only one query is live at a time.
 */
public class AutoBaseDao<T> extends BaseDao{

	public AutoBaseDao(Connection conn) 
	{
		super(conn);
	}

	/**
	 *
	 * @param entityClass 实体类
	 * @return 返回的是 实体结果集
	 * */
	public ArrayList<T> select(Class<T> entityClass) throws SQLException, InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException, NoSuchFieldException {
		// The table name is whatever Reflect.getClassName returns for the entity class.
		return select(entityClass,String.format("select * from %s",
				new Reflect<T>(entityClass).getClassName()));
	}

	public ArrayList<T> select(Class<T> entityClass,String sql,Object... params) throws SQLException, InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException, NoSuchFieldException {
		ArrayList<T> list=new ArrayList<T>();
		try
		{
			super.setRs(super.query(sql, params));
		}
		catch (Exception e)
		{
			System.err.println("警告：sql语句错误");
			throw e;
		}
		while(super.getRs().next()){
			// A fresh Reflect per row, so every row yields a separate object.
			Reflect<T> reflect=new Reflect<T>(entityClass); 
			String[] pn=reflect.getAllPropertyName();
			
			for(String p:pn)
			{
				try
				{
					// Columns are looked up by property name. A property with no matching column
					// throws SQLException, which is caught here so the row is still added with
					// that property unset.
					reflect.setProperty(p,super.getRs().getObject(p));
				}
				catch (SQLException e)
				{
					System.err.println(String.format("警告 ：字段%s赋值失败，因为匹配不到数据库字段！", p));
				}
			}
			list.add(reflect.getObject());
		}
		return list;
	}


	/**
	 * 3个参数的分页查询 无参
	 * @param entityClass
	 * @param pageNo 当前的页面
	 * @param pageSize 当前页面的大小
	 * @return
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchFieldException
	 * @throws SQLException
	 */
	public PageBean<T> pagingSelect(Class<T> entityClass,int pageNo,int pageSize) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, SQLException {
		// Page numbers start at 1. For example, pageNo 3 and pageSize 10 give "limit 20,10".
		String pagingSql=String.format("select * from %s limit %s,%s",new Reflect(entityClass).getClassName(),(pageNo-1)*pageSize,pageSize);
		return pagingSelect(entityClass, pagingSql,pageNo,pageSize);
	}

	/**
	 * 5个参数的分页查询 可变参
	 * @param entityClass
	 * @param pageNo 当前的页面
	 * @param pageSize 当前页面的大小
	 * @return
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchFieldException
	 * @throws SQLException
	 */
	public PageBean<T> pagingSelect(Class<T> entityClass,String pagingSql,int pageNo,int pageSize,Object... params) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, SQLException {
		// Strips a limit clause only at the very end of the SQL, in any letter case, then wraps
		// the rest. For example, "select * from user where age>? limit ?,?" becomes "select
		// count(*) from (select * from user where age>?) t".
		String countSql = String.format("select count(*) from (%s) t", pagingSql.replaceAll("(?i)\\s+limit\\s+[\\w?,\\s]+$", ""));
		// The count query gets the first N params, where N is the number of '?' left in countSql.
		// In the example above, {18, 0, 10} gives {18}. This relies on the limit placeholders
		// coming last. If N exceeds params.length, copyOf pads with null.
		return pagingSelect(entityClass, pageNo, pageSize, pagingSql, countSql, params, Arrays.copyOf(params, countSql.length() - countSql.replace("?", "").length()));
	}

	/**
	 * 7个参数分页查询
	 * @param entityClass 映射的实体类
	 * @param pageNo 当前的页码
	 * @param pageSize 每页大小
	 * @param pagingSql 分页查询的sql语句
	 * @param countSql 获取总记录数的sql
	 * @param pagingSqlParams 分页查询sql中的参数值
	 * @param countSqlParams 获取总记录数sql中的参数值
	 * @return
	 * @throws SQLException
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchFieldException
	 */
	public PageBean<T> pagingSelect(Class<T> entityClass,int pageNo,int pageSize,
									String pagingSql,String countSql,
									Object[] pagingSqlParams,Object[] countSqlParams) throws SQLException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {

		PageBean<T> pageBean = new PageBean<T>();
		pageBean.setPageSize(pageSize);
		pageBean.setCurrPageNo(pageNo);
		// The count must run and be read before select, because the next query closes this
		// statement and its result set.
		super.setRs(super.query(countSql, countSqlParams));
		// count(*) always returns exactly one row.
		super.getRs().next();
		pageBean.setAllCount(super.getRs().getInt(1));
		pageBean.setList(this.select(entityClass,pagingSql,pagingSqlParams));
		return pageBean;
	}

}
