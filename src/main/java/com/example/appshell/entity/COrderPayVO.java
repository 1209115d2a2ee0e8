/*
 * Response of the pay request. It holds the payment parameters as one string.
 */
package com.example.appshell.entity;

/**
 * 支付下单接口返回内容
 */
public class COrderPayVO {
    private String RESULT_DATA; //支付SDK所需的支付参数

    public String getRESULT_DATA() {
        return RESULT_DATA;
    }
}
