/*
 * Shows and edits four notification switches of message group 1 on one settings screen. initData
 * asks MessageSwitchPresenter for the group's current states, and getMessageSwitch copies each
 * returned entry into a boolean field and its label or switch widget. Three rows open a
 * BottomSwitchDialog seeded with the stored boolean, while the switch widget acts directly. Each
 * change updates the field, sends the new state as 1 for on or 2 for off together with its
 * small_type code, and refreshes the label at once without waiting for a reply.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.message.presenter.MessageSwitchPresenter;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.widget.dialog.BottomSwitchDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 发现我的设置
 */
public class FindMySwitchActivity extends BaseActivity implements IMessageSwitchView {
    private CommonTitleView titleView;
    private SwitchButton swb;
    private TextView tvRecommend;
    private TextView tvSearch;
    private MessageSwitchPresenter mMessageSwitchPresenter;
    /**
     * Cached switch states, each tied to one small_type code: flg1 to 1 (tvNewFriend), flg2 to 9
     * (swb), flg3 to 10 (tvRecommend), flg4 to 11 (tvSearch). They start false until
     * getMessageSwitch fills them, so a dialog opened before the reply arrives shows the off
     * state.
     */
    private boolean flg1;
    private boolean flg2;
    private boolean flg3;
    private boolean flg4;
    private TextView tvNewFriend;
    private LinearLayout llNewFriend;
    private LinearLayout llRecommend;
    private LinearLayout llSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_switch;
    }

    /**
     * Writes the on label when flag is true and the off label otherwise; the server read path and
     * the dialog callbacks both use it, so both show the same text.
     */
    private void setSwitchText(boolean flag, TextView textView) {
        if (flag) {
            textView.setText("开启");
        } else {
            textView.setText("关闭");
        }
    }

    public static void startAct(Context cxt) {
        cxt.startActivity(new Intent(cxt, FindMySwitchActivity.class));
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        swb = findViewById(R.id.swb);
        tvRecommend = findViewById(R.id.tvRecommend);
        tvSearch = findViewById(R.id.tvSearch);
        tvNewFriend = findViewById(R.id.tvNewFriend);
        llNewFriend = findViewById(R.id.llNewFriend);
        llRecommend = findViewById(R.id.llRecommend);
        llSearch = findViewById(R.id.llSearch);
    }

    @Override
    public void initData() {
        titleView.setTitleText("设置");
        mMessageSwitchPresenter = new MessageSwitchPresenter(this);
        // Group 1 is read here and is also the group every handler below writes, so a reload shows
        // the values those handlers sent.
        mMessageSwitchPresenter.getMsgStatus(1);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current flg3 so it opens on the stored state; the 1 is
                // passed through to BottomSwitchDialog unchanged.
                BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 1, flg3);
                bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean b) {
                        flg3 = b;
                        int status;
                        // Maps the boolean to the sent status: true becomes 1 and false becomes 2,
                        // matching getMessageSwitch, which treats only status 1 as on.
                        if (flg3) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        // small_type 10 is the same code getMessageSwitch reads back into flg3, so
                        // a later reload shows this choice.
                        mMessageSwitchPresenter.setMsgStatus(1, 10, status);
                        setSwitchText(flg3,tvRecommend);
                    }
                });
                bottomSwitchDialog.show();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the recommend row, but on flg4, small_type 11 and tvSearch, with
                // 2 passed to the dialog.
                BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 2, flg4);
                bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean b) {
                        flg4 = b;
                        int status;
                        if (flg4) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        mMessageSwitchPresenter.setMsgStatus(1, 11, status);
                        setSwitchText(flg4,tvSearch);
                    }
                });
                bottomSwitchDialog.show();
            }
        });
        llNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for flg1 with small_type 1 and tvNewFriend; the dialog takes 7 as
                // its second argument.
                BottomSwitchDialog bottomSwitchDialog = new BottomSwitchDialog(getActivity(), 7, flg1);
                bottomSwitchDialog.setOnChangeListener(new BottomSwitchDialog.OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick(boolean b) {
                        flg1 = b;
                        int status;
                        if (flg1) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        mMessageSwitchPresenter.setMsgStatus(1, 1, status);
                        setSwitchText(flg1,tvNewFriend);
                    }
                });
                bottomSwitchDialog.show();
            }
        });
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch has no label because its checked state is the display, so only the
                // field and the request are updated.
                flg2 = isChecked;
                int status;
                if (flg2) {
                    status = 1;
                } else {
                    status = 2;
                }
                mMessageSwitchPresenter.setMsgStatus(1, 9, status);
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

    /**
     * Left empty: labels and fields are already changed before the request returns.
     */
    @Override
    public void setMessageSwitchSuccess() {

    }

    @Override
    public void getMessageSwitch(List<MessageSwitchBean> list) {
        // Status 1 means on and any other value off; entries whose small_type is not 1, 9, 10 or
        // 11 are ignored, and a later duplicate overwrites an earlier one.
        for (MessageSwitchBean b : list) {
            if (b.small_type == 1) {
                flg1 = b.status == 1;
                setSwitchText(flg1,tvNewFriend);
            }
            if (b.small_type == 9) {
                flg2 = b.status == 1;
                // setCheckedImmediatelyNoEvent changes the widget without firing the
                // checked-change listener, so loading the server state does not send it straight
                // back through setMsgStatus.
                swb.setCheckedImmediatelyNoEvent(flg2);
            }
            if (b.small_type == 10) {
                flg3 = b.status == 1;
                setSwitchText(flg3,tvRecommend);
            }
            if (b.small_type == 11) {
                flg4 = b.status == 1;
                setSwitchText(flg4,tvSearch);
            }
        }
    }
}
