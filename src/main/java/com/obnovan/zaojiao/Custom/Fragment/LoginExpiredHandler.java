/*
 * Bridge handler for an expired login reported by the web page: it logs the session out through
 * SessionManager and shows a toast. It ignores the data and never calls back into JavaScript.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.ToastUtil;

class LoginExpiredHandler implements BridgeHandler {
    final StudyToyFragment owner;

    LoginExpiredHandler(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        SessionManager.logout();
        ToastUtil.show("用户登录已失效.");
    }
}
