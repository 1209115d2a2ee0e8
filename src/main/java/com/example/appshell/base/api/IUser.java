package com.example.appshell.base.api;

import android.os.Bundle;

import com.example.appshell.entity.UserInfoVO;

public interface IUser {
    /**
     * 获取当前用户信息
     */
    UserInfoVO getUserInfo();

    /**
     * 检测用户登录: without a stored user, LoginActivity opens with targetClass under its own
     * name and false is returned.
     */
    boolean checkUserLogin(String targetClass, Bundle bundle);
}
