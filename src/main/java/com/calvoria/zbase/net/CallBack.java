/*
 * Adapts an RxJava Observer to two abstract callbacks. Each emitted item goes to onSuccess. An
 * error is first sorted by ExceptionUtil into the optional onHttpError or onServerError hook, then
 * passed to onFail and logged. Subclasses override the empty hooks only when they need them.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.utils.WillLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CallBack<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        switch (ExceptionUtil.errorCode(e)) {
            case ExceptionUtil.HTTP_ERROR:
                onHttpError();
                break;
            case ExceptionUtil.SERVER_ERROR:
                onServerError();
                break;
            default:
                break;
        }
        // Runs after the classification hook, so a subclass sees onHttpError or onServerError
        // before onFail.
        onFail(e);
        WillLogger.e("接口解析失败\n", e.toString());
    }

    @Override
    public void onComplete() {

    }

    /**
     * 预留接口，实现类决定是否使用
     */
    public void onDisposable(Disposable d){

    }

    /**
     * http请求失败回调
     */
    public void onHttpError(){

    }

    /**
     * 服务器出错回调，预留接口，实现类决定是否使用
     */
    public void onServerError(){

    }

    public abstract void onSuccess(T bean);

    public abstract void onFail(Throwable e);
}
