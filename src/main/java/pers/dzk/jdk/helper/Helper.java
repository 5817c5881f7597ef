/*
 * Capitalizes a string's first character; an empty string makes substring throw.
 */
package pers.dzk.jdk.helper;

public class Helper
{

	// 首字母大写，其余不变
	public String upperCase(String str)
	{
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
