/*
 * Builds the login request: each setter stores one String and returns this for chaining. There are
 * no getters, so the object is read through serialization, and fields that are never set stay
 * null.
 */
package com.example.appshell.entity.request;

/**
 * 快捷登录（手机号+验证码）参数，第三方注册时另带社交账号信息
 */
public class CFastLoginParamVO {
    private String Mobile;
    private String VerifyCode;
    private String Channel; // 登录平台
    private String SubChannel;
    /**
     * OPENID and UNIONID can be left null for a plain phone-and-code login.
     */
    private String OPENID;
    private String UNIONID;
    /**
     * Kept as a String, so pass "1", "2" or "3" as text; an int argument would not compile with
     * this setter.
     */
    private String SOCIAL_TYPE; // 1-微信,2-qq,3-微博

    public CFastLoginParamVO setMobile(String Mobile) {
        this.Mobile = Mobile;
        return this;
    }

    public CFastLoginParamVO setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
        return this;
    }

    public CFastLoginParamVO setChannel(String Channel) {
        this.Channel = Channel;
        return this;
    }

    public CFastLoginParamVO setSubChannel(String SubChannel) {
        this.SubChannel = SubChannel;
        return this;
    }

    public CFastLoginParamVO setOPENID(String OPENID) {
        this.OPENID = OPENID;
        return this;
    }

    public CFastLoginParamVO setUNIONID(String UNIONID) {
        this.UNIONID = UNIONID;
        return this;
    }

    public CFastLoginParamVO setSOCIAL_TYPE(String SOCIAL_TYPE) {
        this.SOCIAL_TYPE = SOCIAL_TYPE;
        return this;
    }
}
