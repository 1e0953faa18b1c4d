/*
 * Lists the user's exchange-code history in an EasyRecyclerView. initData sends the first request
 * and builds the adapter. Reaching or tapping the load-more footer asks the presenter for more.
 * Each result is appended, and the empty view appears only when the adapter holds no rows at all.
 */
package com.calvoria.mine.doctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.adapter.ExchangeCodeRecordAdapter;
import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;
import com.calvoria.mine.doctor.presenter.ExchangeCodeRecordPresenter;
import com.calvoria.mine.doctor.view.IExchangeCodeRecordView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class ExchangeCodeRecordActivity extends BaseActivity implements IExchangeCodeRecordView, RecyclerArrayAdapter.OnMoreListener {
    //titleView
    private CommonTitleView titleView;
    //rv_list
    private EasyRecyclerView mRvList;
    private ExchangeCodeRecordPresenter mExchangeCodeRecordPresenter;
    private ExchangeCodeRecordAdapter mExchangeCodeRecordAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeCodeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchagne_code_record;
    }

    @Override
    public void initData() {
        titleView.setTitleText("兑换记录");
        mExchangeCodeRecordPresenter = new ExchangeCodeRecordPresenter(this);
        // The request goes out before the adapter exists, so exchangeCodeRecordSuccess relies on
        // its callback arriving after initData returns.
        mExchangeCodeRecordPresenter.exchangeCodeRecord();

        mExchangeCodeRecordAdapter = new ExchangeCodeRecordAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mExchangeCodeRecordAdapter);
        // Shown in place of the load-more footer once a page adds no rows.
        mExchangeCodeRecordAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is created in initData, so this needs initData to have run first.
        mExchangeCodeRecordAdapter.setMore(R.layout.view_more, this);
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        mRvList = findView(R.id.rv_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExchangeCodeRecordPresenter != null) {
            mExchangeCodeRecordPresenter.onDestroy();
        }
    }

    /**
     * Fires when the load-more footer comes into view; onMoreClick sends the same request when the
     * footer is tapped.
     */
    @Override
    public void onMoreShow() {
        mExchangeCodeRecordPresenter.exchangeCodeRecord();
    }

    @Override
    public void onMoreClick() {
        mExchangeCodeRecordPresenter.exchangeCodeRecord();
    }

    @Override
    public void exchangeCodeRecordSuccess(List<ExchangeCodeRecordBean> o) {
        mExchangeCodeRecordAdapter.addAll(o);
        // Checked after adding, so an empty first page shows the empty view, while an empty later
        // page leaves earlier rows visible.
        if (mExchangeCodeRecordAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }

    @Override
    public void exchangeCodeRecordFailed() {
        // A failure keeps any rows already shown; only a list with nothing in it yet switches to
        // the empty view.
        if (mExchangeCodeRecordAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }
}
