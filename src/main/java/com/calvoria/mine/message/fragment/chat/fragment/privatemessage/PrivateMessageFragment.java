/*
 * Shows private messages in a list with pull-to-refresh and load-more, and lets a tapped message
 * be reported through InputDialog. init finds the views and creates the presenter. initData then
 * sets up the list before the first request, so the result callbacks have an adapter to fill.
 * Reaching the footer asks for another page, while pull-to-refresh and a successful report both
 * reset the presenter to page 1 and fetch again. Results come back through setPrivateMessage or
 * getPrivateMessageFail.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.commend.input.InputDialog;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.adapter.PrivateMessageAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.presenter.PrivateMessagePresenter;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.view.IPrivateMessageView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.util.List;

/**
 * des:私信消息的fragment
 */

public class PrivateMessageFragment extends BaseFragment implements IPrivateMessageView , RecyclerArrayAdapter.OnLoadMoreListener , SwipeRefreshLayout.OnRefreshListener{

    private EasyRecyclerView mRvPrivateMessage;
    private PrivateMessagePresenter mPrivateMessagePresenter;
    private PrivateMessageAdapter mAdapter;
    private RelativeLayout mRlEmpty;
    private InputDialog inputDialog;

    private boolean misFirst = true;
    private PrivateMessage privateMessage;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);

        mRvPrivateMessage.setLayoutManager(layoutManager);

        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(1.0F));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        mRvPrivateMessage.addItemDecoration(itemDecoration);

        mAdapter = new PrivateMessageAdapter(getLifecycleActivity());
        // Passing this makes onLoadMore run when the load-more footer is reached; the no-more and
        // error footers use their own layouts.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // Tapping the error footer and showing it both call resumeMore, which undoes the pauseMore
        // from getPrivateMessageFail so loading can continue.
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }

            @Override
            public void onErrorShow() {
                mAdapter.resumeMore();
            }
        });
        mRvPrivateMessage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                reportMessage(position);

            }
        });

        mRvPrivateMessage.setRefreshListener(this);
    }

    private void reportMessage(int position) {
        // The dialog and its listener are made once and reused on later taps. Only the
        // private-message callback acts, handing the message to the presenter's report.
        if (inputDialog==null) {
            inputDialog = new InputDialog();
            inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                @Override
                public void onSendClick(Commend commend) {


                }

                @Override
                public void onSendPrivateClick(PrivateMessage privateMessage) {

                    mPrivateMessagePresenter.reportUser(privateMessage);

                }
            });
        }

        // The item is looked up on each tap and given to the dialog before it shows, so the dialog
        // reports the row just tapped.
        privateMessage = mAdapter.getItem(position);
        inputDialog.setPrivateMessage(privateMessage);

        inputDialog.showDilaog(getChildFragmentManager(),"private");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_private_message;
    }

    @Override
    public void getPrivateMessageFail() {
        if (mRvPrivateMessage.getSwipeToRefresh().isRefreshing()) {
            mRvPrivateMessage.setRefreshing(false);
        }

        // With nothing loaded, the empty layout shows. With items already listed, the empty layout
        // stays hidden and pauseMore halts load-more.
        if (mAdapter.getAllData().size()==0) {

            mRlEmpty.setVisibility(View.VISIBLE);
        }else {
            mRlEmpty.setVisibility(View.GONE);
            mAdapter.pauseMore();
        }
    }

    @Override
    public void init() {
        // view
        mRlEmpty = getView().findViewById(R.id.rl_empty);
        mRvPrivateMessage = getView().findViewById(R.id.rv_private_message);

        // presenter
        mPrivateMessagePresenter = new PrivateMessagePresenter(this);
    }

    @Override
    public void initData() {
        // The adapter must exist before the request, because the result callbacks write into
        // mAdapter.
        initRecyclerView();

        mPrivateMessagePresenter.getPrivateMessage();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is made in init, so it may be null if the fragment is destroyed before
        // init ran.
        if (mPrivateMessagePresenter!=null) {
            mPrivateMessagePresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {

        mPrivateMessagePresenter.getPrivateMessage();
    }

    @Override
    public void onRefresh() {

        // Resetting to page 1 first makes the request fetch the first page again;
        // setPrivateMessage then replaces the old rows.
        mPrivateMessagePresenter.setCurrentPage(1);

        mPrivateMessagePresenter.getPrivateMessage();

    }

    @Override
    public void reportFail() {
        ToastUtil.showLong(AppUtils.getApp(),getString(R.string.report_fail));
    }

    @Override
    public void reportSucess() {
        ToastUtil.showLong(AppUtils.getApp(),getString(R.string.report_sucess));

        // Reloading from page 1 after a report refreshes the list the same way a pull-to-refresh
        // does, without the spinner.
        mPrivateMessagePresenter.setCurrentPage(1);

        mPrivateMessagePresenter.getPrivateMessage();


    }

    @Override
    public void setPrivateMessage(List<PrivateMessage> privateMessageList) {

        if (mRvPrivateMessage.getSwipeToRefresh().isRefreshing()) {
            mRvPrivateMessage.setRefreshing(false);
        }

        // Example: a refresh that returns no rows while 10 are listed skips this branch. It clears
        // the adapter when the page is 2, adds nothing, and so shows the empty layout through the
        // size check below.
        if (privateMessageList.size()==0&&mAdapter.getAllData().size()==0) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }else {

            // page 2 means the first page was just loaded again, so drop the old items
            if (mPrivateMessagePresenter.getCurrentPage()==2){
                mAdapter.removeAll();
            }

            mAdapter.addAll(privateMessageList);
            mRlEmpty.setVisibility(mAdapter.getAllData().size()==0 ? View.VISIBLE : View.GONE);

        }

    }
}
