/*
 * Wraps one named SharedPreferences file with an in-memory map, so repeated reads skip the
 * preferences lookup. Writes update the map and the file together under the instance lock. Reads
 * check the map first and load from the file only on a miss, caching what they find. A null value
 * means removal throughout.
 */
package com.cyralor.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyralor.common.core.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences的二级缓存
 *
 */
public class PrefsCache {

    /**
     * Holds only String values. ConcurrentHashMap rejects nulls, so an unset key is marked only by
     * its absence.
     */
    private Map<String, Object> valueCache = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    public PrefsCache(String name, int mode) {
        this.prefs = AppContext.getInstance().getContext().getSharedPreferences(name, mode);
    }

    public PrefsCache(String name) {
        this(name, Context.MODE_PRIVATE);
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

        synchronized (this) {
            Object old = null;
            // apply writes to disk asynchronously. If any step throws, the previous cached value
            // is put back and commit writes synchronously before the error is logged.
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
                    // Removal mirrors the put path: the old cached value is kept so it can be
                    // restored on failure.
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
     * @param defaultValue
     * @return
     */
    public String getValueOrDefault(String key, String defaultValue) {
        String ret = (String) valueCache.get(key);
        // Double-checked read: the lock-free hit covers the common case, and the second check
        // under the lock stops two threads from both loading the same key.
        if (null == ret) {
            synchronized (this) {
                ret = (String) valueCache.get(key);
                if (null == ret) {
                    String storedValue = prefs.getString(key, null);

                    ret = storedValue;
                    // Only a stored value is cached; the default answers this call alone.
                    if (null != storedValue) {
                        valueCache.put(key, storedValue);
                    } else {
                        ret = defaultValue;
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
        // Routed through putValue with null, so removal shares its locking and rollback.
        putValue(key, null);
    }
}
