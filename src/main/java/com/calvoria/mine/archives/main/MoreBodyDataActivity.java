/*
 * Lists every body-data record of one archive category, grouped under time headings. startAct
 * passes an ArchiveTitleBean as an extra. initData reads that bean, asks BodyRecordPresenter for
 * the category's data by its id, and hands the bean to the adapter. getDataSucess turns the
 * returned flat list into time groups and loads them into the adapter. An EventBus subscription
 * repeats the same fetch when an update names this category, and onDestroy unregisters it and
 * releases the presenter.
 */
package com.calvoria.mine.archives.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.adapter.MoreBodyDataParentAdapter;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.model.MoreBodyDataListBean;
import com.calvoria.mine.archives.main.presenter.BodyRecordPresenter;
import com.calvoria.mine.archives.main.view.IBodyRecordView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.eventbus.EventUpdateBodyDataBean;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MoreBodyDataActivity extends BaseActivity implements IBodyRecordView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private MoreBodyDataParentAdapter mAdapter;
    private BodyRecordPresenter mBodyRecordPresenter;
    private ArchiveTitleBean titleBean;

    /**
     * The extra key "titleBean" must match the key initData reads back.
     */
    public static void startAct(Context mContext, ArchiveTitleBean titleBean) {
        Intent it = new Intent(mContext, MoreBodyDataActivity.class);
        it.putExtra("titleBean", titleBean);
        mContext.startActivity(it);
    }

    @Override
    public void getDataSucess(ArchiveTypeBean mArchiveTypeBean) {
        // Clearing first makes a reload started by onEvent replace the shown groups instead of
        // appending a second copy.
        mAdapter.clear();
        String curTeamName = "";
        MoreBodyDataListBean mHisBean = null;
        List<MoreBodyDataListBean> list = new ArrayList<>();
        // group consecutive records by their time
        for (ArchiveTypeBean.ListBean mBodyDataBean : mArchiveTypeBean.getList()) {
            // Only neighbouring records with equal times merge. Times A, A, B, A give three
            // groups: A with two records, then B, then A again.
            if (!mBodyDataBean.getTimes().equals(curTeamName)) {
                curTeamName = mBodyDataBean.getTimes();
                mHisBean = new MoreBodyDataListBean();
                mHisBean.time = mBodyDataBean.getTimes();
                mHisBean.list = new ArrayList<>();
                mHisBean.list.add(mBodyDataBean);
                list.add(mHisBean);
            } else {
                if (mHisBean != null) {
                    mHisBean.list.add(mBodyDataBean);
                }
            }
        }
        mAdapter.addAll(list);
    }

    @Override
    public void getDataFail() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_body_data;
    }

    @Override
    public void initData() {
        titleView.setTitleText("所有记录");
        // titleBean is needed by the presenter call, the adapter and onEvent, so callers must
        // start this screen through startAct with a non-null bean.
        titleBean = getIntent().getParcelableExtra("titleBean");
        mBodyRecordPresenter = new BodyRecordPresenter(this);
        mBodyRecordPresenter.getData(titleBean.getId());
        mAdapter = new MoreBodyDataParentAdapter(this,titleBean);
        rvList.setAdapter(mAdapter);
        // Registered only after titleBean is set, because onEvent reads it. onDestroy unregisters
        // it.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // The presenter is null only if initData never ran. The null check keeps onDestroy from
        // failing in that case.
        BasePresenter presenter = mBodyRecordPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventUpdateBodyDataBean event) {
        // Updates for other categories are ignored. A match refetches by id, and the result comes
        // back through getDataSucess.
        if (event.name.equals(titleBean.getName())) {
            mBodyRecordPresenter.getData(titleBean.getId());
        }
    }
}
