/*
 * Status-only event whose meaning rests entirely on the BaseEB status its sender passes.
 */
package com.example.appshell.eventbusentity;

/**
 * 主页返回/切换
 */
public class MainBackEB extends BaseEB {

    public MainBackEB(int type) {
        super(type);
    }
}
