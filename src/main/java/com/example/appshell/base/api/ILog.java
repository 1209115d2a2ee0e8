/*
 * Logging at info, warning and error levels, tagged through IBase's class name.
 */
package com.example.appshell.base.api;

public interface ILog extends IBase {
    void logI(String msg);

    void logW(String msg);

    void logE(String msg);
}
