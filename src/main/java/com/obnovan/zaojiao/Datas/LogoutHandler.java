/*
 * Handles the logout reply: on result 200 it ends the local session through SessionManager.clear,
 * which also opens the login screen, and then notifies the optional listener; other results are
 * only shown as errors.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.LogoutResponse;
import com.obnovan.zaojiao.helper.SessionManager;

final class LogoutHandler extends ResponseHandler<LogoutResponse> {

    final SuccessCallback listener;

    LogoutHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(LogoutResponse response) {
        if (response.getResult() == 200) {
            // The session is cleared before the listener runs, so the listener already sees an
            // emptied session.
            SessionManager.clear();
            // The listener runs after clear has already started the login screen.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            // A failed result leaves the session as it was.
            NetApi.showError(response);
        }
    }
}
