/*
 * Shows the customer-service message category (sub-type 8) as a list whose row order depends on
 * batch size. It also offers buttons for the notification switch, a customer-service chat handoff
 * and a feedback form. initData reads the "type" extra and starts three presenters. setMessageType
 * appends each returned batch and decides its ordering, while getMessageSwitch loads flg1, which
 * the settings dialog reads and writes. When the feedback screen returns RESULT_OK, the list is
 * cleared, the presenter is reset to page 1 and loading starts again from scratch.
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
import com.calvoria.home.message.adapter.MessageType5ListAdapter;
import com.calvoria.home.message.presenter.MessageSwitchPresenter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomSwitchDialog;

import java.util.Collections;
import java.util.List;

/**
 * @decs: 客服类型
 */
public class MessageType5Activity extends BaseActivity implements
        View.OnClickListener,
        IMessageTypeView,
        RecyclerArrayAdapter.OnMoreListener,
        IMessageSwitchView,
        IReadAllMessageView {

    private MessageTypePresenter mMessageTypePresenter;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    private ReadAllMessagePresenter mReadAllMessagePresenter;

    private ImageView keFu;
    private LinearLayout llSetting;
    private ImageView ivBack;
    private EasyRecyclerView rvList;
    private TextView tvTitle;
    private TextView tvFeed;

    private boolean flg1;
    private int type;

    /**
     * Kept as a field because setMessageType switches it to reverse layout for large batches.
     */
    private LinearLayoutManager layoutManager;

    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, MessageType5Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ5;
    }

    private MessageType5ListAdapter mMessageType5ListAdapter;

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> arr) {
        // Keeps only the row with small_type 8, where status 1 means on. The last match wins, and
        // with no match flg1 stays as it was (false at first).
        for (MessageSwitchBean bean : arr) {
            if (bean.small_type == 8)
                flg1 = bean.status == 1;
        }
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);

        mMessageTypePresenter = new MessageTypePresenter(this);
        // The first batch is requested here and handled in setMessageType.
        mMessageTypePresenter.getMessageType(type, 8);

        mMessageType5ListAdapter = new MessageType5ListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        // VERTICAL is already LinearLayoutManager's default, so this only states it explicitly.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mMessageType5ListAdapter);
        mMessageType5ListAdapter.setNoMore(R.layout.no_more_25_transparent);

        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        mMessageSwitchPresenter.getMsgStatus(type);

        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        // Marks sub-type 8 as read on opening, and the success callback does nothing.
        mReadAllMessagePresenter.readAllMessage(2, 8);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        tvFeed.setOnClickListener(this);
        keFu.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Needs the adapter from initData, so initData must precede initEvent.
        mMessageType5ListAdapter.setMore(R.layout.no_more_25_transparent, this);
    }


    @Override
    public void initView() {
        tvFeed = findViewById(R.id.tvFeed);
        keFu = findViewById(R.id.keFu);
        llSetting = findViewById(R.id.llSetting);
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvTitle = findViewById(R.id.tvTitle);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child returning RESULT_OK triggers the reload; the
        // only one launched here is the feedback screen, with request code 0. Clearing the adapter
        // and resetting the presenter to page 1 before refetching stops a fresh first page from
        // being appended after the old rows.
        if (resultCode == RESULT_OK) {
            mMessageType5ListAdapter.clear();
            mMessageTypePresenter.setPage(1);
            mMessageTypePresenter.getMessageType(type, 8);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from flg1. A toggle stores the new value, then sends 1 for on or 2 for
        // off for sub-type 8.
        if (v == llSetting) {
            BottomSwitchDialog dialog = new BottomSwitchDialog(getActivity(),
                    6,
                    flg1);
            dialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                @Override
                public void onSwitchClick(boolean isOn) {
                    flg1 = isOn;
                    mMessageSwitchPresenter.setMsgStatus(type, 8, flg1 ? 1 : 2);
                }
            });
            dialog.show();
        }

        if (v == ivBack) {
            finish();
        }

        if (v == keFu) {
            // Hands off to OpenWeChatCorpUtils with CORP_COMMON, and nothing is refreshed on
            // return.
            OpenWeChatCorpUtils.openWeChatCorp(this, OpenWeChatCorpUtils.CORP_COMMON);
        }

        if (v == tvFeed) {
            // Started for result so onActivityResult can reload the list when feedback returns
            // RESULT_OK.
            WillUriRouter.startActForResult(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(), 0);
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
        if (mMessageSwitchPresenter != null) {
            mMessageSwitchPresenter.onDestroy();
        }
    }

    @Override
    public void onMoreClick() {
        // No page is passed, so the presenter decides which batch comes next. onMoreShow issues
        // the same call.
        mMessageTypePresenter.getMessageType(type, 8);
    }

    @Override
    public void onMoreShow() {
        mMessageTypePresenter.getMessageType(type, 8);
    }

    @Override
    public void setMessageType(MessageTypeBean msg) {

        /*
         * 客服消息需要top
         * */
        if (msg.msg_list.size() < 10) {
            // Batches under 10 items are flipped in place, e.g. [a, b, c] becomes [c, b, a] before
            // being appended. Larger batches keep their order, and the layout manager instead
            // draws bottom-up so position 0 sits at the bottom. The test is on this batch's size,
            // not on the adapter's total.
            Collections.reverse(msg.msg_list);
        } else {
            // Nothing in this activity sets reverse layout back to false, so it stays on for every
            // later batch.
            layoutManager.setReverseLayout(true);
        }

        mMessageType5ListAdapter.addAll(msg.msg_list);
        // An empty total shows the empty view. With 1 to 9 rows the list scrolls to the last
        // index, e.g. 3 rows scroll to index 2, bringing the final appended row into view. At 10
        // or more no scroll is made.
        if (mMessageType5ListAdapter.getCount() == 0)
            rvList.showEmpty();
        else if (mMessageType5ListAdapter.getCount() < 10)
            rvList.scrollToPosition(mMessageType5ListAdapter.getCount() - 1);

    }

    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void readAllMessageSuccess() {

    }
}
