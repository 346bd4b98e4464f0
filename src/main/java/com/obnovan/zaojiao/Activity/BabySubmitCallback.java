/*
 * Runs after the baby info request succeeds. In add mode it starts MainActivity; otherwise it sets
 * result code 1000 on MyBabyAddOrUpdateActivity and finishes it, which returns that code to the
 * screen that opened it.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.AckResponse;
import com.cyralor.common.util.NavigationUtil;

class BabySubmitCallback implements SuccessCallback<AckResponse> {
    /**
     * 外部类
     */
    final BabySubmitClickListener listener;


    /**
     * 构造函数
     * @param l 外部类
     */
    BabySubmitCallback(BabySubmitClickListener l) {
        listener = l;
    }


    @Override
    public void onSuccess(AckResponse response) {
            if (listener.activity.addMode) {
                NavigationUtil.startIntent(new Intent(listener.activity.getApplicationContext(), MainActivity.class));
            } else {
                listener.activity.setResult(1000);
                listener.activity.finish();
            }
    }
}
