/*
 * Lists blocked IM users and lets the user take them off the list. initData asks
 * IMBlackListPresenter for the list, which comes back through getBlackList into the adapter. A
 * remove tap in the adapter calls OnRemoveBlackClick, which sends the request through
 * IMSetReportPresenter; the row is removed only later, in addReportSuccess. mPosition carries the
 * tapped row between those two calls, and checkEmpty swaps the list for the empty view after each
 * change.
 */
package com.calvoria.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.setting.adapter.IMBlackListAdapter;
import com.calvoria.setting.presenter.IMBlackListPresenter;
import com.calvoria.setting.view.IIMBlackListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.IMBlackListBean;
import com.calvoria.zbase.im.presenter.IMSetReportPresenter;
import com.calvoria.zbase.im.view.IMSetReportView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class IMBlackListActivity extends BaseActivity implements View.OnClickListener, IIMBlackListView, IMSetReportView, IMBlackListAdapter.OnRemoveBlackClickListener {

    private CommonTitleView mTitleView;
    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private IMBlackListAdapter mIMBlackListAdapter;
    private IMBlackListPresenter mIMBlackListPresenter;
    private IMSetReportPresenter mIMSetReportPresenter;
    /**
     * Row chosen for removal, stored before the request and read when it succeeds. A second tap
     * before the first reply overwrites it.
     */
    private int mPosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_im_black_list;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("黑名单");
        mIMBlackListPresenter = new IMBlackListPresenter(this);
        mIMBlackListPresenter.get_black_list();
        mIMBlackListAdapter = new IMBlackListAdapter(this, this);
        rvList.setAdapter(mIMBlackListAdapter);
        mIMSetReportPresenter = new IMSetReportPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            // 返回按钮
            finish();
        }
    }

    @Override
    public void getBlackList(List<IMBlackListBean> lists) {
        // addAll appends, so a repeated fetch would add to the rows already shown.
        mIMBlackListAdapter.addAll(lists);
        checkEmpty();
    }

    @Override
    public void OnRemoveBlackClick(int position, int uid) {
        mPosition = position;
        // The uid is sent as a string with type 2 and two empty strings. The row stays in the list
        // until addReportSuccess confirms the change.
        mIMSetReportPresenter.user_black(uid+"",2,"","");
    }

    private void checkEmpty(){
        // The list is empty when the fetch returned nothing or the last row has been removed.
        if (mIMBlackListAdapter.getAllData().size() == 0){
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void addReportSuccess(int type) {
        // The type argument is ignored; any success removes the row stored in mPosition.
        mIMBlackListAdapter.remove(mPosition);
        checkEmpty();
    }

    /**
     * 启动黑名单
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, IMBlackListActivity.class));
    }
}
