// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth.api;

import android.content.Context;

import com.kakao.auth.authorization.AuthorizationResult;
import com.kakao.network.exception.ResponseStatusError;

public class AuthApi {

    /** No token can be had here: the answer is always an access-token error result. */
    public static AuthorizationResult requestAccessToken(Context context, String appKey, String redirectUri,
            String authCode, String refreshToken, String approvalType) throws ResponseStatusError {
        return AuthorizationResult.createAccessTokenErrorResult("Kakao账号不可用");
    }
}
