/*
 * Lists past PK records. Each row shows the time, title and the current user's avatar, rank and
 * result, with a nested horizontal list of the other participants drawn by AIPkRecordOtherAdapter.
 * Tapping a row routes to the training-count screen with the record's log id and flags.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.AiPkRecordDataBean;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class AIPkRecordAdapter extends RecyclerArrayAdapter<AiPkRecordDataBean> {

    public AIPkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkPersonRankHolder(parent);
    }

    public class AIPkPersonRankHolder extends BaseViewHolder<AiPkRecordDataBean> {
        private LinearLayout llParent;
        private ImageView ivAiPkRankHead;
        private TextView tvPkRankTip;
        private TextView tvTime, tvAiPkRank, tvAiPkNumber;

        private RecyclerView rvPkOtherPersons;

        public AIPkPersonRankHolder(ViewGroup parent) {
            super(parent, R.layout.item_aipk_record_layout);
            llParent = $(R.id.llParent);
            ivAiPkRankHead = $(R.id.ivAiPkRankHead);
            tvPkRankTip = $(R.id.tvPkRankTip);
            tvTime = $(R.id.tvTime);
            tvAiPkRank = $(R.id.tvAiPkRank);
            tvAiPkNumber = $(R.id.tvAiPkNumber);
            rvPkOtherPersons = $(R.id.rvPkOtherPersons);

            // The nested list's horizontal layout manager is set once per holder; only its adapter
            // changes between binds.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPkOtherPersons.setLayoutManager(manager);
        }

        @Override
        public void setData(final AiPkRecordDataBean data) {
            super.setData(data);
            tvTime.setText(data.created_at);
            tvPkRankTip.setText(data.title);
            if (data.my != null) {
                GlideUtils.loadCircleImage(getContext(), ivAiPkRankHead, data.my.face);
                tvAiPkRank.setText("" + data.my.rank);
                // AiUtils.onlyScore or module type 41 shows score in 分, otherwise number in 个.
                // AIPkRecordOtherAdapter checks only onlyScore.
                if (AiUtils.onlyScore(data.my.ai_module_type) || data.my.ai_module_type == 41) {
                    tvAiPkNumber.setText(data.my.score + "分");
                } else {
                    tvAiPkNumber.setText(data.my.number + "个");
                }
            }

            // The loop removes the first entry whose user_id matches data.my.user_id from the
            // bean's own list, so the change persists and a later bind of the same bean finds
            // nothing to remove. A fresh nested adapter is built on every bind.
            if (data.list != null && data.my != null) {
                //去除自己的信息
                for (int i = 0; i < data.list.size(); i++) {
                    if (data.my.user_id == data.list.get(i).user_id) {
                        data.list.remove(i);
                        break;
                    }
                }
                RecyclerArrayAdapter<AiPkRoomPersonBean> adapter = new AIPkRecordOtherAdapter(getContext());
                rvPkOtherPersons.setAdapter(adapter);
                // While suppressed, the nested list ignores scroll requests, so it does not scroll
                // on its own inside the row.
                rvPkOtherPersons.suppressLayout(true);
                adapter.addAll(data.list);
            } else {
                // Clearing the adapter stops a recycled row from showing the previous record's
                // participants when list or my is null.
                rvPkOtherPersons.setAdapter(null);
            }

            // The listener captures the bound bean and builds an AddAISportData with isPk set. It
            // then opens the target screen by its class-name string through WillUriRouter instead
            // of a direct class reference.
            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddAISportData data1 = new AddAISportData();
                    data1.challenge_log_id = data.log_id;
                    data1.is_abnormal = data.is_abnormal;
                    data1.isPk = true;
                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, data1));
                }
            });
        }
    }
}
