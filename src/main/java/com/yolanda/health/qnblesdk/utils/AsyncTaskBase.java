/*
 * Each execute call checks the owner, runs onPreExecute, queues doInBackground on a shared
 * executor and posts the result back through a main-looper handler. The owner is fetched again
 * before each step, so once it has been collected the chain stops at that point.
 */
package com.yolanda.health.qnblesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background task bound weakly to an owner: onPreExecute on the calling thread, doInBackground
 * on a worker, onPostExecute on the main thread. Steps are skipped once the owner is gone.
 */
public abstract class AsyncTaskBase<Params, Progress, Result, T> {

    /**
     * One thread is shared by every subclass, so tasks from all owners run one at a time in
     * submission order, and a slow task delays the rest.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Weak, so a pending task does not keep its owner from being collected.
     */
    private final WeakReference<T> mOwner;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AsyncTaskBase(T owner) {
        mOwner = new WeakReference<>(owner);
    }

    public abstract void onPreExecute(T owner);

    @SuppressWarnings("unchecked")
    public abstract Result doInBackground(T owner, Params... params);

    public abstract void onPostExecute(T owner, Result result);

    @SafeVarargs
    public final void execute(final Params... params) {
        // If the owner is already gone, nothing runs, not even onPreExecute.
        T owner = mOwner.get();
        if (owner == null) {
            return;
        }
        onPreExecute(owner);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T o = mOwner.get();
                if (o == null) {
                    return;
                }
                final Result result = doInBackground(o, params);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        T o2 = mOwner.get();
                        if (o2 != null) {
                            onPostExecute(o2, result);
                        }
                    }
                });
            }
        });
    }
}
