/*
 * Fills a new instance of an entity class from HTTP request parameters whose names match its
 * declared fields, converting each text value to the field's wrapper type.
 */
package pers.dzk.jdk.selevt;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import pers.dzk.jdk.reflect.Reflect;

public class Transverter {

    public static <T> T toEntity(Class<T> c, HttpServletRequest request)
            throws IllegalAccessException, NoSuchMethodException, InstantiationException, InvocationTargetException {
        Reflect<T> reflect = new Reflect<T>(c);
        T entity = reflect.getObject();
        // Only fields declared on c itself are visited; inherited fields keep whatever the
        // no-argument construction gave them.
        Field[] fields = c.getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            String name = f.getName();
            String parameter = request.getParameter(name);
            Class<?> type = f.getType();

            // A missing or empty parameter leaves the field unchanged rather than clearing it.
            if (parameter == null || parameter.length() <= 0)
                continue;

            // Field types other than these seven, including primitives such as int, are skipped; a
            // malformed number throws NumberFormatException out of toEntity.
            if (type == String.class) {
                f.set(entity, parameter);
                continue;
            }
            if (type == Integer.class) {
                f.set(entity, Integer.parseInt(parameter));
                continue;
            }
            if (type == Date.class) {
                f.set(entity, toDate(parameter));
                continue;
            }
            if (type == Float.class) {
                f.set(entity, Float.parseFloat(parameter));
                continue;
            }
            if (type == Double.class) {
                f.set(entity, Double.parseDouble(parameter));
                continue;
            }
            if (type == Long.class) {
                f.set(entity, Long.parseLong(parameter));
                continue;
            }
            if (type == Boolean.class) {
                f.set(entity, Boolean.parseBoolean(parameter));
                continue;
            }
        }
        return entity;
    }

    /**
     * Parses dates written as yyyy-MM-dd, for example 2020-03-15; an unparseable value prints its
     * stack trace and returns null, which toEntity then stores in the field.
     */
    public static Date toDate(String date) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = null;
        try {
            myDate = simple.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myDate;
    }

}
