/*
 * Empty-state widget built from the layout_skeleton_empty_active layout, whose retry text forwards
 * clicks to an optional listener. initView must run before initInnerEvent, because the click
 * handler is attached to the toReTry view that initView finds.
 */
package com.calvoria.zbase.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class EmptyActiveView extends BaseWidget {
    public EmptyActiveView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_skeleton_empty_active;
    }


    private TextView toReTry;

    @Override
    public void initInnerEvent() {
        toReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, a tap on retry does nothing.
                if (onReTryClickListener != null) {
                    onReTryClickListener.onReTryClick();
                }
            }
        });
    }

    private OnReTryClickListener onReTryClickListener;

    /**
     * The click handler reads this field only when a tap happens, so a listener set after setup
     * still receives it and replaces any earlier one.
     */
    public void setOnReTryClickListener(OnReTryClickListener onReTryClickListener) {
        this.onReTryClickListener = onReTryClickListener;
    }

    @Override
    public void initView() {
        toReTry = (TextView) getView().findViewById(R.id.toReTry);
    }

    public EmptyActiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnReTryClickListener {
        void onReTryClick();
    }
}
