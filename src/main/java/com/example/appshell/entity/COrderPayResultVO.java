package com.example.appshell.entity;

/**
 * 支付结果
 */
public class COrderPayResultVO {
    private int IsPay; //1=已支付 -1=已取消 其他=未知

    public int getIsPay() {
        return IsPay;
    }
}
