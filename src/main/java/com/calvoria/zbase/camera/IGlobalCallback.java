/*
 * Single-method callback that receives an optional argument of type T.
 */
package com.calvoria.zbase.camera;

import androidx.annotation.Nullable;

public interface IGlobalCallback<T> {
    void executeCallback(@Nullable T args);
}
