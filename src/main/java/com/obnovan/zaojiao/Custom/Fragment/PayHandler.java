/*
 * Bridge handler that turns a web payment request into a native popup. It parses the JSON payload
 * into title, head, type and attach, converts type to an int, and hands these values, together
 * with the bridge callback, to SessionManager.showPopup. Null data, a null map, a missing type or
 * a non-numeric type such as "abc" ends silently, with no popup and no reply to JavaScript.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.JsonUtil;

import java.util.Map;

class PayHandler implements BridgeHandler {
    final StudyToyFragment owner;

    PayHandler(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (data != null) {
            // expects title, head, type and attach
            Map<String, String> datas = JsonUtil.parseStringMap(data);
            if (datas != null) {
                String title = datas.get("title");
                String head = datas.get("head");
                String type = datas.get("type");
                String attach = datas.get("attach");
                if (type != null) {
                    try {
                        // For example, "2" becomes 2; title, head and attach may still be null and
                        // are passed on unchanged.
                        int iType = Integer.parseInt(type);
                        SessionManager.showPopup(owner.getActivity(), title, head, iType, attach, function);
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
        }
    }
}
