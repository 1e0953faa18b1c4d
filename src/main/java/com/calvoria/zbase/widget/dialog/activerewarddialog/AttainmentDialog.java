/*
 * Shows a non-cancellable achievement dialog whose content comes entirely from a HomeDlgBean.
 * initView binds the views; initData dims the background, shows or hides the icon text, title,
 * body and image by whether their fields are empty, and arranges the buttons by the button and
 * button_view codes; initEvent routes both button clicks to onClick. A click may open url or url1
 * in WebViewActivity before dismissing, and onStop reports the close through the OnDismiss
 * callback.
 */
package com.calvoria.zbase.widget.dialog.activerewarddialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.homedlg.HomeDlgBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * @Description: 成就弹窗
 */
public class AttainmentDialog extends WillBaseDialog implements View.OnClickListener {

    private RelativeLayout dlg;
    private TextView iconText;
    private TextView title, content, go, cancel;
    private SimpleDraweeView img, cancel_bg, go_bg;
    private Context mContext;
    private HomeDlgBean mHomeDlgBean;
    private LinearLayout llBottom, llBottomBg;
    private OnDismiss mOnDismiss;

    public interface OnDismiss {
        void onDismiss();
    }

    /**
     * Back presses and outside touches are disabled, so within this class the dialog closes
     * through the dismiss call in onClick.
     */
    public AttainmentDialog(Context context, HomeDlgBean mHomeDlgBean,OnDismiss mOnDismiss) {
        super(context);
        mContext = context;
        this.mHomeDlgBean = mHomeDlgBean;
        this.mOnDismiss = mOnDismiss;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Must run before initData and initEvent, which dereference these fields; llBottom and cancel
     * map to the ids ll1 and gone.
     */
    private void assignViews() {
        dlg = getmView().findViewById(R.id.dlg);
        iconText = getmView().findViewById(R.id.iconText);
        llBottomBg = getmView().findViewById(R.id.llBottomBg);
        llBottom = getmView().findViewById(R.id.ll1);
        title = getmView().findViewById(R.id.title);
        content = getmView().findViewById(R.id.content);
        go = getmView().findViewById(R.id.go);
        cancel = getmView().findViewById(R.id.gone);
        img = getmView().findViewById(R.id.img);
        cancel_bg = getmView().findViewById(R.id.gone_bg);
        go_bg = getmView().findViewById(R.id.go_bg);
    }

    /**
     * Used when only one button shows: gives both the button row and its background row 40dp side
     * margins, so they stay the same width and the single button is inset from the edges.
     */
    private void changeBtnMargin() {
        RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
        params13.leftMargin = SizeUtils.dp2px(40);
        params13.rightMargin = SizeUtils.dp2px(40);
        llBottom.setLayoutParams(params13);

        RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) llBottomBg.getLayoutParams();
        params14.leftMargin = SizeUtils.dp2px(40);
        params14.rightMargin = SizeUtils.dp2px(40);
        llBottomBg.setLayoutParams(params14);
    }

    /**
     * Fills button two and its background image; the color string must be parseable by
     * Color.parseColor, which throws IllegalArgumentException otherwise.
     */
    private void setGo() {
        go.setText(mHomeDlgBean.button_text2);
        go.setTextSize(mHomeDlgBean.button2_size);
        go.setTextColor(Color.parseColor(mHomeDlgBean.button2_color));
        FrescoUtil.load(mHomeDlgBean.button2_img, go_bg);
    }

    /**
     * Fills button one, held in the field cancel, from button_text and the button1 fields, with
     * the same color-string requirement as setGo.
     */
    private void setGone() {
        cancel.setText(mHomeDlgBean.button_text);
        cancel.setTextSize(mHomeDlgBean.button1_size);
        cancel.setTextColor(Color.parseColor(mHomeDlgBean.button1_color));
        FrescoUtil.load(mHomeDlgBean.button1_img, cancel_bg);
    }

        /*
       button = 1，只有按钮一（gone）
       button = 2，只有按钮二（go）
       button = 3，按钮一、二都有
       button = 4，两按钮都没有
       button_view = 2 时竖着对齐显示，否则横着显示
   */

    @Override
    public int setDialogWidth() {
        // Width and height both return the screen size, so the window spans the display and the
        // layout decides where the card sits inside it.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int setDialogHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_attainment;
    }

