/*
 * Renders one row per split of a finished activity from a list of RunExtend records, drawing each
 * as a label, a value text, a time text and a bar whose width is scaled against a maximum. The
 * adapter only stores the sport type, the maximum value, that maximum's label and its position,
 * and hands them to every view holder it creates, since the holder class is static. The bar width
 * is computed in a posted task after the row is laid out, because it depends on the measured width
 * of the full-width background view.
 */
package com.calvoria.run.trace.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.R;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.tencent.qcloud.tuikit.tuichat.util.ImNumberUtils;

public class PerKiloAdapter extends RecyclerArrayAdapter<RunExtend> {
    public int sport_type;
    /**
     * maxPos is the data position drawn at full width and highlighted; maxKeyX is that row's
     * label, used to withhold the highlight when it is a fractional split.
     */
    public int maxPos;
    public float maxKeyX;
    public float maxValue;

    public PerKiloAdapter(Context context, int sportType, float maxValue, float maxKeyX, int maxPos) {
        super(context);
        this.sport_type = sportType;
        this.maxPos = maxPos;
        this.maxKeyX = maxKeyX;
        this.maxValue = maxValue;
    }

    @Override
    public BaseViewHolder<RunExtend> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PerKiloAdapter.PerKiloViewHolder(parent, sport_type, maxValue, maxPos, maxKeyX);
    }

    public static class PerKiloViewHolder extends BaseViewHolder<RunExtend> {
        private final TextView per = $(R.id.per);
        private final TextView useTime = $(R.id.useTime);
        private final TextView valueBg = $(R.id.valueBg);
        private final TextView value = $(R.id.value);
        private final TextView valueDesc = $(R.id.valueDesc);
        private ImageView ivPeerError = $(R.id.ivPeerError);
        private final TextView commonBg = $(R.id.commonBg);
        public int sport_type;
        public float maxValue;
        public int maxPos;
        public float maxKeyX;

        public PerKiloViewHolder(ViewGroup parent, int sport_type, float maxValue, int maxPos, float maxKeyX) {
            super(parent, R.layout.item_perkilo_layout);
            this.sport_type = sport_type;
            this.maxValue = maxValue;
            this.maxPos = maxPos;
            this.maxKeyX = maxKeyX;
        }

        @Override
        public void setData(RunExtend bean) {
            super.setData(bean);

            // Trailing zeros are stripped, so a whole split shows as e.g. 3 and only a partial
            // final split such as 5.3 keeps a decimal point, which the checks below rely on.
            per.setText(ImNumberUtils.stripZero(bean.key_x));

            // Holders are recycled, so visibility hidden by a previous partial row is restored
            // before each bind.
            valueBg.setVisibility(View.VISIBLE);
            useTime.setVisibility(View.VISIBLE);

            String stepStr = "";
            // For sport types 10 and 11 the value is the raw key_y and the time is formatted from
            // seconds; no speed is derived.
            if (sport_type == 10 || sport_type == 11) {

                value.setText(bean.key_y + "");
                useTime.setText(DateUtils.secToTime(bean.time) + "");
                value.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // For types 1 and 2 a positive key_y is appended as a step count in parentheses.
                if (sport_type == 1 || sport_type == 2) {
                    if (bean.key_y > 0) {
                        stepStr = " (" + bean.key_y + "步)";
                    }
                }

                // A fractional label marks a split shorter than one unit: the bar is removed, the
                // time text is hidden but keeps its space, and the value shows the elapsed time in
                // grey instead of a speed.
                if (ImNumberUtils.stripZero(bean.key_x).contains(".")) {
                    valueBg.setVisibility(View.GONE);
                    useTime.setVisibility(View.INVISIBLE);
                    value.setText("不足1公里，耗时" + DateUtils.secToTime(bean.time));
                    value.setTextColor(Color.parseColor("#9696A6"));
                    useTime.setText(NumberUtils.getSpeedStr(bean.time * 1.0f / 60));
                } else {
                    // Speed is one unit divided by the split time in hours: 300 s is 0.0833 h,
                    // giving 12.00 km/h; a non-positive time is treated as 1 s, giving 3600, so
                    // nothing is divided by zero.
                    value.setText(NumberUtils.formatTwoDecimalRoundHalfUp(1.0f / ((bean.time > 0 ? bean.time : 1) / 3600.0f)) + "km/h" + stepStr);
                    value.setTextColor(Color.parseColor("#ffffff"));
                    // The pace text gets the split time in minutes, e.g. 300 s becomes 5.0.
                    useTime.setText(NumberUtils.getSpeedStr(bean.time * 1.0f / 60));
                }
            }


            // The warning icon is set both ways so a recycled row never keeps a previous record's
            // state.
            if (bean.is_abnormal > 0) {
                ivPeerError.setVisibility(View.VISIBLE);

            } else {
                ivPeerError.setVisibility(View.GONE);

            }

            // The bar width needs commonBg's measured width, which is only known after layout, so
            // the work is posted to run after it.
            commonBg.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) valueBg.getLayoutParams();
                    int maxWidth = commonBg.getWidth();
                    // 最大值所在项占满整行，其余按与最大值的比例缩放
                    if (maxPos == getDataPosition()) {
                        lp.width = maxWidth;
                    } else {
                        // Other rows scale by value over maxValue: with maxValue 12, a split of 9
                        // on a 400 px row gets 300 px. For types 10 and 11 the ratio uses key_y.
                        if (sport_type == 10 || sport_type == 11) {
                            lp.width = (int) (maxWidth * (bean.key_y * 1.0f / maxValue));

                        } else {
                            // Here the speed ratio is capped at full width; a zero time makes the
                            // ratio infinite, which the int cast clamps and min brings back to
                            // maxWidth.
                            lp.width = Math.min(maxWidth, (int) (maxWidth * ((1.0f / (bean.time / 3600.0f)) / maxValue)));
                        }
                    }


                    // 最小80dp保底
                    if (lp.width < SizeUtils.dp2px(80)) {
                        lp.width = SizeUtils.dp2px(80);
                    }
                    valueBg.setLayoutParams(lp);

                    // The highlight needs both the max position and a whole-number maxKeyX, so a
                    // partial split never gets the fast background; types 10 and 11 get the
                    // background without the label.
                    if (maxPos == getDataPosition() && !ImNumberUtils.stripZero(maxKeyX).contains(".")) {
                        if (sport_type == 10 || sport_type == 11) {
                            valueDesc.setText("");
                        } else {
                            valueDesc.setText("最快");
                        }

                        valueBg.setBackgroundResource(R.drawable.bg_runover_per_fast);
                    } else {
                        // Text and background are reset explicitly because a recycled holder may
                        // still carry the highlighted style.
                        valueDesc.setText("");

                        valueBg.setBackgroundResource(R.drawable.bg_runover_per_normal);
                    }
                }
            });
        }
    }
}
