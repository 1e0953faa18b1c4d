/*
 * A pop-up hint view with adjustable styling. initView binds a score text and an image. Callers
 * then set the text, its size in sp, and a remote image whose placement changes the text's bottom
 * padding. It also keeps a used flag, a dismiss duration and its own id for callers.
 */
package com.calvoria.zbase.widget.bluepop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * 弹出提示语，样式可定制
 */
public class HomePopView extends BaseWidget {

    private TextView tvScore;
    private ImageView ivPop;


    public HomePopView(Context context) {
        super(context);
    }

    public HomePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initInnerEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_pop;
    }

    @Override
    public void initView() {
        tvScore = getView().findViewById(R.id.tvScore);
        ivPop = getView().findViewById(R.id.ivPop);
    }

    public void setData(String str) {
        tvScore.setText(str);
    }

    /**
     * The size is read as scaled pixels, so 14f gives 14sp whatever the screen density.
     */
    public void setTextSize(float size) {
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * The image is loaded from url through GlideUtils. Only bottom == 1 selects margin_2 as the
     * bottom padding. Any other value, including 0, selects margin_5.
     */
    public void setPopImg(String url, int bottom) {
        GlideUtils.loadOriginalImageView(getContext(), ivPop, url);
        if (bottom == 1) {
            // setPadding also sets the left, top and right padding to 0, replacing any padding the
            // layout gave tvScore.
            tvScore.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_2));
        } else {
            tvScore.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_5));
        }
    }

    /**
     * Stored for callers only, and nothing in this class reads them.
     */
    private boolean used;
    private long dismissDuration;

    private int id;

    public long getDismissDuration() {
        return dismissDuration;
    }

    public void setDismissDuration(long dismissDuration) {
        this.dismissDuration = dismissDuration;
    }

    public boolean getUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Uses the private id field in place of View's own id for both get and set.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }
}
