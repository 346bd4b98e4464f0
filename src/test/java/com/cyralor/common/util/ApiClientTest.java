/*
 * Runs ApiClient against a local JDK HttpServer on a free loopback port and checks both the
 * request the server receives and the callbacks it drives. setUp points the base URL at the
 * server's /app/ context and sets an auth code. Recorder keeps the method, content type, raw query
 * and body of the last request and answers with fixed JSON. ReplyCallback records the parsed
 * reply, the failure type and the progress, and await polls the main looper until it reports a
 * success or a failure. The tests cover a form POST, a refused connection and a streamed upload.
 */
package com.cyralor.common.util;

import android.app.Application;
import android.os.Looper;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.core.xsqcomponent.HttpTask;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    /**
     * Field names match the keys of Recorder's JSON reply, result and descript.
     */
    public static class Reply {
        int result;
        String descript;
    }

    /**
     * Also a StreamCallback, so the same object can be passed to uploadStream and record upload
     * progress.
     */
    public static class ReplyCallback extends JsonCallback<Reply> implements HttpTask.StreamCallback {
        int successes;
        boolean onMain;
        Reply reply;
        HttpObject.ResultType failure;
        boolean finished;
        long sent;
        long total;

        @Override
        public void onSuccess(Reply parsed) {
            successes++;
            reply = parsed;
            // Records whether delivery happened on the main looper; the first test requires it.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(HttpObject httpObject) {
            failure = httpObject.getResultType();
            finished = true;
        }

        @Override
        public void onStart(HttpObject httpObject) {
            finished = false;
        }

        @Override
        public int onReceive(java.nio.ByteBuffer buffer, int count) {
            // Always answers -1; the tests read results only through onSuccess and onFailure.
            return -1;
        }

        @Override
        public void onProgress(long sent, long total) {
            this.sent = sent;
            this.total = total;
        }

        @Override
        public void onContentLength(long length) {
        }

        /**
         * Stop condition for await: any success or any failure.
         */
        boolean done() {
            return successes > 0 || failure != null;
        }
    }

    /**
     * Runs on the server's own thread, so its fields are volatile for the test thread to read
     * after await.
     */
    static final class Recorder implements HttpHandler {
        volatile String method;
        volatile String contentType;
        volatile String query;
        volatile byte[] body;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            query = exchange.getRequestURI().getRawQuery();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Drains the whole request body before replying, so body holds exactly what the client
            // sent.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
            byte[] reply = "{\"result\":200,\"descript\":\"好\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // Sends the byte length, not the character count, because the reply holds a multi-byte
            // UTF-8 character.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream os = exchange.getResponseBody();
            os.write(reply);
            os.close();
        }
    }

    private HttpServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws IOException {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /app/ reach the recorder, matching the base URL set below.
        server.createContext("/app/", recorder);
        server.start();
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/");
        ApiClient.setAuthCode("code1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(ReplyCallback callback) throws InterruptedException {
        // Up to 1000 rounds, 10 ms apart, roughly ten seconds. Each round idles the main looper so
        // callbacks posted there can run.
        for (int i = 0; i < 1000 && !callback.done(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle after the loop runs anything posted in the last round; a duplicate
        // onSuccess would then show up in the count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void requestJsonPostsFormAndDeliversReplyOnceOnMainThread() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        ReplyCallback callback = new ReplyCallback();

        assertTrue(ApiClient.requestJson("Echo", params, callback));
        await(callback);

        assertEquals("POST", recorder.method);
        assertTrue(recorder.contentType.startsWith("application/x-www-form-urlencoded"));
        String form = new String(recorder.body, "UTF-8");
        // The form must carry both the caller's parameter and the auth code set in setUp; the form
        // text is the failure message.
        assertTrue(form, form.contains("phone=13800000000") && form.contains("authCode=code1"));
        // Exactly one success: the extra idle in await would let a repeated delivery be counted.
        assertEquals(1, callback.successes);
        assertTrue(callback.onMain);
        assertEquals(200, callback.reply.result);
        assertEquals("好", callback.reply.descript);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // Binding to port 0 and closing the socket leaves a port with nothing listening, so the
        // connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ApiClient.setBaseUrl("http://127.0.0.1:" + port + "/app/");
        ReplyCallback callback = new ReplyCallback();

        ApiClient.requestJson("Echo", null, callback);
        await(callback);

        // A refused connection maps to ErrorHttpHostConnect and never reaches onSuccess.
        assertEquals(HttpObject.ResultType.ErrorHttpHostConnect, callback.failure);
        assertEquals(0, callback.successes);
    }

    @Test
    public void uploadStreamSendsFileAndReportsProgress() throws Exception {
        // 100000 bytes, far more than Recorder's 4096-byte buffer, so the body arrives over many
        // reads and must still match byte for byte.
        byte[] data = new byte[100000];
        Arrays.fill(data, (byte) 7);
        File file = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        ReplyCallback callback = new ReplyCallback();

        ApiClient.uploadStream("UpdateAvatar", null, new FileInputStream(file), file.length(), callback);
        await(callback);

        assertArrayEquals(data, recorder.body);
        // For an upload the auth code travels in the query string, since the body carries only the
        // file bytes.
        assertTrue(recorder.query.contains("authCode=code1"));
        // The last progress report must give the full length both as sent and as total.
        assertEquals(data.length, callback.sent);
        assertEquals(data.length, callback.total);
        assertEquals(1, callback.successes);
    }
}
