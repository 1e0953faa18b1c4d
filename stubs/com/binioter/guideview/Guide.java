// Stand-in for guideview (com.binioter): the dimmed overlay with a hole over the target; a tap closes it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder mBuilder;
    private FrameLayout mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] origin = new int[2];
        decor.getLocationOnScreen(origin);
        final RectF hole = new RectF();
        if (mBuilder.mTarget != null) {
            int[] loc = new int[2];
            mBuilder.mTarget.getLocationOnScreen(loc);
            hole.set(loc[0] - origin[0] - mBuilder.mPaddingLeft, loc[1] - origin[1] - mBuilder.mPaddingTop,
                    loc[0] - origin[0] + mBuilder.mTarget.getWidth() + mBuilder.mPaddingRight,
                    loc[1] - origin[1] + mBuilder.mTarget.getHeight() + mBuilder.mPaddingBottom);
        }
        mMask = new MaskView(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            float density = activity.getResources().getDisplayMetrics().density;
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = hole.left - w;
                    y = hole.top;
                    break;
                case Component.ANCHOR_RIGHT:
                    x = hole.right;
                    y = hole.top;
                    break;
                case Component.ANCHOR_TOP:
                    x = hole.left;
                    y = hole.top - h;
                    break;
                case Component.ANCHOR_BOTTOM:
                    x = hole.left;
                    y = hole.bottom;
                    break;
                default:
                    x = hole.left;
                    y = hole.top;
                    break;
            }
            if (component.getFitPosition() == Component.FIT_END) {
                x = component.getAnchor() == Component.ANCHOR_LEFT || component.getAnchor() == Component.ANCHOR_RIGHT
                        ? x : hole.right - w;
            } else if (component.getFitPosition() == Component.FIT_CENTER) {
                x = hole.centerX() - w / 2f;
            }
            lp.leftMargin = (int) (x + component.getXOffset() * density);
            lp.topMargin = (int) (y + component.getYOffset() * density);
            mMask.addView(view, lp);
        }
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mOutsideTouchable) {
                    dismiss();
                }
            }
        });
        decor.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown();
        }
    }

    public void dismiss() {
        if (mMask != null && mMask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMask.getParent()).removeView(mMask);
            mMask = null;
            if (mBuilder.mListener != null) {
                mBuilder.mListener.onDismiss();
            }
        }
    }

    private class MaskView extends FrameLayout {
        private final RectF mHole;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            mHole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRoundRect(mHole, mBuilder.mCorner, mBuilder.mCorner, mPaint);
        }
    }
}
