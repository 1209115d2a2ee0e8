package com.example.appshell.base.api;

import android.os.Bundle;
import android.support.annotation.NonNull;

public interface IRoute extends IBase {

    /**
     * Whether a form screen adds a new item or edits an existing one.
     */
    enum RouteType {
        ADD, UPDATE
    }

    void openActivity(@NonNull Class<?> clazz);

    /**
     * The int is set as the Intent's flags.
     */
    void openActivity(@NonNull Class<?> clazz, @NonNull int value);

    /**
     * The value is put under the target's simple class name.
     */
    void openActivity(@NonNull Class<?> clazz, @NonNull long value);

    void openActivity(@NonNull Class<?> clazz, @NonNull String value);

    void openActivity(@NonNull Class<?> clazz, @NonNull Bundle value);
}
