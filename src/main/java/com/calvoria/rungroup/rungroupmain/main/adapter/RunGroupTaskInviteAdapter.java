/*
 * Shows the users invited for today's task as a row of circular avatars, with one StepHolder per
 * user.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.TodayTaskInviteUserBean;
import com.calvoria.zbase.utils.GlideUtils;

public class RunGroupTaskInviteAdapter extends RecyclerArrayAdapter<TodayTaskInviteUserBean> {

    public RunGroupTaskInviteAdapter(Context context) {
        super(context);
    }
    @Override
    public int getViewType(int position) {
        // This delegates to the base adapter, so every row shares the default view type and
        // OnCreateViewHolder ignores viewType.
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupTaskInviteAdapter.StepHolder(parent);
    }

    /**
     * StepHolder is an inner class, so each instance is tied to its adapter. It is a separate
     * class from the StepHolder in RunGroupTaskStepAdapter.
     */
    public class StepHolder extends BaseViewHolder<TodayTaskInviteUserBean> {
        
        private ImageView ivFace;
        
        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_invite_task);
            ivFace = $(R.id.ivFace);
        }

        @Override
        public void setData(TodayTaskInviteUserBean data) {
            super.setData(data);
            // An empty or null face shows a fixed placeholder without going through Glide.
            if (TextUtils.isEmpty(data.face)) {
                ivFace.setImageResource(R.drawable.img_default_today_invite);
            }else {
                GlideUtils.loadCircleImage(getContext(),ivFace,data.face);
            }
        }
    }
}
