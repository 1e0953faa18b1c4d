/*
 * Edits two notification switches of message group 2. initData reads the group's states through
 * MessageSwitchPresenter, and getMessageSwitch stores small_type 3 in flg1 with tvLike and
 * small_type 2 in flg2 with tvPerson. Each row opens a BottomSwitchDialog on the stored value. A
 * change updates the field, sends status 1 for on or 2 for off, and rewrites the label before any
 * reply.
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

/**
 * 消息通知-设置
 */
public class MessageTyp2SwitchActivity extends BaseActivity implements IMessageSwitchView {
    private CommonTitleView titleView;
    private TextView tvLike;
    private TextView tvPerson;
    private LinearLayout llLike;
    private LinearLayout llPerson;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    /**
     * Both flags stay false until getMessageSwitch runs, so a dialog opened earlier starts in the
     * off state.
     */
    private boolean flg1;
    private boolean flg2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_type2_switch;
    }

    /**
     * On label for true, off label for false; shared by the read path and both dialog callbacks.
     */
    private void setSwitchText(boolean flag, TextView textView) {
        if (flag) {
            textView.setText("开启");
        } else {
            textView.setText("关闭");
        }
    }

    public static void startAct(Context cxt) {
        cxt.startActivity(new Intent(cxt, MessageTyp2SwitchActivity.class));
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvLike = findViewById(R.id.tvLike);
        tvPerson = findViewById(R.id.tvPerson);
        llLike = findViewById(R.id.llLike);
        llPerson = findViewById(R.id.llPerson);
    }

    @Override
    public void initData() {
        titleView.setTitleText("设置");
        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        // Group 2 is the same group every setMsgStatus call below writes, so a reload reflects
        // those changes.
        mMessageSwitchPresenter.getMsgStatus(2);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog takes 9 as its second argument and the current flg1; the choice is
                // written as small_type 3.
                BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 9, flg1);
                bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean b) {
                        flg1 = b;
                        int status;
                        // True is sent as status 1 and false as 2, matching getMessageSwitch,
                        // which treats only 1 as on.
                        if (flg1) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        // small_type 3 is the code getMessageSwitch reads back into flg1 and
                        // tvLike.
                        mMessageSwitchPresenter.setMsgStatus(2, 3, status);
                        setSwitchText(flg1, tvLike);
                    }
                });
                bottomSwitchDialog.show();
            }
        });
        llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 11, flg2);
                bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean b) {
                        flg2 = b;
                        int status;
                        if (flg2) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        // small_type 2 in group 2 is the same switch HomeAccessActivity toggles
                        // from its settings button, so a change made on either screen appears on
                        // the other when it next loads.
                        mMessageSwitchPresenter.setMsgStatus(2, 2, status);
                        setSwitchText(flg2, tvPerson);
                    }
                });
                bottomSwitchDialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only if initData created it.
        if (mMessageSwitchPresenter != null) {
            mMessageSwitchPresenter.onDestroy();
        }
    }

    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> list) {
        // Entries other than small_type 3 and 2 are skipped; status 1 means on, any other value
        // off, and a later duplicate overwrites an earlier one.
        for (MessageSwitchBean b : list) {
            if (b.small_type == 3) {
                flg1 = b.status == 1;
                setSwitchText(flg1, tvLike);
            }
            if (b.small_type == 2) {
                flg2 = b.status == 1;
                setSwitchText(flg2, tvPerson);
            }
        }
    }
}
