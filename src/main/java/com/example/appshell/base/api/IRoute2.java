/*
 * Extends IRoute1 with opening an activity for a result, using a Bundle and a request code, plus a
 * callback that receives that result.
 */
package com.example.appshell.base.api;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IRoute2 extends IRoute1 {

    void openActivity(@NonNull Class<?> clazz, @Nullable Bundle bundle, @NonNull int requestCode);

    void onActivityResult(@NonNull int requestCode, @Nullable Intent data);
}
