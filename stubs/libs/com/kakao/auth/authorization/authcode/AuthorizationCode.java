// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.authorization.authcode;

import android.net.Uri;

public class AuthorizationCode {

    private final String authorizationCode;

    private AuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    /** Takes the "code" parameter of the redirect URI. */
    public static AuthorizationCode createFromRedirectedUri(String redirectUri) {
        return new AuthorizationCode(Uri.parse(redirectUri).getQueryParameter("code"));
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
