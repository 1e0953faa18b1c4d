/*
 * Reads and updates the AI task list held by BaseApplication. It picks the first unfinished task,
 * maps it onto a list bean as either a count target or a timed target, and advances a task's
 * completed-group count.
 */
package com.calvoria.zbase.utils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AITaskUtils {

    public static AiTaskInfo getAiTaskInfo() {
        List<AiTaskInfo> aiTaskInfos = BaseApplication.instance().getAiTaskInfos();
        if (aiTaskInfos == null) {
            return null;
        }
        for (AiTaskInfo aiTaskInfo : aiTaskInfos) {
            // A task counts as unfinished while completeCount differs from complete_group_count;
            // the method returns null when the list is null or every task matches.
            if (aiTaskInfo.completeCount != aiTaskInfo.complete_group_count) {
                return aiTaskInfo;
            }
        }
        return null;
    }

    public static boolean isHasTarget(AiTaskInfo aiTaskInfo) {
        int mType = 0;
        // Makes the same mode choice as setAiData, but reports only whether any target exists.
        if (aiTaskInfo.whetherOneMinutes > 0) {
            mType = 2;
        } else if (!isOnlyTimeAi(aiTaskInfo.aimoduleType)) {
            mType = 1;
        }
        return mType > 0;
    }

    public static AITypeListBean setAiData(AiTaskInfo aiTaskInfo, AITypeListBean aiTypeListBean) {
        int mType = 0;
        int numValue = 0;
        int timeValue = 0;
        if (aiTaskInfo.whetherOneMinutes > 0) {
            mType = 2;
            // Minutes become seconds, so 3 gives a timeValue of 180.
            timeValue = aiTaskInfo.whetherOneMinutes * 60;
        } else if (!isOnlyTimeAi(aiTaskInfo.aimoduleType)) {
            mType = 1;
            numValue = aiTaskInfo.target;
        }
        aiTypeListBean.mType = mType;
        aiTypeListBean.numValue = numValue;
        aiTypeListBean.timeValue = timeValue;
        aiTypeListBean.taskId = aiTaskInfo.taskId;
        // isTask is only ever set to true here, never cleared, so a reused bean keeps true.
        if (mType > 0) {
            aiTypeListBean.isTask = true;
        }
        return aiTypeListBean;
    }

    /**
     * 只有时间的AI类型
     */
    private static boolean isOnlyTimeAi(int aimoduleType) {
        // Types 5, 6, 14, 16, 20 and 23 never get a count target.
        return aimoduleType == 5 || aimoduleType == 6 ||
                aimoduleType == 14 || aimoduleType == 16 || aimoduleType == 20 || aimoduleType == 23;
    }

    public static void updateAiTaskInfo(int taskId) {
        ArrayList<AiTaskInfo> aiTaskInfos = BaseApplication.instance().getAiTaskInfos();
        if (aiTaskInfos == null) {
            return;
        }
        for (AiTaskInfo aiTaskInfo : aiTaskInfos) {
            if (aiTaskInfo.taskId == taskId) {
                // Only the first matching task is advanced; the list is then stored back even when
                // no task matched.
                aiTaskInfo.complete_group_count++;
                break;
            }
        }
        BaseApplication.instance().setAiTaskInfos(aiTaskInfos);
    }
}
