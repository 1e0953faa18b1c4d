/*
 * Activity showing the ticket list in an EasyRecyclerView, with a header and footer around the
 * items. initView finds the title and list views. initData then wires the adapter, creates the
 * presenter and starts the first request. initEvent needs mPromptView from initData, so the three
 * must run in that order. The presenter answers through the IWTicketView methods, which forward to
 * the prompt view or the adapter.
 */
package com.calvoria.mine.wticket.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.Util;
import com.calvoria.mine.R;
import com.calvoria.mine.wticket.adapter.WTicketAdapter;
import com.calvoria.mine.wticket.model.WTicketBean;
import com.calvoria.mine.wticket.presenter.WTicketPresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.prompt.IPromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;

public class WTicketActivity extends BaseActivity implements IWTicketView {

    private IPromptView mPromptView;
    private CommonTitleView mTitleView;
    private EasyRecyclerView mActionList;

    private WTicketPresenter mPresenter;
    private WTicketAdapter mAdapter;
    /**
     * Set in initData and used when the header and footer views inflate their layouts.
     */
    private LayoutInflater mInflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wticket;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText(R.string.wticket);
        mPromptView = (IPromptView) findView(R.id.promptView);
        mActionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WTicketAdapter(getActivity());
        mActionList.setAdapter(mAdapter);
        mInflater = LayoutInflater.from(getActivity());

        mPresenter = new WTicketPresenter(this);
        // The loading prompt stays up until a presenter callback replaces or hides it.
        showLoading();
        mPresenter.getActionList();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPromptView.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt's click handler repeats the request with the existing presenter.
                mPresenter.getActionList();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findView(R.id.titleView);
        mActionList = (EasyRecyclerView) findView(R.id.listView);
        // A transparent 10 dp divider between items, not drawn after the last one.
        DividerDecoration itemDecoration = new DividerDecoration(0, Util.dip2px(this, 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        mActionList.addItemDecoration(itemDecoration);
    }

    @Override
    public void hiddenPrompt() {
        mPromptView.hidden();
    }

    @Override
    public void setActionData(ArrayList<WTicketBean> data) {
        //添加头部(EasyRecyclerview独特的方式)
        mAdapter.addHeader(new HeaderItemView());
        // Header and footer are added on each call, around the items appended below.
        mAdapter.addFooter(new FooterItemView());
        mAdapter.addAll(data);
    }

    @Override
    public void showDataNull() {
        mPromptView.showDataNull();
    }

    @Override
    public void showLoading() {
        mPromptView.showLoading();
    }

    @Override
    public void showNetError() {
        mPromptView.showNetError();
    }

    public class HeaderItemView implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            View view = mInflater.inflate(R.layout.wticket_head, null);
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    public class FooterItemView implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // Same inflation as the header, with the footer layout.
            View view = mInflater.inflate(R.layout.wticket_footer, null);
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
}
