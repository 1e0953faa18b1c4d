/*
 * Shows combined search results for a keyword in three stacked sections inside one scroll view:
 * activities, teams and users. The steps run as a chain. requestData asks for activities,
 * setActiveList or setActiveListFailed then starts the team search, and the team listener then
 * starts the user search, whose callbacks decide between the results and the empty view. Paging
 * via the load-more footer only fetches more users. clickPosition and oldStatus are shared by the
 * follow button, the profile screen result and followUserSuccess, so those three must agree on
 * which row and which prior status is being changed.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.setting.personaldata.adapter.FindUserAdapter;
import com.calvoria.setting.personaldata.presenter.FindUserPresenter;
import com.calvoria.setting.personaldata.presenter.FollowUserPresenter;
import com.calvoria.setting.personaldata.view.IFindUserView;
import com.calvoria.setting.personaldata.view.IFollowUserView;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.FindUserListBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.fresh.WillLogoAnimRefreshFooter;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllSearchFragment extends BaseLazyFragment implements IGetActiveView, IFindUserView, IFollowUserView {

    private GetActivePresenter mGetActivePresenter;
    private FollowUserPresenter mFollowUserPresenter;
    private Fragment mFragment;
    private FindUserPresenter mFindUserPresenter;
    private FindUserAdapter mFindUserAdapter;
    private ActiveCommonListAdapter mActiveCommonListAdapter;

    private SmartRefreshLayout mRefreshView;
    private RecyclerView rvActiveList;
    private RecyclerView rvUserList;
    private HotMiniClubListView teamList;
    private LinearLayout llEmptyAll;
    private NestedScrollView allScroll;
    /**
     * Set once the fragment first becomes visible; until then search only stores the keyword, and
     * the first request is sent from inVisiableLoad.
     */
    private boolean visiableLoad;
    private String keywords;
    private String currentCityCode;
    private double lat;
    private double lon;

    /**
     * Row index of the last follow click or profile open, read later by followUserSuccess and
     * onActivityResult; it is not reset between searches.
     */
    private int clickPosition;
    /**
     * Follow status the row had before the change; followUserSuccess uses it to pick the new
     * status and the follower count adjustment.
     */
    private int oldStatus;
    /**
     * Set by search so that only the first user page of a new search scrolls the view back to the
     * top.
     */
    private boolean firstRequest;



    public void scrollToTop(){
        allScroll.scrollTo(0,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_search;
    }

    @Override
    public void init() {
        mRefreshView = getView().findViewById(R.id.mRefreshView);
        rvActiveList = getView().findViewById(R.id.rvActiveList);
        rvUserList = getView().findViewById(R.id.rvUserList);
        teamList = getView().findViewById(R.id.teamList);
        llEmptyAll = getView().findViewById(R.id.llEmptyAll);
        allScroll = getView().findViewById(R.id.allScroll);

        // The lists sit inside allScroll, so their own nested scrolling is off and the outer
        // scroll view moves them as one page.
        rvActiveList.setNestedScrollingEnabled(false);
        rvUserList.setNestedScrollingEnabled(false);
        teamList.setNestScroll();
        teamList.setFrom(2);
        //设置 Footer
        WillLogoAnimRefreshFooter footer = new WillLogoAnimRefreshFooter(requireContext());
        mRefreshView.setRefreshFooter(footer);
        // Only the load-more footer is used; pulling down to refresh is disabled, and new searches
        // come through search().
        mRefreshView.setEnableRefresh(false);//禁用刷新
        //关闭纯滚动
        mRefreshView.setEnablePureScrollMode(false);
        mRefreshView.setEnableNestedScroll(true);


    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        mActiveCommonListAdapter = new ActiveCommonListAdapter(requireContext(), 1, 2);
        rvActiveList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvActiveList.setAdapter(mActiveCommonListAdapter);
        rvActiveList.setItemAnimator(null);
        SpaceDecoration mActiveCommonDecoration = new SpaceDecoration(SizeUtils.dp2px(4f));
        mActiveCommonDecoration.setPaddingStart(false);
        mActiveCommonDecoration.setPaddingEdgeSide(false);
        rvActiveList.addItemDecoration(mActiveCommonDecoration);
        mGetActivePresenter = new GetActivePresenter(this);
        // The current location always supplies lat and lon; the selected city, when in use,
        // replaces only the city code, which is why setActiveList hides distances in that case.
        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedCity = BaseApplication.instance().getSelectedLocation();

        if (homeLocationBean != null) {//有默认为当前定位
            lat = homeLocationBean.lat;
            lon = homeLocationBean.lon;
            currentCityCode = homeLocationBean.id;
        }

        if (BaseApplication.instance().isUseSelectedCity()) {
            //使用了选定的城市
            if (selectedCity != null) {
                currentCityCode = selectedCity.id;
            }
        }


        mFragment = this;
        mFollowUserPresenter = new FollowUserPresenter(this);
        mFindUserPresenter = new FindUserPresenter(this);
        //列表
        rvUserList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mFindUserAdapter = new FindUserAdapter(requireContext(), new FindUserAdapter.OnStateClickListener() {
            @Override
            public void onStateClick(int position, int userId, int followStatus) {
                clickPosition = position;
                oldStatus = followStatus;

                // Statuses 2 and 3 ask for confirmation before sending type 2 to unfollow; any
                // other status follows at once with type 1. The toast is shown when the request is
                // sent, not when it succeeds.
                if (followStatus == 2) {
                    //已关注
                    //取消关注
                    CommonConfirmDialog cancelDialog = new CommonConfirmDialog();
                    cancelDialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
                    cancelDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFollowUserPresenter.followUser(userId, 2);
                            cancelDialog.dismiss();
                            ToastUtil.showShort("已取消关注");
                        }
                    });
                    cancelDialog.show();
                } else if (followStatus == 3) {
                    //互相关注
                    CommonConfirmDialog cancelDialog = new CommonConfirmDialog();
                    cancelDialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
                    cancelDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFollowUserPresenter.followUser(userId, 2);
                            cancelDialog.dismiss();
                            ToastUtil.showShort("已取消关注");
                        }
                    });
                    cancelDialog.show();
                } else {
                    //未关注 - 关注
                    mFollowUserPresenter.followUser(userId, 1);
                    ToastUtil.showShort("已关注");
                }

            }
        });
        rvUserList.setAdapter(mFindUserAdapter);
        SpaceDecoration mSpaceDecoration = new SpaceDecoration(SizeUtils.dp2px(10f));
        mSpaceDecoration.setPaddingStart(false);
        mSpaceDecoration.setPaddingEdgeSide(false);
        rvUserList.addItemDecoration(mSpaceDecoration);
        teamList.hideHot();
    }


    @Override
    public void inVisiableLoad() {
        visiableLoad = true;
        if (!TextUtils.isEmpty(keywords)) {
            requestData();
        }
    }

    private void requestData() {
        // Only the keyword, city code and coordinates vary; the result comes back through
        // setActiveList or setActiveListFailed.
        mGetActivePresenter.getActiveList(1, 0, "", "", 0, currentCityCode, lat, lon, keywords);
    }


    @Override
    public void initEvent() {

        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more only runs once the user list has items, since the first user page is
                // started by the team search, not by the footer.
                if (mFindUserAdapter.getCount() > 0) {
                    mFindUserPresenter.findUser(keywords);
                }
            }
        });

        // Users are searched after the team search ends, whether or not it succeeded, so the user
        // step always runs last.
        teamList.setOnTeamDataListener(new HotMiniClubListView.OnTeamDataListener() {
            @Override
            public void onTeamDataSuccess() {
                //团队搜索结束后开启搜索
                mFindUserPresenter.findUser(keywords);

            }

            @Override
            public void onTeamDataFailed() {
                //团队搜索结束后开启搜索
                mFindUserPresenter.findUser(keywords);

            }
        });

        mFindUserAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (FastClickUtils.isFastClick() ) {
                    return;
                }
                // Stores the row so the profile screen's returned follow status can be applied to
                // it in onActivityResult.
                clickPosition = position;
                WillUriRouter.startActForResult(mFragment, "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(mFindUserAdapter.getItem(position).user_id), 1);
            }
        });

    }

    /**
     * Takes the row's current status as oldStatus and, if the profile screen returned a different
     * one, reuses followUserSuccess to flip it. For example, stored 1 and returned 2 gives status
     * 2 and one more follower. The count check skips rows that no longer exist after a new search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (mFindUserAdapter.getCount() > clickPosition) {
                int newFollowStatus = data.getIntExtra("followStatus", 0);
                int oldFollowStatus = mFindUserAdapter.getItem(clickPosition).follow_status;
                oldStatus = oldFollowStatus;
                if (newFollowStatus != oldFollowStatus) {
                    followUserSuccess();
                }
            }
        }
    }

    /**
     * 活动列表回调
     *
     * @param list
     */
    @Override
    public void setActiveList(List<ActiveCommonListBean> list) {
        // Distance is hidden because lat and lon still describe the device location while results
        // follow the selected city.
        if (BaseApplication.instance().isUseSelectedCity()) {
            //选用了其他城市 不展示距离
            for (ActiveCommonListBean activeCommonListBean : list) {
                activeCommonListBean.hideDistance = true;
            }
        }
        mActiveCommonListAdapter.addAll(list);

        // Either outcome starts the team search, which in turn starts the user search.
        teamList.searchTeam(keywords);


    }

    /**
     * 活动列表回调 错误
     */
    @Override
    public void setActiveListFailed() {
        //默认展示
        teamList.searchTeam(keywords);
    }

    @Override
    public void setUsers(List<FindUserListBean> list) {
        // A page of fewer than 10 users is taken as the last one: load more is finished with no
        // more data and turned off, and a no-more footer is added.
        if (list.size() < 10) {
            mRefreshView.finishLoadMoreWithNoMoreData();
            mRefreshView.setEnableLoadMore(false);
            mFindUserAdapter.setNoMore(R.layout.view_common_nomore);
        } else {
            mRefreshView.finishLoadMore(200);
        }
        mFindUserAdapter.setSearchText(keywords);
        mFindUserAdapter.addAll(list);

        // As the last step of the chain, this sees the final counts of all three sections; the
        // empty view shows only when all are zero.
        if (mActiveCommonListAdapter.getCount() == 0 && mFindUserAdapter.getCount() == 0 && teamList.getTeamCount() == 0) {
            mRefreshView.setVisibility(View.GONE);
            llEmptyAll.setVisibility(View.VISIBLE);
        } else {
            mRefreshView.setVisibility(View.VISIBLE);
            llEmptyAll.setVisibility(View.GONE);
        }
        if (firstRequest) {
            firstRequest = false;
            allScroll.scrollTo(0, 0);
        }
    }

    @Override
    public void setUsersFailed() {
        mRefreshView.finishLoadMore(false);
        if (mActiveCommonListAdapter.getCount() == 0 && mFindUserAdapter.getCount() == 0  && teamList.getTeamCount() == 0) {
            mRefreshView.setVisibility(View.GONE);
            llEmptyAll.setVisibility(View.VISIBLE);
        } else {
            mRefreshView.setVisibility(View.VISIBLE);
            llEmptyAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void followUserSuccess() {
        if (oldStatus == 1) {
            mFindUserAdapter.getItem(clickPosition).follow_status = 2;
            mFindUserAdapter.getItem(clickPosition).followers_count = mFindUserAdapter.getItem(clickPosition).followers_count + 1;

        }
        if (oldStatus == 2) {
            mFindUserAdapter.getItem(clickPosition).follow_status = 1;
            mFindUserAdapter.getItem(clickPosition).followers_count = mFindUserAdapter.getItem(clickPosition).followers_count - 1;

        }
        if (oldStatus == 3) {
            mFindUserAdapter.getItem(clickPosition).follow_status = 4;
            mFindUserAdapter.getItem(clickPosition).followers_count = mFindUserAdapter.getItem(clickPosition).followers_count - 1;

        }
        if (oldStatus == 4) {
            mFindUserAdapter.getItem(clickPosition).follow_status = 3;
            mFindUserAdapter.getItem(clickPosition).followers_count = mFindUserAdapter.getItem(clickPosition).followers_count + 1;


        }
        mFindUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mGetActivePresenter != null) {
            mGetActivePresenter.onDestroy();
        }
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
        }
        if (mFindUserPresenter != null) {
            mFindUserPresenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent event) {
        mActiveCommonListAdapter.clear();
        mGetActivePresenter.setCommonPage(1);
        mFindUserAdapter.clear();
        mFindUserPresenter.setPage(1);
        requestData();
    }

    /**
     * Clears all three sections and resets paging before requesting again. It also turns load more
     * back on, because the last page of a previous search disabled it.
     */
    public void search(String s) {
        keywords = s;
        if (!visiableLoad) {
            return;
        }
        firstRequest = true;
        mActiveCommonListAdapter.clear();
        teamList.clearData();
        mFindUserAdapter.clear();
        mGetActivePresenter.setCommonPage(1);
        mFindUserPresenter.setPage(1);

        mRefreshView.setEnableLoadMore(true);
        mRefreshView.setNoMoreData(false);
        mRefreshView.finishLoadMore();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice msg) {
        List<FindUserListBean> friendListBeans = mFindUserAdapter.getAllData();
        for (FindUserListBean bean : friendListBeans) {
            if (bean.user_id == msg.userId) {
                bean.nickname_mynotes = msg.nameNotice;
            }
        }
        mFindUserAdapter.notifyDataSetChanged();
    }
}
