/*
 * Row view for one medication from a case summary. It inflates item_patient_case_drugs and shows
 * the product name and its remark.
 */
package com.calvoria.mine.doctor.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.bean.PatientCaseListBean;

public class PatientCaseDrugsViewHolder extends BaseViewHolder<PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean.MedicationsBean> {

    private TextView productName;
    private TextView remark;

    public PatientCaseDrugsViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_patient_case_drugs);
        productName = $(R.id.productName);
        remark = $(R.id.remark);
    }

    @Override
    public void setData(PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean.MedicationsBean data) {
        super.setData(data);
        // Both strings are bound directly with no formatting; a null value shows as empty text.
        productName.setText(data.productName);
        remark.setText(data.remark);
    }
}
