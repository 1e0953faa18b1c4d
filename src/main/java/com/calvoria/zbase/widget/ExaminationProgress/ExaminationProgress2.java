/*
 * Draws a step-progress strip: a ProgressBar filled by completed steps, plus one marker icon per
 * step spaced evenly across the screen width less margin_84. The spacing comes from the screen
 * size, not a measured container, so initData builds everything at once and can run before the
 * view is laid out. initData uses the views and the shared layout params created in initView, so
 * initView must run first.
 */
package com.calvoria.zbase.widget.ExaminationProgress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.utils.ScreenUtils;

public class ExaminationProgress2 extends BaseWidget {
    public ExaminationProgress2(Context context) {
        super(context);
    }

    public ExaminationProgress2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    private ProgressBar progressBar;
    private RelativeLayout root,parent;

    @Override
    public int getLayoutId() {
        return R.layout.examination_progress;
    }

    @Override
    public void initView() {

        progressBar = getView().findViewById(R.id.progress);
        root = getView().findViewById(R.id.root);
        parent = getView().findViewById(R.id.rl_parent);
        lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_16), getResources().getDimensionPixelSize(R.dimen.margin_16));
        lp4 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_16), getResources().getDimensionPixelSize(R.dimen.margin_21));

    }

    private RelativeLayout.LayoutParams lp2,lp,lp3,lp4;



    /**
     * Any type other than 1 selects the icon_2 set. max is the step count, progress the number of
     * completed steps, and cur the step to highlight. max must be at least 0, since max + 1 is a
     * divisor.
     */
    public void initData(int type,int max,int progress,int cur) {
        // The bar has max + 1 slots. With max 4, progress 2 shows 2 of 5, and only progress 4 is
        // raised to 5 so the bar fills completely.
        progressBar.setMax(max+1);
        progressBar.setProgress(progress==max?max+1:progress);

        int screenWidth = ScreenUtils.getScreenWidth();
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_84);
        // Integer division: if screen width minus margin_84 is 500 px and max is 4, itemWidth is
        // 100 and the markers go at 100 to 400 px.
        int itemWidth = (screenWidth - margin) / (max + 1);



        int size = getResources().getDimensionPixelSize(R.dimen.margin_22);
        if (type==2){
            size = getResources().getDimensionPixelSize(R.dimen.margin_16);

        }

        // Shifts all markers left by half of size. For type 2 that is half the margin_16 icon
        // width, so each icon centres on its division point.
        lp2.leftMargin = -size/2;
        root.setLayoutParams(lp2);
        for (int i = 1; i <=max; i++) {

            View item = LayoutInflater.from(getContext()).inflate(R.layout.process_layout, null);
            ImageView iv_pic = item.findViewById(R.id.iv_pic);

            if (type==1){
                // Red marks steps up to progress and gray the rest; the _a icon and, for type 2,
                // the taller lp4 mark step cur.
                if (i<=progress){
                    if (i==cur){
                        iv_pic.setImageResource(R.drawable.icon_1_red_a);
                    }else {
                        iv_pic.setImageResource(R.drawable.icon_1_red);
                    }
                }else {
                    if (i==cur){
                        iv_pic.setImageResource(R.drawable.icon_1_gray_a);
                    }else {
                        iv_pic.setImageResource(R.drawable.icon_1_gray);
                    }
                }
            }else {
                if (i<=progress){
                    if (i==cur){
                        iv_pic.setLayoutParams(lp4);
                        iv_pic.setImageResource(R.drawable.icon_2_red_a);
                    }else {
                        iv_pic.setLayoutParams(lp3);
                        iv_pic.setImageResource(R.drawable.icon_2_red);
                    }
                }else {
                    if (i==cur){
                        iv_pic.setLayoutParams(lp4);
                        iv_pic.setImageResource(R.drawable.icon_2_gray_a);
                    }else {
                        iv_pic.setLayoutParams(lp3);
                        iv_pic.setImageResource(R.drawable.icon_2_gray);
                    }
                }
            }




            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.leftMargin = itemWidth * i;
            item.setLayoutParams(lp);

            root.addView(item);
        }

    }

    @Override
    public void initInnerEvent() {

    }
}
