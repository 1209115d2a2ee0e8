/*
 * Tests the network layer end to end against an in-process HTTP server. Requests built with
 * OkHttpRequest.Builder are redirected to the local server by the ServerInterceptor.PROPERTY
 * system property. Each answer passes through IResultCallback to a recording listener. Each test
 * sets reply and status, which the handler returns to every request while it records the request's
 * path, query, content type and body. await idles the main looper until the listener's onAfter
 * fires, and only then are events asserted. One test instead starts LocalServer and checks its
 * login, token and SMS-code rules.
 */
package com.example.appshell.net;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.example.appshell.dialog.TokenInvalidDialog;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.net.callback.ResultCallback.APIType;
import com.example.appshell.net.callback.ResultCallback.ErrorType;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.stubserver.LocalServer;
import com.example.appshell.utils.dialog.DialogFragmentUtils;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer against a local HTTP server: OkHttpRequest -> OkHttpClientManager ->
 * IResultCallback -> listener, with the appshell.server setting pointing every request at it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    /** Records what the listener is told, one line per event. */
    static class Rec extends IResultCallbackListenerIml {
        /**
         * Each callback appends one line, so get(0) and get(1) are the first and second events. On
         * success, onSuccess comes first, then onResponse.
         */
        final List<String> events = new ArrayList<>();
        XaResult<String> result;
        Exception error;
        String response;
        /**
         * Set only by onAfter; await polls it to know the call has finished.
         */
        boolean done;

        @Override
        public void onSuccess(int type, String msg, XaResult<String> r) {
            result = r;
            events.add("success " + type + " " + r.getCode());
        }

        @Override
        public void onError(int type, XaResult<String> r, Request request, Exception e) {
            result = r;
            error = e;
            // r is null when no envelope could be parsed. That gives the line error 1 null seen
            // for malformed bodies, HTTP errors and refused connections.
            events.add("error " + type + " " + (r == null ? null : r.getCode() + " " + r.getMessage()));
        }

        @Override
        public void onResponse(int type, String r) {
            response = r;
            events.add("response " + type + " " + r);
        }

        @Override
        public void onAfter(int type) {
            done = true;
        }
    }

    private HttpServer http;
    /**
     * The handler thread writes these fields and the test thread reads them, hence volatile.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    private volatile String path, query, body, contentType;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, read back below for the property.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getQuery();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = read(ex.getRequestBody());
            // The reply is sent as UTF-8 with its exact byte length, so Chinese or empty replies
            // are framed correctly.
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        // Points the interceptor at this server, so the https hosts written in the tests never
        // leave the machine.
        System.setProperty(ServerInterceptor.PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
    }

    @After
    public void tearDown() {
        http.stop(0);
        System.clearProperty(ServerInterceptor.PROPERTY);
        // Clears the token-invalid dialog that the token test causes, so it does not remain for
        // the next test.
        DialogFragmentUtils.onDestroyTokenValidDialog();
    }

    @Test
    public void formAndJsonRequestsGoOutAndAnswersReachTheListener() throws Exception {
        // A CENTER_BACKGROUND success whose data is {"NAME":"x"}, with message_code 1.
        reply = envelope("1", "{\"NAME\":\"x\"}");
        Map<String, String> form = new HashMap<>();
        form.put("url", "Member/GetMebInfo");
        // The param value holds = and &, so the assertion on decodeForm proves they were encoded
        // and survive intact.
        form.put("param", "{\"Token\":\"t=1&\"}");
        Rec rec = new Rec();
        // Only the host is replaced; the checks below show path and query arrive unchanged.
        new OkHttpRequest.Builder().params(form).url("https://app.shop.example/mall/api/callApi/sendPost?v=2").tag("t")
                .postValiForm(new IResultCallback<String>(app, APIType.CENTER_BACKGROUND, ErrorType.NONE).setResultCallbackListener(7, rec));
        await(rec);
        // host rewritten, path and query kept, the fields sent as given
        assertEquals("/mall/api/callApi/sendPost", path);
        assertEquals("v=2", query);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals(form, decodeForm(body));
        assertEquals("success 7 1", rec.events.get(0));
        assertEquals("response 7 {\"NAME\":\"x\"}", rec.events.get(1));
        // The server time is taken from the envelope's message block.
        assertEquals("2018-01-01 12:00:00", rec.result.getServerTime());

        // A CACHE-style answer: status 1 means success and result holds the data.
        reply = "{\"status\":\"1\",\"err_msg\":\"\",\"result\":[1]}";
        Map<String, Object> json = new HashMap<>();
        json.put("code", new String[]{"A", "B"});
        rec = new Rec();
        new OkHttpRequest.Builder().params2(json).url("https://www.shop.example/api/product/getListByProductCode")
                .postJson(new IResultCallback<String>(app, APIType.CACHE, ErrorType.NONE).setResultCallbackListener(3, rec));
        await(rec);
        assertEquals("/api/product/getListByProductCode", path);
        assertTrue(contentType.startsWith("application/json"));
        // The String array parameter is serialised as a JSON array in the body.
        assertEquals("{\"code\":[\"A\",\"B\"]}", body);
        // The server's [1] reaches the listener as [1.0], because the number was parsed as a
        // double and written again.
        assertEquals("response 3 [1.0]", rec.events.get(1));
    }

    @Test
    public void eachEnvelopeTakesItsSuccessErrorAndMalformedPaths() throws Exception {
        // {type, success body, business error body}; success data is {"v":"x"}, the error is 7 "bad"
        Object[][] cases = {
                {APIType.CENTER_BACKGROUND, envelope("1", "{\"v\":\"x\"}"), envelope("7", "null")},
                {APIType.CENTER_BACKGROUND, envelope("1", "{\"v\":\"x\"}"), "{\"code\":7,\"message\":\"bad\",\"object\":null}"},
                {APIType.APP, "{\"code\":1,\"message\":\"ok\",\"object\":{\"v\":\"x\"}}", "{\"code\":\"7\",\"message\":\"bad\"}"},
                {APIType.CMS, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"v\":\"x\"}}", "{\"code\":7,\"msg\":\"bad\"}"},
                {APIType.CACHE, "{\"status\":\"1\",\"err_msg\":\"\",\"result\":{\"v\":\"x\"}}", "{\"status\":\"7\",\"err_msg\":\"bad\"}"},
                {APIType.WEBSITE, "{\"state\":1,\"message\":\"ok\",\"response\":{\"v\":\"x\"}}", "{\"state\":7,\"message\":\"bad\"}"},
                {APIType.CSMS, "{\"ret\":0,\"message\":\"\",\"content\":{\"v\":\"x\"}}", "{\"ret\":7,\"message\":\"bad\"}"},
        };
        // Each format gets three calls. The success body must give onResponse the data as the
        // second event. The error body must give onError with code 7, message bad and an
        // OkHttpException. An HTML body must give onError without a result and with a
        // JsonParseException. The first two rows show CENTER_BACKGROUND takes both its nested
        // error and the flat APP-style one.
        for (Object[] c : cases) {
            APIType type = (APIType) c[0];
            Rec ok = call(type, (String) c[1]);
            assertEquals(type + " success", "response 1 {\"v\":\"x\"}", ok.events.get(1));
            Rec bad = call(type, (String) c[2]);
            assertEquals(type + " error", "error 1 7 bad", bad.events.get(0));
            assertTrue(bad.error instanceof OkHttpException);
            Rec broken = call(type, "<html>oops</html>");
            assertEquals(type + " malformed", "error 1 null", broken.events.get(0));
            assertTrue(broken.error instanceof JsonParseException);
        }
        // third-party login answers always succeed; a JSONP wrapper is removed
        assertEquals("response 1 {\"openid\":\"o\"}", call(APIType.THIRDLOGIN, "callback({\"openid\":\"o\"});").events.get(1));
    }

    @Test
    public void httpErrorAndRefusedConnectionEndInTheErrorCallback() throws Exception {
        // A 500 status fails even with a valid APP body, and the error reported is a
        // ConnectException.
        status = 500;
        reply = "{\"code\":1,\"message\":\"ok\",\"object\":{}}";
        Rec rec = call(APIType.APP, reply);
        assertEquals("error 1 null", rec.events.get(0));
        assertTrue(rec.error instanceof ConnectException);

        // The socket closes when the try ends, so nothing listens on that port and the connection
        // fails with an IOException.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty(ServerInterceptor.PROPERTY, "http://127.0.0.1:" + closedPort);
        rec = call(APIType.APP, reply);
        assertEquals("error 1 null", rec.events.get(0));
        assertTrue(rec.error instanceof java.io.IOException);
    }

    @Test
    public void tokenInvalidCodeShowsTheTokenDialogAndStillReportsTheError() throws Exception {
        // The callback gets a FragmentActivity as context; the dialog is then looked for in that
        // activity's fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        reply = envelope("100001", "null");
        Rec rec = new Rec();
        post(new IResultCallback<String>(activity, APIType.CENTER_BACKGROUND, ErrorType.NONE).setResultCallbackListener(1, rec));
        await(rec);
        assertEquals("error 1 100001 bad", rec.events.get(0));
        // The dialog is shown through the main looper, so it is idled once more before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TokenInvalidDialog.class.getSimpleName()));
    }

    @Test
    public void localServerChecksPasswordsTokensAndSmsCodes() throws Exception {
        LocalServer server = new LocalServer(0);
        server.start();
        try {
            System.setProperty(ServerInterceptor.PROPERTY, server.getBaseUrl());
            Rec login = gateway("Member/Login", "{\"MOBILE\":\"13800000001\",\"PASSWORD\":\"123456\"}");
            // A successful login answers with a quoted 32-digit lowercase hex token.
            assertTrue(login.response.matches("\"[0-9a-f]{32}\""));
            Rec wrong = gateway("Member/Login", "{\"MOBILE\":\"13800000001\",\"PASSWORD\":\"x\"}");
            // A wrong password comes back with code 0.
            assertEquals("0", wrong.result.getCode());
            String token = login.response.replace("\"", "");
            assertTrue(gateway("Member/GetMebInfo", "{\"Token\":\"" + token + "\"}").response.contains("\"Mobile\":\"13800000001\""));
            assertEquals("100001", gateway("Member/GetMebInfo", "{\"Token\":\"nope\"}").result.getCode());

            // No code exists before SendSms, and getLastSmsCode then gives the code the server
            // issued.
            assertNull(server.getLastSmsCode("13700000009"));
            gateway("Common/SendSms", "{\"Mobile\":\"13700000009\",\"ACTION\":5}");
            String code = server.getLastSmsCode("13700000009");
            // A wrong verify code is refused with code 0 before the right one registers and
            // returns a token.
            assertEquals("0", gateway("Member/FastRegistration", "{\"Mobile\":\"13700000009\",\"VerifyCode\":\"x\"}").result.getCode());
            Rec fast = gateway("Member/FastRegistration", "{\"Mobile\":\"13700000009\",\"VerifyCode\":\"" + code + "\"}");
            assertTrue(fast.response.matches("\"[0-9a-f]{32}\""));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String envelope(String code, String data) {
        // Builds the CENTER_BACKGROUND envelope: an outer APP success wrapping message_code,
        // message_text, a fixed server_time and the raw data JSON. message_text is ok for code 1
        // and bad otherwise. For example, envelope("7","null") gives the business error 7 bad.
        return "{\"code\":1,\"message\":\"ok\",\"object\":{\"message\":{\"message_code\":\"" + code + "\",\"message_text\":\""
                + ("1".equals(code) ? "ok" : "bad") + "\",\"server_time\":\"2018-01-01 12:00:00\"},\"data\":" + data + "}}";
    }

    /** One gateway call with the answer the test server is to give. */
    private Rec call(APIType type, String answer) throws InterruptedException {
        // reply must be set before posting, because the handler reads it when the request arrives.
        reply = answer;
        Rec rec = new Rec();
        // Listener type 1, so every line starts with success 1, error 1 or response 1.
        post(new IResultCallback<String>(app, type, ErrorType.NONE).setResultCallbackListener(1, rec));
        await(rec);
        return rec;
    }

    /** A gateway call of the local server. */
    private Rec gateway(String method, String param) throws InterruptedException {
        Map<String, String> form = new HashMap<>();
        form.put("url", method);
        form.put("param", param);
        Rec rec = new Rec();
        // Uses the same gateway form as the app, with method and JSON param, so LocalServer sees
        // real requests.
        new OkHttpRequest.Builder().params(form).url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(app, APIType.CENTER_BACKGROUND, ErrorType.NONE).setResultCallbackListener(1, rec));
        await(rec);
        return rec;
    }

    /**
     * Posts a form holding only the url field; the answer is whatever reply holds.
     */
    private static void post(IResultCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("url", "Any/Method");
        new OkHttpRequest.Builder().params(form).url("https://app.shop.example/api/callApi/sendPost").postValiForm(callback);
    }

    /** Runs the main looper until the listener got onAfter. */
    private static void await(Rec rec) throws InterruptedException {
        // Up to 1000 rounds of idling and a 10 ms sleep, about ten seconds. The HTTP call runs on
        // another thread and posts its result to the main looper.
        for (int i = 0; i < 1000 && !rec.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the listener", rec.done);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops when read returns 0 or -1, keeping only the bytes read each round.
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> decodeForm(String s) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            // A limit of 2 keeps everything after the first = as the value, before URL decoding.
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return m;
    }
}
