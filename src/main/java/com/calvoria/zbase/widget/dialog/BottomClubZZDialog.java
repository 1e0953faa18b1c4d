/*
 * Bottom sheet that shows either a single licence image or a panel of sample images, depending on
 * the type given to the constructor. Closing is its only action. initData picks which part is
 * visible and changes the title in sample mode. It then loads all three remote images with a
 * rounding radius of 8, whatever the mode.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;

public class BottomClubZZDialog extends WillBaseDialog implements View.OnClickListener {


    private ImageView ivClose;
    private ImageView ivYYZZ;
    private ImageView ivLXXKZ;
    private ImageView ivYCXKZ;
    private LinearLayout llSample;
    private TextView tvTitle;

    // 1 营业执照  2 示例
    private int type;

    public BottomClubZZDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_club_zz;
    }

    @Override
    public void initData() {
        // Only type 1 shows the single image. Any other value, not just 2, switches to the sample
        // panel and its title.
        if (type == 1) {
            ivYYZZ.setVisibility(View.VISIBLE);
            llSample.setVisibility(View.GONE);
        } else {
            tvTitle.setText("查看示例");
            ivYYZZ.setVisibility(View.GONE);
            llSample.setVisibility(View.VISIBLE);
        }
        // All three images load in both modes, including those in the hidden part.
        GlideUtils.loadRoundImageView(getContext(), ivYYZZ, "https://assets.example/20260929/c6d47c6e3b46c3563416126fe1080378.png", 8);
        GlideUtils.loadRoundImageView(getContext(), ivLXXKZ, "https://assets.example/20260929/a1cc670c8cdcab71668ca0196804bc4e.png", 8);
        GlideUtils.loadRoundImageView(getContext(), ivYCXKZ, "https://assets.example/20260929/e9abca52a865e3a6b9aac2e8ee6faff4.png", 8);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivYYZZ = getmView().findViewById(R.id.ivYYZZ);
        ivLXXKZ = getmView().findViewById(R.id.ivLXXKZ);
        ivYCXKZ = getmView().findViewById(R.id.ivYCXKZ);
        llSample = getmView().findViewById(R.id.llSample);
        tvTitle = getmView().findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            dismiss();
        }
    }

    /**
     * Full width together with bottom gravity anchors the sheet to the bottom edge of the screen.
     */
    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
