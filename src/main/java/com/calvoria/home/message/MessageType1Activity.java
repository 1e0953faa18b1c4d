/*
 * Lists messages of the type given in the launch intent, page by page, and lets the user follow or
 * unfollow each sender. initData reads the type, asks MessageTypePresenter for data, attaches
 * FriendMessageAdapter, registers for events and marks messages read through
 * ReadAllMessagePresenter. setMessageType appends each page that arrives. The adapter's load-more
 * footer calls requestData again, and an EventChangeUserNotice clears the list and restarts at
 * page 1. Follow and unfollow requests go through FansAndFollowPresenter, whose followUserSuccess
 * flips the cached status; a profile screen that returns a different status flips it in the same
 * way.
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

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.FriendMessageAdapter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.setting.personaldata.presenter.FansAndFollowPresenter;
import com.calvoria.setting.personaldata.view.IFansAndFollowView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageType1Activity extends BaseActivity implements View.OnClickListener, IMessageTypeView, RecyclerArrayAdapter.OnMoreListener, IReadAllMessageView, FriendMessageAdapter.OnStateClickListener, IFansAndFollowView {
    private LinearLayout llSetting;
    private ImageView ivBack;
    private EasyRecyclerView rvList;
    private TextView tvTitle;
    private int type;
    private MessageTypePresenter mMessageTypePresenter;
    private ReadAllMessagePresenter mReadAllMessagePresenter;
    private FriendMessageAdapter mFriendMessageAdapter;
    private FansAndFollowPresenter mFansAndFollowPresenter;
    /**
     * Row whose profile was opened last, so onActivityResult knows which item to update. It keeps
     * its value until the next tap.
     */
    private int clickPosition;

    /**
     * No page number is passed here: onEvent resets the presenter's page with setPage(1), and both
     * load-more callbacks reuse this method.
     */
    private void requestData() {
        mMessageTypePresenter.getMessageType(type, 1);
    }

    public static void startAct(Context mContext, int type) {
        Intent intent = new Intent(mContext, MessageType1Activity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    // Toggles the follow state of the item: 1 <-> 2, 3 <-> 4
    @Override
    public void followUserSuccess(int position, int status) {
        // status is the value before the change, e.g. 2 becomes 1. A value outside 1 to 4 leaves
        // the item as it is, but the list is still redrawn.
        if (status == 1) {
            mFriendMessageAdapter.getItem(position).msg_info.status = 2;
        }
        if (status == 2) {
            mFriendMessageAdapter.getItem(position).msg_info.status = 1;
        }
        if (status == 3) {
            mFriendMessageAdapter.getItem(position).msg_info.status = 4;
        }

        if (status == 4) {
            mFriendMessageAdapter.getItem(position).msg_info.status = 3;
        }
        mFriendMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ1;
    }

    @Override
    public void initData() {

        // Falls back to 0 when the launcher gave no type.
        type = getIntent().getIntExtra("type", 0);
        mMessageTypePresenter = new MessageTypePresenter(this);
        requestData();
        mFriendMessageAdapter = new FriendMessageAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mFriendMessageAdapter);
        mFriendMessageAdapter.setNoMore(R.layout.view_nomore_friend);
        mFansAndFollowPresenter = new FansAndFollowPresenter(this);
        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        EventBusUtil.registerEventBus(this);
        // Called with the fixed arguments (2, 1), whatever type was passed in.
        mReadAllMessagePresenter.readAllMessage(2, 1);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mFriendMessageAdapter.setMore(R.layout.view_nomore_tran, this);
        mFriendMessageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickPosition = position;
                MessageHomeListBean bean = mFriendMessageAdapter.getItem(position);
                // Request code 1 brings the profile's result back to onActivityResult, which
                // updates the row at clickPosition.
                WillUriRouter.startActForResult(getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(bean.msg_info.user_id), 1);

            }
        });
    }

    @Override
    public void initView() {
        llSetting = (LinearLayout) findViewById(R.id.llSetting);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The count check keeps getItem in range if the list shrank
        // while the profile was open, for example after onEvent cleared it.
        if (resultCode == RESULT_OK && mFriendMessageAdapter.getCount() > clickPosition) {
            int followStatus = data.getIntExtra("followStatus", 0);
            int status = mFriendMessageAdapter.getItem(clickPosition).msg_info.status;
            // The stored status, not the returned one, is passed so that followUserSuccess flips
            // it, e.g. stored 1 and returned 2 gives 2. A missing extra reads as 0, which differs
            // from any status from 1 to 4 and so always causes a flip.
            if (status != followStatus) {
                followUserSuccess(clickPosition, status);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llSetting) {
            FindMySwitchActivity.startAct(this);
        }
        if (v == ivBack) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMessageTypePresenter != null) {
            mMessageTypePresenter.onDestroy();
        }
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }

        if (mFansAndFollowPresenter != null) {
            mFansAndFollowPresenter.onDestroy();
        }
        // Pairs with the registration in initData.
        EventBusUtil.unRegisterEventBus(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice eventChangeUserNotice) {
        mFriendMessageAdapter.clear();
        mMessageTypePresenter.setPage(1);
        requestData();

    }

    @Override
    public void onMoreClick() {
        requestData();

    }

    @Override
    public void onMoreShow() {
        requestData();

    }

    @Override
    public void readAllMessageSuccess() {

    }

    @Override
    public void setMessageType(MessageTypeBean messageTypeBean) {
        // Rows are appended, so the empty view appears only when the total count is still 0 after
        // this page.
        mFriendMessageAdapter.addAll(messageTypeBean.msg_list);
        if (mFriendMessageAdapter.getCount() == 0) {
            rvList.showEmpty();
        }
    }

    @Override
    public void onStateClick(int position, int id, int followStatus) {
        // Statuses 2 and 3 count as followed: unfollowing (action 2) waits for confirmation, while
        // any other status sends a follow (action 1) at once. Both toasts appear before the
        // presenter reports back.
        if (followStatus == 2 || followStatus == 3) {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFansAndFollowPresenter.followUser(id, 2, position, followStatus);
                    dialog.dismiss();
                    ToastUtil.showShort("已取消关注");
                }
            });
            dialog.show();
        } else {
            mFansAndFollowPresenter.followUser(id, 1, position, followStatus);
            ToastUtil.showShort("已关注");
        }
    }

    @Override
    public void setFansAndFollow(List<FansAndFollowBean> list) {

    }
}
