/*
 * Shows a full-width promotional dialog with two images. The close image records a tracking event,
 * opens RungroupVipTipDialog2 and dismisses itself. The get-free image records a different event,
 * opens the VIP page in WebViewActivity and dismisses. Neither path takes a listener from the
 * caller.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RungroupVipTipDialog extends WillBaseDialog{

    private ImageView ivClose;
    private ImageView ivGetFree;

    public RungroupVipTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rungroup_vip_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // 埋点
                BuriedPointUtils.buriedPoint(107);
                // Closing does not end the flow: a second dialog is created with the same context
                // and shown before this one is dismissed.
                new RungroupVipTipDialog2(getContext()).show();
                RungroupVipTipDialog.this.dismiss();
            }
        });

        ivGetFree.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // 埋点
                BuriedPointUtils.buriedPoint(106);
                // The page is opened by its fixed URL constant, with empty strings passed for the
                // two remaining arguments.
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_VIP_BAIYIBUTIE,
                        "","");
                RungroupVipTipDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivGetFree = getmView().findViewById(R.id.ivGetFree);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
