/*
 * Lists users matching a search keyword and lets the user follow or unfollow them from each row. A
 * host calls search() with the text; FindUserPresenter fetches results and calls back setUsers()
 * to append a page, and the adapter's load-more footer asks for the next page with the same
 * keyword. A tap on a row's follow state goes through FollowUserPresenter. When that succeeds,
 * followUserSuccess() flips the row's status and follower count using clickPosition and oldStatus,
 * which the click handlers set first. A profile opened from a row can report a changed status back
 * through onActivityResult(), and nickname-note changes arrive as EventBus events.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.setting.personaldata.adapter.FindUserAdapter;
import com.calvoria.setting.personaldata.presenter.FindUserPresenter;
import com.calvoria.setting.personaldata.presenter.FollowUserPresenter;
import com.calvoria.setting.personaldata.view.IFindUserView;
import com.calvoria.setting.personaldata.view.IFollowUserView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.FindUserListBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseLazyFragment implements IFindUserView, IFollowUserView {
    private RecyclerView rvUserList;
    private LinearLayout llEmpty;

    private FindUserPresenter mFindUserPresenter;
    private FollowUserPresenter mFollowUserPresenter;
    private FindUserAdapter mFindUserAdapter;

    /**
     * Last text passed to search(). It is kept even before the tab is visible, so the first lazy
     * load can use it.
     */
    private String keywords;
    /**
     * Holds this fragment so the anonymous item listener can pass it to the router; inside that
     * listener, this would be the listener itself.
     */
    private Fragment mFragment;
    /**
     * Row index of the last follow or profile tap. followUserSuccess() and onActivityResult() both
     * read it, so it must be set before either runs.
     */
    private int clickPosition;
    /**
     * Follow status the row had before the pending change; followUserSuccess() chooses the new
     * status and the count change from it.
     */
    private int oldStatus;
    /**
     * Set once the lazy loader has made this tab visible; until then search() only stores the
     * keyword.
     */
    private boolean visiableLoad;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    public void inVisiableLoad() {
        // If search() ran before the tab was shown, the stored keyword is fetched now; with no
        // keyword, nothing is requested.
        visiableLoad = true;
        if (!TextUtils.isEmpty(keywords)) {
            requestData();
        }
    }

    @Override
    public void init() {
        rvUserList = getView().findViewById(R.id.rvUserList);
        llEmpty = getView().findViewById(R.id.llEmpty);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy(), so onEvent() receives changes only
        // while the fragment lives.
        EventBusUtil.registerEventBus(this);
        mFragment = this;
        mFollowUserPresenter = new FollowUserPresenter(this);
        mFindUserPresenter = new FindUserPresenter(this);
        rvUserList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Rows get 4dp gaps between them, with start and edge-side padding turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(4));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvUserList.addItemDecoration(itemDecoration);
        mFindUserAdapter = new FindUserAdapter(requireContext(), new FindUserAdapter.OnStateClickListener() {
            @Override
            public void onStateClick(int position, int userId, int status) {
                // Both fields are recorded before the request so followUserSuccess() can update
                // the right row when the presenter reports success.
                clickPosition = position;
                oldStatus = status;
                // Statuses 2 and 3 go through a confirmation dialog and send action 2; any other
                // status sends action 1 at once. For example, status 3 leads to followUser(userId,
                // 2), and on success the row becomes 4 with one follower fewer.
                if (status == 2 || status == 3) {
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFollowUserPresenter.followUser(userId, 2);
                            dialog.dismiss();
                            ToastUtil.showShort("已取消关注");
                        }
                    });
                    dialog.show();
                } else {
                    mFollowUserPresenter.followUser(userId, 1);
                    ToastUtil.showShort("已关注");
                }
            }
        });
        rvUserList.setAdapter(mFindUserAdapter);
        // The no-more footer set here is swapped in setUsers(), depending on whether any rows
        // exist.
        mFindUserAdapter.setNoMore(R.layout.view_common_nomore);
        mFindUserAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current keyword; the presenter's page was reset to 1 by
                // search().
                requestData();
            }
        });
    }

    private void requestData() {
        mFindUserPresenter.findUser(keywords);
    }

    @Override
    public void initEvent() {
        mFindUserAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores repeated taps in quick succession so the profile is not opened twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Remembered so onActivityResult() can update this row when the profile screen
                // returns with request code 1.
                clickPosition = position;
                WillUriRouter.startActForResult(mFragment, "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(mFindUserAdapter.getItem(position).user_id), 1);
            }
        });
    }

    @Override
    public void setUsers(List<FindUserListBean> data) {
        // Results are appended, so each page adds to the rows already shown; the adapter is given
        // the current keyword first.
        mFindUserAdapter.setSearchText(keywords);
        mFindUserAdapter.addAll(data);
        // Emptiness is judged on all rows, not on this page alone, so an empty later page keeps
        // the list visible. With zero rows, the empty view and a different footer are shown.
        if (mFindUserAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mFindUserAdapter.setNoMore(R.layout.view_nomore_0);
        } else {
            llEmpty.setVisibility(View.GONE);
            mFindUserAdapter.setNoMore(R.layout.view_common_nomore);
        }
    }

    @Override
    public void setUsersFailed() {
    }

    @Override
    public void followUserSuccess() {
        // Each handled old status maps to its partner: 1 to 2 and 4 to 3 add a follower, while 2
        // to 1 and 3 to 4 remove one. Any other value changes nothing but still refreshes the
        // list.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is used, and only if clickPosition still indexes a row, since a
        // new search may have cleared the list in the meantime.
        if (resultCode == Activity.RESULT_OK && mFindUserAdapter.getCount() > clickPosition) {
            // A missing extra reads as 0.
            int followStatus = data.getIntExtra("followStatus", 0);
            // oldStatus is taken from the row, not from the tap, so followUserSuccess() toggles
            // from what is shown. For example, a row at status 1 with a returned 2 becomes status
            // 2 with one more follower.
            oldStatus = mFindUserAdapter.getItem(clickPosition).follow_status;
            if (oldStatus != followStatus) {
                followUserSuccess();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter fields are null if initData() never ran, hence the checks.
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
        }
        if (mFindUserPresenter != null) {
            mFindUserPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice event) {
        // Every row with the matching user id gets the new note, then the whole list is redrawn;
        // ThreadMode.MAIN delivers this on the main thread.
        for (FindUserListBean notice : mFindUserAdapter.getAllData()) {
            if (notice.user_id == event.userId) {
                notice.nickname_mynotes = event.nameNotice;
            }
        }
        mFindUserAdapter.notifyDataSetChanged();
    }

    public void search(String text) {
        keywords = text;
        // Before the tab is shown, only the keyword is stored, and inVisiableLoad() fetches it
        // later.
        if (!visiableLoad) return;
        // A new search starts over: old rows are dropped and the presenter goes back to page 1
        // before fetching.
        mFindUserAdapter.clear();
        mFindUserPresenter.setPage(1);
        requestData();
    }
}
