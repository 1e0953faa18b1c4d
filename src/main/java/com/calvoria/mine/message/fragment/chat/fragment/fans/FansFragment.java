/*
 * Shows a paged list of fans with pull-to-refresh, load-more and follow toggling, all driven by a
 * FansPresenter. init finds the views, creates the presenter and shows a loading prompt. initData
 * then builds the adapter and requests the first page, so init must come first. Page results come
 * back through getFansSucess or getFansFail. A follow request is recorded in mPendingFollows under
 * its data position, and followSucess later looks up that same Fans object and redraws its row.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans;

import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.fans.adapter.FansAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.mine.message.fragment.chat.fragment.fans.listener.FansFollowListener;
import com.calvoria.mine.message.fragment.chat.fragment.fans.presenter.FansPresenter;
import com.calvoria.mine.message.fragment.chat.fragment.fans.view.IFansView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.data.StartNewHomePageActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.prompt.PromptView;

import java.util.List;

public class FansFragment extends BaseFragment implements IFansView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    private FansPresenter mFansPresenter;
    private EasyRecyclerView mRvCommend;
    private PromptView mPrompt;
    private FansAdapter mAdapter;
    private boolean misFirst = true;
    /**
     * Holds the most recently tapped item.
     */
    private Fans fans;
    private CommonConfirmDialog dialog;
    private RelativeLayout mRlEmpty;
    /**
     * Maps the data position at request time to the Fans being followed. An entry is removed only
     * in followSucess, and a later request at the same position replaces it.
     */
    private final SparseArray<Fans> mPendingFollows = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void init() {
        mRvCommend = getView().findViewById(R.id.rv_commend);
        mRlEmpty = getView().findViewById(R.id.rl_empty);
        mPrompt = getView().findViewById(R.id.prompt);
        mFansPresenter = new FansPresenter(this);
        // The loading prompt stays until getFansSucess or getFansFail hides it.
        mPrompt.showLoading();
    }

    @Override
    public void initData() {
        initRecyclerView();
        mFansPresenter.getFansData();
    }


    @Override
    public void initEvent() {
        // The prompt's retry click restarts from page 1 and shows loading again.
        mPrompt.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrompt.showLoading();
                mFansPresenter.setCurrentPage(1);
                mFansPresenter.getFansData();
            }
        });
    }

    private void followUser(Fans fans, int dataPosition) {
        // The fan is recorded before the request so the success callback can find the object the
        // request was made for.
        mPendingFollows.put(dataPosition, fans);
        mFansPresenter.follow(fans.getFrom_uid(), dataPosition);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        mRvCommend.setLayoutManager(manager);
        mAdapter = new FansAdapter(getLifecycleActivity(), new FansFollowListener() {
            @Override
            public void onFansFollow(Fans fans, int dataPosition) {
                // A status of 0 follows straight away, 1 or 2 asks for confirmation first, and 3
                // only shows a toast. Any other value does nothing.
                int status = fans.getIs_friend();
                if (status == 0) {
                    followUser(fans, dataPosition);
                } else if (status == 1) {
                    showDialog(fans, dataPosition);
                } else if (status == 2) {
                    showDialog(fans, dataPosition);
                } else if (status == 3) {
                    ToastUtil.showLong(AppUtils.getApp(), R.string.un_follow_mine);
                }
            }
        });
        // The more footer calls onLoadMore, and the no-more layout shows when paging ends.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Load-more resumes both when the error footer appears and when it is tapped.
                mAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });
        mRvCommend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRvCommend.setRefreshListener(this);
    }

    /***
     * 显示关注弹框
     *
     * @param fans
     * @param dataPosition
     */
    private void showDialog(final Fans fans, final int dataPosition) {
        // One dialog is created lazily and reused for every fan.
        if (dialog == null) {
            dialog = new CommonConfirmDialog();
        }
        // Rebind each time so the confirm acts on the fan this dialog was opened for
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(fans, dataPosition);
                dialog.dismiss();
            }
        });
        dialog.initData(new CommonConfirmDialog.InitBean(getLifecycleActivity().getString(R.string.fans_dialog_msg), "", getLifecycleActivity().getString(R.string.fans_confirm), getLifecycleActivity().getString(R.string.fans_think)));
        // The dialog is shown through the child fragment manager under the tag "confirm".
        dialog.showDilaog(getChildFragmentManager(), "confirm");
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page the presenter currently holds, with no reset.
        mFansPresenter.getFansData();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getFansSucess treat the response as the first page and replace
        // the list instead of appending.
        mFansPresenter.setCurrentPage(1);
        mFansPresenter.getFansData();
    }

    @Override
    public void onItemClick(int position) {
        fans = mAdapter.getItem(position);
        // Opens the home page activity by its class-name string, passing the fan's from_uid.
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.homepage.NewHomePageActivity", new StartNewHomePageActivity(fans.getFrom_uid()));
    }

    @Override
    public void followFail() {
        // Failure only shows a toast. The pending entry and the row are left as they were.
        ToastUtil.showLong(AppUtils.getApp(), R.string.follow_fail);
    }

    @Override
    public void followSucess(FollowBean bean, int dataPosition) {
        // A res of 1 or 2 picks a toast. Any other value shows no toast, but the row is still
        // updated below.
        int result = bean.getRes();
        if (result == 1) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.add_follow_sucess);
        } else if (result == 2) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.cancel_follow_sucess);
        }
        // The fan is looked up by the object the request was made for, at its current index.
        // Remove and reinsert at that index makes the adapter redraw the row with its new is_friend.
        Fans fans = mPendingFollows.get(dataPosition);
        mPendingFollows.remove(dataPosition);
        // The fan is found by the object, not by the stored index. If a refresh has replaced the
        // data since the request, the old object is gone, getPosition gives a negative index, and
        // nothing is redrawn.
        int position = fans == null ? -1 : mAdapter.getPosition(fans);
        if (position < 0) {
            return;
        }
        mAdapter.remove(fans);
        // The status is updated between remove and insert, so the reinserted row binds the new
        // value.
        fans.setIs_friend(bean.getAttention_status());
        mAdapter.insert(fans, position);
    }

    @Override
    public void getFansFail() {
        // Stops the pull-to-refresh spinner if this request came from a refresh.
        if (mRvCommend.getSwipeToRefresh().isRefreshing()) {
            mRvCommend.setRefreshing(false);
        }
        mPrompt.hidden();
        int size = mAdapter.getAllData().size();
        // If rows are already shown, a failure only pauses load-more and keeps the list. An empty
        // adapter gets the full-page network error instead.
        if (size != 0) {
            mRlEmpty.setVisibility(View.GONE);
            mAdapter.pauseMore();
        } else {
            mPrompt.showNetError();
        }
    }

    @Override
    public void getFansSucess(List<Fans> list) {
        if (mRvCommend.getSwipeToRefresh().isRefreshing()) {
            mRvCommend.setRefreshing(false);
        }
        mPrompt.hidden();
        int size = mAdapter.getAllData().size();
        // The empty view shows only when the response is empty and the adapter is empty or this is
        // the first page. An empty later page appends nothing.
        if (list.size() == 0 && (size == 0 || mFansPresenter.getCurrentPage() == 2)) {
            mAdapter.removeAll();
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            // A page value of 2 means the first page has just loaded, e.g. after a refresh, so the
            // old rows are cleared before adding. Responses for later pages are appended.
            if (mFansPresenter.getCurrentPage() == 2) {
                mAdapter.removeAll();
            }
            mAdapter.addAll(list);
            mRlEmpty.setVisibility(View.GONE);
        }
    }
}
