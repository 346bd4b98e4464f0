package com.cyralor.common.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.cyralor.common.core.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences的二级缓存
 *
 */
public class PrefsCache {

    private Map<String, Object> valueCache = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    public PrefsCache(String name, int mode) {
        this.prefs = AppContext.getInstance().getContext().getSharedPreferences(name, mode);
    }

    public PrefsCache(String name) {
        this(name, 0);
    }

    /**
     * 存储值，异步
     *
     * @param key
     * @param value
     */
    @SuppressLint("ApplySharedPref")
    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();

        synchronized (PrefsCache.this) {
            Object old = null;
            if (null != value) {
                try {
                    old = valueCache.put(key, value);
                    editor.putString(key, value);
                    editor.apply();
                } catch (Exception e) {
                    if (null != old) {
                        valueCache.put(key, old);
                    }

                    editor.commit();
                    LogUtil.error("setPropVal error.", e);
                }
            } else {
                try {
                    old = valueCache.remove(key);
                    editor.remove(key);
                    editor.apply();
                } catch (Exception e) {
                    if (null != old) {
                        valueCache.put(key, old);
                    }

                    editor.commit();
                    LogUtil.error("setPropVal error.", e);
                }
            }
        }
    }

    /**
     * 读取值
     *
     * @param key
     * @return
     */
    public String getValue(String key) {
        return getValueOrDefault(key, null);
    }

    /**
     * 读取值
     *
     * @param key
     * @param default_value
     * @return
     */
    public String getValueOrDefault(String key, String default_value) {
        String ret = (String) valueCache.get(key);
        if (null == ret) {
            synchronized (PrefsCache.this) {
                ret = (String) valueCache.get(key);
                if (null == ret) {
                    String def = default_value;
                    Object cache_value = prefs.getString(key, null);

                    ret = (String) cache_value;
                    // Only a stored value is cached; the default answers this call alone.
                    if (null != cache_value) {
                        valueCache.put(key, cache_value);
                    } else {
                        ret = def;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 清除值
     *
     * @param key
     */
    public void removeValue(String key) {
        putValue(key, null);
    }
}
