/*
 * Base callback that reports outcomes only through abstract hooks and debug logs, with no loading
 * dialog or toast. Parsed responses arrive typed, so onParsed needs no cast; result 200 and any
 * code not listed reach onSuccess, while 299 and 301 reach onOtherStatus. Transport failures split
 * into onNetworkError for the two timeout types and onServerError for everything else, each
 * followed by a log line under the tag sync, and onFinish runs after every failure.
 */
package com.obnovan.zaojiao.Datas.callback;

import android.util.Log;

import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.cyralor.common.core.xsqcomponent.HttpTask;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.cyralor.common.util.ThrowableUtil;
import com.cyralor.common.util.JsonCallback;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class SyncResponseHandler<T extends BaseResponse> extends JsonCallback<T> implements HttpTask.StreamCallback {

    @Override
    public final void onParsed(T baseResponse) {
        // 处理返回的状态
        switch (baseResponse.getResult()) {
            // 操作成功
            case 200:
                onSuccess(baseResponse);
                break;
            case 299:
                onOtherStatus(baseResponse);
                break;
            case 301:
                onOtherStatus(baseResponse);
                break;
            default:
                onSuccess(baseResponse);
                break;
        }
    }

    public abstract void onSuccess(T baseResponse);

    public abstract void onOtherStatus(T baseResponse);

    @Override
    public final void onFailure(HttpObject httpObject) {
        HttpObject.ResultType resultType = httpObject.getResultType();
        // 接口请求失败的处理
        switch (resultType) {
            case ErrorConnectTimeOut:
                onNetworkError();
                Log.d("sync", "当前访问已超时1001");
                break;
            case ErrorSocketTimeOut:
                onNetworkError();
                Log.d("sync", "当前响应已超时1002");
                break;
            case ErrorHttpHostConnect:
                onServerError();
                Log.d("sync", "无法连接上服务器，请检测网络1003.");
                break;
            case ErrorConnect:
                onServerError();
                Log.d("sync", "无法连接上服务器，请检测网络1004.");
                break;
            case ErrorDataProcess:
                onServerError();
                Log.d("sync", "数据处理异常1005.");
                break;
            // Any failure type not listed above also counts as a server error; when the HttpObject
            // carries a Throwable as its data, its stack trace is logged too.
            default:
                onServerError();
                Log.d("sync", resultType.getMessage());
                Object data = httpObject.getData();
                if (data != null && data instanceof Throwable) {
                    Throwable e = (Throwable) data;
                    Log.d("sync", ThrowableUtil.stackTraceToString(e));
                }
                break;
        }
        // onFinish is reached only from onFailure and never after onParsed, so a subclass cannot
        // use it to mark the end of a successful request.
        onFinish();
    }
    public void onFinish() {
    }

    public abstract void onNetworkError();

    public abstract void onServerError();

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
