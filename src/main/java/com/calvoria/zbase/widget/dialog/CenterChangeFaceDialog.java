/*
 * Centered prompt that shows the user's avatar as a bordered circle and urges a profile edit. A
 * from value of 1 reveals an extra text and a tip image; any other value rewrites the two messages
 * and the confirm label. Cancel and confirm share one click handler: confirm first starts the
 * profile editing screen through WillUriRouter, and both buttons then dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

/**
 * 头像提示，引导去编辑资料的dialog
 */
public class CenterChangeFaceDialog extends WillBaseDialog implements View.OnClickListener {

    private String face;
    /**
     * Selects the wording: 1 keeps the layout text and shows tv3 and ivTip, any other value
     * replaces the text of tv1, tv2 and the confirm button.
     */
    private int from;
    private ImageView ivFace;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private ImageView ivTip;
    private TextView tvCancel;
    private TextView tvConfirm;

    public CenterChangeFaceDialog(Context context, int from, String face) {
        super(context);
        this.from = from;
        this.face = face;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_center_change_face;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
        // Loads face into ivFace as a circle with a 2dp border, converted to pixels for the screen
        // density, in a fixed dark color.
        GlideUtils.loadCircleWithBorder(getContext(), ivFace, face, SizeUtils.dp2px(2.0f), Color.parseColor("#292931"));
        if (from == 1) {
            tv3.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
        } else {
            tv1.setText("完善资料，解锁精选内容");
            tv2.setText("你的卡片信息有点少，补充更多个人信息可以被优先曝光哦～");
            tvConfirm.setText("完善资料");
        }
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivFace = getmView().findViewById(R.id.ivFace);
        tv1 = getmView().findViewById(R.id.tv1);
        tv2 = getmView().findViewById(R.id.tv2);
        tv3 = getmView().findViewById(R.id.tv3);
        ivTip = getmView().findViewById(R.id.ivTip);
        tvCancel = getmView().findViewById(R.id.tvCancel);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }


    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        // Only confirm navigates; the target activity is named by a string, so renaming that class
        // breaks the link without a compile error.
        if (v == tvConfirm) {
            WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        }

        // Reached for both buttons, so either click closes the dialog.
        dismiss();
    }
}
