/*
 * Binds one sport record to a list row that shows a name, an icon, calories, duration, distance in
 * kilometres and pace. setData picks the title and icon from the record's sport_type and hides the
 * distance and pace views for types 6, 7 and 8. It first makes those views visible again, so a
 * recycled row never keeps the hidden state of the record it showed before.
 */
package com.calvoria.home.sportstatistics.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;

/**
 * 天 数据历史
 */
public class DayStatisticsViewHolder extends BaseViewHolder<SportsStatisticsBean.RunningBean> {
    private TextView mTvName, mTvKcal, mTvCenterNum, mTvCenterUnit, tv_speed;
    private ImageView pic;
    private TextView tv_time;

    /**
     * Inflates item_day_statistics once per holder and caches its views so that setData only has
     * to fill them.
     */
    public DayStatisticsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_day_statistics);
        mTvName = (TextView) $(R.id.tv_title);
        mTvKcal = (TextView) $(R.id.tv_kcal);
        tv_speed = (TextView) $(R.id.tv_speed);
        pic = (ImageView) $(R.id.pic);
        tv_time = (TextView) $(R.id.tv_time);
        mTvCenterNum = (TextView) $(R.id.tv_center_num);
        mTvCenterUnit = (TextView) $(R.id.tv_center_unit);
        mTvKcal = (TextView) $(R.id.tv_kcal);
        getContext().getAssets();
    }

    /**
     * Used for types that carry no distance: it hides the distance number, its unit and the pace
     * together.
     */
    private void hideView() {
        mTvCenterNum.setVisibility(View.GONE);
        mTvCenterUnit.setVisibility(View.GONE);
        tv_speed.setVisibility(View.GONE);
    }

    private void showView() {
        mTvCenterNum.setVisibility(View.VISIBLE);
        mTvCenterUnit.setVisibility(View.VISIBLE);
        tv_speed.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SportsStatisticsBean.RunningBean bean) {
        super.setData(bean);
        int type = bean.getSport_type();
        // Holders are reused, so every bind restores visibility first; without this, a row that
        // once showed type 6, 7 or 8 would keep its distance and pace hidden for a running record.
        showView();
        // A type matching no branch sets neither title nor icon, so the row keeps whatever the
        // previous bind on this holder set.
        if (type == 1) {
            mTvName.setText(R.string.outdoors_text);
            pic.setImageResource(R.drawable.icon_history_outdoor);
        } else if (type == 2) {
            mTvName.setText(R.string.inside_run);
            pic.setImageResource(R.drawable.icon_history_indoor);
        } else if (type == 3) {
            pic.setImageResource(R.drawable.icon_history_indoor);
            mTvName.setText(R.string.treadmill_text);
        } else if (type == 101) {
            mTvName.setText(bean.getCourse_name());
            // A course whose sport_path is longer than two characters counts as an outdoor route
            // and gets the outdoor icon; shorter paths get the indoor icon.
            if (bean.getSport_path().length() > 2) { //户外路线
                pic.setImageResource(R.drawable.icon_history_outdoor);
            } else {
                pic.setImageResource(R.drawable.icon_history_indoor);
            }
        } else if (type == 4) {
            mTvName.setText("骑行");
            pic.setImageResource(R.drawable.icon_history_riding);
        } else if (type == 5) {
            mTvName.setText("手环行走");
            pic.setImageResource(R.drawable.icon_history_step);
        } else if (type == 6) {
            mTvName.setText("健身");
            pic.setImageResource(R.drawable.icon_history_train);
            // hideView runs after showView, so these types end up with only title, calories and
            // time visible.
            hideView();
        } else if (type == 7) {
            mTvName.setText("游泳");
            pic.setImageResource(R.drawable.icon_history_swimming);
            hideView();
        } else if (type == 8) {
            mTvName.setText("球类运动");
            pic.setImageResource(R.drawable.icon_history_ball);
            hideView();
        } else if (type == 9) {
            mTvName.setText("手环跑步");
            pic.setImageResource(R.drawable.icon_history_outdoor);
        }

        // Calories are shown as the raw value with no unit conversion.
        mTvKcal.setText(String.valueOf(bean.getCalories()));
        float distance = bean.getMovement_distance();
        // pace in minutes per kilometre
        String speedStr = NumberUtils.getSpeedStr(bean.getMovement_distance() > 0 ? (bean.getDuration() / 60F / (bean.getMovement_distance() / 1000F)) : 0.0);
        tv_speed.setText(speedStr);
        // Duration is cast to whole seconds before it is formatted as a time string.
        tv_time.setText(DateUtils.secToTime((int) bean.getDuration()));
        // Converts metres to kilometres, so 5000 m gives 5.0 before formatting.
        mTvCenterNum.setText(String.valueOf(NumberUtils.formatFloatNumberDown(distance / 1000F)));
        mTvCenterUnit.setText("公里");
    }
}
