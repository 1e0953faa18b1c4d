/*
 * Lists selectable PK targets. Each row shows a title and a rounded logo. The bean's select flag
 * switches the row between a highlighted stroke background and a plain one; the adapter never
 * changes that flag.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkTargetBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AIPkTargetAdapter extends RecyclerArrayAdapter<AiPkTargetBean> {

    public AIPkTargetAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkTargetHolder(parent);
    }

    public class AIPkTargetHolder extends BaseViewHolder<AiPkTargetBean> {

        private ImageView mImg;
        private TextView tvData;

        public AIPkTargetHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_pk_target_layout);

            mImg = $(R.id.iv_img);
            tvData = $(R.id.tvData);
        }

        @Override
        public void setData(final AiPkTargetBean data) {
            super.setData(data);
            tvData.setText(data.title);
            // The last argument is passed as-is to GlideUtils.loadRoundImageView.
            GlideUtils.loadRoundImageView(getContext(), mImg, data.logo, 8);
            // Both branches set a background, so recycled rows do not carry over the previous
            // row's highlight.
            if (data.select) {
                itemView.setBackgroundResource(R.drawable.stoke_f84b62_8);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_f7f8f9_8);
            }
        }
    }
}
