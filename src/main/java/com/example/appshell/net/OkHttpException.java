/*
 * Exception with a fixed message and no cause or status code.
 */
package com.example.appshell.net;

/**
 * 业务逻辑错误：服务器正常应答，但返回码不是成功值（见 OkHttpClientManager.execute）
 */
public class OkHttpException extends Exception {

    public OkHttpException() {
        super("business error");
    }
}
