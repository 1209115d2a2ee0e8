/*
 * Stores one timestamp per screen that sends an SMS code, so each screen's countdown is tracked
 * independently of the others. Each setter returns this, so several times can be updated in one
 * chain.
 */
package com.example.appshell.entity;

/**
 * 各页面最近一次发送短信验证码的时间（毫秒），用于倒计时
 */
public class LocalMessageCodeTimeVO {
    /**
     * All five are primitive longs that default to 0 until set, so a screen that never sent a code
     * reads as 0 rather than null.
     */
    private long loginMessageCodeTime;
    private long registerMessageCodeTime;
    private long bindMobileMessageCodeTime;
    private long thirdRegisterMessageCodeTime;
    private long forgetPasswordMessageCodeTime;

    public long getLoginMessageCodeTime() {
        return loginMessageCodeTime;
    }

    /**
     * Stores the value as given, with no check that it is a real time or newer than the previous
     * one.
     */
    public LocalMessageCodeTimeVO setLoginMessageCodeTime(long loginMessageCodeTime) {
        this.loginMessageCodeTime = loginMessageCodeTime;
        return this;
    }

    public long getRegisterMessageCodeTime() {
        return registerMessageCodeTime;
    }

    public LocalMessageCodeTimeVO setRegisterMessageCodeTime(long registerMessageCodeTime) {
        this.registerMessageCodeTime = registerMessageCodeTime;
        return this;
    }

    public long getBindMobileMessageCodeTime() {
        return bindMobileMessageCodeTime;
    }

    public LocalMessageCodeTimeVO setBindMobileMessageCodeTime(long bindMobileMessageCodeTime) {
        this.bindMobileMessageCodeTime = bindMobileMessageCodeTime;
        return this;
    }

    public long getThirdRegisterMessageCodeTime() {
        return thirdRegisterMessageCodeTime;
    }

    public LocalMessageCodeTimeVO setThirdRegisterMessageCodeTime(long thirdRegisterMessageCodeTime) {
        this.thirdRegisterMessageCodeTime = thirdRegisterMessageCodeTime;
        return this;
    }

    public long getForgetPasswordMessageCodeTime() {
        return forgetPasswordMessageCodeTime;
    }

    public LocalMessageCodeTimeVO setForgetPasswordMessageCodeTime(long forgetPasswordMessageCodeTime) {
        this.forgetPasswordMessageCodeTime = forgetPasswordMessageCodeTime;
        return this;
    }
}
