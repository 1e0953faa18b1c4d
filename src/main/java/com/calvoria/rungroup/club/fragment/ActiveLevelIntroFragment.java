/*
 * Shows one of two intro panels from the layout, chosen by the integer "id" argument; only one
 * panel is made visible here, the other keeps its layout visibility.
 */
package com.calvoria.rungroup.club.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseLazyFragment;

public class ActiveLevelIntroFragment extends BaseLazyFragment {
    private LinearLayout llIntro1;
    private LinearLayout llIntro2;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_level_intro;
    }

    @Override
    public void init() {
        llIntro1 = getView().findViewById(R.id.llIntro1);
        llIntro2 = getView().findViewById(R.id.llIntro2);
    }

    @Override
    public void initData() {
        // An "id" of 1 shows llIntro1; any other value, including 0 when the key is absent, shows
        // llIntro2. getArguments() must be non-null.
        if (getArguments().getInt("id") == 1) {
            llIntro1.setVisibility(View.VISIBLE);
        } else {
            llIntro2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void inVisiableLoad() {

    }
}
