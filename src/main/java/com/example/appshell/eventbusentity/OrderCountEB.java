/*
 * Status-only event with no payload beyond the BaseEB status code.
 */
package com.example.appshell.eventbusentity;

/**
 * 订单数量刷新
 */
public class OrderCountEB extends BaseEB {

    public OrderCountEB(int type) {
        super(type);
    }
}
