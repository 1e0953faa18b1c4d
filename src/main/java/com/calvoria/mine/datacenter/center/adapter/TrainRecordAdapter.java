/*
 * Supplies the training-history list with column-chart rows. It keeps one shared maximum so every
 * bar is scaled against the same top value.
 */
package com.calvoria.mine.datacenter.center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.datacenter.center.bean.PltBean;

public class TrainRecordAdapter extends RecyclerArrayAdapter<PltBean> {

    /**
     * The chart maximum handed to each new view holder. It is 0 until update is called.
     */
    private float maxData;

    public TrainRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder copies maxData when it is built. update must therefore run before rows are
        // created for the new value to reach them.
        return new TrainRecordViewHolder(parent,maxData);
    }

    /**
     * Stores the scale maximum for holders created after this call.
     */
    public void update(float max){
        this.maxData = max;
    }
}
