/*
 * On each scheduled job run, stores this instance in a static field, posts the job parameters to a
 * handler on the thread that created the service, and from there calls SystemUtils.isAPPALive for
 * the given package, then finishes the job without asking for a reschedule. onStopJob drops the
 * message if it has not run yet.
 */
package com.calvoria.run.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import com.calvoria.run.util.SystemUtils;

@TargetApi(21)
public class AliveJobService extends JobService {
    private static final String TAG = "KeepAliveService";
    private static final int MESSAGE_ID_TASK = 1;

    private static volatile Service mKeepAliveService = null;

    /**
     * True once onStartJob has run in this process; this class never sets the field back to null.
     */
    public static boolean isJobServiceAlive() {
        return mKeepAliveService != null;
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            SystemUtils.isAPPALive(
                    getApplicationContext()
                    , "com.calvoria.will");

            jobFinished((JobParameters) msg.obj, false);
            return true;
        }
    });


    @Override
    public boolean onStartJob(JobParameters params) {
        mKeepAliveService = this;

        Message msg = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(msg);

        // Returning true tells the system the work goes on after this method returns, until the
        // handler calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mHandler.removeMessages(MESSAGE_ID_TASK);
        return false;
    }

}
