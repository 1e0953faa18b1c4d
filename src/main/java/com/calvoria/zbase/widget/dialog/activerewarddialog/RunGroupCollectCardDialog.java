/*
 * Shows a fixed-size card with a caller-supplied title and message, plus a close icon and a
 * receive button. The constructor stores the texts and link and disables back and outside cancel.
 * initView finds the views and resizes the root layout. initData fills the texts and initEvent
 * wires the clicks, and both rely on the views found in initView. A click on receive closes the
 * dialog and, when the link is non-empty, opens it in WebViewActivity.
 */
package com.calvoria.zbase.widget.dialog.activerewarddialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RunGroupCollectCardDialog extends WillBaseDialog implements View.OnClickListener {

    private Context mContext;
    private String mTitle, mMessage;
    private RelativeLayout mParent;
    private TextView title, content, receive;
    private ImageView close;
    private String link;

    /**
     * title, message and link are only stored here. They are applied in initData, after the views
     * exist.
     */
    public RunGroupCollectCardDialog(Context context, String title, String message, String link) {
        super(context);
        mContext = context;
        mTitle = title;
        mMessage = message;
        this.link = link;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_rungroup_collect_card;
    }

    @Override
    public void initData() {
        // Runs after initView, since title and content are null until assignViews has found them.
        title.setText(mTitle);
        content.setText(mMessage);
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        receive.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }


    /**
     * Besides looking up the child views, this forces the root layout to 277 × 249 dp, overriding
     * the size given in the layout file.
     */
    private void assignViews() {
        mParent = (RelativeLayout) getmView().findViewById(R.id.rl_parent);
        title = (TextView) getmView().findViewById(R.id.title);
        content = (TextView) getmView().findViewById(R.id.content);
        receive = (TextView) getmView().findViewById(R.id.receive);
        close = (ImageView) getmView().findViewById(R.id.close);

        // The cast requires rl_parent's parent to be a RelativeLayout. Otherwise getLayoutParams
        // returns a different params type and this throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mParent.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(277);
        layoutParams.height = SizeUtils.dp2px(249);
        mParent.setLayoutParams(layoutParams);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on any click, so close and receive both end the dialog.
        dismiss();
        // Only receive with a non-empty link opens the page; close never does.
        if (v == receive && !TextUtils.isEmpty(link)) {
            WebViewActivity.startFromInside(mContext, link, "", "");
        }
    }
}
