/*
 * Describes the home step-card guide tip for the guideview library: getView inflates its layout
 * with no parent view, and the fixed anchor, fit-position and offset values place the tip against
 * the highlighted target.
 */
package com.calvoria.zbase.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.calvoria.zbase.R;

/**
 * 首页步数卡片的引导提示
 */

public class HomeStepCardGuideView implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_guide_home_step_card, null);
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 50;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
