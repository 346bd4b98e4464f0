/*
 * JS bridge handler that parses the page's JSON into a string map and acts on its "page" value.
 * "1" loads the evaluation charge list, "2" checks whether the stored evaluation type can start,
 * and "3" opens the study tool list in a new WebDetailActivity. The first two show a loading
 * dialog and continue in EvaluationPocketCallback or EvaluationChargeCallback, each of which gets
 * this handler to reach type, chargeData and the activity.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

import java.util.Map;

class GotoPageBridgeHandler implements BridgeHandler {
    final WebDetailActivity activity;
    final String type;
    final EvaluationChargeData chargeData;

    GotoPageBridgeHandler(WebDetailActivity activity, String type, EvaluationChargeData chargeData) {
        this.activity = activity;
        this.type = type;
        this.chargeData = chargeData;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Null data, unparsable JSON, a missing "page" key and any value other than "1", "2" or
        // "3" all end without action.
        if (data == null) {
            return;
        }
        Map<String, String> dict = JsonUtil.parseStringMap(data);
        if (dict == null) {
            return;
        }
        String varPageName = "page";
        String pageOneFlag = "1";
        String pageTwoFlag = "2";
        String pageThreeFlag = "3";
        String pageName = dict.get(varPageName);
        if (pageOneFlag.equals(pageName)) {
            // 跳转到口袋列表
            LoadingDialog.show(activity);
            NetApi.getEvaluationCharge(new EvaluationPocketCallback(this));
        } else if (pageTwoFlag.equals(pageName)) {
            // 直接开始测评
            if (type == null) {
                // type is fixed at construction, so a handler built without one answers every "2"
                // request with this error toast.
                ToastUtil.show(activity.getResources().getString(R.string.evaluate_no_type_err));
                return;
            }
            LoadingDialog.show(activity);
            NetApi.canEvaluate(type, new EvaluationChargeCallback(this));
        } else if (pageThreeFlag.equals(pageName)) {
            // 跳转到学习工具
            Intent intent = new Intent();
            // A new WebDetailActivity is stacked over the current one, and the title and URL are
            // passed as extras.
            intent.setClass(activity, WebDetailActivity.class);
            intent.putExtra("title", activity.getResources().getString(R.string.profile_my_study_toy));
            intent.putExtra("url", AppConfig.getInstance().getVideoListPage());
            activity.startActivity(intent);
        }
    }
}
