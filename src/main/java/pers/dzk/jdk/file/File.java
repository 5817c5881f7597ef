/*
 * Overwrites the target file with the given text; an I/O failure is printed to standard error
 * rather than thrown.
 */
package pers.dzk.jdk.file;

import java.io.FileWriter;
import java.io.IOException;

public class File
{

	// 把文本写入 path 目录下的 fileName 文件
	public static void writeTXT(String path, String fileName, String text)
	{
		// try-with-resources closes the writer even when write fails.
		try (FileWriter writer = new FileWriter(new java.io.File(path, fileName)))
		{
			writer.write(text);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
