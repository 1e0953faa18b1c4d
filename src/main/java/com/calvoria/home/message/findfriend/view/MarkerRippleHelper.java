/*
 * Draws a fading ripple on an AMap from three circles started 400 ms apart. startRipple clears any
 * running ripple, then posts one addSingleRipple per circle on a Handler. Each circle grows from
 * radius 0 to maxRadius over 2000 ms while its fill alpha falls from 160 to 0, then removes
 * itself. stopRipple clears the shared state: the Handler queue and the circles list.
 */
package com.calvoria.home.message.findfriend.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MarkerRippleHelper {

    private final AMap map;
    private final List<Circle> circles = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this helper, so
     * the delayed ripple starts run on that thread.
     */
    private final Handler handler = new Handler();

    private final int totalCircle = 3;
    private final long interval = 400; // 每圈间隔（毫秒）
    private final long duration = 2000; // 单圈扩散动画时长

    public MarkerRippleHelper(AMap map) {
        this.map = map;
    }

    private void addSingleRipple(LatLng center, double maxRadius, double minRadius) {
        Circle circle = map.addCircle(new CircleOptions()
                .center(center)
                .radius(0)
                .fillColor(Color.argb(160, 0x03, 0xA9, 0xF4))
                .strokeWidth(0));

        circles.add(circle);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);

        animator.addUpdateListener(anim -> {
            float p = (float) anim.getAnimatedValue();
            circle.setRadius(maxRadius * p);
            // Worked example: at p = 0.5 the radius is half of maxRadius and alpha is 80; at p = 1
            // the circle is fully transparent.
            int alpha = (int) (160 * (1 - p));
            circle.setFillColor(Color.argb(alpha, 0x03, 0xA9, 0xF4));
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                circle.remove();
                // Dropping the finished circle from the list keeps stopRipple from touching it
                // again.
                circles.remove(circle);
            }
        });

        animator.start();
    }

    public void startRipple(LatLng center, double maxRadius, double minRadius) {
        stopRipple();
        for (int i = 0; i < totalCircle; i++) {
            // With i = 0, 1 and 2, the circles start after 0, 400 and 800 ms.
            handler.postDelayed(() -> addSingleRipple(center, maxRadius, minRadius), i * interval);
        }
    }


    public void stopRipple() {
        // A null token removes every pending ripple start posted on this handler.
        handler.removeCallbacksAndMessages(null);
        for (Circle c : circles) c.remove();
        circles.clear();
    }
}
