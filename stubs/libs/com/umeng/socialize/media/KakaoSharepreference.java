// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Kakao tokens kept in SharedPreferences named after the platform. Auth counts as valid while an
 * access token is stored; expiry is not checked.
 */
public class KakaoSharepreference {

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor pending;

    public KakaoSharepreference(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isAuthValid() {
        String token = getmAccesstoken();
        return token != null && token.length() > 0;
    }

    /** Takes "uid", "access_token", "refresh_token", "expires_in"; written by commit(). */
    public KakaoSharepreference setAuthData(Map<String, String> data) {
        pending = preferences.edit();
        pending.putString(KEY_UID, data.get(KEY_UID));
        pending.putString(KEY_ACCESS_TOKEN, data.get(KEY_ACCESS_TOKEN));
        pending.putString(KEY_REFRESH_TOKEN, data.get(KEY_REFRESH_TOKEN));
        pending.putLong(KEY_EXPIRES_IN, parseLong(data.get(KEY_EXPIRES_IN)));
        return this;
    }

    public boolean commit() {
        if (pending == null) {
            return false;
        }
        boolean done = pending.commit();
        pending = null;
        return done;
    }

    public void delete() {
        preferences.edit().clear().commit();
    }

    public String getmAccesstoken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public String getmRefreshtoken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public long getmTTL() {
        return preferences.getLong(KEY_EXPIRES_IN, 0);
    }

    public String getUID() {
        return preferences.getString(KEY_UID, null);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
