package com.example.appshell.base.api;

import android.os.Bundle;

/**
 * Reads back what the openActivity / newInstance variants handed on, keyed by getClassName().
 */
public interface IRoute1 extends IRoute {
    int getInt();

    String getString();

    long getLong();

    Bundle getBundle();
}
