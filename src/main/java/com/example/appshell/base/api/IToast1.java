package com.example.appshell.base.api;

/**
 * Adds a toast with a given duration to IToast.
 */
public interface IToast1 extends IToast {
    void showToast(String message, int time);
}
