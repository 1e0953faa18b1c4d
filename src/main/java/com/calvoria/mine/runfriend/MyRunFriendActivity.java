/*
 * Shows the user's run friends in a paged, pull-to-refresh EasyRecyclerView and lets each row be
 * followed or unfollowed. MyRunFriendPresenter fetches pages and follow results and reports back
 * through IMyRunFriendView. A follow tap records its row in mPendingFollows, and rows with a
 * non-zero attention status go through a confirm dialog first. When the follow reply arrives, the
 * stored bean is found again in the adapter and reinserted at its index with the new status.
 */
package com.calvoria.mine.runfriend;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.mine.runfriend.adapter.MyRunFriendAdapter;
import com.calvoria.mine.runfriend.listener.OnFollowListener;
import com.calvoria.mine.runfriend.model.MyRunFriendBean;
import com.calvoria.mine.runfriend.presenter.MyRunFriendPresenter;
import com.calvoria.mine.runfriend.view.IMyRunFriendView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartSearchFriendActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class MyRunFriendActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IMyRunFriendView, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {

    private EasyRecyclerView mList;
    private MyRunFriendAdapter mAdapter;
    private PromptView mPrompt;
    private MyRunFriendPresenter mPresenter;
    private RelativeLayout mSearch;
    private Context mContext;
    /**
     * currentPosition and mbean hold the last tapped row, so the dialog's confirm button can send
     * that follow later.
     */
    private int currentPosition;
    private MyRunFriendBean mbean;
    private CommonTitleView mTitle;
    private CommonConfirmDialog mConfimDialog;
    /**
     * Holds beans whose follow request is in flight, keyed by the position passed to follow.
     * followSucess removes each entry by that key, and a second tap on the same position before
     * the reply overwrites it.
     */
    private final SparseArray<MyRunFriendBean> mPendingFollows = new SparseArray<>();

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        mAdapter = new MyRunFriendAdapter(mContext, new OnFollowListener() {
            @Override
            public void followListener(MyRunFriendBean bean, int position) {
                currentPosition = position;
                mbean = bean;
                mPendingFollows.put(position, bean);
                // Any non-zero attention status waits for the confirm dialog, whose confirm
                // handler in initEvent sends the follow; status 0 sends it at once.
                if (mbean.getAttention_status() != 0) {
                    mConfimDialog.showDilaog(getSupportFragmentManager(), "confirm");
                } else {
                    mPresenter.follow(mbean, currentPosition);
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setMore(R.layout.view_more, this);
        mList.setRefreshListener(this);
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mConfimDialog.initData(new CommonConfirmDialog.InitBean(getActivity().getString(R.string.fans_dialog_msg), "", getActivity().getString(R.string.fans_confirm), getActivity().getString(R.string.fans_think)));
    }

    @Override
    public void followSucess(FollowBean bean, int position) {
        int res = bean.getRes();
        // A res of 1 or 2 picks the add or cancel toast; any other value shows no toast, but the
        // row is still updated.
        if (res == 1) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.add_follow_sucess);
        } else if (res == 2) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.cancel_follow_sucess);
        }
        // The friend is looked up by the object the request was made for, at its current index.
        // Removing and reinserting there makes the adapter rebind the row with the new status.
        MyRunFriendBean item = mPendingFollows.get(position);
        mPendingFollows.remove(position);
        // If there is no pending bean for this position, or the adapter no longer holds that
        // object, the index is -1 and nothing changes.
        int index = item == null ? -1 : mAdapter.getPosition(item);
        if (index < 0) {
            return;
        }
        mAdapter.remove(item);
        // The new status comes from the server reply, and a later tap on this row uses it to
        // choose between the dialog and a direct follow.
        item.setAttention_status(bean.getAttention_status());
        mAdapter.insert(item, index);
    }

    @Override
    public void getDataFail() {
        mList.setRefreshing(false);
        // Existing rows stay visible after a failure; the empty-state prompt appears only when the
        // adapter holds nothing.
        mAdapter.pauseMore();
        if (mAdapter.getAllData().size() != 0) {
            mPrompt.hidden();
        } else {
            mPrompt.showDataNull();
        }
    }

    @Override
    public void getDataSucess(List<MyRunFriendBean> list) {
        // The empty state is shown only when both the adapter and the new page are empty.
        if (mAdapter.getAllData().size() == 0 && list.size() == 0){
            mPrompt.showDataNull();
        }else {
            // Rows are cleared before adding only when the presenter's current page reads 2 here;
            // any other page value appends.
            if (mPresenter.getCurrentPage() == 2) {
                mAdapter.removeAll();
            }
            mAdapter.addAll(list);
            mPrompt.hidden();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_run_friend;
    }

    @Override
    public void initData() {
        mPresenter = new MyRunFriendPresenter(this);
        mPresenter.getListData();
    }

    @Override
    public void initEvent() {
        mSearch.setOnClickListener(this);
        mTitle.setBackListener(this);
        mPrompt.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getListData();
            }
        });
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfimDialog.dismiss();
                // Sends the follow for the row stored by the last tap; mPendingFollows already
                // holds that row for followSucess.
                mPresenter.follow(mbean, currentPosition);
            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        mSearch = findView(R.id.rl_search);
        mList = findView(R.id.list);
        mPrompt = findView(R.id.prompt_view);
        mTitle = findView(R.id.title);
        mTitle.setTitleText(getString(R.string.my_run_friend));
        mPrompt.showLoading();
        // The dialog is created before initRecycler because initRecycler calls initData on it.
        // mContext is set first for the same reason, since the layout manager and adapter are
        // built with it.
        mConfimDialog = new CommonConfirmDialog();
        initRecycler();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_search) {
            WillUriRouter.startAct(mContext, "com.calvoria.find.searchfriend.SearchFriendActivity", new StartSearchFriendActivity(1));
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.getListData();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at page 1 before fetching.
        mPresenter.setCurrentPage(1);
        mPresenter.getListData();
    }

    @Override
    public void onItemClick(int position) {
        // Opens the tapped friend's personal info screen by class name, passing that row's uid.
        MyRunFriendBean item = mAdapter.getItem(position);
        WillUriRouter.startAct(mContext, "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(item.getUid()));
    }
}
