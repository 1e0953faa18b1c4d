/*
 * Compound LinearLayout inflated from view_fitnessstatistics that shows an activity label, a
 * target time and a target calorie value. Both constructors run initView, which caches the child
 * views; the three String setters then replace the matching text.
 */
package com.calvoria.home.train.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.home.R;

public class FitnessStatistics extends LinearLayout implements IFitnessStatistics{
    private View rootView;

    private TextView mFitnessStatistics;//活动文字
    private TextView mTargetTime;//目标时间
    private TextView mTargetHeat;//目标热量
    private SimpleDraweeView mHeadView;

    public FitnessStatistics(Context context) {
        // Instances created in code pass null attributes through to the two-argument constructor.
        this(context, null);
    }

    public FitnessStatistics(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // Attached directly to this layout, so findViewById on the returned root searches this
        // view's own children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_fitnessstatistics, this, true);
        mFitnessStatistics = rootView.findViewById(R.id.fitness_statistics);
        mTargetTime = rootView.findViewById(R.id.target_time);
        mTargetHeat = rootView.findViewById(R.id.target_heat);
        mHeadView = rootView.findViewById(R.id.headView);
        // Centers the inflated content within this layout.
        setGravity(Gravity.CENTER);
    }

    public void setFitnessStatistics(String string) {
        mFitnessStatistics.setText(string);
    }

    public void setTargetHeat(String string) {
        mTargetHeat.setText(string);
    }

    public void setTargetTime(String string) {
        mTargetTime.setText(string);
    }
}
