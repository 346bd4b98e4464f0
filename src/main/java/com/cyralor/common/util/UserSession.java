/*
 * Provides one process-wide UserSession whose UserInfo reads and writes login data in the private
 * preference store "UserInfo" through PrefsCache. Username, password, auth code and session go
 * through one filtered save path that deletes a key when given null. The version string and update
 * download id are written directly.
 */
package com.cyralor.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * 用户信息
 * 
 * 
 */
public class UserSession {

	/**
	 * An inner, non-static class, so each UserInfo belongs to a UserSession. Its private
	 * constructor means the only instance is the one held in userInfo.
	 */
	public class UserInfo {
		
		private PrefsCache prefs = new PrefsCache("UserInfo", Context.MODE_PRIVATE);

		private UserInfo() {
			
		}

		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		private void save(String key, String value) {

			// Only these four keys are written through save; any other key is ignored. A null
			// value removes the stored entry instead of storing null.
			if ("username".equals(key) || "password".equals(key)
					|| "authCode".equals(key) || "session".equals(key)) {
				if (value != null) {
					prefs.putValue(key, value);
				} else {
					prefs.removeValue(key);
				}
			}
		}

		public boolean isLoggedIn(){
			// Logged in means both an auth code and a session are stored; either alone counts as
			// logged out.
			return getAuthCode() != null && getSession() != null;
		}
		
		public String getNetAddress(){
			return prefs.getValueOrDefault("netAddress", null);
		}
		
		/**
		 * 获取注册的用户名
		 * 
		 * @return 返回用户的名称。
		 */
		public String getUsername() {
			return prefs.getValueOrDefault("username", null);
		}

		/**
		 * 设置注册的用户名
		 * 
		 * @param param 用户名
		 */
		public UserInfo setUsername(String param) {
			save("username", param);
			return this;
		}
		
		/**
		 * 设置用户密码
		 * 
		 * @param param 密码
		 */
		public UserInfo setPassword(String param) {
			save("password", param);
			return this;
		}

		/**
		 * 获取授权码
		 * 
		 * @return 授权码
		 */
		public String getAuthCode() {
			return prefs.getValueOrDefault("authCode", null);
		}

		/**
		 * 设置授权码
		 * 
		 * @param param 授权码
		 */
		public UserInfo setAuthCode(String param) {
			save("authCode", param);
			return this;
		}
		
		/**
		 * 获取登录用户的SESSION
		 * 
		 * @return SESSION名称
		 */
		public String getSession() {
			return prefs.getValueOrDefault("session", null);
		}

		/**
		 * 设置登录用户的SESSION
		 * 
		 * 
		 * @param param
		 *            SESSION名称
		 */
		public UserInfo setSession(String param) {
			save("session", param);
			return this;
		}
		
		public String getSaveVersion() {
			
			return prefs.getValueOrDefault("saveVersion", null);
		}
		
		public void setSaveVersion(String saveVersion) {
			
			// Writes directly, without going through the key filter in save.
			prefs.putValue("saveVersion", saveVersion);
		}
		
		public long getVersionDownloadId(){
			// Stored as text; a missing or non-numeric value reads as 0.
			String v = prefs.getValue("versionDownloadId");
			if(v!=null){
				try{
					return Long.parseLong(v);
				}catch(NumberFormatException e){
					
				}
			}
			return 0;
		}
		public void setVersionDownloadId(long id){
			prefs.putValue("versionDownloadId", String.valueOf(id));
		}
	}
	
	public UserInfo getUserInfo() {
		
		return userInfo;
	}
	
	private UserInfo userInfo = new UserInfo();
	
	private UserSession(){}
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static UserSession instance = new UserSession();
	
	public static UserSession getInstance() {
		
		return instance;
	}
}
