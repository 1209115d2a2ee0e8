/*
 * Base class for the app's bus events: each event carries only an int status, and the shared
 * requestCode constants supply its values.
 */
package com.example.appshell.eventbusentity;

/**
 * EventBus 事件基类：status 区分同一事件的不同用途
 */
public class BaseEB {
    public static final int requestCode1 = 1;
    public static final int requestCode2 = 2;
    public static final int requestCode3 = 3;
    public static final int requestCode4 = 4;
    public static final int requestCode5 = 5;
    public static final int requestCode6 = 6;
    public static final int requestCode7 = 7;

    /**
     * The meaning depends on the event class; for example, requestCode1 means delete in
     * AddressManageEB.
     */
    private int status;

    public BaseEB(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
