/*
 * Lists the upper-level unions that one unit has joined, with that unit's logo and name shown in a
 * header. Callers open it through startAct, which stores a RunGroupDetailBean as a parcel, and
 * initData reads it back. If the bean is present, initData fills the header, creates the presenter
 * and requests the first page, which arrives through lists() and is appended to the adapter.
 * Load-more asks the presenter for more of the same list, while pull-to-refresh clears the adapter
 * and resets the presenter's page to 1 first. If no bean arrives, no presenter is created, and
 * both refresh and load-more do nothing.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.UnionListAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.OrganizationListPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IUnionListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.data.StartOrganizationInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 已加入的上级工会
 */
public class JoinedUpperOrganizationActivity extends BaseActivity implements IUnionListView, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView mRvList;
    private UnionListAdapter mUnionListAdapter;
    private CommonTitleView commonTitleView;
    /**
     * Read from the launching intent, and its id keys every list request.
     */
    private RunGroupDetailBean mBean;
    /**
     * Stays null when no bean was passed in, and both refresh and onLoadMore check for that.
     */
    private OrganizationListPresenter mOrganizationListPresenter;
    private SimpleDraweeView pic;
    private TextView name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_list;
    }

    @Override
    public void initData() {
        commonTitleView.setTitleText("已加入的上级工会");

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mUnionListAdapter = new UnionListAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mUnionListAdapter);

        mUnionListAdapter.setNoMore(R.layout.view_nomore);

        // The key must match the one startAct uses when it puts the extra.
        mBean = getIntent().getParcelableExtra("RunGroupDetailBean");

        if (mBean != null){

            // Loads the unit logo through FrescoUtil with the size arguments 20 and 20.
            FrescoUtil.load(mBean.logo_url,pic,20,20);
            name.setText(mBean.company_name);

            mOrganizationListPresenter = new OrganizationListPresenter(this);
            mOrganizationListPresenter.joinOrganizationList(mBean.id);
            // The waiting dialog opens only when a first request is actually sent.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");

        }


    }

    /**
     * Builds the explicit intent that carries the bean under the "RunGroupDetailBean" key read in
     * initData.
     */
    public static void startAct(Context context, RunGroupDetailBean runGroupDetailBean) {
        Intent intent = new Intent(context, JoinedUpperOrganizationActivity.class);
        intent.putExtra("RunGroupDetailBean",runGroupDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        commonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this activity as the load-more listener with the view_more footer, so
        // scrolling to the end calls onLoadMore.
        mUnionListAdapter.setMore(R.layout.view_more, this);

        mRvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Without a presenter there is nothing to reload, so the spinner is stopped right
                // away.
                if (mOrganizationListPresenter == null) {
                    mRvList.setRefreshing(false);
                    return;
                }
                mUnionListAdapter.clear();
                // The page is reset before fetching, so the cleared list refills starting with the
                // first page instead of continuing where load-more left off.
                mOrganizationListPresenter.setPage(1);
                mOrganizationListPresenter.joinOrganizationList(mBean.id);
            }
        });

        mUnionListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the organization detail screen for the tapped row's org_id through the URI
                // router.
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.organization.OrganizationInfoActivity", new StartOrganizationInfoActivity(mUnionListAdapter.getItem(position).org_id));
            }
        });
    }

    @Override
    public void initView() {
        mRvList = (EasyRecyclerView) findViewById(R.id.rv_assessment);
        commonTitleView = findViewById(R.id.ctv_title);
        pic = findViewById(R.id.pic);
        name = findViewById(R.id.name);
    }


    @Override
    public void lists(List<UnionListBean> data) {
        // Every page is appended, and only refresh empties the list first.
        mUnionListAdapter.addAll(data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrganizationListPresenter != null){
            mOrganizationListPresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {
        if (mOrganizationListPresenter == null) {
            return;
        }
        // Passes no page here and relies on the presenter's own page counter, which refresh resets
        // to 1 with setPage.
        mOrganizationListPresenter.joinOrganizationList(mBean.id);
    }
}
