/*
 * Shows a full-width dialog at the bottom of the screen that lists AI exercise tasks and states
 * how many of them must be completed. The caller passes the count and the task list in the
 * constructor. initView has to look up the widgets before initData and initEvent use them. The
 * adapter reports a task click back, and the dialog then dismisses itself, as it also does when
 * the close icon is tapped.
 */
package com.calvoria.rungroup.rungroupmain.main.rungroupaitask;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.RunGroupAiTask;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.List;

public class RunGroupAITaskDataDialog extends WillBaseDialog {
    private ImageView close;
    private TextView tip;
    private RecyclerView taskList;
    private List<RunGroupAiTask> mRunGroupAiTask;
    private RunGroupAiTaskAdapter mRunGroupAiTaskAdapter;
    /**
     * Number of tasks the user must finish; it is used only to build the tip text.
     */
    private int complete_num;

    public RunGroupAITaskDataDialog(Context context, int complete_num, List<RunGroupAiTask> mRunGroupAiTask) {
        super(context);
        this.mRunGroupAiTask = mRunGroupAiTask;
        this.complete_num = complete_num;
    }

    /**
     * Wrap-content height, together with match-parent width and bottom gravity, makes the dialog
     * span the width and rise from the bottom.
     */
    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rungroup_ai_data;
    }

    @Override
    public void initData() {
        // Relies on initView having already set taskList; otherwise this call would fail.
        taskList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter calls this back after it starts a task screen, so the dialog closes once the
        // user moves on to an exercise.
        mRunGroupAiTaskAdapter = new RunGroupAiTaskAdapter(this.getContext(), new RunGroupAiTaskAdapter.RunGroupAiTaskHolder.AiTaskClick() {
            @Override
            public void onAiTaskClick() {
                RunGroupAITaskDataDialog.this.dismiss();
            }
        });
        taskList.setAdapter(mRunGroupAiTaskAdapter);
        // Adds the list exactly as it was given to the constructor.
        mRunGroupAiTaskAdapter.addAll(mRunGroupAiTask);
        // For example, with complete_num 2 the tip reads "从以下AI运动中，任意选择2项完成", meaning choose any 2
        // of the following AI exercises to complete.
        tip.setText("从以下AI运动中，任意选择" + complete_num + "项完成");
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunGroupAITaskDataDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        // All three widgets come from the inflated layout returned by getmView.
        tip = (TextView) getmView().findViewById(R.id.tip);
        close = (ImageView) getmView().findViewById(R.id.close);
        taskList = (RecyclerView) getmView().findViewById(R.id.taskList);
    }
}
