/*
 * Shows one message category as a paged list, with a bottom-sheet switch for its notification
 * status and row taps that route to wallet screens. startAct passes the category through the
 * "type" extra, and initData reads it, builds three presenters and fires their first requests. The
 * presenters answer through the view interfaces this activity implements: setMessageType appends
 * rows and getMessageSwitch loads flg1. The list request, the switch lookup, the switch update and
 * the read-all call all use sub-type 7. flg1 is the state shared by the status callback, the
 * dialog's starting position and the value the switch sends back.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.MessageType4ListAdapter;
import com.calvoria.home.message.presenter.MessageSwitchPresenter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.data.StartMiniClubWalletHistoryActivity;
import com.calvoria.zbase.data.StartWalletDetailsActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomSwitchDialog;

import java.util.List;

/**
 * @decs: 钱包
 */
public class MessageType4Activity extends BaseActivity implements View.OnClickListener, IMessageTypeView, RecyclerArrayAdapter.OnMoreListener, IMessageSwitchView, IReadAllMessageView {

    private MessageTypePresenter mMessageTypePresenter;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    private ReadAllMessagePresenter mReadAllMessagePresenter;

    private LinearLayout llSetting;
    private ImageView ivBack;
    private EasyRecyclerView rvList;
    private MessageType4ListAdapter mMessageType4ListAdapter;
    private TextView tvTitle;

    private boolean flg1;
    private int type;


    /**
     * Callers supply the category id, and initData falls back to 0 when the extra is missing.
     */
    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, MessageType4Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ4;
    }

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> arr) {
        // Scans every returned switch row and keeps only the one with small_type 7, where status 1
        // means on and anything else means off. If several rows match, the last one wins. If none
        // match or the list is empty, flg1 keeps its previous value, which is false on first load.
        for (MessageSwitchBean bean : arr) {
            if (bean.small_type == 7)
                flg1 = bean.status == 1;
        }
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);

        // Requests the first batch of messages, and the reply is handled in setMessageType.
        mMessageTypePresenter = new MessageTypePresenter(this);
        mMessageTypePresenter.getMessageType(type, 7);

        mMessageType4ListAdapter = new MessageType4ListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMessageType4ListAdapter);
        // Footer layout the adapter shows once it is told there is nothing more to load.
        mMessageType4ListAdapter.setNoMore(R.layout.view_nomore_0);

        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        mMessageSwitchPresenter.getMsgStatus(type);

        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        // Marks this category's messages as read as soon as the screen opens, and
        // readAllMessageSuccess ignores the result.
        mReadAllMessagePresenter.readAllMessage(2, 7);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Uses the adapter created in initData, so initData must run before initEvent. The
        // load-more footer drives onMoreShow and onMoreClick, which request another batch.
        mMessageType4ListAdapter.setMore(R.layout.no_more_25_transparent, this);
        mMessageType4ListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MessageHomeListBean item = mMessageType4ListAdapter.getItem(position);
                // Only app_path_code 1 and 2 navigate, and any other value makes the tap do
                // nothing. Targets are addressed by class-name string through WillUriRouter.
                switch (item.msg_info.app_path_code) {
                    case 1://个人钱包
                        WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletDetailsActivity", new StartWalletDetailsActivity(item.msg_info.member_balance_records_id));
                        break;
                    case 2://俱乐部钱包
                        // The argument is the constant 0 rather than a value taken from the tapped
                        // item.
                        WillUriRouter.startAct(getActivity(), "rungroup.rungroupmain.mine.wallet.MiniClubWalletHistoryActivity", new StartMiniClubWalletHistoryActivity(0));
                        break;
                }
            }
        });
    }


    @Override
    public void initView() {
        llSetting = findViewById(R.id.llSetting);
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvTitle = findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the current flg1. A toggle updates flg1 first and then sends 1
        // for on or 2 for off for sub-type 7, so later dialogs open in the new position.
        if (v == llSetting) {
            BottomSwitchDialog dialog = new BottomSwitchDialog(getActivity(),
                    10,
                    flg1);
            dialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                @Override
                public void onSwitchClick(boolean isOn) {
                    flg1 = isOn;
                    mMessageSwitchPresenter.setMsgStatus(type, 7, flg1 ? 1 : 2);
                }
            });
            dialog.show();
        }

        if (v == ivBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are created in initData, so each may still be null if the activity is torn
        // down before that ran.
        if (mMessageTypePresenter != null) {
            mMessageTypePresenter.onDestroy();
        }
        if (mMessageSwitchPresenter != null) {
            mMessageSwitchPresenter.onDestroy();
        }
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }
    }

    @Override
    public void onMoreClick() {
        // The request carries no page number, so which batch comes back is decided inside the
        // presenter. onMoreShow issues the identical call.
        mMessageTypePresenter.getMessageType(type, 7);
    }

    @Override
    public void onMoreShow() {
        mMessageTypePresenter.getMessageType(type, 7);
    }

    @Override
    public void setMessageType(MessageTypeBean msg) {
        // Appends rather than replaces, so batches accumulate. The empty view appears only when
        // the total is still 0 after adding, e.g. a first batch of 0 items.
        mMessageType4ListAdapter.addAll(msg.msg_list);
        if (mMessageType4ListAdapter.getCount() == 0)
            rvList.showEmpty();
    }

    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void readAllMessageSuccess() {

    }
}
