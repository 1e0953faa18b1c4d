/*
 * Shows one patient case passed in by start as a parcelable extra, using only the first medical
 * record. The patient line is built from that record's name, sex and age, and the summary texts
 * fill four labels. Examination pictures go to a horizontal list and medications to a vertical
 * one. The medications block is hidden when the summary lists none.
 */
package com.calvoria.mine.doctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.adapter.PatientCaseDataAdapter;
import com.calvoria.mine.doctor.adapter.PatientCaseDrugsAdapter;
import com.calvoria.mine.doctor.bean.PatientCaseListBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class PatientCaseDetailActivity extends BaseActivity implements View.OnClickListener {
    //titleView
    private CommonTitleView titleView;

    public static void start(Context context, PatientCaseListBean bodyBean) {
        Intent intent = new Intent(context, PatientCaseDetailActivity.class);
        // This key must match the one read in initData; the bean travels as a Parcelable.
        intent.putExtra("PatientCaseListBean", bodyBean);
        context.startActivity(intent);
    }

    //person
    private TextView person;
    //mainSuit
    private TextView mainSuit;
    //diseaseDescn
    private TextView diseaseDescn;
    //pastHis
    private TextView pastHis;
    //summary
    private TextView summary;
    //rv_case_data
    private RecyclerView rv_case_data;
    //rv_medications
    private RecyclerView rv_medications;
    //cl_medications
    private ConstraintLayout cl_medications;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_case_detail;
    }

    @Override
    public void initData() {
        titleView.setTitleText("病历详情");
        // getParcelableExtra returns null when the extra is absent, so this screen needs to be
        // opened through start.
        PatientCaseListBean intent = getIntent().getParcelableExtra("PatientCaseListBean");


        // Raw adapter type; it is filled with the String entries of checkPics.
        RecyclerArrayAdapter patientCaseDataAdapter = new PatientCaseDataAdapter(this);
        // Horizontal, so case pictures scroll sideways in a single row.
        rv_case_data.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_case_data.setAdapter(patientCaseDataAdapter);
        RecyclerArrayAdapter<PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean.MedicationsBean> adapter = new PatientCaseDrugsAdapter(this);
        rv_medications.setLayoutManager(new LinearLayoutManager(this));
        rv_medications.setAdapter(adapter);

        // Only the first record in body.medicrecords is shown; the list must hold at least one
        // record.
        PatientCaseListBean.BodyBean.MedicrecordsBean medicrecordsBean = intent.body.medicrecords.get(0);
        PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean medicRecordSummaryData = medicrecordsBean.medicRecordSummaryData;

        // Values are joined with single spaces; for example, name X, sex F and age 30 produce X F
        // 30.
        person.setText(medicrecordsBean.patientName + " " + medicrecordsBean.sex + " " + medicrecordsBean.age);
        // When summary data is null, the labels stay unset, no pictures load even if examination
        // data exists, and the medications block stays visible but empty.
        if (medicRecordSummaryData != null) {
            mainSuit.setText(medicRecordSummaryData.mainSuit);
            diseaseDescn.setText(medicRecordSummaryData.diseaseDescn);
            pastHis.setText(medicRecordSummaryData.pastHis);
            summary.setText(medicRecordSummaryData.summary);

            PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordExamineData medicRecordExamineData = medicrecordsBean.medicRecordExamineData;
            if (medicRecordExamineData != null) {
                List<String> checkPics = medicRecordExamineData.checkPics;
                // A null picture list leaves the horizontal list empty instead of failing.
                if (checkPics != null) {
                    patientCaseDataAdapter.addAll(checkPics);
                }
            }
            List<PatientCaseListBean.BodyBean.MedicrecordsBean.MedicRecordSummaryDataBean.MedicationsBean> medications = medicRecordSummaryData.medications;
            // Both a null and an empty list hide the medications container, and GONE also removes
            // its space from the layout.
            if (medications != null && medications.size() > 0) {
                adapter.addAll(medicRecordSummaryData.medications);
            } else {
                cl_medications.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initEvent() {
        // The back button in the title bar just closes the screen.
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        person = findView(R.id.person);
        mainSuit = findView(R.id.mainSuit);
        diseaseDescn = findView(R.id.diseaseDescn);
        pastHis = findView(R.id.pastHis);
        summary = findView(R.id.summary);
        rv_case_data = findView(R.id.rv_case_data);
        rv_medications = findView(R.id.rv_medications);
        cl_medications = findView(R.id.cl_medications);
    }

    @Override
    public void onClick(View v) {

    }
}
