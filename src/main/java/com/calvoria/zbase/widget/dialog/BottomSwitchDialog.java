/*
 * Bottom-anchored dialog with a single toggle for one privacy or notification setting. The integer
 * source picks the icon, title, explanation and label, and the boolean flg sets where the switch
 * starts. The base dialog gets the layout, gravity and full width from the overrides; initView
 * looks up the views, initData fills them, and initEvent wires the close button and the switch.
 * Each toggle by the user goes to an optional OnSwitchClickListener with the new state, and the
 * dialog itself stores nothing.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.zbase.R;

/**
 * 底部打开关闭
 */
public class BottomSwitchDialog extends WillBaseDialog {

    private ImageView ivClose;
    private ImageView ivSource;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvDesc;
    private SwitchButton swb;
    /**
     * Selects which setting the dialog describes; initData maps only 1 to 7, 9, 10 and 11.
     */
    private int source;
    /**
     * Starting switch state; for source 11 it also picks between the open and closed icon.
     */
    private boolean flg;
    /**
     * Optional; when null, a toggle only changes the switch itself.
     */
    private OnSwitchClickListener onChangeListener;

    public BottomSwitchDialog(Context context, int source, boolean flg) {
        super(context);
        this.source = source;
        this.flg = flg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_switch;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        // The NoEvent variant sets the starting state without animation and without calling the
        // change listener, so opening the dialog does not report a change.
        swb.setCheckedImmediatelyNoEvent(flg);
        String toptip = "";
        String contenttip = "";
        String desctip = "";
        // Defaults kept for a source with no branch below: icon 0 and empty title, content and
        // label.
        int icon = 0;

        // These are separate ifs, but each tests a different value, so at most one branch runs.
        if (source == 1) {
            icon = R.drawable.icon_bottom_switch_source1;
            toptip = "可能认识的人";
            contenttip = "关闭后，不会因为你们可能认识而把你和你的内容曝光给对方。";
            desctip = "把我曝光给可能认识的人";
        }
        if (source == 2) {
            icon = R.drawable.icon_bottom_switch_source2;
            toptip = "可以被陌生人搜索到";
            contenttip = "关闭后，陌生人在“趣动WillGo”内无法搜索到你的账号，你关注的人和你的粉丝除外。";
            desctip = "可以被陌生人搜索到";
        }
        if (source == 3) {
            icon = R.drawable.icon_bottom_switch_source3;
            toptip = "订单通知";
            contenttip = "关闭后，你将不会收到在“趣动WillGo”消费相关的交易记录提醒通知，例如购物下单成功及物流状态更新等。";
            desctip = "开启订单通知";
        }
        if (source == 4) {
            icon = R.drawable.icon_bottom_switch_source4;
            toptip = "活动通知";
            contenttip = "关闭后，你将不会收到在“趣动WillGo”参与活动相关的动态通知，例如活动上新、报名活动成功等。";
            desctip = "开启活动通知";
        }
        if (source == 5) {
            icon = R.drawable.icon_bottom_switch_source5;
            toptip = "功能通知";
            contenttip = "关闭后，你将不会收到在“趣动WillGo”功能相关的提醒通知，例如加入团队成功等。";
            desctip = "开启功能通知";
        }
        if (source == 6) {
            icon = R.drawable.icon_bottom_switch_source6;
            toptip = "反馈答复";
            contenttip = "关闭后，你所提出的问题，你将无法接收到客服人员为您所提供的问题解决方案。";
            desctip = "接收平台所回复的问题反馈答复";
        }
        if (source == 7) {
            icon = R.drawable.icon_bottom_switch_source7;
            toptip = "新朋友通知";
            contenttip = "关闭后，您将不会收到有新朋友关注您时的消息通知。";
            desctip = "开启新朋友通知";
        }
        if (source == 9) {
            icon = R.drawable.icon_bottom_switch_source9;
            toptip = "点赞通知";
            contenttip = "关闭后，您将不会收到好友点赞您的动态/排行榜时的通知。";
            desctip = "开启点赞通知";
        }
        if (source == 10) {
            icon = R.drawable.icon_bottom_switch_source10;
            toptip = "钱包通知";
            contenttip = "关闭后，您将不会收到有关钱包动态的通知。";
            desctip = "开启钱包通知";
        }
        if (source == 11) {
            // The icon is chosen once from the starting flg; later toggles do not swap it.
            icon = flg ? R.drawable.icon_bottom_switch_source11 : R.drawable.icon_bottom_switch_source11_closed;
            toptip = "主页访客";
            contenttip = "关闭后，你查看别人主页时不会留下记录；\n同时，您也无法查看谁访问了您的主页。";
            desctip = "展示主页访客";
        }
        ivSource.setImageResource(icon);
        tvTitle.setText(toptip);
        tvContent.setText(contenttip);
        tvDesc.setText(desctip);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fires on each toggle with the new checked state; the listener field is read when the
        // event fires, so setOnChangeListener works before or after the dialog is shown.
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (null != onChangeListener) {
                    onChangeListener.onSwitchClick(isChecked);
                }
            }
        });
    }

    /**
     * Callback for the switch; isCheck is the state after the toggle.
     */
    public interface OnSwitchClickListener {
        public void onSwitchClick(boolean isCheck);
    }

    public void setOnChangeListener(OnSwitchClickListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivSource = getmView().findViewById(R.id.ivSource);
        tvTitle = getmView().findViewById(R.id.tvTopMsg);
        tvContent = getmView().findViewById(R.id.tvContent);
        tvDesc = getmView().findViewById(R.id.tvDesc);
        swb = getmView().findViewById(R.id.swb);
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
