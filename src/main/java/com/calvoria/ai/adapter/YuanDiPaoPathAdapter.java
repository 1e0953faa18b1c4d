/*
 * Creates YuanDiPaoPathViewHolder rows for a list of YuanDiPaoPathInfoBean. The onBtnClick
 * callback given to the constructor is kept in a field and handed to each holder as it is created,
 * so all rows report to that one listener.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

public class YuanDiPaoPathAdapter extends RecyclerArrayAdapter<YuanDiPaoPathInfoBean> {

    private YuanDiPaoPathViewHolder.onBtnClick mOnBtnClick;

    public YuanDiPaoPathAdapter(Context context,YuanDiPaoPathViewHolder.onBtnClick onBtnClick) {
        super(context);
        this.mOnBtnClick = onBtnClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuanDiPaoPathViewHolder(parent,mOnBtnClick);
    }
}
