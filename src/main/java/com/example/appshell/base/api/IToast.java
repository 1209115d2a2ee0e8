/*
 * Shows a message to the user as a toast.
 */
package com.example.appshell.base.api;

public interface IToast {
    void showToast(String message);
}
