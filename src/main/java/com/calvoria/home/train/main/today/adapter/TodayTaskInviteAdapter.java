/*
 * Shows invited users as face images. The adapter builds one StepHolder per item from
 * item_new_today_invite_task. Each holder loads the user's face URL as a circle through
 * GlideUtils, or falls back to a default drawable when the URL is empty. The getViewType override
 * only delegates, so one view type is used.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.TodayTaskInviteUserBean;
import com.calvoria.zbase.utils.GlideUtils;

public class TodayTaskInviteAdapter extends RecyclerArrayAdapter<TodayTaskInviteUserBean> {

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public TodayTaskInviteAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }
    public class StepHolder extends BaseViewHolder<TodayTaskInviteUserBean> {
        /**
         * Looked up once when the holder is built, then reused for every item bound to it.
         */
        private ImageView ivFace = $(R.id.ivFace);
        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_invite_task);
        }
        @Override
        public void setData(TodayTaskInviteUserBean item) {
            super.setData(item);
            // A null or empty face shows the bundled placeholder instead of starting an image
            // load.
            if(TextUtils.isEmpty(item.face)){
                ivFace.setImageResource(R.drawable.img_default_today_invite);
            }else{
                GlideUtils.loadCircleImage(getContext(), ivFace, item.face);
            }
        }

    }
}
