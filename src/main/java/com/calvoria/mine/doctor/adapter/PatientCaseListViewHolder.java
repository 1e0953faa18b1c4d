/*
 * Row view for one patient case. It shows the message time, the sender as doctor, and the patient
 * name and diagnosis from the first medical record in the body.
 */
package com.calvoria.mine.doctor.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.bean.PatientCaseListBean;

import java.util.List;

public class PatientCaseListViewHolder extends BaseViewHolder<PatientCaseListBean> {

    private TextView time;
    private TextView person;
    private TextView results;
    private TextView doctor;

    public PatientCaseListViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_patient_case);
        time = $(R.id.time);
        person = $(R.id.person);
        doctor = $(R.id.doctor);
        results = $(R.id.results);
    }

    @Override
    public void setData(PatientCaseListBean data) {
        super.setData(data);
        time.setText(data.msgTimestamp);
        if (data.body != null) {
            List<PatientCaseListBean.BodyBean.MedicrecordsBean> medicrecords = data.body.medicrecords;
            // Only the first record is shown. When body is null or the list is empty, person and
            // results are not set, so a reused row keeps the text from its earlier item.
            if (medicrecords != null && medicrecords.size() > 0) {
                PatientCaseListBean.BodyBean.MedicrecordsBean medicrecordsBean = data.body.medicrecords.get(0);
                person.setText(medicrecordsBean.patientName);
                results.setText(medicrecordsBean.medicRecordSummaryData.diagnose);
            }
        }
        // The doctor name is set whether or not a body or records are present.
        doctor.setText(data.fromName);

    }
}
