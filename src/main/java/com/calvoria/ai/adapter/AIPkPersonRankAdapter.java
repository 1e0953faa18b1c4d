/*
 * Shows other participants' ranks in a PK room. Each row shows the rank number over a circular
 * avatar loaded with GlideUtils. The border and rank badge backgrounds are the same fixed
 * drawables whatever the rank value.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AIPkPersonRankAdapter extends RecyclerArrayAdapter<AiPkRoomPersonBean> {

    public AIPkPersonRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkPersonRankHolder(parent);
    }

    public class AIPkPersonRankHolder extends BaseViewHolder<AiPkRoomPersonBean> {

        private ImageView ivAiPkRankHead, ivBorder;
        private TextView tvAiPkRank;

        public AIPkPersonRankHolder(ViewGroup parent) {
            super(parent, R.layout.item_aipk_rank_other_person_layout);

            ivAiPkRankHead = $(R.id.ivAiPkRankHead);
            ivBorder = $(R.id.ivBorder);
            tvAiPkRank = $(R.id.tvAiPkRank);
        }

        @Override
        public void setData(final AiPkRoomPersonBean data) {
            super.setData(data);
            // Concatenating with an empty string turns rank into text, which stops setText from
            // treating the int as a resource id.
            tvAiPkRank.setText("" + data.rank);
            GlideUtils.loadCircleImage(getContext(), ivAiPkRankHead, data.face);
            // These two backgrounds are set on every bind and do not depend on the bean.
            ivBorder.setBackgroundResource(R.drawable.stoke_aipk_other_rank);
            tvAiPkRank.setBackgroundResource(R.drawable.icon_aipk_other_rank);
        }
    }
}
