package com.example.appshell.activity.home.viewbinder;

/**
 * 空行，不带数据
 */
public class Empty {
}
