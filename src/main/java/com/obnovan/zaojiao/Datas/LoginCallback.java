/*
 * Finishes a login started by NetApi.login. On a 200 result it saves the credentials and the auth
 * code generated for this request into the user session. It then records the session from
 * ApiClient, sets the session cookie and starts MsgSyncService before calling the caller's
 * callback. Other results are shown as a toast.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.SimpleResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyCountResponse;
import com.obnovan.zaojiao.Service.MsgSyncService;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.UserSession;

final class LoginCallback extends SimpleResponseHandler<BabyCountResponse> {
    /**
     * These login inputs are kept here so that they are saved to the session only after the server
     * accepts them.
     */
    final String username;
    final String password;
    final String authCode;
    final SuccessCallback callback;

    LoginCallback(String username, String password, String authCode,
                  SuccessCallback callback) {
        this.username = username;
        this.password = password;
        this.authCode = authCode;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BabyCountResponse response) {
        if (response.getResult() == 200) {
            UserSession.getInstance().getUserInfo().setUsername(username);
            ApiClient.setUsername(username);
            UserSession.getInstance().getUserInfo().setPassword(password);
            UserSession.getInstance().getUserInfo().setAuthCode(authCode);
            // The session value is read from ApiClient's auth code, which NetApi.login set to this
            // same authCode just before sending the request.
            UserSession.getInstance().getUserInfo().setSession(ApiClient.getAuthCode());
            AppConfig.getInstance().setSessionCookie();
            MsgSyncService.ensureRunning();

            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
