/*
 * Creates YuanDiPaoPathHViewHolder rows for YuanDiPaoPathInfoBean items and hands each one the
 * onBtnClick callback from the constructor. The holder calls it with its bound bean when the state
 * button is tapped, and skips the call when the callback is null.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

public class YuanDiPaoPathHAdapter extends RecyclerArrayAdapter<YuanDiPaoPathInfoBean> {

    private YuanDiPaoPathHViewHolder.onBtnClick mOnBtnClick;

    public YuanDiPaoPathHAdapter(Context context, YuanDiPaoPathHViewHolder.onBtnClick onBtnClick) {
        super(context);
        this.mOnBtnClick = onBtnClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuanDiPaoPathHViewHolder(parent,mOnBtnClick);
    }
}
