/*
 * Bridges one OkHttp call to a RequestCallback by posting itself to the main thread twice: from
 * start for onStart, and from OkHttp's callback for the outcome. The network-side callbacks record
 * the outcome on the HttpObject before posting, so run reads a complete result. The started flag
 * tells the two runs apart, and the first-in first-out main queue puts onStart first.
 */
package com.cyralor.common.core.xsqcomponent;

import android.os.Handler;
import android.os.Looper;

import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Runs one HttpObject on OkHttp and hands its outcome to the RequestCallback on the main thread:
 * onStart, then onResponse (2xx reply) or onFailure, then onFinish. After HttpObject.cancel()
 * neither onResponse nor onFailure is called.
 */
public class HttpTask implements Callback, Runnable {

    /**
     * Stream hooks of a callback. onProgress(sent, total) is called on the network thread while an
     * upload body is written. onContentLength and onReceive are reply-stream hooks; this component
     * reads replies whole and does not call them.
     */
    public interface StreamCallback {
        int onReceive(ByteBuffer buffer, int count) throws IOException;

        void onProgress(long sent, long total);

        void onContentLength(long length) throws IOException;
    }

    private final HttpObject httpObject;
    private final HttpComponent.RequestCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // touched on the main thread only: the first run() delivers onStart, the second the outcome
    private boolean started = false;

    HttpTask(HttpObject httpObject, HttpComponent.RequestCallback callback) {
        this.httpObject = httpObject;
        this.callback = callback;
    }

    void start(OkHttpClient client, Request request) {
        // Posted before the call is enqueued, so the onStart message is ahead of any outcome
        // message in the main queue.
        mainHandler.post(this);
        Call call = client.newCall(request);
        // Registered before enqueuing, so a cancel() made earlier or at any later point reaches
        // this call.
        httpObject.setCall(call);
        call.enqueue(this);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // No reply exists, so the status is -1 and the exception is kept as the data.
        httpObject.setOutcome(typeOf(e), -1, null, e);
        mainHandler.post(this);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body;
        try {
            // The whole body is read here on the network thread; a failed read is reported like
            // any transport failure.
            body = response.body().string();
        } catch (IOException e) {
            onFailure(response.request(), e);
            return;
        }
        // Any status outside 2xx still keeps its body, with ErrorHttpStatus as the result type.
        if (response.isSuccessful()) {
            httpObject.setOutcome(HttpObject.ResultType.Success, response.code(), body, null);
        } else {
            httpObject.setOutcome(HttpObject.ResultType.ErrorHttpStatus, response.code(), body, null);
        }
        mainHandler.post(this);
    }

    @Override
    public void run() {
        if (!started) {
            started = true;
            callback.onStart(httpObject);
            return;
        }
        // A canceled request skips both outcome callbacks but still gets onFinish, so onFinish
        // runs for every request that started.
        if (!httpObject.isCanceled()) {
            if (httpObject.hasError()) {
                callback.onFailure(httpObject);
            } else {
                callback.onResponse(httpObject);
            }
        }
        callback.onFinish(httpObject);
    }

    static HttpObject.ResultType typeOf(IOException e) {
        if (e instanceof SocketTimeoutException) {
            // String.valueOf turns a null message into "null", which lacks "connect", so such
            // timeouts count as socket timeouts.
            String message = String.valueOf(e.getMessage()).toLowerCase();
            return message.contains("connect") ? HttpObject.ResultType.ErrorConnectTimeOut
                    : HttpObject.ResultType.ErrorSocketTimeOut;
        }
        // Tested before SocketException because ConnectException is a subclass of it; in the other
        // order a refused connection would become ErrorConnect.
        if (e instanceof ConnectException) {
            return HttpObject.ResultType.ErrorHttpHostConnect;
        }
        if (e instanceof UnknownHostException || e instanceof SocketException) {
            return HttpObject.ResultType.ErrorConnect;
        }
        if ("Canceled".equals(e.getMessage())) {
            return HttpObject.ResultType.Canceled;
        }
        return HttpObject.ResultType.ErrorUnknown;
    }
}
