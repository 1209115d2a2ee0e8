/*
 * Member points and points still to be received, both as longs; a freshly built instance has both
 * at zero.
 */
package com.example.appshell.entity;

/**
 * 会员积分；空对象也用作刷新积分的 EventBus 事件
 */
public class CVipPointVO {
    private long Intergral;          //积分
    private long ToReceiveIntergral; //待领取积分

    public long getIntergral() {
        return Intergral;
    }

    public long getToReceiveIntergral() {
        return ToReceiveIntergral;
    }
}
