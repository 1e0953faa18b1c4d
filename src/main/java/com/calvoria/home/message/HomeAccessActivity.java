/*
 * Shows a paged list of users and lets the viewer follow or unfollow them and toggle one
 * notification switch. HomeAccessPresenter supplies pages that setHomeAccessList appends to the
 * adapter; reaching or tapping the footer asks for more. A follow change, a changed result from
 * the profile screen or an EventChangeUserNotice clears the adapter and reloads from page 1. A
 * separate MessageSwitchPresenter reads group 2 and keeps small_type 2 in mFlg for the settings
 * dialog, and EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.HomeAccessAdapter;
import com.calvoria.home.message.presenter.HomeAccessPresenter;
import com.calvoria.home.message.presenter.MessageSwitchPresenter;
import com.calvoria.home.message.view.IHomeAccessView;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomSwitchDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有趣，好友访问
 */
public class HomeAccessActivity extends BaseActivity implements View.OnClickListener, IHomeAccessView, RecyclerArrayAdapter.OnMoreListener, HomeAccessAdapter.OnStateClickListener, IMessageSwitchView {
    private HomeAccessPresenter mHomeAccessPresenter;
    private LinearLayout llSetting;
    private ImageView ivBack;
    private RecyclerView rvList;
    private HomeAccessAdapter mHomeAccessAdapter;
    private TextView tvTopMsg;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    /**
     * Last known state of small_type 2 in group 2, false until getMessageSwitch reports it; it
     * seeds the settings dialog.
     */
    private boolean mFlg;
    /**
     * Adapter position of the last opened profile, read back in onActivityResult to compare the
     * returned follow status with that row's status.
     */
    private int clickPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_access;
    }

    @Override
    public void initView() {
        llSetting = findViewById(R.id.llSetting);
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvTopMsg = findViewById(R.id.tvTopMsg);
    }

    @Override
    public void initData() {
        mHomeAccessPresenter = new HomeAccessPresenter(this);
        mHomeAccessPresenter.getHomeAccessList();
        mHomeAccessAdapter = new HomeAccessAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mHomeAccessAdapter);
        // Layout the adapter shows once it has been told there are no further pages.
        mHomeAccessAdapter.setNoMore(R.layout.view_nomore);
        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        mMessageSwitchPresenter.getMsgStatus(2);
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // setMore registers this activity as the OnMoreListener, so reaching or tapping the footer
        // calls onMoreShow or onMoreClick.
        mHomeAccessAdapter.setMore(R.layout.view_nomore_tran, this);
        mHomeAccessAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that FastClickUtils reports as too quick are dropped, so one tap opens one
                // profile.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                clickPosition = position;
                // The profile screen is opened by class name through WillUriRouter with request
                // code 1, passing the row's user_id; its result comes back to onActivityResult.
                WillUriRouter.startActForResult(HomeAccessActivity.this.getActivity(),
                        "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(mHomeAccessAdapter.getItem(position).user_id),1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // followStatus defaults to 0 when the extra is absent, which differs from statuses 1
            // to 3, so such a result also triggers a reload.
            final int followStatus = data.getIntExtra("followStatus", 0);
            if(mHomeAccessAdapter.getItem(clickPosition).status != followStatus){
                // Reloading from page 1 rebuilds every row, so the changed follow state shows
                // without editing the single item.
                followUserSuccess();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llSetting) {
            // The dialog opens on the cached mFlg; a change is sent as group 2, small_type 2,
            // status 1 for on or 2 for off, the same switch MessageTyp2SwitchActivity edits from
            // its person row.
            BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 11, mFlg);
            bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                @Override
                public void onSwitchClick(boolean b) {
                    mFlg = b;
                    int status;
                    if (mFlg) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                    mMessageSwitchPresenter.setMsgStatus(2, 2, status);
                }
            });
            bottomSwitchDialog.show();
        }
        if (v == ivBack) {
            finish();
        }
    }

    @Override
    public void setHomeAccessList(List<FansAndFollowBean> list) {
        mHomeAccessAdapter.addAll(list);
    }

    /**
     * Clears the rows and resets the presenter to page 1 before fetching, so the next
     * setHomeAccessList starts a fresh list instead of appending to old rows.
     */
    private void clearAndRequest() {
        mHomeAccessAdapter.clear();
        mHomeAccessPresenter.setPage(1);
        requestData();
    }

    /**
     * Fetches whatever page the presenter currently holds; both footer callbacks and
     * clearAndRequest go through here.
     */
    private void requestData() {
        mHomeAccessPresenter.getHomeAccessList();
    }

    @Override
    public void followUserSuccess() {
        clearAndRequest();
    }

    @Override
    public void onMoreShow() {
        requestData();
    }

    @Override
    public void onMoreClick() {
        requestData();
    }

    /**
     * Followed (2) or mutual (3) users need confirmation before followUser is called with 2; a
     * user in state 1, or in any other state, is followed at once with 1.
     */
    @Override
    public void onStateClick(int userId, int state) {
        //1未关注，2已关注，3相互关注
        if (state == 2 || state == 3) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog();
            commonConfirmDialog.initData(new CommonConfirmDialog.InitBean("",
                    "确定要取消关注TA吗？", "取消关注", "取消"));
            commonConfirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog is dismissed only after the unfollow request has been
                    // sent.
                    mHomeAccessPresenter.followUser(userId, 2);
                    commonConfirmDialog.dismiss();
                }
            });
            commonConfirmDialog.show();
        } else {
            mHomeAccessPresenter.followUser(userId, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mMessageSwitchPresenter != null) {
            mMessageSwitchPresenter.onDestroy();
        }
    }

    /**
     * Any EventChangeUserNotice posted elsewhere rebuilds the list, and ThreadMode.MAIN delivers
     * it on the main thread where the adapter can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice eventChangeUserNotice) {
        clearAndRequest();
    }

    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> list) {
        // Only small_type 2 is read; mFlg becomes true for status 1 and false for any other value,
        // and a later duplicate wins.
        for (MessageSwitchBean b : list) {
            if (b.small_type == 2) {
                mFlg = b.status == 1;
            }
        }
    }

    public static void startAct(Context cxt) {
        cxt.startActivity(new Intent(cxt, HomeAccessActivity.class));
    }
}
