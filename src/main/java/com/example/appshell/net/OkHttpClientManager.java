/*
 * Wraps one shared OkHttpClient, set up with in-memory cookies, 20-second timeouts and a Gson
 * instance, and sends requests whose results are handed to ResultCallback objects on the Android
 * main thread. The async execute queues the request, checks the HTTP status, and unwraps the
 * envelope chosen by the callback's API type into one XaResult. It then converts that result's
 * data to the callback's declared type and routes it to sendSuccessResultCallback or
 * sendFailResultCallback, which post their work to the main-looper Handler. The blocking execute
 * parses the raw body straight into a given class. The setCertificates methods replace the
 * client's SSL socket factory with one whose server check tries the platform trust store first and
 * the supplied certificates second, optionally presenting a BKS client key store.
 */
package com.example.appshell.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.entity.XaResult1;
import com.example.appshell.net.entity.XaResult2;
import com.example.appshell.net.entity.XaResult3;
import com.example.appshell.net.entity.XaResult4;
import com.example.appshell.net.entity.XaResult5;
import com.example.appshell.net.entity.XaResult6;
import com.example.appshell.net.entity.XaResult7;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.date.CustomDateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 请求数据入口实现(引入okhttp框架)
 *
 */
public class OkHttpClientManager {
    /**
     * One client is shared by every request, so its cookie store, interceptor, timeouts and any
     * socket factory set by setCertificates apply to all calls.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Every success and failure callback is posted through this Handler, so all ResultCallback
     * methods except onBefore run on the main thread.
     */
    private Handler mDelivery;
    /**
     * Used both to parse the response envelopes and for the data round trip that converts data
     * into the callback's type.
     */
    private Gson mGson;
    /**
     * volatile makes the double-checked locking in getInstance work, because other threads then
     * see a fully built instance.
     */
    private static volatile OkHttpClientManager mInstance;

    /**
     * Lazy singleton. The first check avoids locking once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from creating two managers.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null)
                    mInstance = new OkHttpClientManager();
            }
        }
        return mInstance;
    }

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // A CookieManager with a null store keeps cookies in memory only. ACCEPT_ORIGINAL_SERVER
        // accepts a cookie only when its domain matches the server that sent it.
        mOkHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // 系统属性 appshell.server 设置时，请求改发到该服务器（见 ServerInterceptor）
        mOkHttpClient.interceptors().add(new ServerInterceptor());
        // Each of the three timeouts is 20 * 1000 = 20000 ms, that is 20 seconds.
        mOkHttpClient.setConnectTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        mOkHttpClient.setReadTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        mOkHttpClient.setWriteTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        // Bound to the main looper, so whatever is posted here runs on the UI thread no matter
        // which OkHttp worker thread posted it.
        mDelivery = new Handler(Looper.getMainLooper());
        // From API 23 the builder excludes final, transient and static fields. A plain Gson
        // excludes only transient and static fields, so final fields are handled differently
        // depending on the platform version.
        if (Build.VERSION.SDK_INT >= 23) {
            mGson = new GsonBuilder()
                    .excludeFieldsWithModifiers(
                            Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC).create();
        } else {
            mGson = new Gson();
        }
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 异步请求
     *
     * @param request
     * @param callback
     */
    public void execute(final Request request, ResultCallback callback) {
        // A null callback is swapped for the default one, so the rest of the method never has to
        // check for null.
        final ResultCallback resCallBack;
        if (callback == null) {
            resCallBack = ResultCallback.DEFAULT_RESULT_CALLBACK;
        } else {
            resCallBack = callback;
        }
        // onBefore runs synchronously on the caller's thread, before the call is queued.
        resCallBack.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                LogUtils.e("Request URl" + "--->" + request.urlString());
                sendFailResultCallback(null, request, e,
                        resCallBack);
            }

