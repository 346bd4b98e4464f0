/*
 * Bridge handler that opens the system share chooser with plain text. The text is the "url" field
 * from the JSON payload when that field is present. Otherwise it is the current URL of the
 * fragment's web view, so a null payload, or one without a url field, still shares the page on
 * screen.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

class ShareHandler implements BridgeHandler {
    final StudyToyFragment owner;

    ShareHandler(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "我要分享");
        String url = null;
        if (data != null) {
            Map<String, String> params = JsonUtil.parseStringMap(data);
            if (params != null) {
                url = params.get("url");
            }
        }
        if (url != null) {
            intent.putExtra(Intent.EXTRA_TEXT, url);
        } else {
            // This fallback relies on onLazyLoad having already set owner.webView.
            intent.putExtra(Intent.EXTRA_TEXT, owner.webView.getUrl());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.startActivity(Intent.createChooser(intent, "分享列表"));
    }
}
