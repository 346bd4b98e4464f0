/*
 * JavaScript bridge handler for share requests from StudyToyFragment's web page. It parses the
 * JSON payload into a string map and passes the page URL, title, intro and icon URL to
 * SessionManager.share. A missing pageUrl shows an error toast. The callback function is never
 * called, so the page gets no reply.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.ToastUtil;

import java.util.Map;

class ShareBridgeHandler implements BridgeHandler {

    final StudyToyFragment fragment;

    ShareBridgeHandler(final StudyToyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (null != data) {
            Map<String, String> params = JsonUtil.parseStringMap(data);
            if (null != params) {
                String subject = params.get("title");
                String description = params.get("intro");
                String picUrl = params.get("icoUrl");
                String url = params.get("pageUrl");
                if (null != url) {
                    // A null or whitespace-only title falls back to the web view's current page
                    // title, so "  " is replaced by getTitle().
                    if (null == subject || true == subject.trim().isEmpty())
                        subject = fragment.webView.getTitle();
                    SessionManager.share(fragment.getActivity(), url, subject, description, picUrl);
                } else {
                    ToastUtil.show(fragment.getResources().getString(R.string.app_webapp_share_url_empty_err));
                }
            }
        }
    }
}
