/*
 * Draws each cell of the sign-in calendar grid. The adapter passes each holder today's index in
 * the padded list. In setData the holder shows the gold icon when flagged and leaves padding cells
 * blank. It styles a dated cell as signed, missed or plain, based on is_sign and on whether the
 * cell's position comes before today's.
 */
package com.calvoria.zbase.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class AdSignDaysAdapter extends RecyclerArrayAdapter<AdSingDaysBean> {

    private int todayPosition;

    public AdSignDaysAdapter(Context context,int todayPosition) {
        super(context);
        this.todayPosition = todayPosition;
    }

    @Override
    public BaseViewHolder<AdSingDaysBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ADSignListHolder(parent,todayPosition);
    }

    public static class ADSignListHolder extends BaseViewHolder<AdSingDaysBean> {
        private final TextView  tvDay;
        private final ImageView icon;
        private final ImageView failedIcon;
        private final TextView isToday;

        /**
         * The same padded-list index as the dialog's todayPosition; comparing it with
         * getDataPosition tells past days from today and later days.
         */
        private int todayPosition;

        public ADSignListHolder(ViewGroup parent,int todayPosition) {
            super(parent, R.layout.item_adsign_days);
            tvDay = $(R.id.tvDay);
            icon = $(R.id.titleIcon);
            failedIcon = $(R.id.failedIcon);
            isToday = $(R.id.isToday);

            this.todayPosition = todayPosition;
        }

        @Override
        public void setData(AdSingDaysBean data) {
            super.setData(data);

            if (data.is_show_gold == 1){
                icon.setVisibility(View.VISIBLE);
            }else {
                icon.setVisibility(View.GONE);
            }

            // Cells with no times are the blanks the dialog inserts before the first day. Their
            // text, background and markers are cleared so a reused holder keeps nothing from a
            // dated cell.
            if (TextUtils.isEmpty(data.times)){
                tvDay.setText("");
                tvDay.setBackgroundResource(0);
                isToday.setVisibility(View.GONE);
                failedIcon.setVisibility(View.GONE);
            }else {
                // times is parsed and read in GMT+8, the same zone the dialog uses to align the
                // month, so the day number matches its column.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
                c.setTimeInMillis((TimeUtils.stringY_M_D2Mil(data.times)));
                tvDay.setText(c.get(Calendar.DAY_OF_MONTH)+"");
                // Signed days get the signed background and white text, plus today's marker when
                // is_today is 1.
                if (data.is_sign==1){
                    tvDay.setBackgroundResource(R.drawable.bg_adsingdays_signed);
                    tvDay.setTextColor(Color.parseColor("#ffffff"));
                    failedIcon.setVisibility(View.GONE);
                    if (data.is_today == 1){
                        isToday.setVisibility(View.VISIBLE);
                    }else {
                        isToday.setVisibility(View.GONE);
                    }
                }else {
                    // An unsigned day before today is a missed day, shown with the unsigned
                    // background and the failed icon; today and later days stay plain grey. For
                    // example, with todayPosition 12, unsigned cell 5 is missed while unsigned
                    // cell 12 is plain.
                    if (getDataPosition()<todayPosition){
                        tvDay.setBackgroundResource(R.drawable.bg_adsingdays_unsigned);
                        tvDay.setTextColor(Color.parseColor("#ffffff"));
                        failedIcon.setVisibility(View.VISIBLE);
                    }else {
                        tvDay.setBackgroundResource(0);
                        tvDay.setTextColor(Color.parseColor("#99312F2F"));
                        failedIcon.setVisibility(View.GONE);
                    }

                    if (data.is_today == 1){
                        isToday.setVisibility(View.VISIBLE);
                    }else {
                        isToday.setVisibility(View.GONE);
                    }
                }
            }


        }

    }
}
