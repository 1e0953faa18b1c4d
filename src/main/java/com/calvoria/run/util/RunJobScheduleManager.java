/*
 * Schedules a job with JobScheduler that runs AliveJobService. It is a lazily created singleton:
 * init must run first to take the application context and the scheduler, and until then addJob
 * does nothing. Every job uses one fixed id, so there is at most one pending job.
 */
package com.calvoria.run.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.calvoria.run.service.AliveJobService;
import com.calvoria.zbase.utils.WillLogger;

/**
 * Schedules AliveJobService, which checks that the app is still alive during a run.
 */
public class RunJobScheduleManager {
    private static final int JOB_ID = 1001;
    private static RunJobScheduleManager sInstance;
    /**
     * The application context is stored, so the singleton does not keep an activity alive.
     */
    private Context mContext;
    private JobScheduler mJobScheduler;

    public static synchronized RunJobScheduleManager getInstance() {
        if (sInstance == null) {
            sInstance = new RunJobScheduleManager();
        }
        return sInstance;
    }

    /**
     * Must be called before addJob; without it, addJob returns without scheduling.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mJobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Schedules one keep-alive check; a pending one under the same id is replaced.
     */
    public void addJob(String name) {
        // The scheduler is null until init runs, so early calls are silently dropped.
        if (mJobScheduler == null) {
            return;
        }
        try {
            // Because the id is fixed, scheduling again replaces any pending job with this id. A
            // deadline of zero makes the job due at once.
            JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, AliveJobService.class))
                    .setOverrideDeadline(0)
                    .build();
            mJobScheduler.schedule(job);
            // The name is used only in this log line.
            WillLogger.d("RunJobScheduleManager", "addJob " + name);
        } catch (Exception e) {
            // Scheduling errors are logged and not thrown, so callers never see a failure.
            WillLogger.e("RunJobScheduleManager", e.getMessage() + "");
        }
    }
}
