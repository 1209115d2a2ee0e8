/*
 * Declares how a screen opens other activities from a given Context: plainly, with a serializable
 * key and/or a Bundle, for a result with a request code, or by a target-type string. The constants
 * are shared request codes for those results, and REQUESTTYPE is the string key "type".
 */
package com.example.appshell.base.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IBSRoute extends IBase {

    int requestCode1 = 1;
    int requestCode2 = 2;
    int requestCode3 = 3;
    int requestCode4 = 4;
    int requestCode5 = 5;
    int requestCode6 = 6;
    int requestCode7 = 7;
    int requestCode8 = 8;
    int requestCode9 = 9;
    int requestCode10 = 16;
    int requestCode11 = 17;
    int requestCode12 = 18;
    int requestCode13 = 19;
    int requestCode14 = 20;
    int requestCode15 = 21;
    String REQUESTTYPE = "type";

    void openActivity(@NonNull Context context, @NonNull Class<?> clazz);

    void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull String serializableKey);

    void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull Bundle bundle);

    void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull String serializableKey, @Nullable Bundle bundle);

    void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull int requestCode);

    void openTargetActivity(@NonNull Context context, @Nullable Bundle bundle, @NonNull String targetType);
}
