/*
 * Lists patient cases page by page and opens PatientCaseDetailActivity for a tapped row. initData
 * requests the first page and sets up the adapter. The load-more footer asks
 * PatientCaseListPresenter for further pages when it is shown or tapped. Each result's body is
 * added as one row, and that row's PatientCaseListBean is handed unchanged to the detail screen.
 */
package com.calvoria.mine.doctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.adapter.PatientCaseListAdapter;
import com.calvoria.mine.doctor.bean.PatientCaseResultBean;
import com.calvoria.mine.doctor.presenter.PatientCaseListPresenter;
import com.calvoria.mine.doctor.view.IPatientCaseListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class PatientCaseListActivity extends BaseActivity implements View.OnClickListener, IPatientCaseListView, RecyclerArrayAdapter.OnMoreListener {
    //titleView
    private CommonTitleView titleView;
    //rv_list
    private EasyRecyclerView mRvList;
    private PatientCaseListPresenter mPatientCaseListPresenter;
    private PatientCaseListAdapter mPatientCaseListAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PatientCaseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_case_list;
    }

    @Override
    public void initData() {
        titleView.setTitleText("病历列表");
        mPatientCaseListPresenter = new PatientCaseListPresenter(this);
        // The request is sent before the adapter is created, so getPatientCaseListSuccess relies
        // on its callback coming after initData returns.
        mPatientCaseListPresenter.getPatientCaseList();

        mPatientCaseListAdapter = new PatientCaseListAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mPatientCaseListAdapter);
        mPatientCaseListAdapter.setNoMore(R.layout.view_nomore);

    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Depends on the adapter built in initData, which must therefore run first.
        mPatientCaseListAdapter.setMore(R.layout.view_more, this);
        mPatientCaseListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getItem returns the body stored for that row, and the detail screen needs it to
                // contain at least one medical record.
                PatientCaseDetailActivity.start(getActivity(), mPatientCaseListAdapter.getItem(position));
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        mRvList = findView(R.id.rv_list);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPatientCaseListPresenter != null) {
            mPatientCaseListPresenter.onDestroy();
        }
    }

    @Override
    public void onMoreShow() {
        mPatientCaseListPresenter.getPatientCaseList();
    }

    @Override
    public void onMoreClick() {
        mPatientCaseListPresenter.getPatientCaseList();
    }

    @Override
    public void getPatientCaseListSuccess(List<PatientCaseResultBean> patientCaseResultBeans) {
        if (patientCaseResultBeans.size() > 0) {
            for (PatientCaseResultBean patientCaseResultBean : patientCaseResultBeans) {
                // Only body is kept from each result; for example, three results add three rows.
                mPatientCaseListAdapter.add(patientCaseResultBean.body);
            }
        } else {
            // add(null) stands for a page with no items: the adapter records zero new entries,
            // which lets the footer switch from load-more to the no-more view set in initData.
            mPatientCaseListAdapter.add(null);
        }
        // Runs after the add, so the empty view appears only when no page so far has produced a
        // row.
        if (mPatientCaseListAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }

    @Override
    public void getPatientCaseListFailed() {
        // A failed request keeps any rows already shown and shows the empty view only when there
        // are none.
        if (mPatientCaseListAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }
}
