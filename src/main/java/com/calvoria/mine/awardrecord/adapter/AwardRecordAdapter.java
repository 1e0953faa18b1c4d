/*
 * Shows AwardRecordBean items, with each row built by AwardRecordViewHolder; all rows share one
 * layout and need no callbacks.
 */
package com.calvoria.mine.awardrecord.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;

/**
 * 功能描述：获奖记录列表适配器
 *
 */
public class AwardRecordAdapter extends RecyclerArrayAdapter<AwardRecordBean> {

    public AwardRecordAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder and layout.
        return new AwardRecordViewHolder(parent);
    }
}
