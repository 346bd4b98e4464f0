// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.authorization.accesstoken;

import java.util.Date;

public class AccessToken {

    private final String accessToken;
    private final String refreshToken;
    private final Date accessTokenExpiresAt;

    public AccessToken(String accessToken, String refreshToken, Date accessTokenExpiresAt, Date refreshTokenExpiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpiresAt = accessTokenExpiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** Milliseconds until the access token expires, 0 if it has. */
    public long getRemainedExpiresInAccessTokenTime() {
        if (accessTokenExpiresAt == null) {
            return 0;
        }
        return Math.max(0, accessTokenExpiresAt.getTime() - System.currentTimeMillis());
    }
}
