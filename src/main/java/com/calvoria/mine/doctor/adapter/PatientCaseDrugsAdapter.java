/*
 * Adapter for the medication list of a case summary; each medication entry becomes one
 * PatientCaseDrugsViewHolder row.
 */
package com.calvoria.mine.doctor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.doctor.bean.PatientCaseListBean;

public class PatientCaseDrugsAdapter extends RecyclerArrayAdapter<PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean.MedicationsBean> {
    public PatientCaseDrugsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type only, so viewType is ignored.
        return new PatientCaseDrugsViewHolder(parent);

    }
}
