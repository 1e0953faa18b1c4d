/*
 * Announces energy coins just received, with the received amount highlighted in the title and the
 * running total below it. A "use" link is shown only when a link was supplied. The constructor
 * stores both amounts and the link and disables back and outside cancel. initView finds the views
 * and underlines the use label. initData builds the texts. Every click dismisses, and only a click
 * on use opens the link.
 */
package com.calvoria.zbase.widget.dialog.activerewarddialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RunGroupIntegralDialog extends WillBaseDialog implements View.OnClickListener{

    private Context mContext;
    private int receiveIntegral, totalIntegral;
    private TextView title, content, receive, use;
    private ImageView close;
    private String link;


    public RunGroupIntegralDialog(Context context, int receiveIntegral, int totalIntegral, String link) {
        super(context);
        mContext = context;
        this.receiveIntegral = receiveIntegral;
        this.totalIntegral = totalIntegral;
        this.link = link;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_rungroup_integral;
    }

    @Override
    public void initData() {
        // The prefix contains no digits, so indexOf below lands on the inserted amount. For
        // receiveIntegral = 30, the text is "恭喜获得 30 能量币". The number starts at index 5 (four
        // characters plus a space), and secondPosition is 5 + 2 = 7.
        String text = "恭喜获得 " + receiveIntegral + " 能量币";

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int firstPosition = text.indexOf(String.valueOf(receiveIntegral));
        int secondPosition = firstPosition + String.valueOf(receiveIntegral).length();
        // The span covers [firstPosition, secondPosition) with exclusive ends, so only the digits
        // of the amount are colored. A negative amount also matches, because String.valueOf
        // includes the minus sign.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF56714")), firstPosition, secondPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        title.setText(builder);
        content.setText("当前能量币：" + totalIntegral);

        // Hiding use on an empty link matches onClick, which opens nothing without a link.
        if (TextUtils.isEmpty(link)) {
            use.setVisibility(View.GONE);
        } else {
            use.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        receive.setOnClickListener(this);
        use.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }


    private void assignViews() {
        title = (TextView) getmView().findViewById(R.id.title);
        content = (TextView) getmView().findViewById(R.id.content);
        receive = (TextView) getmView().findViewById(R.id.receive);
        use = (TextView) getmView().findViewById(R.id.use);
        close = (ImageView) getmView().findViewById(R.id.close);
        // Paint.setFlags replaces the whole flag set, which clears anti-aliasing. That is why the
        // next line switches it back on.
        use.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        use.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // The receive button does nothing beyond this dismiss; close does the same.
        dismiss();
        if (v == use && !TextUtils.isEmpty(link)) {
            WebViewActivity.startFromInside(mContext, link, "", "");
        }
    }
}
