/*
 * Status-only event; MyCouponsFragment reloads its coupons from page one when it receives
 * requestCode1.
 */
package com.example.appshell.eventbusentity;

/**
 * 优惠券数据刷新
 */
public class CouponsDataEB extends BaseEB {

    public CouponsDataEB(int type) {
        super(type);
    }
}
