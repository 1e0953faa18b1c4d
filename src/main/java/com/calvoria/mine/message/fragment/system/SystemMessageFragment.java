/*
 * Shows the system message list with pull-to-refresh and paging, driven by a
 * SystemMessagePresenter that answers through the ISystemMessageView callbacks. The first request
 * starts in initData once the list is set up, while a prompt view covers the screen with loading,
 * empty or network-error states. Refresh and the prompt's retry reset the presenter to page 1, and
 * load-more asks for the next page. Tapping a row records a click and then opens a link, a video,
 * a topic or a channel according to the message type; a long press offers deletion through a
 * dialog.
 */
package com.calvoria.mine.message.fragment.system;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.DeleteDialog;
import com.calvoria.mine.message.fragment.system.adapter.SystemMessageAdapter;
import com.calvoria.mine.message.fragment.system.adapter.SystemMessageViewHolder;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.mine.message.fragment.system.presenter.SystemMessagePresenter;
import com.calvoria.mine.message.fragment.system.view.ISystemMessageView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.data.StartTopicVideoActivity;
import com.calvoria.zbase.data.StartVideoPlayerDetailActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ISystemMessageView, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnItemLongClickListener {

    private SystemMessageAdapter mAdapter;
    private PromptView mPrompt;
    private SystemMessagePresenter mPresenter;
    /**
     * Item and position picked by the latest long press; the delete dialog's listener reads both
     * when delete is tapped.
     */
    private SystemMessageBean mSystemMessageBean;
    private int mPosition;
    private EasyRecyclerView mRvSystemMessage;
    /**
     * Reused one-element list handed to the video detail screen.
     */
    private List<Video> mVideo;
    private DeleteDialog deleteDialog;

    @Override
    public void init() {
        mRvSystemMessage = getView().findViewById(R.id.rv_system_message);
        mPrompt = getView().findViewById(R.id.prompt);
        // The loading prompt stays up until the first result or failure hides it.
        mPrompt.showLoading();
        mVideo = new ArrayList<>();
    }

    @Override
    public void initData() {
        // The presenter is created first because the listeners registered in initRecyclerView and
        // initEvent call into it.
        mPresenter = new SystemMessagePresenter(this);
        initRecyclerView();
        mPresenter.getSysetmMessage();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSystemMessage.setLayoutManager(linearLayoutManager);
        mAdapter = new SystemMessageAdapter(getLifecycleActivity());
        // Reaching the end of the list calls onLoadMore; setNoMore and setError supply the footers
        // for "no further pages" and for a failed page.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            // Both showing and tapping the error footer resume the load-more footer.
            @Override
            public void onErrorShow() {
                mAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });
        mRvSystemMessage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // A pull-down calls onRefresh.
        mRvSystemMessage.setRefreshListener(this);
    }

    @Override
    public void initEvent() {
        mPrompt.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrompt.showLoading();
                // Retry from the prompt restarts at page 1, like a pull-to-refresh.
                mPresenter.setCurrentPage(1);
                mPresenter.getSysetmMessage();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.getSysetmMessage();
    }

    @Override
    public void onRefresh() {
        mPresenter.setCurrentPage(1);
        mPresenter.getSysetmMessage();
    }

    @Override
    public void getSysetmSucess(List<SystemMessageBean> list) {
        // Stops the refresh spinner when this result came from a pull-down.
        if (mRvSystemMessage.getSwipeToRefresh().isRefreshing()) {
            mRvSystemMessage.setRefreshing(false);
        }
        mPrompt.hidden();
        // The empty state appears only when both the new page and the adapter are empty; an empty
        // later page just adds nothing.
        if (list.size() == 0 && mAdapter.getAllData().size() == 0) {
            mPrompt.showDataNull();
        } else {
            // the first page has just been loaded, so old items are replaced
            if (mPresenter.getCurrent() == 2) {
                mAdapter.removeAll();
            }
            mAdapter.addAll(list);
        }
    }

    @Override
    public void getSystemFail() {
        if (mRvSystemMessage.getSwipeToRefresh().isRefreshing()) {
            mRvSystemMessage.setRefreshing(false);
        }
        mPrompt.hidden();
        // With nothing listed, the full-screen network error appears; otherwise load-more is
        // paused so the error footer set in initRecyclerView is shown.
        if (mAdapter.getAllData().size() == 0) {
            mPrompt.showNetError();
        } else {
            mAdapter.pauseMore();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Rapid repeated taps are ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        SystemMessageBean item = mAdapter.getItem(position);
        // The click is recorded by message id before navigating, for every type.
        mPresenter.addSystemClick(item.getMessage_id());
        String lin;
        // Types 1, 2 and 6 and any unlisted value all open the item's link in the in-app web view
        // and do nothing when the link is empty; 3 fetches a video first, and 4 and 5 open the
        // topic video screen.
        switch (item.getType()) {
            default:
                lin = item.getLink();
                if (!TextUtils.isEmpty(lin)) {
                    WebViewActivity.startFromInside(getLifecycleActivity(), lin, "", "");
                }
                break;
            case 1:
                lin = item.getLink();
                if (!TextUtils.isEmpty(lin)) {
                    WebViewActivity.startFromInside(getLifecycleActivity(), lin, "", "");
                }
                break;
            case 2:
                lin = item.getLink();
                if (!TextUtils.isEmpty(lin)) {
                    WebViewActivity.startFromInside(getLifecycleActivity(), lin, "", "");
                }
                break;
            case 3:
                // Navigation waits until the presenter calls getVideoSuccess with the fetched
                // video.
                mPresenter.getVideo(item.getKid());
                break;
            case 4:
                // The kid value fills different constructor slots for types 4 and 5, and only type
                // 5 also passes the title.
                StartTopicVideoActivity startActivity = new StartTopicVideoActivity(8, item.getKid(), 0, "", 0, "");
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.topic.TopicVideoActivity", startActivity);
                break;
            case 5:
                StartTopicVideoActivity channelActivity = new StartTopicVideoActivity(7, 0, item.getKid(), item.getTitle(), 0, "");
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.topic.TopicVideoActivity", channelActivity);
                break;
            case 6:
                lin = item.getLink();
                if (!TextUtils.isEmpty(lin)) {
                    WebViewActivity.startFromInside(getLifecycleActivity(), lin, "", "");
                }
                break;
        }
        // Clears the unread dot on the tapped row, looking up its holder by adapter position.
        SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) mRvSystemMessage.getRecyclerView().findViewHolderForAdapterPosition(position);
        systemMessageViewHolder.hidePoint();
    }

    @Override
    public boolean onItemLongClick(int position) {
        mSystemMessageBean = mAdapter.getItem(position);
        mPosition = position;
        showDeleteDialog();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused; its listener reads the fields at tap time, so it
        // always deletes the latest long-pressed item.
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog();
            deleteDialog.setOnDeleteClickListener(new DeleteDialog.OnDeleteDialogClickListener() {
                @Override
                public void onDeleteClick() {
                    // The wait dialog stays up until deleteSucess or deleteFail dismisses it.
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireActivity(), "");
                    mPresenter.deleteMessage(mSystemMessageBean.getMessage_id(), mPosition);
                }
            });
        }
        deleteDialog.showDilaog(getChildFragmentManager(), "delete");
    }

    @Override
    public void deleteSucess(int position) {
        LoadingDialogUtil.getInstance().dismiss();
        // Removes the row at the position captured by the long press.
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFail() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getVideoSuccess(Video video) {
        // The list is cleared first so it holds only the fetched video.
        mVideo.clear();
        mVideo.add(video);
        WillUriRouter.startAct(this, "com.calvoria.find.videodetail.VideoPlayerDetailActivity", new StartVideoPlayerDetailActivity(mVideo,
                0, 0, 9, 0));
    }
}
