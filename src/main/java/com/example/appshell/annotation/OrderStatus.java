/*
 * Integer status codes 0 through 5 under a source-only annotation; 0 is ALL, the others single
 * states.
 */
package com.example.appshell.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
    int ALL=0;
    int PAY = 1; //待付款
    int RECEIVED = 2;//待收货
    int COMPLETE = 3; //交易成功
    int CANCEL = 4;//交易关闭
    int DELETE= 5; //已删除
}
