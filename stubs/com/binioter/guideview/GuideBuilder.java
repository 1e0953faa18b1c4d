// Stand-in for guideview (com.binioter): sets up a guide that dims the screen except the target view
// and places its components around the target.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTarget;
    int mAlpha = 150;
    int mCorner;
    int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    boolean mOutsideTouchable = true;
    final List<Component> mComponents = new ArrayList<>();
    OnVisibilityChangedListener mListener;

    public GuideBuilder setTargetView(View target) {
        mTarget = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        mPaddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        mPaddingRight = padding;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Unlike the guideview library, whose setters throw once the guide is built, this builder
     * stays changeable and reusable after this call.
     */
    public Guide createGuide() {
        return new Guide(this);
    }
}
