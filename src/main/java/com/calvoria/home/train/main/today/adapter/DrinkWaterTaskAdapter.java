/*
 * Adapter for the drink-water task grid. Each cup shows one of three states: not drunk, drinking
 * (a one-shot GIF), or drunk. Each cup is labelled with its position, counting from one.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.DrinkWaterListBean;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class DrinkWaterTaskAdapter extends RecyclerArrayAdapter<DrinkWaterListBean> {

    public DrinkWaterTaskAdapter(Context c) {
        super(c);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<DrinkWaterListBean> {
        private ImageView ivWater = $(R.id.ivWater);

        private TextView tvWaterNumber = $(R.id.tvWaterNumber);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_drink_water_task);
        }


        @Override
        public void setData(final DrinkWaterListBean data) {
            super.setData(data);
            // Holders are recycled, so a GIF background left from an earlier bind must be cleared
            // here. Otherwise it would stay behind a static image.
            ivWater.setBackground(null);
            // An is_receive of 2 is drawn as an undrunk cup, whatever the value of showAnim.
            if (data.is_receive == 2) {
                ivWater.setImageResource(R.drawable.img_undrink_water);
            } else if (data.showAnim) {
                try {
                    // Clears the foreground image so the GIF, which is set as the background, can
                    // be seen.
                    ivWater.setImageResource(0);
                    GifDrawable gifDrawable = new GifDrawable(getContext().getResources(), R.drawable.img_drinking_water_gif);
                    // Sets the loop count to 1, so the animation plays through once and stops.
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();
                    ivWater.setBackground(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ivWater.setImageResource(R.drawable.img_already_drink_water);

            }

            // The label uses position plus one, so position 0 reads "第1杯水".
            tvWaterNumber.setText("第" + (getDataPosition() + 1) + "杯水");
        }
    }

}
