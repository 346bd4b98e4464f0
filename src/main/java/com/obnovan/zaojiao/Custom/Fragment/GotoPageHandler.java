/*
 * Bridge handler that opens a native page named in the web page's JSON payload, such as
 * {"page":"1"}. Page "1" shows a loading dialog and requests the evaluation charge, and the
 * callback for that request opens the evaluation activity. Page "3" opens WebDetailActivity on the
 * video list page. Null data, a null parsed map or any other page value does nothing, and the
 * bridge callback is never invoked.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.LoadingDialog;

import java.util.Map;

class GotoPageHandler implements BridgeHandler {
    final StudyToyFragment owner;

    GotoPageHandler(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        //打开指定页面
        //{page: "1"}
        if (data != null) {
            Map<String, String> params = JsonUtil.parseStringMap(data);
            if (params != null) {
                String page = params.get("page");
                // Compares with "1".equals so that a missing page key (null) simply falls through.
                if ("1".equals(page)) {//在线评估页面
                    LoadingDialog.show(owner.getActivity());
                    // The handler passes itself so EvaluationPocketCallback can reach the fragment
                    // through owner.
                    NetApi.getEvaluationCharge(new EvaluationPocketCallback(this));
                } else if ("3".equals(page)) {
                    Intent intent = new Intent();
                    intent.setClass(owner.getActivity(), WebDetailActivity.class);
                    intent.putExtra("title", owner.getResources().getString(R.string.profile_my_study_toy));
                    intent.putExtra("url", AppConfig.getInstance().getVideoListPage());
                    owner.startActivity(intent);
                }
            }
        }
    }
}
