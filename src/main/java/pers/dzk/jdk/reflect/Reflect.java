/*
 * Holds a class and one instance of it, built through its no-argument constructor, and fills that
 * instance's properties by calling public setters found by reflection. Field names from
 * getAllPropertyName can be passed to setProperty, and getObject returns the filled instance.
 */
package pers.dzk.jdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import pers.dzk.jdk.helper.Helper;

public class Reflect<T>
{

	private Class<T> c;

	private T object;

	private Helper tools = new Helper();

	public Reflect(Class<T> c) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		this.c = c;
		// Created once here, so every setProperty call changes the same object that getObject
		// returns.
		this.object = c.getDeclaredConstructor().newInstance();
	}

	// 类名即表名
	public String getClassName()
	{
		return c.getSimpleName();
	}

	public String[] getAllPropertyName()
	{
		Field[] fields = c.getDeclaredFields();
		String[] names = new String[fields.length];
		for (int i = 0; i < fields.length; i++)
		{
			names[i] = fields[i].getName();
		}
		return names;
	}

	// 通过 setXxx 方法给属性赋值
	public void setProperty(String name, Object value) throws NoSuchFieldException, NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		// Only fields declared directly in c are found, and the setter must take exactly the
		// field's type, e.g. field id of type Integer needs setId(Integer).
		Class<?> type = c.getDeclaredField(name).getType();
		c.getMethod("set" + tools.upperCase(name), type).invoke(object, value);
	}

	public T getObject()
	{
		return object;
	}
}
