/*
 * Full-width dialog that shows an expiry time passed to its constructor and offers two image
 * buttons. initData writes the time only when it is not empty. The see-more image opens the in-app
 * web page at WebViewUrls.URL_HANDBOOK and then dismisses, and the close image just dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RecieceRungroupVipDialog extends WillBaseDialog {

    private TextView tvTime;
    /**
     * Can be null or empty, and in that case tvTime keeps whatever text the layout gives it.
     */
    private String time;
    private ImageView ivSeeMore;
    private ImageView ivClose;

    public RecieceRungroupVipDialog(Context context, String time) {
        super(context);
        this.time = time;
    }

    @Override
    public int setDialogWidth() {
        return FrameLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive_rungroup_vip;
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(time)) {
            // The time string is added after the fixed prefix exactly as given, without any
            // parsing.
            tvTime.setText("有效期至：" + time);
        }
    }

    @Override
    public void initEvent() {
        ivSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes empty strings for the two remaining arguments, and the page is started
                // before the dialog is dismissed.
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_HANDBOOK, "", "");
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        tvTime = getmView().findViewById(R.id.tvTime);
        ivSeeMore = getmView().findViewById(R.id.ivSeeMore);
        ivClose = getmView().findViewById(R.id.ivClose);
    }
}
