/*
 * Binds a row of overlapping avatar images for users who joined an activity, using
 * EasyRecyclerView's RecyclerArrayAdapter. The from value passed to the constructor selects a
 * compact layout when it is 1 (margin_12 avatars, 2dp overlap) and a larger one otherwise
 * (margin_20 avatars, 5dp overlap). Each holder reads that value from its enclosing adapter. Each
 * item shows either the icon_more_person drawable or a circular bordered avatar, with the ivMine
 * overlay for the user's own entry.
 */
package com.calvoria.zbase.active;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveJoinUserInfoBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class ActiveJoinedFaceAdapter extends RecyclerArrayAdapter<ActiveJoinUserInfoBean> {

    public ActiveJoinedFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveJoinedFaceAdapter.ActiveFaceViewHolder(parent);
    }

    /**
     * Size mode: 1 selects the compact layout, and any other value selects the larger one,
     * including the default 0 left by the one-argument constructor.
     */
    private int from;

    public ActiveJoinedFaceAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    public class ActiveFaceViewHolder extends BaseViewHolder<ActiveJoinUserInfoBean> {
        private ImageView ivFace;
        private ImageView ivMine;
        private RelativeLayout llParent;

        public ActiveFaceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_face);
            llParent = $(R.id.llParent);
            ivFace = $(R.id.ivFace);
            ivMine = $(R.id.ivMine);
        }

        @Override
        public void setData(ActiveJoinUserInfoBean data) {
            super.setData(data);

            // The existing params object is edited in place, and both branches set width and
            // height so a recycled view never keeps the other size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFace.getLayoutParams();
            if(from== 1){
                layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
            }else {
                layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
                layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
            }

            // An entry with no face but a positive user_id shows the fixed icon instead of an
            // avatar and never shows the mine overlay.
            if (TextUtils.isEmpty(data.face) && data.user_id > 0) {
                ivFace.setImageResource(R.drawable.icon_more_person);
                ivMine.setVisibility(View.GONE);
            } else {
                String face = data.face;
                // An empty face with a user_id of 0 or less falls back to a fixed default image
                // URL.
                if (TextUtils.isEmpty(face)) {
                    face = "https://images.example/20231130/203e47f465dc8ba95006913f8c55d99d.png";
                }
                // The user's own avatar gets a colored 0.5dp border and the ivMine overlay; other
                // avatars get a white border and the overlay hidden.
                if (data.isMine) {
                    GlideUtils.loadCircleWithBorder(getContext(), ivFace, face, SizeUtils.dp2px(0.5f), Color.parseColor("#77F99B"));
                    ivMine.setVisibility(View.VISIBLE);
                } else {
                    GlideUtils.loadCircleWithBorder(getContext(), ivFace, face, SizeUtils.dp2px(0.5f), Color.parseColor("#ffffff"));
                    ivMine.setVisibility(View.GONE);
                }
            }

            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) llParent.getLayoutParams();
            // Negative left margins make each avatar after the first overlap its left neighbour,
            // by 2dp when from is 1 and by 5dp otherwise. The first keeps 0 so the row starts
            // flush, and setting every case also clears a stale margin left on a recycled view.
            if (getDataPosition() == 0) {
                layoutParams1.leftMargin = 0;
            } else {
                if(from== 1){
                    layoutParams1.leftMargin = -SizeUtils.dp2px(2);
                }else {
                    layoutParams1.leftMargin = -SizeUtils.dp2px(5);
                }
            }

        }
    }
}
