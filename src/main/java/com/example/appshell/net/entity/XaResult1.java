/*
 * Holds the inner object of a middle-platform reply, with fields named after the JSON keys and
 * only getters. The result code and text sit in the nested Message, kept apart from the untyped
 * data.
 */
package com.example.appshell.net.entity;

/**
 * 中台应答的 object 部分：{"message":{"message_code":"1","message_text":"ok","server_time":"yyyy-MM-dd HH:mm:ss"},"data":...}
 */
public class XaResult1 {

    private Message message;
    private Object data;

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    /**
     * 内层业务结果，message_code 为 "1" 表示成功
     */
    public static class Message {
        private String message_code;
        private String message_text;
        /**
         * Kept as the reply's text and not parsed into a date.
         */
        private String server_time;

        public String getMessage_code() {
            return message_code;
        }

        public String getMessage_text() {
            return message_text;
        }

        public String getServer_time() {
            return server_time;
        }
    }
}
