// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth;

import android.content.Intent;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.auth.authorization.authcode.GetterAuthCode;

/** No request ever reaches Kakao from here, so the session keeps nothing it is given. */
public class Session {

    private static final Session currentSession = new Session();

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void setAppKey(String appKey) {
    }

    public void setGetterAuthCode(GetterAuthCode getterAuthCode) {
    }

    public void setAccessToken(AccessToken accessToken) {
    }

    /** No Kakao screen is ever started here, so no result belongs to the session. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
