package com.calvoria.zbase.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given corner radius (px); the view must also set
 * clipToOutline.
 */
public class MyViewOutlineProvider extends ViewOutlineProvider {
    private final float mRadius;

    public MyViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}
