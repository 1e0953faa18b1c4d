/*
 * Runs one repeating callback on the main thread. The Disposable kept in a static field is shared
 * by every caller.
 */
package com.calvoria.zbase.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One repeating timer on the main thread; a new interval replaces the running one.
 */
public class RxTimerUtil {

    public interface IRxNext {
        void doNext(long number);
    }

    private static Disposable sDisposable;

    public static void interval(long millis, final IRxNext next) {
        // Disposing the previous timer first means at most one timer runs.
        cancel();
        // Ticks count up from 0, and the first one comes after one full period, not at once.
        sDisposable = Observable.interval(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        // Skips the call when no timer was started or it was already disposed.
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
    }
}
