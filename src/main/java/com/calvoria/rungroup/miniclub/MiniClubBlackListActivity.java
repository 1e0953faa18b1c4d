/*
 * Lists the users blacklisted from a club, loaded through MiniClubFans2Presenter with rows
 * appended on each load-more. It lets the user take someone off the list after a confirm dialog,
 * which sends the change through FansDetailPresenter. The tapped row's position is kept in
 * clickPosition until edit_blackSuccess removes that row. is_black records whether any removal was
 * confirmed, and onBackPressed returns it to the caller, which was started with request code 1. An
 * EventBus subscriber keeps rows in step with removal or note changes made on other screens; it is
 * registered in initData and released in onDestroy.
 */
package com.calvoria.rungroup.miniclub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubFansAdapter;
import com.calvoria.rungroup.miniclub.presenter.FansDetailPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFans2Presenter;
import com.calvoria.rungroup.miniclub.view.IFansDetailView;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 迷你俱乐部黑名单页面
 */
public class MiniClubBlackListActivity extends BaseActivity implements IMiniClubFansView,
        MiniClubFansAdapter.OnEditClickListener, IFansDetailView{

    private CommonTitleView titleView;
    private EasyRecyclerView rvList;

    private int club_id;
    /**
     * Starts at 1 and becomes 2 once a removal is confirmed, before the request's answer arrives;
     * any value other than 1 makes onBackPressed report RESULT_OK.
     */
    private int is_black = 1;
    private MiniClubFans2Presenter mMiniClubFans2Presenter;
    private MiniClubFansAdapter mMiniClubFansAdapter;

    private void requestData() {
        mMiniClubFans2Presenter.getMiniClubBlackList(club_id);
    }

    /**
     * Switches to the empty view with its own text only when no rows remain; a non-empty list is
     * left as it is.
     */
    private void showEmpty(){
        if (mMiniClubFansAdapter.getAllData().size() == 0) {
            TextView tvEmptyDesc = (TextView) rvList.getEmptyView().findViewById(R.id.tvEmptyDesc);
            tvEmptyDesc.setText("暂无黑名单列表");
            rvList.showEmpty();
        }
    }

    public static void startAction(Activity activity, int club_id) {
        Intent intent = new Intent(activity, MiniClubBlackListActivity.class);
        intent.putExtra("club_id", club_id);
        // Request code 1, so the caller can read is_black from the result when one is set.
        activity.startActivityForResult(intent,1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_black_list;
    }

    @Override
    public void initData() {
        titleView.setTitleText("黑名单");
        club_id = getIntent().getIntExtra("club_id", 0);
        mMiniClubFansAdapter = new MiniClubFansAdapter(this, true, 1,this);
        rvList.setAdapter(mMiniClubFansAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMiniClubFansAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubFans2Presenter = new MiniClubFans2Presenter(this);
        mFansDetailPresenter = new FansDetailPresenter(this);
        requestData();
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mMiniClubFansAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        rvList = findView(R.id.rvList);
    }

    @Override
    public void onBackPressed() {
        // Without a confirmed removal no result is set, so the caller gets RESULT_CANCELED.
        if(is_black!=1){
            Intent intent = new Intent();
            intent.putExtra("is_black",is_black);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are null if the screen is destroyed before initData runs.
        if (mMiniClubFans2Presenter != null) {
            mMiniClubFans2Presenter.onDestroy();
        }
        if (mFansDetailPresenter != null) {
            mFansDetailPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice notice) {
        // Acts on the first row whose user_id matches the notice: type 1 removes it, and any other
        // type copies nameNotice into username_mynotes and redraws. The break right after a
        // removal keeps the loop from reading shifted indices.
        for (int i = 0; i < mMiniClubFansAdapter.getAllData().size(); i++) {
            MiniClubFansBean bean = mMiniClubFansAdapter.getItem(i);
            if (bean.user_id == notice.userId) {
                if (notice.type == 1) {
                    mMiniClubFansAdapter.remove(i);
                } else {
                    bean.username_mynotes = notice.nameNotice;
                    mMiniClubFansAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void setMiniCLuFans(MiniClubFansResultBean data) {
        // Appends rather than replaces, so each load-more page adds to the rows already shown.
        mMiniClubFansAdapter.addAll(data.list);
        showEmpty();
    }

    private FansDetailPresenter mFansDetailPresenter;
    private int clickPosition;//编辑列表黑名单点击的位置

    /**
     * Edit and balance callbacks from the implemented interfaces do nothing on this screen.
     */
    @Override
    public void OnEditClick(int clickPosition, final int userId) {
    }

    @Override
    public void changeBalanceSuccess() {

    }

    /**
     * 编辑列表黑名单
     */
    @Override
    public void OnRemoveBlackClick(int clickPosition, final int userId) {
        // Kept because edit_blackSuccess receives no position and removes whichever row this field
        // holds when the answer arrives.
        this.clickPosition = clickPosition;
        final CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("提示？", "是否确定将该成员移出黑名单", "确定", "取消"));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request is sent, so a back press after confirming reports the
                // change even if success has not yet arrived.
                is_black = 2;
                mFansDetailPresenter.edit_black(
                        club_id,
                        userId,
                        is_black
                );
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    @Override
    public void edit_blackSuccess() {
        ToastUtil.showShort("已移出黑名单");
        // Removes the row at the stored position, then shows the empty text if that was the last
        // row.
        mMiniClubFansAdapter.remove(clickPosition);
        showEmpty();
    }

    /**
     * Balance and fan-detail callbacks are not used by the blacklist.
     */
    @Override
    public void onSeeBalance(int userId) {

    }

    @Override
    public void setFansDetail(MiniClubFansDetailsBean data) {

    }
}
