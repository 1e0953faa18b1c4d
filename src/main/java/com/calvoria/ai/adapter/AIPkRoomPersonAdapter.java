/*
 * Draws the seats of a PK waiting room. A seat with no face is drawn as empty, using the default
 * head and no ready label. A filled seat shows its avatar and a ready or not-ready pill taken from
 * the bean's status.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class AIPkRoomPersonAdapter extends RecyclerArrayAdapter<AiPkRoomPersonBean> {

    public AIPkRoomPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkRoomPersonHolder(parent);
    }

    public class AIPkRoomPersonHolder extends BaseViewHolder<AiPkRoomPersonBean> {

        private ImageView ivHead;
        private TextView tvReady, tvName;

        public AIPkRoomPersonHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_pk_room_person_layout);

            ivHead = $(R.id.ivHead);
            tvReady = $(R.id.tvReady);
            tvName = $(R.id.tvName);
        }

        @Override
        public void setData(final AiPkRoomPersonBean data) {
            super.setData(data);
            // String concatenation means a null real_name is shown as the text null rather than
            // left blank.
            tvName.setText("" + data.real_name);
            if (TextUtils.isEmpty(data.face)) {
                // empty seat: default head image, no ready state
                GlideUtils.loadCircleResWithBorder(getContext(), ivHead, R.drawable.icon_ai_pk_head_default, SizeUtils.dp2px(3),
                        Color.WHITE);
                // INVISIBLE keeps the label's space, so empty and filled seats stay the same
                // height.
                tvReady.setVisibility(View.INVISIBLE);
            } else {
                tvReady.setVisibility(View.VISIBLE);
                // Only status 2 counts as ready and shows white 已准备 on a red pill. Any other
                // status shows red 未准备 on white.
                if (data.status == 2) {
                    tvReady.setText("已准备");
                    tvReady.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                    tvReady.setBackgroundResource(R.drawable.bg_f84b62_round99);
                } else {
                    tvReady.setText("未准备");
                    tvReady.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F84B62));
                    tvReady.setBackgroundResource(R.drawable.bg_ffffff_99);
                }

                // Both avatar paths use a 3dp white border, so filled and empty seats keep the
                // same outline.
                GlideUtils.loadCircleWithBorder(getContext(), ivHead, data.face, SizeUtils.dp2px(3),
                        Color.WHITE);
            }
        }
    }
}
