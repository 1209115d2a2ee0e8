/*
 * OkHttp interceptor that redirects requests to a server named by a system property. The property
 * is read on every request, so changing it affects later calls.
 */
package com.example.appshell.net;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 系统属性 appshell.server（如 http://127.0.0.1:8080）设置时，把每个请求的协议、主机和端口换成它，
 * 路径和查询参数不变；未设置时请求照原样发出
 */
public class ServerInterceptor implements Interceptor {

    public static final String PROPERTY = "appshell.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An unset or unparseable property makes parse return null, and the request goes out
        // unchanged.
        HttpUrl base = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (base == null) {
            return chain.proceed(request);
        }
        // Only scheme, host and port are copied; any path in the property is ignored.
        HttpUrl url = request.httpUrl().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
