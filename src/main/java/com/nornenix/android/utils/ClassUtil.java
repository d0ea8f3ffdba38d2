/*
 * Returns, by reflection, the first type argument of a class's generic superclass, or Object.class
 * when there is none.
 */
package com.nornenix.android.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {
	
	/**
	 * 通过反射,获得定义Class时声明的父类的范型参数的类型
	 * @param clazz
	 * @return
	 */
	public static Class getGenericClassTpye(Class clazz){
		
		Type genericClassType = clazz.getGenericSuperclass();
		Type[] params;
		Class c;
		// For class A extends B<String> this yields String.class; for B<List<String>> the argument
		// is not a Class, so the result is Object.class.
		if (!(genericClassType instanceof ParameterizedType)) {
			c = Object.class;
		}else{
			params = ((ParameterizedType) genericClassType).getActualTypeArguments();
			if (params!=null && params.length > 0) {
				if (!(params[0] instanceof Class)) {
					c=Object.class;
				}else {
					c= (Class) params[0];
				}
			}else{
				c=Object.class; 
			}
		}
		return c;
	}
}
