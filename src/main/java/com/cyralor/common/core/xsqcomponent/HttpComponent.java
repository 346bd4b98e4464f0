/*
 * Sends every request as a POST through one shared OkHttpClient with 10-second connect, read and
 * write timeouts. execute form-encodes the merged parameters into the body. upload puts them in
 * the query string and streams the caller's bytes through StreamBody. Both merge the common
 * parameters with the request's own in allParameters, then hand the request to a new HttpTask,
 * which reports back on the main thread. Any thread may change the common parameters and the
 * username.
 */
package com.cyralor.common.core.xsqcomponent;

import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

/**
 * HTTP over OkHttp. Every request is a POST of its parameters plus the common parameters (see
 * {@link #setParameter}); the reply body is the result. Obtain it through
 * AppContext.getComponent(HttpComponent.class).
 */
public class HttpComponent {

    /**
     * Request events, delivered on the main thread in this order: onStart, then onResponse or
     * onFailure, then onFinish.
     */
    public interface RequestCallback {
        void onStart(HttpObject httpObject);

        void onResponse(HttpObject httpObject);

        void onFailure(HttpObject httpObject);

        void onFinish(HttpObject httpObject);
    }

    /**
     * Callback of an upload; when it is also a HttpTask.StreamCallback it gets the progress.
     */
    public interface UploadCallback extends RequestCallback {
    }

    /**
     * Body types: form fields for execute, raw bytes for upload.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Insertion order is kept, so common parameters go out in the order they were first set; every
     * access locks on this map.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private volatile String username = null;

    public HttpComponent() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
    }

    /**
     * POSTs the request's parameters and the common parameters form-encoded.
     *
     * @return false when the URL is not valid
     */
    public boolean execute(HttpObject httpObject, RequestCallback callback) {
        HttpUrl url = HttpUrl.parse(httpObject.getUrl());
        // An unparsable URL is rejected before any task exists, so the callback gets no events at
        // all.
        if (url == null) {
            return false;
        }
        Map<String, String> all = allParameters(httpObject);
        RequestBody body;
        if (all.isEmpty()) {
            // With no parameters an empty form-typed body is sent, because the request is still a
            // POST.
            body = RequestBody.create(FORM, "");
        } else {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : all.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        // The task posts onStart before it enqueues the call, so the callback sees onStart first
        // however fast the reply comes.
        new HttpTask(httpObject, callback).start(client, new Request.Builder().url(url).post(body).build());
        return true;
    }

    /**
     * POSTs totalBytes of the stream as the body, the parameters going in the query string.
     *
     * @return false when the URL is not valid
     */
    public boolean upload(HttpObject httpObject, InputStream inputStream, long totalBytes, UploadCallback callback) {
        HttpUrl url = HttpUrl.parse(httpObject.getUrl());
        if (url == null) {
            return false;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : allParameters(httpObject).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // totalBytes is both the declared Content-Length and the cap on the bytes read from the
        // stream.
        RequestBody body = new StreamBody(inputStream, totalBytes, callback);
        new HttpTask(httpObject, callback).start(client, new Request.Builder().url(builder.build()).post(body).build());
        return true;
    }

    /**
     * Sets a parameter sent with every request; null removes it.
     */
    public void setParameter(String key, String value) {
        synchronized (parameters) {
            if (value == null) {
                parameters.remove(key);
            } else {
                parameters.put(key, value);
            }
        }
    }

    public String getAuthCode() {
        synchronized (parameters) {
            // Read from the common parameters, so it is whatever setParameter last stored under
            // authCode.
            return parameters.get("authCode");
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private Map<String, String> allParameters(HttpObject httpObject) {
        Map<String, String> all;
        synchronized (parameters) {
            // Copied under the lock so the merge below needs none. Request parameters then
            // overwrite common ones with the same name, and null values are skipped: common
            // {authCode=a} with request {page=2, authCode=b, q=null} gives authCode=b, page=2.
            all = new LinkedHashMap<>(parameters);
        }
        if (httpObject.getParams() != null) {
            for (Map.Entry<String, Object> entry : httpObject.getParams().entrySet()) {
                if (entry.getValue() != null) {
                    all.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return all;
    }

    /**
     * Upload body: copies the stream, reporting progress to a StreamCallback, then closes it.
     */
    static final class StreamBody extends RequestBody {
        final InputStream inputStream;
        final long totalBytes;
        final Object callback;

        StreamBody(InputStream inputStream, long totalBytes, Object callback) {
            this.inputStream = inputStream;
            this.totalBytes = totalBytes;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return STREAM;
        }

        @Override
        public long contentLength() {
            return totalBytes;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            byte[] buffer = new byte[8192];
            long sent = 0;
            try {
                int count;
                // Each read asks for at most the bytes still owed, so no more than totalBytes is
                // written, and the loop ends early at end of stream. For 20000 bytes the reads are
                // 8192, 8192 and 3616, and progress reports 8192, 16384 and 20000.
                while (sent < totalBytes && (count = inputStream.read(buffer, 0, (int) Math.min(buffer.length, totalBytes - sent))) != -1) {
                    sink.write(buffer, 0, count);
                    sent += count;
                    // Only callbacks that also implement StreamCallback get progress, and it runs
                    // on OkHttp's network thread.
                    if (callback instanceof HttpTask.StreamCallback) {
                        ((HttpTask.StreamCallback) callback).onProgress(sent, totalBytes);
                    }
                }
            } finally {
                // Closed whether the copy finished or threw, so the caller must not reuse the
                // stream.
                inputStream.close();
            }
        }
    }
}
