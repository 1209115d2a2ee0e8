/*
 * Event that carries an order type string along with its BaseEB status code.
 */
package com.example.appshell.eventbusentity;

/**
 * 订单类型切换
 */
public class OrderTypeEB extends BaseEB {
    private String orderType;

    public OrderTypeEB(int type, String orderType) {
        super(type);
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
