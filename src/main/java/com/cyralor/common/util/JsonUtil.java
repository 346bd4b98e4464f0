/*
 * Thin helpers over one shared Gson instance for converting objects to JSON text or bytes, and
 * parsing JSON from a string or Reader into a class or a string-to-string map.
 */
package com.cyralor.common.util;

import com.google.gson.Gson;

import java.io.Reader;
import java.util.Map;

/**
 * JSON转换辅助工具类
 * 
 * 
 */
public class JsonUtil {
	
	/**
	 * Json解析对象
	 */
	private static final Gson gson = new Gson();

	/**
	 * 将对象转换为json字节数组
	 * 
	 * @param obj 要被转换的对象
	 * @return 以平台默认编码转换的json字节数组
	 */
	public static byte[] toBytes(Object obj) {
		// The bytes use the platform default charset, not a fixed one.
		return gson.toJson(obj).getBytes();
	}

	/**
	 * 将json字符串解析成Map对象，key和value都为string类型.
	 * 
	 * @param param 要被解析的json字符串
	 * @return 字符串解析成Map对象，key和value都为string类型
	 */
	public static Map<String, String> parseStringMap(String param) {
		// The TypeToken subclass keeps the generic type Map<String, String>, so values come back
		// as strings instead of Gson's default object types.
		return gson.fromJson(param, new StringMapTypeToken().getType());
	}
	
	/**
	 * Json解析成对象
	 * 
	 * @param json 要被转换的json数据
	 * @param cls 要解析的类
	 * @return 指定的类型T对象。
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
	
	/**
	 * 根据Reader解析成指定类型的对象
	 * <p>Reader可以为字符或者二进制流来源转换的 {@link java.io.InputStreamReader}</p>
	 * 
	 * @param reader 字符来源抽象类
	 * @param cls 类型
	 * @return 解析后的对象实体
	 */
	public static <T> T fromJson(Reader reader, Class<T> cls) {
		return gson.fromJson(reader, cls);
	}
	
	/**
	 * 将对象转换为json字符串
	 *
	 * @param obj 要被转换的对象
	 * @return 用json表示的对象
	 */
	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
