/*
 * Holds the points claim reply; Result is text, so compare it as a string.
 */
package com.example.appshell.entity;

/**
 * 领取积分结果，Result 为 1 表示成功
 */
public class TakePointResult {
    private String Result;

    public String getResult() {
        return Result;
    }
}