    @Override
    public void initData() {
        // transparency is a percentage: 60 gives a dim amount of 0.6, and 0 leaves the background
        // undimmed.
        getWindow().setDimAmount(mHomeDlgBean.transparency / 100f);
        // Each text block is hidden when its field is null or empty, and otherwise styled from its
        // matching size and color fields.
        if (TextUtils.isEmpty(mHomeDlgBean.icon_text)) {
            iconText.setVisibility(View.GONE);
        } else {
            iconText.setText(mHomeDlgBean.icon_text);
            iconText.setTextSize(mHomeDlgBean.icon_text_size);
            iconText.setTextColor(Color.parseColor(mHomeDlgBean.icon_text_color));
        }

        if (TextUtils.isEmpty(mHomeDlgBean.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mHomeDlgBean.title);
            title.setTextSize(mHomeDlgBean.title_size);
            title.setTextColor(Color.parseColor(mHomeDlgBean.title_color));
        }

        if (TextUtils.isEmpty(mHomeDlgBean.text)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(mHomeDlgBean.text);
            content.setTextSize(mHomeDlgBean.text_size);
            content.setTextColor(Color.parseColor(mHomeDlgBean.text_color));
            // length() counts the characters set; a 31-character text enables touch scrolling,
            // while 30 or fewer keeps the default.
            if (content.length() > 30) {
                content.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }
        if (TextUtils.isEmpty(mHomeDlgBean.img_url)) {
            img.setVisibility(View.GONE);
        } else {
            // The image box is sized in dp from img_url_width and img_url_high, while the load
            // call receives icon_width and icon_high.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img.getLayoutParams();
            params1.width = SizeUtils.dp2px(mHomeDlgBean.img_url_width);
            params1.height = SizeUtils.dp2px(mHomeDlgBean.img_url_high);
            img.setLayoutParams(params1);
            FrescoUtil.load(mHomeDlgBean.img_url, img, mHomeDlgBean.icon_width, mHomeDlgBean.icon_high);
        }

        // The four checks are separate ifs on one value, so only one branch runs for codes 1 to 4,
        // and any other value runs none, leaving both buttons as the layout defines them.
        if (mHomeDlgBean.button == 1) {
            go.setVisibility(View.GONE);
            go_bg.setVisibility(View.GONE);
            changeBtnMargin();
            setGone();
        }

        if (mHomeDlgBean.button == 2) {
            cancel.setVisibility(View.GONE);
            cancel_bg.setVisibility(View.GONE);
            changeBtnMargin();
            setGo();
        }

        if (mHomeDlgBean.button == 3) {
            setGone();
            setGo();
            // Both rows switch orientation together, and go and go_bg get the same 10dp top
            // margin, so each text button stays matched with its background image.
            if (mHomeDlgBean.button_view == 2) {
                llBottom.setOrientation(LinearLayout.VERTICAL);
                llBottomBg.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) go.getLayoutParams();
                params1.topMargin = SizeUtils.dp2px(10);
                go.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) go_bg.getLayoutParams();
                params2.topMargin = SizeUtils.dp2px(10);
                go_bg.setLayoutParams(params2);
            }
        }

        if (mHomeDlgBean.button == 4) {
            // Code 4 hides both rows; initEvent still attaches listeners to the hidden buttons.
            llBottom.setVisibility(View.GONE);
            llBottomBg.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvent() {
        // Both clicks go to onClick, which tells the buttons apart by comparing view references.
        go.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onClick(View v) {
        if (v == go) {
            // With no url the go button only dismisses.
            if (!TextUtils.isEmpty(mHomeDlgBean.url)) {
                // A null or empty url_color is set to an empty string on the shared bean, so
                // WebViewActivity never gets a null color.
                if (TextUtils.isEmpty(mHomeDlgBean.url_color)) {
                    mHomeDlgBean.url_color = "";
                }
                // A positive url_company_id is passed as text, e.g. 12 becomes "12"; zero or a
                // negative value sends an empty string.
                if (mHomeDlgBean.url_company_id > 0) {
                    WebViewActivity.startFromInside(mContext, mHomeDlgBean.url, mHomeDlgBean.url_color, mHomeDlgBean.url_company_id + "");
                } else {
                    WebViewActivity.startFromInside(mContext, mHomeDlgBean.url, mHomeDlgBean.url_color, "");
                }

            }
        }
        // Button one opens url1 but shares url_color and url_company_id with button two.
        if(v==cancel){
            if (!TextUtils.isEmpty(mHomeDlgBean.url1)) {
                if (TextUtils.isEmpty(mHomeDlgBean.url_color)) {
                    mHomeDlgBean.url_color = "";
                }
                if (mHomeDlgBean.url_company_id > 0) {
                    WebViewActivity.startFromInside(mContext, mHomeDlgBean.url1, mHomeDlgBean.url_color, mHomeDlgBean.url_company_id + "");
                } else {
                    WebViewActivity.startFromInside(mContext, mHomeDlgBean.url1, mHomeDlgBean.url_color, "");
                }

            }
        }
        // Reached after either button, whether or not a page was opened.
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // mContext is cleared only when a callback was supplied.
        if (mOnDismiss != null) {
            mOnDismiss.onDismiss();
            mContext = null;
        }
    }
}
