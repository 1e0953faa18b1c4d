// Stand-in for TUIKit tuicore: a result callback with a value.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUIValueCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(int errorCode, String errorMessage);
}
