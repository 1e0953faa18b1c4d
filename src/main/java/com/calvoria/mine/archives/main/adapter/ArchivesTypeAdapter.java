/*
 * Record-list adapter that hands the unit and display mode to each ArchivesTypeViewHolder as it is
 * created.
 */
package com.calvoria.mine.archives.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;

public class ArchivesTypeAdapter extends RecyclerArrayAdapter<ArchiveTypeBean.ListBean> {

    private String unit;
    private int from; /*为 1 时条目显示创建时间的时分,否则显示日期*/
    public ArchivesTypeAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders read the unit and mode only at construction, so they must be set before rows are
        // created. Later changes reach only holders created after them.
        return new ArchivesTypeViewHolder(parent,unit,from);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
