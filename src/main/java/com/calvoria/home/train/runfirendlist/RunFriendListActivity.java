/*
 * Run-friend list screen: shows a two-column grid with paging, pull-to-refresh and a popup filter
 * for all, men or women. The intent's "data" parcel supplies mCid and mType, while the filter
 * choice is stored in SharedPreferences under SAVE_SELECT_FRIEND_TYPE and read back on every
 * request in getListData. RunFriendPresenter keeps the page counter; this class resets it to 1 on
 * refresh or filter change and reports results through getRunFriendSucess and getRunFriendFail.
 * initEvent uses popupWindow, the three filter views and mAdapter, so initView must have built
 * them first.
 */
package com.calvoria.home.train.runfirendlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.runfirendlist.adapter.RunFriendAdapter;
import com.calvoria.home.train.runfirendlist.presenter.RunFriendPresenter;
import com.calvoria.home.train.runfirendlist.view.IRunFriendView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FriendList;
import com.calvoria.zbase.data.StartRunFriendlistActivity;
import com.calvoria.zbase.utils.AppManager;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * The class is its own click, load-more, refresh and item-click listener, so every one of these
 * callbacks arrives here.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class RunFriendListActivity extends BaseActivity implements IRunFriendView, View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    private CommonTitleView mtitle;
    private EasyRecyclerView mList;
    private RunFriendAdapter mAdapter;
    private PromptView mPrompt;
    private RunFriendPresenter mPresenter;
    /**
     * Parcel read from the "data" extra; initView reads mData.cid without a null check, so the
     * extra is required.
     */
    private StartRunFriendlistActivity mData;
    /**
     * Anchor the filter popup drops down from.
     */
    private View mLine;
    private PopupWindow popupWindow;
    /**
     * Inflated popup content that holds the three filter options.
     */
    private View view;
    private TextView mAll;
    private TextView mMan;
    private TextView mWoman;
    /**
     * Dim overlay shown with the popup and hidden again in the dismiss listener.
     */
    private View mBg;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_runfriend_list;
    }

    @Override
    public void initView() {
        mContext = this;
        mtitle = (CommonTitleView) findView(R.id.title);
        mBg = findView(R.id.black_bg);
        mLine = findView(R.id.v_line);
        mList = (EasyRecyclerView) findView(R.id.list);
        mPrompt = (PromptView) findView(R.id.prompt_view);
        // Loading state stays until a success or failure callback replaces it.
        mPrompt.showLoading();
        mtitle.setTitleText(getString(R.string.run_friend));
        mData = getIntent().getParcelableExtra("data");
        mCid = mData.cid;
        mType = mData.type;
        // initPopup must run before initEvent, which attaches listeners to popupWindow and the
        // option views it creates.
        initPopup();
        initRecycler();
    }

    /**
     * Clears all three options so that initPopupWindowCotent can then mark exactly one as
     * selected.
     */
    private void initColor() {
        mAll.setSelected(false);
        mMan.setSelected(false);
        mWoman.setSelected(false);
    }

    /**
     * Copied from mData in initView and sent unchanged with every request.
     */
    private int mCid;
    private int mType;

    @Override
    public void initData() {
        AppManager.getAppManager().addActivity(this);
        mPresenter = new RunFriendPresenter(this);
        getListData();
    }


    @Override
    public void initEvent() {
        mtitle.setBackListener(this);
        mtitle.setRightIconClickListener(R.drawable.select_runfirend_icon, this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBg.setVisibility(View.GONE);
            }
        });
        mAll.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWoman.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Marks the option matching the stored filter, defaulting to 0 (all) when nothing is saved; a
     * stored value outside 0 to 2 leaves every option unselected.
     */
    private void initPopupWindowCotent() {
        initColor();
        int type = SharedPreferencesUtil.getInstance().getInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 0);
        if (type == 0) {
            mAll.setSelected(true);
        } else if (type == 1) {
            mMan.setSelected(true);
        } else if (type == 2) {
            mWoman.setSelected(true);
        }
    }

    private void initPopup() {
        view = LayoutInflater.from(mContext).inflate(R.layout.near_popup_layout, null);
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed 90dp height, converted to pixels for the current screen density.
        popupWindow.setHeight(SizeUtils.dp2px(90));
        // Focusable so the popup takes input while shown; outside touches are not set to dismiss
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // semi-transparent black background
        ColorDrawable dw = new ColorDrawable(0x7F000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mAll = view.findViewById(R.id.tv_all);
        mMan = view.findViewById(R.id.tv_man);
        mWoman = view.findViewById(R.id.tv_woman);
    }


    private void initRecycler() {
        // GridLayoutManager extends LinearLayoutManager, so the same object sets vertical
        // scrolling over two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        LinearLayoutManager linearLayoutManager = gridLayoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        mAdapter = new RunFriendAdapter(mContext);
        // The view_more footer calls onLoadMore on this activity when the user reaches the end of
        // the list.
        mAdapter.setMore(R.layout.view_more, this);
        mList.setAdapter(mAdapter);
        mList.setRefreshListener(this);
    }


    @Override
    public void getRunFriendSucess(FriendList result) {
        // The empty prompt shows when the result is empty and either no rows are on screen or
        // this is the first page. result.getList() must not be null.
        if ((mAdapter.getAllData().size() == 0 || mPresenter.getCurrentPage() == 2) && result.getList().size() == 0) {
            mAdapter.removeAll();
            mPrompt.showDataNull();
        } else {
            // Page 2 is read as the first page having just arrived: for example, after onRefresh
            // sets page 1 and a 3-row result returns while the page reads 2, the old rows are
            // cleared and replaced by those 3; on later pages, rows are appended.
            if (mPresenter.getCurrentPage() == 2) {
                mAdapter.removeAll();
            }
            mAdapter.addAll(result.getList());
            mPrompt.hidden();
        }

    }


    @Override
    public void getRunFriendFail() {
        // Stops the refresh spinner and pauses the load-more footer after a failed request.
        mList.setRefreshing(false);
        mAdapter.pauseMore();
        // Rows already loaded stay visible; the empty prompt appears only when there is nothing to
        // show.
        if (mAdapter.getAllData().size() != 0) {
            mPrompt.hidden();
        } else {
            mPrompt.showDataNull();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right_icon) {
            // Syncs the selection marks with the stored filter before the popup is shown.
            initPopupWindowCotent();
            showPopup();
        } else if (id == R.id.tv_all) {
            SharedPreferencesUtil.getInstance().putInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 0);
            popupWindow.dismiss();
            mPresenter.setCurrentPage(1);
            getListData();
        } else if (id == R.id.tv_man) {
            SharedPreferencesUtil.getInstance().putInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 1);
            popupWindow.dismiss();
            mPresenter.setCurrentPage(1);
            getListData();
        } else if (id == R.id.tv_woman) {
            SharedPreferencesUtil.getInstance().putInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 2);
            popupWindow.dismiss();
            mPresenter.setCurrentPage(1);
            getListData();
        }
    }


    private void showPopup() {
        // Drops directly below mLine with no offset, together with the dim overlay.
        popupWindow.showAsDropDown(mLine, 0, 0);
        mBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        List<FriendList.ListBean> allData = mAdapter.getAllData();
        int type = SharedPreferencesUtil.getInstance().getInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 0);


    }

    @Override
    public void onLoadMore() {
        getListData();
    }

    @Override
    public void onRefresh() {
        mPresenter.setCurrentPage(1);
        getListData();
    }


    private void getListData() {
        // Because the filter is read from SharedPreferences on every call, the last choice is
        // still applied when the screen is opened again.
        int type = SharedPreferencesUtil.getInstance().getInt(getString(R.string.SAVE_SELECT_FRIEND_TYPE), 0);
        mPresenter.getRunFriendData(type, mType, mCid);
    }


}
