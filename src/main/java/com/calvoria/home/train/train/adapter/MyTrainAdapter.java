/*
 * Recycler adapter that lists MyTrainBean items and creates a MyTrainViewHolder for every row,
 * whatever its view type.
 */
package com.calvoria.home.train.train.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.train.bean.MyTrainBean;

public class MyTrainAdapter extends RecyclerArrayAdapter<MyTrainBean> {
    public MyTrainAdapter(Context context) {
        super(context);
    }
    /**
     * viewType is ignored, so all rows share one layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTrainViewHolder(parent);
    }
}
