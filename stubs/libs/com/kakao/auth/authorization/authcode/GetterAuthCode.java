// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.authorization.authcode;

import android.app.Activity;

import com.kakao.auth.AuthType;
import com.kakao.auth.authorization.AuthorizationResult;
import com.kakao.auth.authorization.Authorizer;

public class GetterAuthCode {

    private Authorizer.OnAuthorizationListener listener;

    private GetterAuthCode() {
    }

    public static GetterAuthCode newInstance(AuthCodeRequest request, AuthType authType, Activity activity) {
        return new GetterAuthCode();
    }

    public void setOnAuthorizationListener(Authorizer.OnAuthorizationListener listener) {
        this.listener = listener;
    }

    /** Opens no sign-in screen: reports at once that no Kakao account is available. */
    public void start() {
        if (listener != null) {
            listener.onAuthorizationCompletion(AuthorizationResult.createAccessTokenErrorResult("Kakao账号不可用"));
        }
    }
}
