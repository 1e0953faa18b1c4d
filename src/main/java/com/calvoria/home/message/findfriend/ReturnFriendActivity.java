/*
 * Lets the user greet back people shown in a two-column staggered grid, with a counter of
 * greetings left. The daily quota and VIP fields are read from shared preferences, and they are
 * refreshed on every resume and before each greeting. A greeting with quota left reports a chat
 * count and sends a pick request, while an exhausted quota opens a VIP dialog or shows a toast.
 * The pick response removes the matching row and, on a mutual pick, opens the match screen; the
 * chat-count response saves new limits and redraws the counter.
 */
package com.calvoria.home.message.findfriend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.adapter.CardNearPersonAdapter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.presenter.WantPlayPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.im.view.IWantPlayView;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpacingItemDecoration;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;

import java.util.List;

/**
 * des  ：回个招呼
 **/
public class ReturnFriendActivity extends BaseActivity implements IWantPlayView, ICardPersonPickView, CardNearPersonAdapter.CardPersonPlayClickListener, IIMChatCountView {

    private ImageView ivBack;
    private TextView tvReturnCount;
    private RecyclerView rvPersonList;
    private LinearLayout llEmptyAll;

    private WantPlayPresenter mWantPlayPresenter;
    private CardNearPersonAdapter mAdapter;

    private CardPersonPickPresenter mCardPersonPickPresenter;
    private CardPersonBean mData;

    private IMChatCountPresenter mIMChatCountPresenter;

    private int count = 0;
    /**
     * Cached copies of preference values; they are only current after getLimit or getVipStatus has
     * run.
     */
    private int today_back_total = 0, today_back_use = 0, vip_status, vip_type, back_update;
    private String uid;

    /**
     * Remaining greetings are total minus used, so 10 and 3 show 7次. tvReturnCount must already be
     * bound, so this works only after initView.
     */
    private void getLimit() {
        today_back_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_BACK_TOTAL", 0);
        today_back_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_BACK_USE", 0);
        back_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_BACK_UPDATE", 0);
        tvReturnCount.setText((today_back_total - today_back_use) + "次");

    }

    /**
     * Calls getLimit first, so the quota check in onPlayClick always compares freshly read
     * numbers, then reads the VIP fields used by the dialog.
     */
    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }

    private void requestData() {
        mWantPlayPresenter.get_pick(3);
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ReturnFriendActivity.class);
        context.startActivity(intent);
    }

    private void showBuyVipDlg() {
        IMOpenVipDialog noBackDialog = new IMOpenVipDialog(this, vip_type, 1);
        noBackDialog.show();
        BaseApplication.instance().setVipDialog(noBackDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_friend;
    }

    @Override
    public void initData() {
        mWantPlayPresenter = new WantPlayPresenter(this);

        mAdapter = new CardNearPersonAdapter(this, 4, this);
        rvPersonList.setAdapter(mAdapter);

        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // spans to fill gaps.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvPersonList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_5);
        StaggeredGridSpacingItemDecoration staggeredGridSpacingItemDecoration = new StaggeredGridSpacingItemDecoration(margin);
        rvPersonList.addItemDecoration(staggeredGridSpacingItemDecoration);
        // With no item animator, the row removal and full refresh in pickUser redraw at once.
        rvPersonList.setItemAnimator(null);
        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        uid = SharedPreferencesUtil.getInstance().getString("UID", "");

        mIMChatCountPresenter = new IMChatCountPresenter(this);

        requestData();

        // Draws the counter from the saved quota before any server response arrives.
        getLimit();

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setMore(R.layout.view_common_loadmore, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }

        });
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findView(R.id.ivBack);
        tvReturnCount = (TextView) findView(R.id.tvReturnCount);
        rvPersonList = (RecyclerView) findView(R.id.rvPersonList);
        llEmptyAll = (LinearLayout) findView(R.id.llEmptyAll);
    }


    @Override
    public void setUserList(List<CardPersonBean> data) {
        mAdapter.addAll(data);
        // The empty view depends on everything loaded so far, not on this page, so an empty later
        // page keeps the grid visible.
        if (mAdapter.getAllData().size() == 0) {
            rvPersonList.setVisibility(View.GONE);
            llEmptyAll.setVisibility(View.VISIBLE);
        } else {
            rvPersonList.setVisibility(View.VISIBLE);
            llEmptyAll.setVisibility(View.GONE);
        }
    }

    //回个招呼
    @Override
    public void onPlayClick(int type, int pos, CardPersonBean data) {
        getVipStatus();
        // A remaining count of zero or less blocks the greeting. With total 5 and used 5,
        // back_update 1 opens the VIP dialog and any other value shows the limit toast; in both
        // cases nothing is sent.
        if (today_back_total - today_back_use<= 0) {
            if(back_update==1){
                showBuyVipDlg();
            }else {
                ToastUtil.showShort("打招呼次数已达上限");
            }
            return;
        }
        // The chat count report goes out before the pick, whatever the type; its response comes
        // back through setChatInfo.
        mIMChatCountPresenter.set_chat_info(3);

        // Only one pending pick is tracked. A second tap before the response overwrites mData,
        // so pickUser finds the row by the returned user_id instead.
        mData = data;
        // Only type 1 sends a pick; other types stop after the count report.
        if (type == 1) {//回个招呼
            mCardPersonPickPresenter.pick_user(data.user_id, 1, data.is_pick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("=========支付测试============" + 2);
        // Re-reads quota and VIP state whenever the screen returns to the front, so values changed
        // elsewhere show in the counter.
        getVipStatus();
    }

    @Override
    public void pickUser(int user_id, int type, int is_pick) {
        // Removes the row whose user_id matches the response, so a shifted list keeps other rows.
        CardPersonBean picked = null;
        List<CardPersonBean> all = mAdapter.getAllData();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).user_id == user_id) {
                picked = all.get(i);
                mAdapter.remove(i);
                break;
            }
        }
        // Called even when no row matched; a full refresh also redraws the positions shifted by
        // the removal.
        mAdapter.notifyDataSetChanged();

        if (is_pick == 1) {//配对成功
            // The matched bean supplies the logo and nickname for the match screen.
            CardPersonBean shown = picked != null ? picked : mData;
            MatchFriendSuccessActivity.startAct(this, user_id, shown.logo, shown.nickname);
        }
    }

    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo data) {
        IMLimitUtils.saveLimit(data);
        // The counter first uses the response values directly; getVipStatus then re-reads the
        // stored values and redraws the counter from preferences.
        tvReturnCount.setText((data.today_back_total - data.today_back_use) + "次");
        getVipStatus();
    }

}
