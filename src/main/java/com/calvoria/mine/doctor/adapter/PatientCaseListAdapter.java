/*
 * Adapter for the patient case list; each PatientCaseListBean becomes one
 * PatientCaseListViewHolder row.
 */
package com.calvoria.mine.doctor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.doctor.bean.PatientCaseListBean;

public class PatientCaseListAdapter extends RecyclerArrayAdapter<PatientCaseListBean> {
    public PatientCaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type only, so viewType is ignored.
        return new PatientCaseListViewHolder(parent);

    }
}
