/*
 * Checks that Transverter.toEntity fills an object's fields from request parameters of the same
 * name, converting the text to each field's type, and that toDate gives null for text in another
 * form.
 */
package pers.dzk.jdk.selevt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import pers.dzk.jdk.Book;

public class TransverterTest
{

	/**
	 * One public field per converted type, plus empty, given an empty parameter, and absent, given
	 * none.
	 */
	public static class Form
	{
		public String name;
		public Integer age;
		public Date birthday;
		public Float height;
		public Double weight;
		public Long phone;
		public Boolean member;
		public String empty;
		public Integer absent;
	}

	@Test
	public void toEntityFillsTheFieldsFromTheParameters() throws Exception
	{
		final Map<String, String> params = new HashMap<String, String>();
		params.put("name", "张三");
		params.put("age", "20");
		params.put("birthday", "2000-01-02");
		params.put("height", "1.5");
		params.put("weight", "60.5");
		params.put("phone", "13800000000");
		params.put("member", "true");
		params.put("empty", "");
		// id matches no Form field but fills Book's id below.
		params.put("id", "7");
		// The request is a dynamic proxy whose every method returns params for its first argument.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> params.get(args[0]));

		Form form = Transverter.toEntity(Form.class, request);
		assertEquals("张三", form.name);
		assertEquals(Integer.valueOf(20), form.age);
		// 2000-01-02 becomes the Date parsed with the pattern yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2000-01-02"), form.birthday);
		assertEquals(Float.valueOf(1.5f), form.height);
		assertEquals(Double.valueOf(60.5), form.weight);
		assertEquals(Long.valueOf(13800000000L), form.phone);
		assertEquals(Boolean.TRUE, form.member);
		// Both an empty parameter and a missing one leave the field null.
		assertNull(form.empty);
		assertNull(form.absent);
		// The same parameters fill a Book, giving 7 and the name.
		assertEquals("7 张三", Transverter.toEntity(Book.class, request).toString());
	}

	@Test
	public void toDateOfOtherTextIsNull()
	{
		// Text not shaped like 2000-01-02 yields null rather than an exception.
		assertNull(Transverter.toDate("02/01/2000"));
	}
}
