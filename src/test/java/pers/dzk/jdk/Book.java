/*
 * Test entity that the reflection-based DAO fills through its setters; toString joins id and name
 * with a space, e.g. 1 book1.
 */
package pers.dzk.jdk;

// 与表 Book 对应的实体类，写法同 EntityFactory 生成的实体
public class Book
{

	private Integer id;

	private String name;

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Integer getId()
	{
		return this.id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public String toString()
	{
		return id + " " + name;
	}
}
