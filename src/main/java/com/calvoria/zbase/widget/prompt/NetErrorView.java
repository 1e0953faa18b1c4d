/*
 * Shows the network-error prompt. Its only wired part is the refresh view found in initView, and
 * the owner supplies the click handling through setNetErrorClickListener. show and gone just
 * toggle this widget's visibility.
 */
package com.calvoria.zbase.widget.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class NetErrorView extends BaseWidget implements IChildView {

    private TextView mNeterrorRefresh;

    public NetErrorView(Context context) {
        super(context);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_neterror;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void gone() {
        setVisibility(GONE);
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        mNeterrorRefresh = getView().findViewById(R.id.neterror_refresh);
    }

    public void setNetErrorClickListener(View.OnClickListener listener){
        // This must run after initView, since mNeterrorRefresh is null before it. Each call
        // replaces the listener set earlier.
        mNeterrorRefresh.setOnClickListener(listener);
    }
}
