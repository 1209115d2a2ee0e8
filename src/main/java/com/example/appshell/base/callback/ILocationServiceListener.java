package com.example.appshell.base.callback;

/**
 * Result of the location-service prompt (LocationServiceDialog).
 */
public interface ILocationServiceListener {
    void onLocationServiceOpenSuccess();

    void onLocationServiceOpenFailure();
}
