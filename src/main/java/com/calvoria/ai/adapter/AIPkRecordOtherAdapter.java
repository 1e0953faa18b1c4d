/*
 * Draws the other participants shown inside a PK record row. Each row shows the rank, a circular
 * avatar and that person's result. The result is a score or a count depending on the person's
 * module type.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AIPkRecordOtherAdapter extends RecyclerArrayAdapter<AiPkRoomPersonBean> {

    public AIPkRecordOtherAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkPersonRankHolder(parent);
    }

    public class AIPkPersonRankHolder extends BaseViewHolder<AiPkRoomPersonBean> {

        private ImageView ivAiPkRankHead, ivBorder;
        private TextView tvAiPkRank,tvAiPkNumber;

        public AIPkPersonRankHolder(ViewGroup parent) {
            super(parent, R.layout.item_aipk_record_other_person_layout);

            ivAiPkRankHead = $(R.id.ivAiPkRankHead);
            tvAiPkRank = $(R.id.tvAiPkRank);
            tvAiPkNumber = $(R.id.tvAiPkNumber);
            ivBorder = $(R.id.ivBorder);
        }

        @Override
        public void setData(final AiPkRoomPersonBean data) {
            super.setData(data);
            // The empty-string prefix converts the int rank to text, so setText does not treat it
            // as a resource id.
            tvAiPkRank.setText(""+data.rank);
            GlideUtils.loadCircleImage(getContext(),ivAiPkRankHead,data.face);
            ivBorder.setBackgroundResource(R.drawable.stoke_aipk_other_rank);
            tvAiPkRank.setBackgroundResource(R.drawable.icon_aipk_other_rank);
            // Only AiUtils.onlyScore chooses score in 分; every other module type shows number in
            // 个.
            if (AiUtils.onlyScore(data.ai_module_type)) {
                tvAiPkNumber.setText(data.score+"分");
            } else {
                tvAiPkNumber.setText(data.number+"个");
            }
        }
    }
}
