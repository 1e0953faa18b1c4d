/*
 * Empty-state widget built from the layout_skeleton_empty_team layout, with a retry text and a
 * replaceable image. initView looks up both views, so initInnerEvent and setImg work only after it
 * has run. A tap on retry goes to whichever listener is set at that moment.
 */
package com.calvoria.zbase.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.widget.imageview.RatioImageView;

public class EmptyTeamView extends BaseWidget {
    public EmptyTeamView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_skeleton_empty_team;
    }


    private TextView toReTry;
    private RatioImageView img;
    @Override
    public void initInnerEvent() {
        toReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, a tap on retry does nothing.
                if(onReTryClickListener!=null){
                    onReTryClickListener.onReTryClick();
                }
            }
        });
    }

    private OnReTryClickListener onReTryClickListener;

    /**
     * A listener set here replaces any earlier one and applies to the next tap.
     */
    public void setOnReTryClickListener(OnReTryClickListener onReTryClickListener) {
        this.onReTryClickListener = onReTryClickListener;
    }

    @Override
    public void initView() {
        img = (RatioImageView) getView().findViewById(R.id.img);
        toReTry = (TextView) getView().findViewById(R.id.toReTry);
    }

    public void setImg(@DrawableRes int resId) {
        // img stays null until initView has run, so this call only works after that point.
        img.setImageResource(resId);
    }

    public EmptyTeamView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnReTryClickListener{
        public void onReTryClick();
    }
}
