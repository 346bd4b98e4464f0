/*
 * Carries one request from caller to callback. The URL and parameters are fixed at construction,
 * and the outcome fields are written by HttpTask on the network thread and read on the main
 * thread. Cancellation and the OkHttp Call share the object's monitor, so cancel and setCall may
 * come in either order and the call is still aborted.
 */
package com.cyralor.common.core.xsqcomponent.model;

import com.squareup.okhttp.Call;

import java.util.Map;

/**
 * One HTTP request: its URL and parameters, and once it ended, its status, reply and outcome.
 */
public class HttpObject {

    /**
     * How a request ended.
     */
    public enum ResultType {
        Success("请求成功"),
        ErrorConnectTimeOut("连接超时"),
        ErrorSocketTimeOut("响应超时"),
        ErrorHttpHostConnect("服务器拒绝连接"),
        ErrorConnect("网络连接异常"),
        ErrorHttpStatus("服务器返回错误状态"),
        ErrorDataProcess("数据处理异常"),
        Canceled("请求已取消"),
        ErrorUnknown("请求过程中发生异常");

        private final String message;

        ResultType(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final String url;
    private final Map<String, Object> params;

    /**
     * Volatile because they are written on OkHttp's thread and read on the main thread after the
     * post.
     */
    private volatile ResultType resultType = null;
    private volatile int statusCode = -1;
    private volatile String result = null;
    private volatile Object data = null;

    private boolean canceled = false;
    private Call call = null;

    public HttpObject(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Records how the request ended.
     *
     * @param data the Throwable of a failure, else null
     */
    public void setOutcome(ResultType resultType, int statusCode, String result, Object data) {
        this.resultType = resultType;
        this.statusCode = statusCode;
        this.result = result;
        this.data = data;
    }

    /**
     * The reply body (the JSON string), or null when none arrived.
     */
    public String getResult() {
        return result;
    }

    /**
     * The HTTP status, -1 when no reply arrived.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public boolean hasError() {
        // Also true before any outcome is recorded, since a null result type is not Success.
        return resultType != ResultType.Success;
    }

    public Object getData() {
        return data;
    }

    public synchronized void setCall(Call call) {
        this.call = call;
        // Covers a cancel that came before the call existed.
        if (canceled) {
            call.cancel();
        }
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    /**
     * Aborts the request; no response or failure is delivered after this.
     */
    public synchronized void cancel() {
        canceled = true;
        // Null when cancel comes before setCall, which then cancels the call as soon as it
        // arrives.
        if (call != null) {
            call.cancel();
        }
    }
}
