/*
 * JavaScript bridge handler that opens WebDetailActivity for a URL sent by StudyToyFragment's
 * page, forwarding the optional title and share flag. Null data, a payload that parses to null or
 * a missing url does nothing. No reply goes back through the callback.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

class WebDetailBridgeHandler implements BridgeHandler {

    final StudyToyFragment fragment;

    WebDetailBridgeHandler(final StudyToyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (null != data) {
            Map<String, String> params = JsonUtil.parseStringMap(data);
            if (null != params) {
                String title = params.get("title");
                String url = params.get("url");
                String share = params.get("share");
                if (null != url) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), WebDetailActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    if (null != share) {
                        // parseBoolean gives true only for "true" in any case, so "TRUE" is true
                        // but "1" or "yes" is false. With no share key, the extra is left out
                        // entirely.
                        intent.putExtra("share", Boolean.parseBoolean(share));
                    }
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
