/*
 * Binds AI task rows into a RecyclerView. Each row shows an icon, a title, a target amount with a
 * unit suffix, and a completion button. The adapter passes a single click callback to every holder
 * it creates. A tap on the button of an unfinished task opens the AI training intro screen through
 * WillUriRouter and then notifies that callback.
 */
package com.calvoria.rungroup.rungroupmain.main.rungroupaitask;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.RunGroupAiTask;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class RunGroupAiTaskAdapter extends RecyclerArrayAdapter<RunGroupAiTask> {

    /**
     * Shared by every holder this adapter creates; it may be null, and then the task button does
     * nothing.
     */
    private  RunGroupAiTaskHolder.AiTaskClick mAiTaskClick;

    public  RunGroupAiTaskAdapter(Context context, RunGroupAiTaskHolder.AiTaskClick aiTaskClick) {
        super(context);
        mAiTaskClick = aiTaskClick;
    }

    @Override
    public BaseViewHolder<RunGroupAiTask> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the same callback, so a tap in any row reaches the same listener.
        return new RunGroupAiTaskHolder(parent, mAiTaskClick);
    }


    public static class RunGroupAiTaskHolder extends BaseViewHolder<RunGroupAiTask> {

        private final TextView target;

        public interface AiTaskClick {
            void onAiTaskClick();
        }

        private AiTaskClick mAiTaskClick;

        private final SimpleDraweeView logo;
        private final TextView title;
        private final TextView toFinish;

        /**
         * Inflates item_rungroup_ai_data and caches its views once, so setData only updates the
         * cached views.
         */
        public RunGroupAiTaskHolder(ViewGroup parent, AiTaskClick click) {
            super(parent, R.layout.item_rungroup_ai_data);
            logo = $(R.id.logo);
            title = $(R.id.title);
            target = $(R.id.target);
            toFinish = $(R.id.toFinish);
            mAiTaskClick = click;
        }

        @Override
        public void setData(RunGroupAiTask item) {
            super.setData(item);
            // The icon is loaded through FrescoUtil at 100 by 100.
            FrescoUtil.load(item.icon, logo, 100, 100);
            title.setText(item.title);
            // is_reach 1 shows the finished label with red text on an outlined background; every
            // other value shows the go-finish label with white text on a filled background.
            if (item.is_reach == 1) {
                toFinish.setText("已完成");
                toFinish.setTextColor(Color.parseColor("#FFF84B62"));
                toFinish.setBackgroundResource(R.drawable.stoke_b3f84b62_99);
            } else {
                toFinish.setText("去完成");
                toFinish.setTextColor(Color.parseColor("#FFFFFFFF"));
                toFinish.setBackgroundResource(R.drawable.bg_f84b62);
            }

            // target_type picks the suffix: with target 20, type 1 gives "20个" and any other type
            // gives "20分".
            if (item.target_type == 1) {
                target.setText(item.target + "个");
            } else {
                target.setText(item.target + "分");
            }

            // The listener is replaced on every bind, so a recycled row always acts on the item it
            // currently shows.
            toFinish.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only is_reach 2 starts the task, so a row whose label reads
                            // go-finish but has another value does nothing when tapped.
                            if (item.is_reach == 2) {
                                if (mAiTaskClick != null) {
                                    // The intro screen is opened by class name with the item's
                                    // module_id and the fixed values 3 and 0, then the callback
                                    // runs; in the dialog that callback closes the dialog.
                                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(item.module_id, 3, 0));
                                    mAiTaskClick.onAiTaskClick();
                                }
                            }
                        }
                    }
            );
        }
    }
}
