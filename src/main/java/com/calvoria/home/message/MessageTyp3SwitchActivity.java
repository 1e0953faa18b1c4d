/*
 * Shows three message switches for message group 3 and lets the user turn each one on or off.
 * initData creates the presenter and asks it for the group's statuses; the presenter answers
 * through getMessageSwitch, which copies the entries with small_type 4, 5 and 6 into flg1, flg2
 * and flg3 and their labels. Tapping a row opens a BottomSwitchDialog seeded with that row's flag.
 * The dialog's callback stores the new flag, sends it to the presenter and redraws the label
 * without waiting for setMessageSwitchSuccess.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.home.R;
import com.calvoria.home.message.presenter.MessageSwitchPresenter;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.widget.dialog.BottomSwitchDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class MessageTyp3SwitchActivity extends BaseActivity implements IMessageSwitchView {

    private CommonTitleView titleView;
    private TextView tvOrder;
    private TextView tvActive;
    private TextView tvFunction;
    private LinearLayout llOrder;
    private LinearLayout llActive;
    private LinearLayout llFunction;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    /**
     * flg1, flg2 and flg3 mirror small types 4, 5 and 6. They start false, so a dialog opened
     * before getMessageSwitch arrives shows the switch as off.
     */
    private boolean flg1, flg2, flg3;


    /**
     * Puts the on label or the off label into the given row's text view, so the same helper serves
     * the load path and the dialog callbacks.
     */
    private void setSwitchText(boolean status, TextView textView) {
        if (status) {
            textView.setText("开启");
        } else {
            textView.setText("关闭");
        }
    }

    /**
     * Needs no extras, because the group number 3 is fixed in the calls to the presenter.
     */
    public static void startAct(Context mContext) {
        Intent intent = new Intent(mContext, MessageTyp3SwitchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_type3_switch;
    }

    @Override
    public void initData() {
        titleView.setTitleText("设置");
        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        // The reply arrives later in getMessageSwitch, so until then the labels keep their layout
        // text.
        mMessageSwitchPresenter.getMsgStatus(3);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes its own second argument (3, 4 or 5) and its current flag, so the
                // dialog opens on the stored state.
                BottomSwitchDialog switchDialog = new BottomSwitchDialog(getActivity(), 3, flg1);
                switchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean switchStatus) {
                        // The flag and label change as soon as the request is sent, not when
                        // setMessageSwitchSuccess is called.
                        flg1 = switchStatus;
                        // status: 1 = on, 2 = off
                        mMessageSwitchPresenter.setMsgStatus(3, 4, flg1 ? 1 : 2);
                        setSwitchText(flg1, tvOrder);
                    }
                });
                switchDialog.show();

            }
        });
        llActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSwitchDialog switchDialog = new BottomSwitchDialog(getActivity(), 4, flg2);
                switchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean switchStatus) {
                        flg2 = switchStatus;
                        // Same pattern for small type 5, e.g. switching on sends setMsgStatus(3,
                        // 5, 1).
                        mMessageSwitchPresenter.setMsgStatus(3, 5, flg2 ? 1 : 2);
                        setSwitchText(flg2, tvActive);
                    }
                });
                switchDialog.show();
            }
        });
        llFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSwitchDialog switchDialog = new BottomSwitchDialog(getActivity(), 5, flg3);
                switchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean switchStatus) {
                        flg3 = switchStatus;
                        // Same pattern for small type 6, e.g. switching off sends setMsgStatus(3,
                        // 6, 2).
                        mMessageSwitchPresenter.setMsgStatus(3, 6, flg3 ? 1 : 2);
                        setSwitchText(flg3, tvFunction);
                    }
                });
                switchDialog.show();
            }
        });

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        tvActive = (TextView) findViewById(R.id.tvActive);
        tvFunction = (TextView) findViewById(R.id.tvFunction);
        llOrder = (LinearLayout) findViewById(R.id.llOrder);
        llActive = (LinearLayout) findViewById(R.id.llActive);
        llFunction = (LinearLayout) findViewById(R.id.llFunction);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in initData, hence the null check.
        if (mMessageSwitchPresenter != null) {
            mMessageSwitchPresenter.onDestroy();
        }
    }

    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> messageSwitchBeans) {
        // Entries with any other small_type are skipped. If a type appears twice, the later entry
        // wins, and a type that is absent keeps its flag and label. Any status other than 1 counts
        // as off, so status 2 gives false.
        for (MessageSwitchBean bean : messageSwitchBeans) {
            if (bean.small_type == 4) {
                flg1 = bean.status == 1;
                setSwitchText(flg1, tvOrder);
            }
            if (bean.small_type == 5) {
                flg2 = bean.status == 1;
                setSwitchText(flg2, tvActive);
            }
            if (bean.small_type == 6) {
                flg3 = bean.status == 1;
                setSwitchText(flg3, tvFunction);
            }
        }

    }
}
