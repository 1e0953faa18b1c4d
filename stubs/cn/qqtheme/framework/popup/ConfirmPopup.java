// Stand-in for AndroidPicker (cn.qqtheme.framework): a popup with a cancel / title / confirm bar above the
// centre view that a subclass makes.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup<V extends View> extends BasicPopup<View> {

    protected boolean topLineVisible = true;
    protected int topLineColor = 0xFFDDDDDD;
    protected int backgroundColor = Color.WHITE;
    protected CharSequence titleText = "";
    protected CharSequence cancelText = "取消";
    protected CharSequence submitText = "确定";

    public ConfirmPopup(Activity activity) {
        super(activity);
    }

    protected abstract V makeCenterView();

    /** Default bar: cancel, title and confirm; subclasses may give their own. */
    protected View makeHeaderView() {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(activity);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    protected View makeFooterView() {
        return null;
    }

    protected void onSubmit() {
    }

    protected void onCancel() {
    }

    @Override
    protected final View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        View header = makeHeaderView();
        if (header != null) {
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View footer = makeFooterView();
        if (footer != null) {
            root.addView(footer);
        }
        return root;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

}
