/*
 * Generates entity sources into a temporary folder and compares them with exact text: private
 * fields in declaration order, then a setter and getter per field, all on one line.
 */
package pers.dzk.jdk.factory;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityFactoryTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void generateWritesTheEntitySource() throws Exception
	{
		EntityFactory factory = new EntityFactory("User");
		factory.setPackagePath("pers.dzk.demo");
		factory.setGeneratePath(folder.getRoot().getPath());
		// One call may declare several properties of one type; they keep the order given, before
		// later calls' properties.
		factory.setProperty("String", "name", "email");
		factory.setProperty("int", "age");
		factory.generate();
		// Generating twice must still leave one class body, so the second run overwrites the file.
		factory.generate();
		assertEquals("package pers.dzk.demo;public class User{private String name;private String email;private int age;"
				+ "public void setName(String name){this.name = name;}public String getName(){return this.name;}"
				+ "public void setEmail(String email){this.email = email;}public String getEmail(){return this.email;}"
				+ "public void setAge(int age){this.age = age;}public int getAge(){return this.age;}}", read("User.java"));

		// Without setPackagePath the package is com.company, and with no properties the class body
		// is empty.
		EntityFactory plain = new EntityFactory("Plain");
		plain.setGeneratePath(folder.getRoot().getPath());
		plain.generate();
		assertEquals("package com.company;public class Plain{}", read("Plain.java"));
	}

	private String read(String fileName) throws Exception
	{
		return new String(Files.readAllBytes(new File(folder.getRoot(), fileName).toPath()));
	}
}
