/*
 * Builds the source text of a plain Java class with private fields and a setter and getter for
 * each one, then writes it to disk as the class name plus .java. Callers give the class name to
 * the constructor and add fields through setProperty, where one type can carry several names. They
 * may set the package and output folder, then call generate. generate_ walks the stored
 * PropertyList with its cursor and collects field text and method text in separate buffers. It
 * places both inside the class braces, after the package line.
 */
package pers.dzk.jdk.factory;

import java.util.ArrayList;

import pers.dzk.jdk.file.File;
import pers.dzk.jdk.helper.Helper;

public class EntityFactory {

	private String generatePath;

	private String packagePath;

	private String className;
	
	private PropertyList propertyList=new PropertyList();
	
	private Helper tools=new Helper(); 

	/**
	 * Stores properties in insertion order and reads them through a cursor instead of an index
	 * argument.
	 */
	class PropertyList
	{
		private ArrayList<PropertyBean> propertyList=new ArrayList<PropertyBean>();

		private int index;
		
		public int count()
		{
			return propertyList.size();
		}
		
		public PropertyList()
		{
			
		}
		
		/**
		 * Returns the entry at the cursor and moves the cursor on, so repeated calls give the
		 * entries in the order they were added; the cursor must be reset to 0 before each new
		 * walk.
		 */
		public PropertyBean get()
		{
			if(index>propertyList.size()) return null;
			
			return propertyList.get(index++);
		}
		
		public void add(PropertyBean property)
		{
			propertyList.add(property);
		}
	}
	
	class PropertyBean
	{
		private String type;

		public int count()
		{
			return name.length;
		}
		
		private String[] name;

		/**
		 * One type shared by every name given, so setProperty("int", "a", "b") yields two int
		 * fields.
		 */
		public PropertyBean(String propertyType,String... propertyName)
		{
			this.type=propertyType;
			this.name=propertyName;
		}
	}
	
	//设置所建实体类的类名
	public EntityFactory(String className)
	{
		this.className=className;
	}
	
	public void setPackagePath(String packagePath)
	{
		this.packagePath=packagePath;
	}
	
	public void setProperty(String propertyType,String... propertyName)
	{
		propertyList.add(new PropertyBean(propertyType,propertyName));
	}
	
	public void setGeneratePath(String generatePath)
	{
		this.generatePath=generatePath;
	}
	
	private void generate_(String generatePath,String packagePath,String className,PropertyList propertyList)
	{
		StringBuffer packagePathText=new StringBuffer();
		StringBuffer classText=new StringBuffer();
		StringBuffer propertyText=new StringBuffer();
		StringBuffer methodText=new StringBuffer();
		//初始化  路径可空
		if(generatePath==null)
			generatePath=System.getProperty("user.dir");
		if(packagePath==null)
			packagePath="com.company";

		
		//设置 所建实体类
		//设置包路径
		packagePathText.append("package ");
		packagePathText.append(packagePath);		
		packagePathText.append(";");
		//设置实体类
		classText.append("public class ");
		classText.append(className);
		classText.append("{}");	
		
		// Resets the shared cursor so generate can run more than once over the same properties.
		propertyList.index=0;
		for(int i=0;i<propertyList.count();i++)
		{
			PropertyBean pb=propertyList.get();
			
			for(int j=0;j<pb.count();j++)
			{
				// The name passed through tools.upperCase becomes the part after set and get in
				// the accessor names, while the field and parameter keep the original name.
				String name=tools.upperCase(pb.name[j]);

				//设置字段
				propertyText.append("private ");
				propertyText.append(pb.type);
				propertyText.append(" ");
				propertyText.append(pb.name[j]);
				propertyText.append(";");
				
				//设置方法
				methodText.append("public void set");
				methodText.append(name);
				methodText.append("(");
				methodText.append(pb.type);
				methodText.append(" ");
				methodText.append(pb.name[j]);
				methodText.append("){this.");
				methodText.append(pb.name[j]);
				methodText.append(" = ");
				methodText.append(pb.name[j]);
				methodText.append(";");
				methodText.append("}");
				
				methodText.append("public ");
				methodText.append(pb.type);
				methodText.append(" get");
				methodText.append(name);
				methodText.append("(){return this.");
				methodText.append(pb.name[j]);
				methodText.append(";");
				methodText.append("}");		
		
			}
			
		}
		
		String str=propertyText.toString()+methodText.toString();

		// Inserts every member right after the opening brace of "public class Name{}", so all
		// output is on one line with no line breaks.
		str=classText.insert(classText.indexOf("{")+1,str).toString();
		str=packagePathText+str;
		
		//写入磁盘
		File.writeTXT(generatePath,className+".java",str);
	}
	
	public void generate()
	{
		this.generate_(generatePath,packagePath,className,propertyList);
	}
		
}
