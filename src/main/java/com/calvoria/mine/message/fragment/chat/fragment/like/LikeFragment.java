/*
 * Shows a paged list of Like entries with pull-to-refresh, load-more, an error footer, an empty
 * view, and a full-screen prompt for loading and network errors. LikePresenter fetches the pages
 * and reports back through setLike or getLikeFail. Tapping an avatar opens that user's home page.
 * Tapping a row that has an image fetches its video, and getVideoSuccess then opens the detail
 * screen. Screens are started by class-name strings through WillUriRouter.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.like.adapter.LikeAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.mine.message.fragment.chat.fragment.like.listener.OnHeadCilckListener;
import com.calvoria.mine.message.fragment.chat.fragment.like.presenter.LikePresenter;
import com.calvoria.mine.message.fragment.chat.fragment.like.view.ILikeView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.data.StartNewHomePageActivity;
import com.calvoria.zbase.data.StartVideoPlayerDetailActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.prompt.PromptView;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseFragment implements ILikeView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    private LikeAdapter mAdapter;
    private LikePresenter mLikePresenter;
    private PromptView mPormpt;
    private RelativeLayout mRlEmpty;
    private EasyRecyclerView mRvLike;
    private List<Video> mVideo;
    private boolean misFirst=true;

    /**
     * Needs init to have run first, since it uses the mRvLike view found there. Load-more is wired
     * to this fragment's onLoadMore, so reaching the end of the list requests the next page.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL,false);
        mRvLike.setLayoutManager(linearLayoutManager);
        mAdapter = new LikeAdapter(getLifecycleActivity(), new OnHeadCilckListener() {
            @Override
            public void onHeadCick(Like data) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.homepage.NewHomePageActivity", new StartNewHomePageActivity(data.getFrom_uid()));
            }
        });
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // Both a tap on the error footer and the footer merely being shown call resumeMore. As a
        // result, the more footer returns right after an error, not only when the user taps.
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            public void onErrorClick() {
                mAdapter.resumeMore();
            }

            public void onErrorShow() {
                mAdapter.resumeMore();
            }
        });
        mRvLike.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRvLike.setRefreshListener(this);
    }

    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    public void getLikeFail() {
        mPormpt.hidden();
        // The spinner is stopped first, so a failed refresh does not keep spinning.
        if (mRvLike.getSwipeToRefresh().isRefreshing()) {
            mRvLike.setRefreshing(false);
        }
        // Rows already shown are kept on failure, the empty view is hidden and the more footer
        // switches to the error footer. The network-error prompt appears only when the list is empty.
        if(mAdapter.getAllData().size()!=0){
            mRlEmpty.setVisibility(View.GONE);
            mAdapter.pauseMore();
        }else{
            mPormpt.showNetError();
        }
    }

    /**
     * The single video is placed in a reused one-item list, which is passed to the detail screen
     * along with fixed numeric arguments.
     */
    public void getVideoSuccess(Video video) {
        mVideo.clear();
        mVideo.add(video);
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.videodetail.VideoPlayerDetailActivity", new StartVideoPlayerDetailActivity(mVideo, 0, 0, 9,0));
    }

    public void init() {
        mRvLike = (EasyRecyclerView) getView().findViewById(R.id.rv_like);
        mRlEmpty = (RelativeLayout) getView().findViewById(R.id.rl_empty);
        mPormpt = (PromptView) getView().findViewById(R.id.prompt);
        mLikePresenter = new LikePresenter(this);
        // The loading prompt covers the screen until setLike or getLikeFail hides it.
        mPormpt.showLoading();
        mVideo = new ArrayList();
    }

    public void initData() {
        initRecyclerView();
        mLikePresenter.getLikeData();
    }

    public void initEvent() {
        // Retrying from the prompt restarts paging at page 1 and shows loading again before the
        // request goes out.
        mPormpt.init(new View.OnClickListener() {
            public void onClick(View v) {
                mPormpt.showLoading();
                mLikePresenter.setCurrentPage(1);
                mLikePresenter.getLikeData();
            }
        });
    }

    public void onItemClick(int position) {
        Like itemData = mAdapter.getItem(position);
        // Rows without an image start no request, so tapping them does nothing.
        if (!TextUtils.isEmpty(itemData.getImg())) {
            mLikePresenter.getVideo(itemData.getRefer_id());
        }
    }

    public void onLoadMore() {
        mLikePresenter.getLikeData();
    }

    /**
     * Resetting to page 1 restarts paging, and setLike stops the spinner when the reply arrives.
     */
    public void onRefresh() {
        mLikePresenter.setCurrentPage(1);
        mLikePresenter.getLikeData();
    }

    public void setLike(List<Like> result) {
        if (mRvLike.getSwipeToRefresh().isRefreshing()) {
            mRvLike.setRefreshing(false);
        }
        mPormpt.hidden();
        // The empty view shows only when this result is empty and the list is empty or this is the
        // first page. An empty later page just adds nothing.
        if (result.size() == 0 && (mAdapter.getAllData().size()==0 || mLikePresenter.getCurrentPage() == 2)) {
            mAdapter.removeAll();
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.GONE);
            // When getCurrentPage() is 2, the case the empty check treats as the first page,
            // existing rows are removed before the add. The result then replaces the list instead
            // of extending it. For example, with 10 rows shown and 15 arriving, this value gives
            // 15 rows, while any other value gives 25.
            if (mLikePresenter.getCurrentPage() == 2) {
                mAdapter.removeAll();
            }
            mAdapter.addAll(result);
        }
    }

}
