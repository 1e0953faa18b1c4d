/*
 * Bottom-anchored, full-width dialog that shows a title, a text and an image loaded from mLogo,
 * with a start button and a close button. initView looks up the views and sizes the image,
 * initData fills them, and initEvent wires the clicks, so the last two depend on initView having
 * run. Tapping the image opens AITrainVideoPortraitActivity with mUrl while the dialog stays open.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.ai.AITrainVideoPortraitActivity;
import com.calvoria.find.R;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class AIVideoActionDlg extends WillBaseDialog {

    private String mTitle;
    private String mContent;
    private String mLogo;
    private String mUrl;

    private TextView title;
    private TextView content;
    private ImageView close;
    private SimpleDraweeView iv_img;
    private TextView start;

    private View.OnClickListener onStartListener;

    private Context mContext;

    public AIVideoActionDlg(Context context, String title, String content, String logo, String url) {
        super(context);
        this.mContext = context;
        mTitle = title;
        mContent = content;
        mLogo = logo;
        mUrl = url;
    }

    @Override
    public int getLayoutId() {
        // Back presses and outside touches cannot close it, so only the close and start buttons
        // do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_aivideo_action;
    }

    @Override
    public void initData() {
        title.setText(mTitle);
        content.setText(mContent);
        FrescoUtil.load(mLogo, iv_img);
    }

    @Override
    public void initEvent() {
        // onStartListener is read only here, so setOnStartClickListener has to be called before
        // events are wired. A supplied listener replaces the default dismiss, so it must close the
        // dialog itself if that is wanted.
        start.setOnClickListener(onStartListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIVideoActionDlg.this.dismiss();
            }
        } : onStartListener);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AITrainVideoPortraitActivity.startAct(mContext, 0, mUrl);
            }
        });
    }

    @Override
    public void initView() {
        content = (TextView) getmView().findViewById(R.id.content);
        close = (ImageView) getmView().findViewById(R.id.close);
        title = (TextView) getmView().findViewById(R.id.title);
        iv_img = (SimpleDraweeView) getmView().findViewById(R.id.iv_img);
        start = (TextView) getmView().findViewById(R.id.start);

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
        // Screen width minus 25dp on each side, at a 1.78 width-to-height ratio; at 1080 px wide
        // and density 3 this gives 930 by 522 px. The cast requires the image's parent in the
        // layout to be a RelativeLayout.
        float width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25) * 2;
        linearParams.width = (int) width;
        linearParams.height = (int) (width / 1.78f);
        iv_img.setLayoutParams(linearParams);

    }



    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void setOnStartClickListener(View.OnClickListener onStartListener) {
        this.onStartListener = onStartListener;
    }
}
