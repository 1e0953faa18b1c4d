/*
 * Shows one day of step history: its time label and a ring progress view filled to that day's step
 * count. The row's colours change with its selected flag. Every bind sets both the text colour and
 * the ring colours for the current item. Recycled holders therefore never keep the look of a row
 * they showed earlier.
 */
package com.calvoria.mine.datacenter.center.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.datacenter.center.bean.HealthBean;
import com.calvoria.zbase.widget.circleprogress.StepRecordCircleProgress;

public class StepRecordViewHolder extends BaseViewHolder<HealthBean> {

    private TextView mTvTime;
    private StepRecordCircleProgress mCircleProgress;

    public StepRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_step_record);
        // Views are looked up once here and reused on every setData call.
        mTvTime = (TextView) $(R.id.tv_time);
        mCircleProgress = (StepRecordCircleProgress) $(R.id.cp_step_record);
    }

    @Override
    public void setData(HealthBean data) {
        mTvTime.setText(data.timeline);

        // A selected item gets red text and a solid red ring. Giving both gradient stops the same
        // colour gives one flat colour instead of a gradient.
        if (data.isSelected) {
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7171));
            int[] mColors = {
                    ContextCompat.getColor(getContext(), R.color.color_FF7171),
                    ContextCompat.getColor(getContext(), R.color.color_FF7171),
            };
            mCircleProgress.setGradientColors(mColors);
        } else {
            // An unselected item gets grey text and a pale ring. Each branch must set both
            // colours, because a recycled holder may last have shown a selected item.
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8989a1));

            int[] mPaintColors = {
                    ContextCompat.getColor(getContext(), R.color.color_FFBEBE),
                    ContextCompat.getColor(getContext(), R.color.color_FFBEBE)
            };
            mCircleProgress.setGradientColors(mPaintColors);
        }

        // The value is set after the colours, so the ring is drawn at this item's step count in
        // the colour chosen above.
        mCircleProgress.setValue(data.step);
    }
}
