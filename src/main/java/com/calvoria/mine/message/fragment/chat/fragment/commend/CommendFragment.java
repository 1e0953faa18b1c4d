/*
 * Shows the user's received comments as a paged list, loaded through CommendPresenter, which calls
 * back into setCommend or getCommendFail. A PromptView covers the screen until the first result
 * arrives and offers a retry on network error. Pull-to-refresh, the prompt's retry and a
 * successful report all reset the presenter to page 1, while scrolling to the footer asks for the
 * next page. The adapter's rows call back here for avatar and image taps. Avatar taps open the
 * author's home page, image taps fetch the video before opening the player, and row taps open the
 * full comment view.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.commend.adapter.CommendAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.commend.input.InputDialog;
import com.calvoria.mine.message.fragment.chat.fragment.commend.listener.OnReportListener;
import com.calvoria.mine.message.fragment.chat.fragment.commend.presenter.CommendPresenter;
import com.calvoria.mine.message.fragment.chat.fragment.commend.view.ICommendView;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.data.StartAllCommendActivity;
import com.calvoria.zbase.data.StartNewHomePageActivity;
import com.calvoria.zbase.data.StartVideoPlayerDetailActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.prompt.PromptView;

import java.util.ArrayList;
import java.util.List;

public class CommendFragment extends BaseFragment implements ICommendView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnReportListener, RecyclerArrayAdapter.OnItemClickListener {

    private EasyRecyclerView mRvCommend;
    private boolean misFirst=true;
    private CommendAdapter mAdapter;
    private RelativeLayout mRlEmpty;
    private PromptView mPrompt;
    private CommendPresenter mCommendPresenter;
    /**
     * Created on the first report and then reused, so each report overwrites its listener and
     * comment.
     */
    private InputDialog inputDialog;
    /**
     * Reused holder for the single video handed to the player screen.
     */
    private List<Video> mVideo;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_commend;
    }

    @Override
    public void init() {
        // getView() must already return the inflated layout here, or these lookups throw.
        mRvCommend=(EasyRecyclerView) getView().findViewById(R.id.rv_commend);
        mRlEmpty=(RelativeLayout) getView().findViewById(R.id.rl_empty) ;
        mPrompt=(PromptView) getView().findViewById(R.id.prompt);
        mCommendPresenter=new CommendPresenter(this);
        // The loading prompt stays up until setCommend or getCommendFail hides it.
        mPrompt.showLoading();
        mVideo=new ArrayList<>();
    }

    @Override
    public void initData() {
        initRecyclerView();
        mCommendPresenter.getCommendData();
    }

    @Override
    public void initEvent() {
        mPrompt.init(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts again from page 1, as a refresh does.
                mPrompt.showLoading();
                mCommendPresenter.setCurrentPage(1);
                mCommendPresenter.getCommendData();
            }
        });
    }

    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        mRvCommend.setLayoutManager(lm);

        mAdapter=new CommendAdapter(getLifecycleActivity(),this);

        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore. The no-more layout is the footer shown once paging ends.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);

        // Both the showing of the error footer and a tap on it call resumeMore, which puts the
        // load-more footer back so the next scroll retries the request.
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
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

    @Override
    public void onLoadMore() {
        // The page is not reset here, so the presenter continues from whatever page it last
        // reached.
        mCommendPresenter.getCommendData();
    }

    @Override
    public void onRefresh() {
        mCommendPresenter.setCurrentPage(1);
        mCommendPresenter.getCommendData();
    }

    @Override
    public void setCommend(List<Commend> commend) {
        // Stops the pull-to-refresh spinner if this result answers a refresh.
        if(mRvCommend.getSwipeToRefresh().isRefreshing()){
            mRvCommend.setRefreshing(false);
        }
        mPrompt.hidden();
        mRvCommend.setVisibility(View.VISIBLE);
        // The empty view appears only when nothing arrived and the list is empty or this is the
        // first page. An empty later page leaves the existing rows in place.
        if(commend.size()==0&&(mAdapter.getAllData().size()==0||mCommendPresenter.getCurrentPage()==2)){
            mAdapter.removeAll();
            mRlEmpty.setVisibility(View.VISIBLE);
        }else{
            mRlEmpty.setVisibility(View.GONE);
            // When the presenter reports page 2, the batch replaces the current rows instead of
            // extending them, so reloading does not duplicate rows. On any other page the batch is
            // appended.
            if(mCommendPresenter.getCurrentPage()==2){
                mAdapter.removeAll();
            }
            mAdapter.addAll(commend);
        }

    }

    @Override
    public void getCommendFail() {
        mPrompt.hidden();
        // The same spinner stop as in setCommend, so a failed refresh does not leave the spinner
        // running.
        if(mRvCommend.getSwipeToRefresh().isRefreshing()){
            mRvCommend.setRefreshing(false);
        }
        // With no rows on screen, the list is hidden and the network error prompt takes its place.
        // With rows, they stay visible and the more footer switches to the error footer.
        if(mAdapter.getAllData().size()==0){
            mRvCommend.setVisibility(View.GONE);
            mPrompt.showNetError();
        }else{
            mRvCommend.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mAdapter.pauseMore();
        }
    }

    @Override
    public void ReportListener(Commend commend) {
        if(inputDialog==null)
            inputDialog=new InputDialog();
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void onSendClick(Commend commend) {
                // The dialog has already copied the typed text into the comment before this call.
                // reportSucess then reloads the list.
                mCommendPresenter.sendReport(commend);
            }

            @Override
            public void onSendPrivateClick(PrivateMessage mPrivate) {

            }
        });
        inputDialog.setCommend(commend);
        inputDialog.showDilaog(getFragmentManager(),"commend");
    }

    @Override
    public void reportSucess() {
        // After a successful report the list reloads from page 1.
        mCommendPresenter.setCurrentPage(1);
        mCommendPresenter.getCommendData();
    }

    @Override
    public void reportFail() {

    }

    @Override
    public void videoClick(Commend commend) {
        // Only the video lookup starts here. Navigation waits for getVideoSuccess.
        mCommendPresenter.getVideo(commend.getDynamic_id());
    }

    @Override
    public void headClick(Commend commend) {
        // Opens the comment author's home page by class name through the router.
        WillUriRouter.startAct(getContext(), "com.calvoria.find.homepage.NewHomePageActivity",
                new StartNewHomePageActivity(commend.getFrom_uid()));
    }

    @Override
    public void getVideoSuccess(Video video) {
        // Clearing first leaves exactly one video in the list, so the index 0 passed to the player
        // refers to it.
        mVideo.clear();
        mVideo.add(video);
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.find.videodetail.VideoPlayerDetailActivity",
                new StartVideoPlayerDetailActivity(mVideo,0,0,9,0));
    }

    @Override
    public void onItemClick(int position) {
        // Looks up the tapped comment by adapter position and opens its full comment screen.
        Commend commend=mAdapter.getItem(position);
        WillUriRouter.startAct(getContext(), "com.calvoria.mine.message.main.commend.allcommend.AllCommendActivity",
                new StartAllCommendActivity(commend));
    }
}
