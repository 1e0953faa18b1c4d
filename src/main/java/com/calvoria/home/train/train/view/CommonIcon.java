/*
 * Compound view showing an icon, a small red-dot badge and a caption beneath, inflated from
 * view_common_icon into this LinearLayout. Both constructors lead to initView, which caches the
 * three child views that the ICommonIcon setters then update.
 */
package com.calvoria.home.train.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.home.R;

public class CommonIcon extends LinearLayout implements ICommonIcon{

    private View rootView;

    private ImageView mActIcon;//图标
    private ImageView mActIconExplain;//小红点图标
    private TextView mActionIconText;//图标下面的文字

    public CommonIcon(Context context) {
        // Instances created in code pass null attributes through to the two-argument constructor.
        this(context,null);
    }

    public CommonIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView() {
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // root is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_icon,this,true);
        mActIcon = rootView.findViewById(R.id.act_icon);
        mActIconExplain = rootView.findViewById(R.id.act_icon_explain);
        mActionIconText = rootView.findViewById(R.id.act_icon_text);
        setGravity(Gravity.CENTER);
    }

    /**
     * 显示图标
     * @param icon
     */
    @Override
    public void setIcon(int icon) {
        mActIcon.setImageResource(icon);
    }

    /**
     * 显示小红点
     * @param visibility
     */
    @Override
    public void setIsShowTips(int visibility){
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
        mActIconExplain.setVisibility(visibility);

    }

    /**
     * 设置文字
     * @param string
     */
    @Override
    public void setShowText(int string){
        // The int is a string resource id, which TextView.setText(int) resolves to text.
        mActionIconText.setText(string);
    }
}
