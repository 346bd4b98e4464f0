/*
 * A lighter form of ResponseHandler for parsed JSON responses: it dismisses the LoadingDialog,
 * sends 200 and other codes to onSuccess, and drops results 299 and 301 without clearing the
 * session or showing anything. Transport failures show the same toasts as ResponseHandler, but
 * there is no completion hook, no StreamCallback, and onFailure may be overridden.
 */
package com.obnovan.zaojiao.Datas.callback;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;
import com.cyralor.common.util.JsonCallback;

public abstract class SimpleResponseHandler<T extends BaseResponse> extends JsonCallback  {

    @Override
    public void onParsed(Object baseResponse) {

        handleResponse((T) baseResponse);
    }

    public final void handleResponse(T baseResponse) {
        // 处理返回的状态
        LoadingDialog.dismiss();
        switch (baseResponse.getResult()) {
            // 操作成功
            case 200:
                onSuccess(baseResponse);
                break;
            case 299:
            // Unlike ResponseHandler, these codes are swallowed: no callback, no toast, and the
            // session is left as it is.
            case 301:
                break;
            default:
                onSuccess(baseResponse);
                break;
        }
    }

    public abstract void onSuccess(T response);

    /**
     * This method is not final, so a subclass that overrides it without calling super loses both
     * the dialog dismissal and the toast.
     */
    @Override
    public void onFailure(HttpObject httpObject) {
        LoadingDialog.dismiss();
        HttpObject.ResultType resultType = httpObject.getResultType();
        // 接口请求失败的处理
        switch (resultType) {
            case ErrorConnectTimeOut:
                ToastUtil.show("当前访问已超时." );
                break;
            case ErrorSocketTimeOut:
                ToastUtil.show("当前响应已超时." );
                break;
            case ErrorHttpHostConnect:
            case ErrorConnect:
                ToastUtil.show("无法连接上服务器，请检测网络." );
                break;
            case ErrorDataProcess:
                ToastUtil.show("数据处理异常." );
                break;
            default:
                ToastUtil.show("请求过程中发生异常." );
                break;
        }
    }
}
