/*
 * A static front end for the HTTP layer. A method name becomes the URL baseUrl + name + ".invoke",
 * is wrapped with its parameters in an HttpObject, and is handed to the HttpComponent taken from
 * AppContext. DefaultCallback supplies empty start and failure hooks. JsonCallback records the
 * reply, parses its result with Gson into the subclass's type argument, and sends the parsed
 * object through onParsed to onSuccess. User name and auth code are read and written through the
 * same component.
 */
package com.cyralor.common.util;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.core.xsqcomponent.HttpComponent;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

/**
 * API客户端接口： 用于访问网络接口
 * 
 * 
 */
public class ApiClient {

    /**
     * Looked up from AppContext on the first call to getComponent and reused for every later call.
     */
    private static HttpComponent component = null;
    
	/**
	 * Must end with a separator, because buildUrl appends the method name directly after it.
	 */
	private static String baseUrl = "http://192.168.2.117:8080/WebBackend/app/android/";

	private static HttpClientHolder httpHolder = new HttpClientHolder();
	
	public static void setBaseUrl(String baseUrl) {
		ApiClient.baseUrl = baseUrl;
	}
	
	/**
	 * For the method "login", the result is baseUrl followed by "login.invoke".
	 */
	private static String buildUrl(String methodName) {
		return new StringBuilder(baseUrl)
				.append(methodName)
				.append(".invoke")
				.toString();
	}
	
	/**
	 * Same as request; only the callback type is narrowed to the JSON-parsing kind.
	 */
	public static boolean requestJson(String methodName, Map<String, Object> params, JsonCallback<?> callback) {
		return request(methodName, params, callback);
	}

	public static boolean request(String methodName, Map<String, Object> params, DefaultCallback callback) {
		// Without a base URL or method name, no request is made and false is returned; otherwise
		// the result is whatever the component's execute returns.
		if(baseUrl == null || methodName == null) {
			return false;
		}

		HttpObject httpObject = new HttpObject(buildUrl(methodName), params);
		return execute(httpObject, callback);
	}

	/**
	 * Returns null when an input is missing, the byte count is not positive, or the component
	 * refuses the upload; otherwise it returns the HttpObject describing the upload.
	 */
	public static HttpObject uploadStream(String methodName, Map<String, Object> params, InputStream inputStream, long totalBytes, HttpComponent.UploadCallback callback) {
		if(baseUrl == null || methodName == null
				|| inputStream == null || totalBytes <= 0L) {
			return null;
		}

		HttpObject httpObject = new HttpObject(buildUrl(methodName), params);
		if(!executeUpload(httpObject, inputStream, totalBytes, callback)) {
			httpObject = null;
		}
		return httpObject;
	}

	public static boolean execute(HttpObject httpObject, HttpComponent.RequestCallback callback) {
		return getComponent().execute(httpObject, callback);
	}

	public static boolean executeUpload(HttpObject httpObject, InputStream inputStream, long totalBytes, HttpComponent.UploadCallback callback) {
		return getComponent().upload(httpObject, inputStream, totalBytes, callback);
	}
	
	public static void setParameter(String key, String value) {
		getComponent().setParameter(key, value);
	}
	
	public static String getUsername(){
		return getComponent().getUsername();
	}
	
	/**
	 * The auth code is stored as an ordinary component parameter under the key "authCode".
	 */
	public static void setAuthCode(String authCode) {
		setParameter("authCode", authCode);
	}

	public static void setUsername(String username) {
		getComponent().setUsername(username);
	}
	
	public static String getAuthCode() {
		return getComponent().getAuthCode();
	}
	
	private static HttpComponent getComponent(){
		if(component == null){
			component = AppContext.getInstance().getComponent(HttpComponent.class);
		}
		return component;
	}
	

	/**
	 * Builds an OkHttpClient with 10-second connect, read and write timeouts. If creating the TLS
	 * context fails, the error is logged and the client keeps its default socket factory.
	 */
	static class HttpClientHolder {
		private OkHttpClient client = null;
		
		private HttpClientHolder() {
			this.client = new OkHttpClient();
			this.client.setConnectTimeout(10, TimeUnit.SECONDS);
			this.client.setReadTimeout(10, TimeUnit.SECONDS);
			this.client.setWriteTimeout(10, TimeUnit.SECONDS);
			
			try {
				this.client.setSslSocketFactory(createSslContext().getSocketFactory());
			} catch (Exception e) {
				LogUtil.errorWithTag("xsqTip", "创建httpClient异常", e);
			}
		}
		
		private SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random source make the context use the
			// installed providers' defaults.
			context.init(null, null, null);
			
			return context;
		}
	}


	/**
	 * 专门处理json数据请求回调
	 * @param <T> 被解析的实体类
	 */
	public static abstract class JsonCallback<T> extends DefaultCallback {
		
		/**
		 * Set from every reply that has a result, including error replies. Stays -1 until then.
		 */
		private int statusCode = -1;
		private HttpObject response = null;
		
		private Object parsed = null;
		
		/**
		 * 成功时回调函数 (called by the default onParsed)
		 * @param parsed 被解析的实体
		 */
		public void onSuccess(final T parsed) {
			
		}
		
		/**
		 * 在即将处理成功回调函数时，可以修改或替换 parsed 解析的实体。
		 * <p/>
		 * <b>通常情况下，除非业务要对被解析的实体进行处理，否则请不要重写 
		 * <code>onParsed</code> 方法</b>
		 * @param parsed
		 */
		public void onParsed(final T parsed) {
			onSuccess(parsed);
		}
		
		@Override
		public final void onResponse(HttpObject httpObject) {
			// A reply with no result triggers no callback here.
			if(httpObject.getResult() != null) {
				this.statusCode = httpObject.getStatusCode();
				this.response = httpObject;

				// Error replies are recorded but not parsed; whatever failure reporting they get
				// is left to the caller of onResponse.
				if(httpObject.hasError()) {
					return;
				}
				
				// 解析成子类声明的泛型实参类型
				Type[] typeArguments = 
						((ParameterizedType)
								this.getClass().getGenericSuperclass())
						.getActualTypeArguments();
				
				try {
					parsed = JsonUtil.fromJson(
							httpObject.getResult(), 
							(Class<?>)typeArguments[0]);
				} catch (JsonParseException e) {
					// A parse failure marks the reply as ErrorDataProcess and reports it through
					// onFailure, so onParsed is not called.
					httpObject.setOutcome(HttpObject.ResultType.ErrorDataProcess, statusCode, httpObject.getResult(), e);
					onFailure(httpObject);
					return;
				}
				
				onParsed((T)parsed);
			}
		}

		@Override
		public final void onFinish(HttpObject httpObject) {
			// the reply was delivered once, through onParsed
			parsed = null;
		}
	}

	/**
	 * 默认请求回调实体.
	 */
	public static abstract class DefaultCallback implements HttpComponent.RequestCallback {
		/**
		 * 请求开始时回调函数
		 * @param httpObject 对象实例
		 */
		@Override
		public void onStart(HttpObject httpObject) {
			
		}
		
		/**
		 * 请求失败时回调函数
		 * @param httpObject 对象实例
		 */
		@Override
		public void onFailure(HttpObject httpObject) {
			
		}
	}
}
