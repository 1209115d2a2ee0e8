/*
 * Adds opening an activity with a serializable key plus a Bundle, and opening one by a target-type
 * string, both without a Context argument.
 */
package com.example.appshell.base.api;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IRoute3 extends IRoute2 {

    void openActivity(@NonNull Class<?> clazz, @NonNull String serializableKey, @Nullable Bundle bundle);

    void openTargetActivity(@Nullable Bundle bundle, @NonNull String targetType);
}
