// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.authorization;

import com.kakao.auth.authorization.accesstoken.AccessToken;

/** Only error results exist here: no sign-in can succeed or be cancelled by a user. */
public class AuthorizationResult {

    private final String resultMessage;

    private AuthorizationResult(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public static AuthorizationResult createAccessTokenOAuthErrorResult(String message) {
        return new AuthorizationResult(message);
    }

    public static AuthorizationResult createAccessTokenErrorResult(String message) {
        return new AuthorizationResult(message);
    }

    public boolean isSuccess() {
        return false;
    }

    public boolean isCanceled() {
        return false;
    }

    public boolean isError() {
        return true;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getRedirectUri() {
        return null;
    }

    public AccessToken getAccessToken() {
        return null;
    }
}
