/*
 * Calls cancel on the held HttpObject when the dialog this listener is registered on is cancelled.
 */
package com.obnovan.zaojiao.Activity;

import android.content.DialogInterface;

import com.cyralor.common.core.xsqcomponent.model.HttpObject;

class HttpCancelListener implements DialogInterface.OnCancelListener {
    /**
     * 外部类
     */
    final MyInformationActivity activity;

    /**
     * 请求对象
     */
    final HttpObject request;


    /**
     * 构造函数
     * @param act 外部类
     */
    HttpCancelListener(final MyInformationActivity act, final HttpObject req) {
        activity = act;
        request = req;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        request.cancel();
    }
}
