package com.example.appshell.base.api;

/**
 * Adds debug and verbose levels to ILog.
 */
public interface ILog1 extends ILog {
    void logD(String msg);

    void logV(String msg);
}
