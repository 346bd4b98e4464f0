// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.authorization.authcode;

import android.app.Activity;

/** The request is never sent anywhere here, so nothing of it is kept. */
public class AuthCodeRequest {

    public AuthCodeRequest(Activity activity, String appKey, String redirectUri) {
    }

    public void putExtraParam(String name, String value) {
    }
}