            @Override
            public void onResponse(final Response response) {
                LogUtils.sysOut("Request URl",
                        request.urlString());
                LogUtils.i("Request URl" + "--->" + request.urlString());

                LogUtils.sysOut("response code",
                        response.code() + "");
                // Any status other than exactly 200 is treated as a failure, including other 2xx
                // codes such as 204. The body is closed to release the connection, and the error
                // is reported as a ConnectException with a null result.
                if (response.code() != 200) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    sendFailResultCallback(null, response.request(),
                            new ConnectException(), resCallBack);
                    return;
                }
                try {
                    // string() reads the whole body into memory and closes it. An IOException
                    // thrown here is reported by the catch below.
                    final String result = response.body().string();
                    LogUtils.sysOut("response data",
                            "请求参数：" + request.toString()
                                    + "\n请求地址" + request.urlString()
                                    + "请求结果" + result);
                    // This common envelope is filled differently for each API type. The default
                    // branch leaves it empty, so its data stays null.
                    final XaResult xaResult = new XaResult();
                    // Each API type has its own success code: "1" for every checked type except
                    // CSMS, which expects "0". THIRDLOGIN performs no check and forces the code to
                    // "1".
                    switch (resCallBack.getAPIType()) {
                        case CENTER_BACKGROUND://中台(中心)
                            XaResult4 cBcb = mGson.fromJson(result, XaResult4.class);
                            // The outer object is stored as data before the check, so a failure at
                            // this level still hands that object to onError.
                            xaResult.setCode(String.valueOf(cBcb.getCode()))
                                    .setMessage(cBcb.getMessage())
                                    .setData(cBcb.getObject());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getCode());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            // Second level of the envelope. An outer code of 1 with an inner
                            // message_code of "0" still fails and carries the inner text. If the
                            // object or its message is null, the NullPointerException is caught
                            // below and reported with a null result.
                            XaResult1 cb = cBcb.getObject();
                            // serverTime is set only on this path. Every other API type leaves it
                            // unset.
                            xaResult.setCode(cb.getMessage().getMessage_code())
                                    .setMessage(cb.getMessage().getMessage_text())
                                    .setServerTime(cb.getMessage().getServer_time())
                                    .setData(cb.getData());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getCode());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        case WEBSITE://商城
                            XaResult2 cBsite = mGson.fromJson(result, XaResult2.class);
                            xaResult.setCode(String.valueOf(cBsite.getState()))
                                    .setMessage(cBsite.getMessage())
                                    .setData(cBsite.getResponse());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getMessage());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        case APP://(APP)
                            XaResult3 app = mGson.fromJson(result, XaResult3.class);
                            xaResult.setCode(String.valueOf(app.getCode()))
                                    .setMessage(app.getMessage())
                                    .setData(app.getObject());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getMessage());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        case CSMS://内容系统(GMS)
                            XaResult5 gms = mGson.fromJson(result, XaResult5.class);
                            xaResult.setCode(String.valueOf(gms.getRet()))
                                    .setMessage(gms.getMessage())
                                    .setData(gms.getContent());
                            //业务逻辑错误的捕获
                            if (!"0".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getMessage());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        case CMS://(CMS)
                            XaResult6 cms = mGson.fromJson(result, XaResult6.class);
                            xaResult.setCode(String.valueOf(cms.getCode()))
                                    .setMessage(cms.getMsg())
                                    .setData(cms.getData());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getMessage());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        case THIRDLOGIN://第三方登录
                            //回调时参数带有"callback"，去除callback并转化成json
                            if (result.contains("callback")) {
                                // Keeps everything from the first '{' through the last '}'. For
                                // example, callback({"id":5}) becomes {"id":5}, which is then
                                // parsed as a plain Object.
                                String ret = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
                                Object bean = mGson.fromJson(ret, Object.class);
                                xaResult.setCode("1").setMessage("").setData(bean);
                            } else {
                                Object app1 = mGson.fromJson(result, Object.class);
                                xaResult.setCode("1").setMessage("").setData(app1);
                            }
                            break;
                        case CACHE://缓存平台查询
                            XaResult7 cCache = mGson.fromJson(result, XaResult7.class);
                            // The status field is already a string, so it is compared with "1"
                            // without conversion.
                            xaResult.setCode(cCache.getStatus())
                                    .setMessage(cCache.getErr_msg())
                                    .setData(cCache.getResult());
                            //业务逻辑错误的捕获
                            if (!"1".equals(xaResult.getCode())) {
                                LogUtils.d("response" + "--->" + xaResult.getMessage());
                                sendFailResultCallback(xaResult, response.request(),
                                        new OkHttpException(), resCallBack);
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    // When the callback asks for String, the data is written back out as JSON
                    // text. Any other type makes Gson serialize the data and parse it again with
                    // the callback's type, so whatever shape the envelope held becomes that type.
                    if (resCallBack.getType() == String.class) {
                        sendSuccessResultCallback(result, xaResult,
                                mGson.toJson(xaResult.getData()), resCallBack);
                        LogUtils.d("responseData" + "---》"
                                + mGson.toJson(xaResult.getData()));
                    } else {
                        Object o = mGson.fromJson(mGson.toJson(xaResult
                                .getData()), (Type) resCallBack.getType());
                        sendSuccessResultCallback(result, xaResult, o,
                                resCallBack);
                        LogUtils.d("responseData" + "---》"
                                + mGson.toJson(o));
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                    sendFailResultCallback(null, response.request(), e,
                            resCallBack);
                } catch (final JsonParseException e) {
                    e.printStackTrace();
                    sendFailResultCallback(null, response.request(), e,
                            resCallBack);
                } catch (final NullPointerException e) {
                    e.printStackTrace();
                    sendFailResultCallback(null, response.request(), e,
                            resCallBack);
                }
            }
        });
    }

    /**
     * 同步执行（非主线程中执行）
     */
    public <T> T execute(Request request, Class<T> cls) throws IOException {
        // Blocks the calling thread until the response arrives. On Android this must not run on
        // the main thread, where network I/O throws NetworkOnMainThreadException.
        Response response = mOkHttpClient.newCall(request).execute();
        String result = response.body().string();
        // The raw body is parsed straight into cls, without the status check or the envelope
        // unwrapping that the async execute performs.
        return mGson.fromJson(result, cls);
    }

    /**
     * 错误请求
     *
     * @param request
     * @param e
     * @param resCallBack
     */
    public <T> void sendFailResultCallback(final XaResult<T> result, final Request request,
                                           final Exception e, final ResultCallback resCallBack) {
        // A null callback returns at once and logs nothing.
        if (resCallBack == null)
            return;
        LogUtils.e("onFailure 异常" + "--->" + e.toString());
        // Posting moves the callbacks onto the main thread, even though this method is called from
        // OkHttp worker threads.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // A cancelled request skips onError, but onAfter still runs, so cleanup placed in
                // onAfter runs after every outcome.
                if (!OkHttpErrorHelper.isCancelRequest(e)) {
                    resCallBack.onError(result, request, e);
                }
                resCallBack.onAfter();
            }

        });
    }

    /**
     * 成功请求
     *
     * @param result
     * @param resCallBack
     */
    public <T> void sendSuccessResultCallback(final String resultJsonStr, final XaResult<T> result, final Object object,
                                              final ResultCallback resCallBack) {
        if (resCallBack == null)
            return;
        // Callbacks fire in a fixed order: onSuccess with the raw JSON and the envelope,
        // onResponse with the typed object, onAfter, and then onUpDataTime.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                resCallBack.onSuccess(resultJsonStr, result);
                resCallBack.onResponse(object);
                resCallBack.onAfter();
                if (result != null) {
                    // Stays -1 when createTime is null or empty. Otherwise the time is parsed with
                    // the pattern yyyy-MM-dd HH:mm:ss.
                    long time = -1;
                    if (!TextUtils.isEmpty(result.getCreateTime()))
                        time = CustomDateUtil.getLongTime(result.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                    resCallBack.onUpDataTime(time);
                }
            }
        });
    }

    /**
     * Cancel request.
     */
    public void cancelTag(final Object tag) {
        // Cancellation runs on a new thread so the caller never waits. This method therefore
        // returns before the matching calls have actually been cancelled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mOkHttpClient.cancel(tag);
            }
        }).start();
    }

    /**
     * Gets running call count.
     *
     * @return the running call count
     */
    public int getRunningCallCount() {
        // Counts only the calls the dispatcher is running now, not the calls still waiting in its
        // queue.
        return mOkHttpClient.getDispatcher().getRunningCallCount();
    }

    /**
     * 设置单向证书验证
     *
     * @param certificates
     */
    public void setCertificates(InputStream... certificates) {
        // One-way setup: it passes no BKS file and no password, so no client key is offered and
        // only trust is configured.
        setCertificates(certificates, null, null);
    }

    private TrustManager[] prepareTrustManager(InputStream... certificates) {
        // A null or empty argument yields null. chooseTrustManager then returns null, and
        // MyTrustManager relies on the platform store alone.
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store that the supplied certificates are then
            // added to.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1", "2" and so on, in argument order, which keeps each entry
                // unique.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                try {
                    // Each stream is closed once it has been parsed, so callers need not close the
                    // streams they pass in.
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }

            TrustManagerFactory trustManagerFactory = null;
            trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        // The key store needs both the file and the password. If either is null, there are no key
        // managers and no client certificate is offered.
        if (bksFile == null || password == null) return null;
        try {
            // The store is read in BKS format, and the same password opens both the store and the
            // private key inside it.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());

            KeyManagerFactory keyManagerFactory = null;
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 设置双向证书验证
     *
     * @param certificates 															证书
     * @param bksFile 																	bks证书
     * @param password 	    														bks私钥
     */
    public void setCertificates(InputStream[] certificates, InputStream bksFile,
                                String password) {
        try {
            // Either array may be null when certificates or key material are missing or fail to
            // load.
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers let SSLContext fall back to its defaults. The only trust manager
            // installed is MyTrustManager, which wraps the first X509 manager built from the
            // supplied certificates.
            sslContext.init(keyManagers, new TrustManager[]{new MyTrustManager(chooseTrustManager(trustManagers))},
                    new SecureRandom());
            // Applies to every later connection made through the shared client, including requests
            // already queued but not yet connected.
            mOkHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first X509TrustManager found, or null if there is none (also when no trust
     * managers could be prepared).
     */
    private X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        if (trustManagers == null) return null;
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    private class MyTrustManager implements X509TrustManager {
        /**
         * Built from the platform's default key store in the constructor and tried first for each
         * server chain.
         */
        private X509TrustManager defaultTrustManager;
        /**
         * Built from the certificates passed to setCertificates. It is null when none were given
         * or none could be loaded.
         */
        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        // 先用系统默认校验，失败后再用本地证书校验
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                // Reached only when the system check fails. Without local certificates the system
                // failure stands; if the local check also fails, its exception propagates.
                if (localTrustManager == null) throw ce;
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
