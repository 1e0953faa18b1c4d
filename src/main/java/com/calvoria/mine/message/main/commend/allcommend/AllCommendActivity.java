/*
 * Screen listing every comment on one post. The post arrives in the launching intent, and its
 * dynamic id keys each load and new comment. The work is split between AllCommendPresenter and the
 * AllCommendView callbacks. The presenter loads pages, posts, deletes and likes comments, then
 * reports back through those callbacks, which update the adapter in place. initView reads the post
 * and builds the adapter, which initData and initEvent both use, so initView must run before them.
 * Tapping your own comment offers to delete it, and tapping anyone else's opens a reply.
 */
package com.calvoria.mine.message.main.commend.allcommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.main.commend.allcommend.adapter.AllCommendAdapter;
import com.calvoria.mine.message.main.commend.allcommend.listener.OnLikeClickListener;
import com.calvoria.mine.message.main.commend.allcommend.presenter.AllCommendPresenter;
import com.calvoria.mine.message.main.commend.allcommend.view.IAllCommendView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.data.StartAllCommendActivity;
import com.calvoria.zbase.data.StartNewHomePageActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.DeleteDialog;
import com.calvoria.zbase.widget.dialog.commend.input.CommendInputDialog;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class AllCommendActivity extends BaseActivity implements View.OnClickListener, IAllCommendView, SwipeRefreshLayout.OnRefreshListener {
    private CommonTitleView mTitle;
    private RelativeLayout mRlInput;
    private EasyRecyclerView mList;
    /**
     * Taken from the intent extra "data". Its dynamic id is the key for loading and posting
     * comments.
     */
    private Commend mCommend;
    private AllCommendPresenter mPresenter;
    private AllCommendAdapter mAdapter;
    /**
     * The logged-in user's uid. Comparing it to an item's uid decides between deleting and
     * replying.
     */
    private int mMineUid;
    private CommendInputDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_commend;
    }

    @Override
    public void initData() {
        mPresenter = new AllCommendPresenter(this);
        mPresenter.getCommend(mCommend.getDynamic_id());
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        mRlInput.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommendListBean bean = mAdapter.getItem(position);
                // For example, with mMineUid 42, a comment whose uid is 42 opens the delete
                // dialog, and any other uid opens a reply to that comment.
                if (mMineUid == bean.getUid()) {
                    showDeletDialog(bean, position);
                } else {
                    showCommendDialog(bean.getId(), bean.getDid(), bean.getUsername());
                }
            }
        });
        mList.setRefreshListener(this);
    }

    @Override
    public void initView() {
        mTitle = (CommonTitleView) findView(R.id.title);
        mRlInput = (RelativeLayout) findView(R.id.rl_input);
        mList = (EasyRecyclerView) findView(R.id.list);
        mTitle.setTitleText(R.string.all_commend_text);
        // The "data" extra must be a StartAllCommendActivity, or this cast fails.
        mCommend = ((StartAllCommendActivity) getIntent().getParcelableExtra("data")).commend;
        mMineUid = DatabaseManager.getInstance().getUserInfoDao().getUid();
        initRecycler();
    }

    @Override
    public void onClick(View v) {
        // The title's back listener is this activity, so the back button's click arrives here and
        // is told apart by its view id.
        if (v.getId() == R.id.iv_back) finish();
        else if (v == mRlInput) {
            // Id 0 and an empty name mean a top-level comment on the post, and the dialog then
            // shows the default hint.
            showCommendDialog(0, mCommend.getDynamic_id(), "");
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mList.setLayoutManager(manager);
        // Head and name taps both open the commenter's home page, and a like tap goes to the
        // presenter.
        mAdapter = new AllCommendAdapter(this, new OnLikeClickListener() {
            @Override
            public void onHeadClick(CommendListBean bean) {
                WillUriRouter.startAct(AllCommendActivity.this, "com.calvoria.find.homepage.NewHomePageActivity",
                        new StartNewHomePageActivity(bean.getUid()));
            }

            @Override
            public void onLikeClick(int position) {
                CommendListBean bean = mAdapter.getItem(position);
                // The row position goes along with the request, so likeCommendSucess can update
                // the same row.
                mPresenter.like(bean.getDid(), bean.getId(), position);
            }

            @Override
            public void onNameClick(CommendListBean bean) {
                WillUriRouter.startAct(AllCommendActivity.this, "com.calvoria.find.homepage.NewHomePageActivity",
                        new StartNewHomePageActivity(bean.getUid()));
            }
        });
        // Load-more asks for whatever page the presenter currently holds.
        mAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getCommend(mCommend.getDynamic_id());
            }
        });
        mList.setAdapter(mAdapter);
    }

    @Override
    public void getCommendSucess(List<CommendListBean> data) {
        if (mList.getSwipeToRefresh().isRefreshing()) {
            mList.getSwipeToRefresh().setRefreshing(false);
        }
        // A page value of 2 is taken to mean the first page has just loaded, so the rows already
        // shown are dropped. For example, a refresh sets page to 1, and once it is 2 after a good
        // load the list is replaced instead of appended to.
        if (mPresenter.getPage() == 2) mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void getCommendFail() {
        if (mList.getSwipeToRefresh().isRefreshing()) {
            mList.getSwipeToRefresh().setRefreshing(false);
        }
    }

    @Override
    public void addcommendSucess(String data) {
        // After posting, the page goes back to 1 and the first page is reloaded so the new comment
        // shows up.
        mPresenter.setPage(1);
        mPresenter.getCommend(mCommend.getDynamic_id());
    }

    @Override
    public void addcommendFail() {

    }

    @Override
    public void deleteCommendSucess(int position) {
        mAdapter.remove(position);
    }

    @Override
    public void deleteCommendFail() {
        ToastUtil.showLong(AppUtils.getApp(), getString(R.string.delete_fail));
    }

    @Override
    public void likeCommendSucess(CommonResBean data, int position) {
        CommendListBean bean = mAdapter.getItem(position);
        int num = bean.getLike_num();
        // res 1 marks the comment liked and adds one, and res 2 clears the like and takes one
        // away. For example, like_num 5 becomes 6 or 4, and any other res leaves both the count
        // and the status as they were.
        if (data.res == 1) {
            bean.setLike_status(data.res);
            num++;
        } else if (data.res == 2) {
            bean.setLike_status(0);
            num--;
        }
        bean.setLike_num(num);
        // Removing the row and inserting the same bean at its position makes the adapter redraw it
        // with the new like state.
        mAdapter.remove(position);
        mAdapter.insert(bean, position);
    }

    @Override
    public void likeCommendFail() {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes getCommendSucess replace the list once the data arrives.
        mPresenter.setPage(1);
        mPresenter.getCommend(mCommend.getDynamic_id());
    }

    private void showCommendDialog(final int id, final int dynamic_id, String username) {
        // One dialog is reused, but its send listener is replaced on every call so it captures the
        // current target ids.
        if (mDialog == null) {
            mDialog = new CommendInputDialog();
        }
        mDialog.setOnSendClickListener(new CommendInputDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String content) {
                mPresenter.commend(id, dynamic_id, content);
            }
        });
        // A named target shows a reply label built from that name, and with no name the general
        // comment hint is shown.
        if (!TextUtils.isEmpty(username)) {
            mDialog.setAitName("回复" + username);
        } else {
            mDialog.setAitName(getString(R.string.send_commend_hint_text));
        }
        mDialog.showDilaog(getSupportFragmentManager(), "commend");
    }

    private DeleteDialog deleteDialog;

    private void showDeletDialog(CommendListBean bean, int position) {
        // The dialog is reused, and each call binds a new listener to this bean and position.
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog();
        }
        deleteDialog.setOnDeleteClickListener(new DeleteDialog.OnDeleteDialogClickListener() {
            @Override
            public void onDeleteClick() {
                mPresenter.deleteCommend(bean.getDid(), bean.getId(), position);
            }
        });
        deleteDialog.showDilaog(getSupportFragmentManager(), "deleteDialog");
    }
}
