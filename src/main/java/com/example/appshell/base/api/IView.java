package com.example.appshell.base.api;

/**
 * View set-up of a screen; both steps do nothing unless overridden.
 */
public interface IView {
    default void initView() {
    }

    default void initData() {
    }
}
