/*
 * Shows the comments on one post in a bottom dialog and lets the user read, like, reply to, delete
 * and add comments. The host calls setDid to pass the author's uid, the post id and the starting
 * count. The view lifecycle methods then fetch pages through CommendDialogPresenter, which reports
 * back through the ICommendDialogView callbacks. Those callbacks update the adapter, the title
 * count and the empty and loading views. Each action carries a position: -2 means a comment on the
 * post itself, -1 means the pinned header comment, and 0 or more is an index into the adapter
 * data, which beanList mirrors.
 */
package com.calvoria.zbase.widget.dialog.commend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartNewHomePageActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillDialog;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.DeleteDialog;
import com.calvoria.zbase.widget.dialog.commend.adapter.CommendDialogAdapter;
import com.calvoria.zbase.widget.dialog.commend.input.CommendInputDialog;
import com.calvoria.zbase.widget.dialog.commend.listener.ICommendLikeListener;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;
import com.calvoria.zbase.widget.dialog.commend.presenter.CommendDialogPresenter;
import com.calvoria.zbase.widget.dialog.commend.view.ICommendDialogView;
import com.calvoria.zbase.widget.gradient.ColorGradientTextView;

import java.util.ArrayList;
import java.util.List;

public class CommendDialog extends WillDialog implements View.OnClickListener, ICommendDialogView {
    private EasyRecyclerView mList;
    private TextView mTvNum;
    private ImageView mIvClose, mIvAit;

    private TextView mEtCommend, mTvCommendLoad, mTvCommendNull;
    private RelativeLayout mRlRoot;

    private CommendDialogAdapter mAdapter;
    private CommendDialogPresenter mPresenter;
    private CommendInputDialog mDialog;
    /**
     * Keeps the same order as the adapter's data, so an adapter position also indexes this list.
     * The header comment is kept only in mHeaderBean.
     */
    private List<CommendListBean> beanList;

    /**
     * mCommendNum is the count shown in the title, and uidForDynamic is the post author's uid.
     * likeNum is scratch space for likeCommendSucess.
     */
    private int mUid, mDid, mCommendNum, likeNum, uidForDynamic;
    /**
     * Like icons reused by the header row. Their bounds are set in initView because
     * setCompoundDrawables draws with the bounds already set on the drawable.
     */
    private Drawable mUnLike, mLike;

    /**
     * Views of the header row, which onCreateView in addHeader fills in. Only the most recently
     * created header is reachable through these fields.
     */
    private ImageView mIvHead;
    private TextView mTvName, mTvTime, mTvLike, mTvReplyName, mTvReplyContent;
    private ColorGradientTextView mTvContent;
    private LinearLayout mLlReply;

    /**
     * The pinned comment at position -1, taken from the first page in getCommendSucess. item is
     * the comment last touched by likeCommendSucess.
     */
    private CommendListBean mHeaderBean;
    private CommendListBean item;
    private BackCommendNum backCommendNum;

    private DeleteDialog deleteDialog;

    private static final int REQUEST_CODE = 0x00a;

    private View mViewSwipe;

