/*
 * Draws the live scoreboard during a PK. Each row shows a participant's current score or count,
 * plus a one-shot scale pulse when the value goes up. The last shown values are kept in the bean
 * itself, so the animation state survives rebinds.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.find.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class AIPkTrainingPersonAdapter extends RecyclerArrayAdapter<AiPkRoomPersonBean> {

    public AIPkTrainingPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkTrainingPersonHolder(parent);
    }

    public class AIPkTrainingPersonHolder extends BaseViewHolder<AiPkRoomPersonBean> {

        private ImageView ivHead;
        private TextView tvNumber;

        public AIPkTrainingPersonHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_pk_traing_person_layout);
            ivHead = $(R.id.ivHead);
            tvNumber = $(R.id.tvNumber);
        }

        @Override
        public void setData(final AiPkRoomPersonBean data) {
            super.setData(data);
            int tempNumber = data.number;
            int tempScore = data.score;
            // AiUtils.onlyScore or module type 41 shows the score, otherwise the count. A pulse
            // plays only when the new value is larger than the stored last value. For example,
            // with last_score 10 and score 12, it pulses from 0.8f to 1f and stores 12. Another
            // bind at 12 does not pulse, and a lower value updates the text without storing it.
            if (AiUtils.onlyScore(data.ai_module_type) || data.ai_module_type == 41) {
                tvNumber.setText(""+tempScore);
                if (tempScore > data.last_score) {
                    WillAnimationUtil.normalScaleAniaOnce(tvNumber, 0.8f, 1f, 150);
                    data.last_score = tempScore;
                }
            } else {
                tvNumber.setText("" + tempNumber);
                if (tempNumber > data.last_number) {
                    WillAnimationUtil.normalScaleAniaOnce(tvNumber, 0.8f, 1f, 150);
                    data.last_number = tempNumber;
                }
            }

            GlideUtils.loadCircleWithBorder(getContext(),ivHead,data.face,SizeUtils.dp2px(1),
                    Color.WHITE);

            // Zero clears the background, so a recycled row that was highlighted as the user's own
            // no longer shows the red background.
            if (data.isMine) {
                itemView.setBackgroundResource(R.drawable.bg_f84b62_12);
            } else {
                itemView.setBackgroundResource(0);
            }
        }
    }
}
