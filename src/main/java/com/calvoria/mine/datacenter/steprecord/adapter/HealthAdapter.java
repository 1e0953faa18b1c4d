/*
 * Supplies step-record rows to an EasyRecyclerView list, creating one HealthViewHolder per row and
 * handing each one the chart maximum held in maxData.
 */
package com.calvoria.mine.datacenter.steprecord.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.datacenter.steprecord.bean.HealthList;

public class HealthAdapter extends RecyclerArrayAdapter<HealthList> {
    private float maxData;

    public HealthAdapter(Context context) {
        super(context);
    }

    /**
     * 返回对应ViewHolder
     *
     * @param parent
     * @param viewType
     * @return 对应的ViewHolder
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthViewHolder(parent,maxData);
    }

    /**
     * Only holders created after this call get the new maximum, because each holder copies the
     * value in its constructor.
     */
    public void update(float maxData) {
        this.maxData =maxData ;
    }
}
