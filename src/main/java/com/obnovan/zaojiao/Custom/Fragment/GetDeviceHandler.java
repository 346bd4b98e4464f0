/*
 * Bridge handler that answers the web page's device query with the JSON object {"type":0}, which
 * JsonUtil builds from a map; it reads neither the incoming data nor the owner fragment.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cyralor.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class GetDeviceHandler implements BridgeHandler {
    final StudyToyFragment owner;

    GetDeviceHandler(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("type", 0);
        function.onCallBack(JsonUtil.toJson(result));
    }
}
