/*
 * Creates a YuanDiPaoPathRecordViewHolder for each YuanDiPaoPathRunListBean, so every row of the
 * run record list uses the same layout and binding.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.YuanDiPaoPathRunListBean;

public class YuanDiPaoPathRecordAdapter extends RecyclerArrayAdapter<YuanDiPaoPathRunListBean> {

    public YuanDiPaoPathRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuanDiPaoPathRecordViewHolder(parent);
    }
}
