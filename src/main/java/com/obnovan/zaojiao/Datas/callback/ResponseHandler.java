/*
 * Base class for network callbacks that turn a parsed JSON response or a transport failure into
 * feedback for the user. The JSON layer calls onParsed, which casts to T and passes the response
 * to handleResponse, and both that path and the failure path first dismiss the shared
 * LoadingDialog. Results 299 and 301 clear the session and show a toast. Result 200 and every
 * other code go to the subclass's onSuccess, so subclasses must check the result themselves. A
 * transport failure shows a toast chosen by its failure type and then calls onComplete.
 */
package com.obnovan.zaojiao.Datas.callback;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.core.xsqcomponent.HttpTask;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;
import com.cyralor.common.util.JsonCallback;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ResponseHandler<T extends BaseResponse> extends JsonCallback implements HttpTask.StreamCallback {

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
            // These session-expiry codes never call onSuccess, so subclass listeners never hear
            // about these responses; the toast uses the server's descript text when present and a
            // fixed message otherwise.
            case 299:
            case 301:
                SessionManager.clear();
                if (baseResponse.getDescript() != null) {
                    ToastUtil.showLong(baseResponse.getDescript());
                } else {
                    ToastUtil.showLong("用户登录已失效.");
                }
                break;
            default:
                onSuccess(baseResponse);
                break;
        }
    }

    public abstract void onSuccess(T response);

    @Override
    public final void onFailure(HttpObject httpObject) {
        HttpObject.ResultType resultType = httpObject.getResultType();
        // 接口请求失败的处理
        LoadingDialog.dismiss();
        switch (resultType) {
            case ErrorConnectTimeOut:
                ToastUtil.show("当前访问已超时.");
                break;
            case ErrorSocketTimeOut:
                ToastUtil.show("当前响应已超时.");
                break;
            case ErrorHttpHostConnect:
            case ErrorConnect:
                ToastUtil.show("无法连接上服务器，请检测网络.");
                break;
            case ErrorDataProcess:
                ToastUtil.show("数据处理异常.");
                break;
            default:
                ToastUtil.show("请求过程中发生异常.");
                break;
        }
        // onComplete runs only after a transport failure; the parsed-response path never calls it,
        // so it cannot mark the end of every request.
        onComplete();
    }

    public void onComplete() {

    }

    @Override
    public int onReceive(ByteBuffer buffer, int count) throws IOException {
        return -1;
    }

    @Override
    public void onProgress(long sent, long total) {
    }

    @Override
    public void onContentLength(long length) throws IOException {

    }
}
