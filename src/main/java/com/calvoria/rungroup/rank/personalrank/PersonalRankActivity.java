/*
 * Screen that shows one department's personal sport ranking, page by page, through
 * MoreRankPresenter. startAct passes the title, department, sport type, time type and time as
 * intent extras, and initData reads them back along with the company id from preferences. initData
 * also creates the adapter that initEvent attaches listeners to, so initData must run before
 * initEvent. Results come back through the IMoreRankView callbacks: setRankList appends rows,
 * getRankFail pauses load-more, and unJoinCompany posts events one time only.
 */
package com.calvoria.rungroup.rank.personalrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.personalrank.adapter.PersonalRankAdapter;
import com.calvoria.rungroup.rank.presenter.MoreRankPresenter;
import com.calvoria.rungroup.rank.view.IMoreRankView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class PersonalRankActivity extends BaseActivity implements IMoreRankView {
    private CommonTitleView mTitleView;
    private EasyRecyclerView mRvRank;
    private String title;
    /**
     * Filter values taken from the launch intent; every page request reuses them unchanged.
     */
    private int departmentid;
    private int sport_type;
    private int timetype;
    private String time;

    private MoreRankPresenter mMoreRankPresenter;
    private PersonalRankAdapter mAdapter;
    /**
     * Read from the JOIN_COMPANY_ID preference; it falls back to 0 when the key is absent.
     */
    private int company_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_personal_rank;
    }

    @Override
    public void initData() {
        // Missing int extras become 0 and missing string extras become null.
        title = getIntent().getStringExtra("title");
        departmentid = getIntent().getIntExtra("departmentid", 0);
        sport_type = getIntent().getIntExtra("sport_type", 0);
        timetype = getIntent().getIntExtra("timetype", 0);
        time = getIntent().getStringExtra("time");
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);

        mTitleView.setTitleText(title);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter has to exist before initEvent attaches its refresh and load-more listeners.
        createAdapter();
        mMoreRankPresenter = new MoreRankPresenter(this);

        // Shows a cancelable waiting dialog before the first request.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        getRankingListData();
    }

    private void createAdapter() {
        mAdapter =new PersonalRankAdapter(getActivity(), 1, sport_type, null);
        mRvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRank.setAdapter(mAdapter);
        // Sets the footer layout that the adapter shows once loading more is stopped.
        mAdapter.setNoMore(R.layout.run_goup_no_more);
    }

    /**
     * Every request, whether first load, refresh or load-more, goes through here with the same
     * filters; any page position is kept by the presenter, not here.
     */
    private void getRankingListData() {
        mMoreRankPresenter.departmentUserSportList(company_id, departmentid, sport_type, timetype, time);
    }

    @Override
    public void initEvent() {
        mRvRank.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets the presenter's child page to 1 before requesting, so
                // the refreshed first page is not appended below the old rows.
                mAdapter.clear();
                mMoreRankPresenter.setChildPage(1);
                getRankingListData();
            }
        });
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Repeats the same call; this class does not change the page here.
                getRankingListData();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mRvRank = (EasyRecyclerView) findViewById(R.id.rv_rank);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter with the screen; the null check covers a destroy that happens
        // before initData created it.
        BasePresenter presenter = this.mMoreRankPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setRankList(RankListDataBean bean, int company_id, int department_id, int sport_type, int timetype, String time) {
        // Appends only the entries in bean.list, in arrival order; the requester's own my entry is
        // not shown.
        mAdapter.addAll(bean.list);
    }

    @Override
    public void getRankFail() {
        // Ends the page load, so the list does not stay in its loading-more state.
        mAdapter.pauseMore();
    }

    @Override
    public void likeSuccess() {

    }

    @Override
    public void likeFail() {

    }

    /**
     * 排行榜未加入公司
     */
    private int unJoinedRequestCount = 0;

    /**
     * The first call posts a ChangeCompanyEvent and an ApplyRunGroupEvent(1, 0); later calls do
     * nothing, because the counter stays at 1.
     */
    @Override
    public void unJoinCompany() {
        if (unJoinedRequestCount == 0) {
            unJoinedRequestCount = 1;
            EventBus.getDefault().post(new ChangeCompanyEvent());
            EventBus.getDefault().post(new ApplyRunGroupEvent(1, 0));
        }
    }

    /**
     * Launches the screen; the extra keys used here must match the keys that initData reads.
     */
    public static void startAct(Activity activity, String mTitle, int mDepartmentid, int mSport_type, int mTimetype, String time) {
        Intent intent = new Intent(activity, PersonalRankActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("departmentid", mDepartmentid);
        intent.putExtra("sport_type", mSport_type);
        intent.putExtra("timetype", mTimetype);
        intent.putExtra("time", time);
        activity.startActivity(intent);
    }
}