    /**
     * Y position of the touch-down, and of the latest move, on the swipe area. The touch listener
     * uses them to detect a downward drag.
     */
    private float mPosY = 0;
    private float mCurPosY = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commend;
    }

    @Override
    public void initView() {
        // Binds the views, builds the adapter and presenter, and shows the loading text until the
        // first result arrives. initRecycler runs here, so the adapter receives uidForDynamic as
        // it is at this moment.
        mList = getmView().findViewById(R.id.list);
        mTvNum = getmView().findViewById(R.id.tv_num);
        mIvClose = getmView().findViewById(R.id.iv_close);
        mEtCommend = getmView().findViewById(R.id.et_commend);
        mIvAit = getmView().findViewById(R.id.iv_ait);
        mTvCommendLoad = getmView().findViewById(R.id.tv_commend_loading);
        mTvCommendNull = getmView().findViewById(R.id.tv_commend_null);
        initRecycler();

        // Uid of the signed-in user, read once. addcommendSucess stamps it on new comments and the
        // header uses it to block self-likes.
        mUid = DatabaseManager.getInstance().getUserInfoDao().getUid();
        beanList = new ArrayList<>();
        mPresenter = new CommendDialogPresenter(this);

        mUnLike = getContext().getResources().getDrawable(R.drawable.unlike_small_icon);
        mUnLike.setBounds(0, 0, mUnLike.getMinimumWidth(), mUnLike.getMinimumHeight());

        mLike = getContext().getResources().getDrawable(R.drawable.like_small_icon);
        mLike.setBounds(0, 0, mLike.getMinimumWidth(), mLike.getIntrinsicHeight());
        mTvCommendLoad.setVisibility(View.VISIBLE);

        mViewSwipe = getmView().findViewById(R.id.dialog_comment);
    }

    @Override
    public void initData() {
        // Requests the first page, then formats the title. Counts of 9999 or more are shown in
        // units of ten thousand: 12345 becomes 12345 / 10000 = 1.2345, shown as "(1.2345w)".
        mPresenter.getCommendData(mDid);
        if (mCommendNum >= 9999) {
            double num = ((double) mCommendNum) / 10000;
            mTvNum.setText("全部评论" + " (" + num + "w" + ")");
        } else {
            mTvNum.setText("全部评论" + " (" + mCommendNum + ")");

        }
    }

    @Override
    public void initEvent() {
        mIvAit.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mEtCommend.setOnClickListener(this);
        // Tapping your own comment offers to delete it; tapping anyone else's opens a reply
        // addressed to that user. position indexes beanList, which matches the adapter data.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            private CommendListBean commendListBean;

            @Override
            public void onItemClick(int position) {
                commendListBean = beanList.get(position);
                int uid = commendListBean.getUid();
                //自己评论可以删除，不可以进行评论
                if (DatabaseManager.getInstance().getUserInfoDao().getUid() == uid) {
                    showDeletDialog(position);
                } else {
                    showCommendInputDialog(commendListBean.getId(), position, commendListBean.getUsername());
                }

            }
        });
        // Closes the dialog on a downward drag. On ACTION_UP, if the finger ended more than 25 px
        // below where it went down (for example from 100 to 130), dismiss runs. An upward drag
        // does nothing. The listener returns true, so this view consumes every touch event it
        // receives.
        mViewSwipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            dismiss();
                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public float getDialogHeight() {
        // The dialog takes 70% of the screen height and is anchored by setGravity at the bottom.
        return mScreenHeight * 0.7f;
    }

    private void initRecycler() {
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(ll);
        // uidForDynamic is copied into the adapter as an int when it is built here. A later setDid
        // changes only this class's field, not the adapter's copy.
        mAdapter = new CommendDialogAdapter(getContext(), uidForDynamic, new ICommendLikeListener() {
            @Override
            public void onLikeListener(CommendListBean bean, int position) {
                likeCommend(bean, position);
            }

            @Override
            public void onHomePageClick(CommendListBean bean) {
                startHomePage(bean);
            }
        });
        mList.setAdapter(mAdapter);
        // Each load-more request asks for the same post again. Which page comes back depends on
        // the page state kept inside the presenter.
        mAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getCommendData(mDid);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mIvAit == v) {
            openAitFriend();
        } else if (mIvClose == v) {
            dismiss();
        } else if (mEtCommend == v) { //直接评论
            // A direct comment on the post: id 0, position -2 and no reply name, so the default
            // hint is shown.
            showCommendInputDialog(0, -2, "");
        }
    }

    private void openAitFriend() {
    }


    /**
     * The uid belongs to the post's author. commendNum is the starting comment count shown in the
     * title.
     */
    public void setDid(int uid, int did, int commendNum) {
        // These values are read later, by initData and when comments are sent or deleted. They
        // need to be set before those run.
        this.uidForDynamic = uid;
        this.mDid = did;
        this.mCommendNum = commendNum;
    }

    /**
     * @param position -1 表示评论头部
     */
    private void likeCommend(CommendListBean bean, int position) {
        // Passes the position through to the presenter so that likeCommendSucess can find which
        // row to update.
        mPresenter.like(bean.getDid(), bean.getId(), position);

    }

    @Override
    public void likeCommendSucess(CommonResBean bean, int position) {
        // Picks the comment that was liked: the header bean for -1, otherwise the adapter row. res
        // 1 means it was liked and res 2 means the like was removed, so a row with 5 likes becomes
        // 6 with status 1, or 4 with status 0. Any other res keeps the count as it was.
        if (position == -1) {
            if (mAdapter.getHeaderCount() != 0) {
                item = mHeaderBean;
            }
        } else {
            item = mAdapter.getItem(position);
        }
        likeNum = item.getLike_num();
        if (bean.res == 1) {
            item.setLike_status(1);
            likeNum = item.getLike_num() + 1;
        } else if (bean.res == 2) {
            likeNum = item.getLike_num() - 1;
            item.setLike_status(0);
        }
        item.setLike_num(likeNum);
        // Rebuilds the changed row so it shows the new count and icon: the header is removed and
        // added again, and a list row is removed and reinserted at the same index.
        if (position == -1) {
            mAdapter.removeAllHeader();
            addHeader(item);
        } else {
            CommendListBean temp = item;
            mAdapter.remove(position);
            mAdapter.insert(temp, position);
        }

    }

    @Override
    public void likeCommendFail() {

    }

    @Override
    public void getCommendSucess(List<CommendListBean> list) {
        // An empty page clears the loading text. The list stays visible if earlier pages already
        // filled it; otherwise the empty-state text is shown.
        mTvCommendLoad.setVisibility(View.GONE);
        if (list.size() == 0) {
            if (mAdapter.getAllData().size() != 0) {
                mList.setVisibility(View.VISIBLE);
                mTvCommendNull.setVisibility(View.GONE);
            } else {
                mList.setVisibility(View.GONE);
                mTvCommendNull.setVisibility(View.VISIBLE);
            }
            return;
        }
        // When the presenter's page counter reads 2, the batch is treated as the first page. Its
        // first comment is moved into the header only when its like count equals
        // Integer.MAX_VALUE, the largest int value. In that case it is left out of both the
        // adapter list and beanList.
        if (mPresenter.getPage() == 2) {
            mHeaderBean = list.get(0);
            if (mHeaderBean.getLike_num() >= Integer.MAX_VALUE) {
                list = list.subList(1, list.size());
                mAdapter.addAll(list);
                addHeader(mHeaderBean);
            } else {
                mAdapter.addAll(list);
            }
        } else {
            mAdapter.addAll(list);
        }
        // beanList grows by exactly what the adapter received, which keeps the two indexes
        // aligned.
        beanList.addAll(list);
        mList.setVisibility(View.VISIBLE);
        mTvCommendNull.setVisibility(View.GONE);
    }

    @Override
    public void getCommendFail() {
        // Same visibility rule as an empty page: keep what is already loaded, or show the
        // empty-state text.
        mTvCommendLoad.setVisibility(View.GONE);
        if (mAdapter.getAllData().size() != 0) {
            mList.setVisibility(View.VISIBLE);
            mTvCommendNull.setVisibility(View.GONE);
        } else {
            mList.setVisibility(View.GONE);
            mTvCommendNull.setVisibility(View.VISIBLE);
        }
    }

    private void commend(int id, int positon, String content) {
        mPresenter.commend(id, mDid, positon, content);

    }

    @Override
    public void addcommendSucess(int position, String content, CommonResBean bean, int did) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        new ToastForResUtil(getLifecycleActivity(), R.layout.common_taost_layout, getString(R.string.dynamic_detail_comment_success)).show(500);
        CommendListBean item = new CommendListBean();
        item.setContent(content);
        DatabaseManager.getInstance().getUserInfoDao();
        String name = SharedPreferencesUtil.getInstance().getUserName();
        String head = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        item.setUsername(name);
        item.setUid(mUid);
        item.setId(bean.res);
        item.setDid(did);
        item.setFace(head);
        item.setCreate_time("刚刚");
        // For -2 there is nothing to quote. For -1 the header comment is quoted, and for an index
        // the comment at that index is quoted. This lookup runs before the insert below shifts
        // every index by one.
        if (position == -2) {
        } else if (position == -1) {
            String userName = mHeaderBean.getUsername();
            item.setReply_content(mHeaderBean.getContent());
            item.setReply_username(userName);
        } else {
            if (beanList != null && beanList.size() != 0) {
                CommendListBean temp = beanList.get(position);
                String userName = temp.getUsername();
                item.setReply_content(temp.getContent());
                item.setReply_username(userName);
            }
        }
        // Inserting at 0 in both the adapter and beanList keeps their indexes matched, and the
        // list scrolls up so the new comment is visible.
        mAdapter.insert(item, 0);
        mList.scrollToPosition(0);
        beanList.add(0, item);
        // The new count is reported to the host through backCommendNum. The title is rewritten
        // only while the count is below 9999, or exactly 9999, which is shown as "1.0w".
        mCommendNum = mCommendNum + 1;
        if (backCommendNum != null) {
            backCommendNum.getNum(mCommendNum);
        }
        if (mCommendNum < 9999) {
            mTvNum.setText("全部评论" + " (" + mCommendNum + ")");
        } else if (mCommendNum == 9999) {
            mTvNum.setText("全部评论" + " (" + "1.0w" + ")");
        }
        mList.setVisibility(View.VISIBLE);
        mTvCommendNull.setVisibility(View.GONE);
    }

    @Override
    public void addcommendFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        new ToastForResUtil(getLifecycleActivity(), R.layout.common_taost_layout, getString(R.string.commend_fail_text)).show(500);

    }

    @Override
    public void deleteCommendSucess(int position) {
        // Removing the header leaves beanList as it is, because the header bean was never added to
        // it. A list row is removed from both collections at the same index.
        if (position == -1 && mAdapter.getHeaderCount() != 0) {
            mAdapter.removeAllHeader();
        } else {
            mAdapter.remove(position);
            beanList.remove(position);
        }
        // Same counting and title rules as when a comment is added. The empty-state text appears
        // once no list rows are left.
        mCommendNum = mCommendNum - 1;
        if (backCommendNum != null) {
            backCommendNum.getNum(mCommendNum);
        }
        if (mCommendNum < 9999) {
            mTvNum.setText("全部评论" + " (" + mCommendNum + ")");
        } else if (mCommendNum == 9999) {
            mTvNum.setText("全部评论" + " (" + "1.0w" + ")");
        }
        if (mAdapter.getAllData().size() == 0) {
            mTvCommendNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteCommendFail() {

    }


    private void addHeader(final CommendListBean bean) {
        // Adds a single header row for the given bean. The click listeners are attached in
        // onBindView and capture this bean, so they act on it rather than on mHeaderBean.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Stores the inflated child views in fields so that onBindView, which receives
                // only the root view, can fill them in.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_commend_gradient_dialog, null);
                mIvHead = view.findViewById(R.id.iv_head);
                mTvName = view.findViewById(R.id.tv_name);
                mTvContent = view.findViewById(R.id.tv_content);
                mLlReply = view.findViewById(R.id.ll_reply);
                mTvReplyName = view.findViewById(R.id.tv_reply_name);
                mTvReplyContent = view.findViewById(R.id.tv_reply_content);
                mTvTime = view.findViewById(R.id.tv_time);
                mTvLike = view.findViewById(R.id.tv_like);
                mRlRoot = view.findViewById(R.id.rl_root);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                if (TextUtils.isEmpty(bean.getReply_username())) {
                    mLlReply.setVisibility(View.GONE);
                } else {
                    mLlReply.setVisibility(View.VISIBLE);
                    mTvReplyContent.setText(bean.getReply_content());
                    mTvReplyName.setText(bean.getReply_username());
                }
                GlideUtils.loadRoundImageViewPlace(getContext(), bean.getFace(), mIvHead, R.drawable.iv_default);
                mTvContent.setText(bean.getContent());
                mTvName.setText(bean.getUsername());
                mTvTime.setText(bean.getCreate_time());
                mTvLike.setText("" + bean.getLike_num());
                if (bean.getLike_status() == 1) {
                    mTvLike.setCompoundDrawables(null, mLike, null, null);
                } else {
                    mTvLike.setCompoundDrawables(null, mUnLike, null, null);
                }
                mTvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking your own pinned comment is refused with a toast. Otherwise the
                        // like is sent with position -1.
                        if (mUid == bean.getUid()) {
                            ToastUtil.showLong(AppUtils.getApp(), getString(R.string.can_not_like_mine_zan));
                            return;
                        }
                        likeCommend(bean, -1);
                    }
                });
                mRlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Your own header comment offers deletion at -1. Anyone else's opens a
                        // reply at -1 with no name, so the default hint is shown.
                        int uid = bean.getUid();
                        //自己评论可以删除，不可以进行评论
                        if (DatabaseManager.getInstance().getUserInfoDao().getUid() == uid) {
                            showDeletDialog(-1);
                        } else {
                            showCommendInputDialog(bean.getId(), -1, "");
                        }
                    }
                });
            }
        });
    }


    private void showCommendInputDialog(final int id, final int position, String name) {
        // A single input dialog is reused. Its send listener is replaced on every call so that
        // sending uses the id and position of the latest tap.
        if (mDialog == null) {
            mDialog = new CommendInputDialog();
        }
        mDialog.setOnSendClickListener(new CommendInputDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String content) {
                commend(id, position, content);
            }
        });
        if (!TextUtils.isEmpty(name)) {
            mDialog.setAitName("回复" + name);
        } else {
            mDialog.setAitName(getString(R.string.send_commend_hint_text));
        }
        mDialog.showDilaog(getFragmentManager(), "commend");
    }


    private void showDeletDialog(final int position) {
        // The delete dialog is reused too. The click resolves the comment when it happens, taking
        // mHeaderBean for -1 or beanList at the index, and sends its post id and comment id.
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog();
        }
        deleteDialog.setOnDeleteClickListener(new DeleteDialog.OnDeleteDialogClickListener() {
            @Override
            public void onDeleteClick() {
                CommendListBean item = position == -1 ? mHeaderBean : beanList.get(position);
                mPresenter.deleteCommend(item.getDid(), item.getId(), position);
            }
        });
        // Casts the context to BaseActivity to reach the support FragmentManager, so the dialog
        // must be hosted by a BaseActivity.
        FragmentActivity fragmentActivity = (BaseActivity) getContext();
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        deleteDialog.showDilaog(fm, "deleteDialog");
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Implemented by the host to receive the comment count after each successful add or delete.
     */
    public interface BackCommendNum {
        void getNum(int newNum);
    }

    public void setBackCommendNum(BackCommendNum backCommendNum) {
        this.backCommendNum = backCommendNum;
    }


    /**
     * Opens the commenter's home page by class name through WillUriRouter, passing the uid and
     * REQUEST_CODE so the result comes back to the activity.
     */
    private void startHomePage(CommendListBean bean) {
        int uid = bean.getUid();
        WillUriRouter.startActForResult(getLifecycleActivity(),
                "com.calvoria.find.homepage.NewHomePageActivity", new StartNewHomePageActivity(uid), REQUEST_CODE);
    }
}
