/*
 * Shows the joined company's activity list inside a pager page, with a skeleton placeholder until
 * the first successful load. refresh reads the company id from SharedPreferences and calls
 * NewCompanyActivePresenter.myActivity. myActivitySuccess replaces the rows, toggles the empty
 * text, records an application-wide banner bean and reports activity ids to StatisticsPresenter.
 * unJoinCompany posts change-company and apply events.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.NewCompanyActivePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.AutoHeightViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RunGroupTabActiveFragment extends BaseLazyFragment implements ICompanyActiveView {
    private RecyclerView mRvActivity;
    private CompanyActiveAdapter mCompanyActiveAdapter;
    private NewCompanyActivePresenter mNewCompanyActivePresenter;
    private StatisticsPresenter mStatisticsPresenter;
    private TextView tvEmpty;
    private SkeletonScreen skeletonView;
    private int company_id;
    public RunGroupTabActiveFragment() {
    }

    private AutoHeightViewPager viewPager;
    private int index;



    public static RunGroupTabActiveFragment newInstance(AutoHeightViewPager viewPager, int index) {
        return new RunGroupTabActiveFragment(viewPager, index);
    }

    /**
     * Never reset, so unJoinCompany posts its events at most once per fragment instance.
     */
    private int unJoinedRequestCount;

    public RunGroupTabActiveFragment(AutoHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    public void inVisiableLoad() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_tab_active;
    }

    @Override
    public void init() {
        mRvActivity = (RecyclerView) getView().findViewById(R.id.list);
        tvEmpty = (TextView) getView().findViewById(R.id.tvEmpty);
        if (viewPager != null){
            // Registers this page's root view at its index with the pager.
            viewPager.setViewForPosition(mRootView, index);
        }
    }

    @Override
    public void initData() {

        mNewCompanyActivePresenter = new NewCompanyActivePresenter(this);
        mCompanyActiveAdapter = new CompanyActiveAdapter(requireActivity());
        mRvActivity.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvActivity.setAdapter(mCompanyActiveAdapter);
        SpaceDecoration mItemDecoration = new SpaceDecoration(SizeUtils.dp2px(10f));
        mItemDecoration.setPaddingEdgeSide(false);
        mItemDecoration.setPaddingStart(false);
        mRvActivity.addItemDecoration(mItemDecoration);
        mStatisticsPresenter = new StatisticsPresenter(null);

        // Shows placeholder rows over the list. myActivitySuccess hides them, while
        // myActivityFailed leaves them showing.
        skeletonView = Skeleton.bind(mRvActivity)
                .adapter(mCompanyActiveAdapter)
                .load(R.layout.layout_skeleton_company_active_item)
                .duration(1000)
                .color(R.color.color_ffffff)
                .angle(30)
                .show();

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void myActivitySuccess(List<MyActivityBean> myActivityBeans) {
        // Clears before adding, so each response replaces the whole list rather than adding a
        // page.
        mCompanyActiveAdapter.clear();
        mCompanyActiveAdapter.addAll(myActivityBeans);
        if (mCompanyActiveAdapter.getCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            // Cleared first so an earlier bean does not survive a list that no longer has one. An
            // empty response skips this branch and keeps the earlier bean.
            BaseApplication.instance().setDianFenBean(null);
            String activityIDs = "";
            for (MyActivityBean items : myActivityBeans) {
                if (items.id > 0) {
                    activityIDs += items.id + ",";
                }

                // If several items have skip_type 2, the last one read is the bean the application
                // keeps.
                if (items.skip_type == 2) {
                    CommonBannerListBean mDataBean = new CommonBannerListBean();
                    mDataBean.url = items.logo;
                    mDataBean.skip_type = items.skip_type;
                    BaseApplication.instance().setDianFenBean(mDataBean);
                }
            }

            // Sends the ids joined by commas, with the trailing comma cut off. Ids 3 and 7 are
            // sent as "3,7".
            if (activityIDs.length() > 0) {
                System.out.println("运动团活动统计：" + activityIDs.substring(0, activityIDs.length() - 1));
                mStatisticsPresenter.statisticsData(4, "1", activityIDs.substring(0, activityIDs.length() - 1));
            }
        }
        if (skeletonView != null) {
            skeletonView.hide();
        }
    }

    @Override
    public void myActivityFailed() {

    }

    @Override
    public void unJoinCompany() {
        if (unJoinedRequestCount == 0) {
            unJoinedRequestCount = 1;
            EventBus.getDefault().post(new ChangeCompanyEvent());
            EventBus.getDefault().post(new ApplyRunGroupEvent(1, 0));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNewCompanyActivePresenter != null) {
            mNewCompanyActivePresenter.onDestroy();
        }
    }


    /**
     * Needs initData to have run first, since it creates the presenter. A company id of 0 is
     * passed on as it is.
     */
    public void refresh() {
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        mNewCompanyActivePresenter.myActivity( company_id);
    }



}
