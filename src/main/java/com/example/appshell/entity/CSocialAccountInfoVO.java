/*
 * Wraps one CSocialAccountVO, which holds a member's bound phone number and social accounts.
 */
package com.example.appshell.entity;

/**
 * 会员社交账号绑定信息
 */
public class CSocialAccountInfoVO {
    private CSocialAccountVO SOCIAL_ACCOUNT;

    public CSocialAccountVO getSOCIAL_ACCOUNT() {
        return SOCIAL_ACCOUNT;
    }
}
