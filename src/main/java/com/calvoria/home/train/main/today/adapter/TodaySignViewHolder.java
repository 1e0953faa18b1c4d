/*
 * Binds one day of the seven-day sign-in strip. Only the adapter's last row is treated as day
 * seven and gets its own icons. When day seven can be claimed but has not been picked up, its icon
 * shakes without end. The animation is ended when the icon leaves the window and started again
 * when it comes back, so an off-screen row does not keep animating.
 */
package com.calvoria.home.train.main.today.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.bean.UserSignListBean;
import com.calvoria.zbase.utils.WillLogger;

public class TodaySignViewHolder extends BaseViewHolder<UserSignListBean> {
    private ImageView icon;
    private TextView day;
    private RelativeLayout rlParent;
    /**
     * Set only while this row's day-seven icon should shake. It is ended and cleared at the start
     * of every bind, so a recycled holder never carries an old animation into another day.
     */
    private ObjectAnimator shakeAnim;

    public TodaySignViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_today_sign);
        icon = $(R.id.titleIcon);
        day = $(R.id.day);
        rlParent = $(R.id.rlParent);
        // The listener is added once, in the constructor, and reads the current shakeAnim field.
        // That way it always acts on whatever animation the latest bind created.
        icon.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isStarted check avoids restarting an animation that is already running when
                // the view is attached again.
                if (shakeAnim != null && !shakeAnim.isStarted()) {
                    shakeAnim.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Ending the animation when detached stops the infinite repeat from running on a
                // view that is not visible.
                if (shakeAnim != null) {
                    shakeAnim.end();
                }
            }
        });
    }

    @Override
    public void setData(UserSignListBean data) {
        super.setData(data);
        if (shakeAnim != null) {
            shakeAnim.end();
            shakeAnim = null;
        }
        day.setText(data.date);
        try{
            // The last row in the owner adapter is treated as day seven, and every other row as
            // days one to six.
            if(getDataPosition() == getOwnerAdapter().getItemCount()-1){
                //day7
                if(data.pick_status == 1){
                    rlParent.setBackgroundResource(R.drawable.bg_day7_signs_round5_done);
                    day.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                    icon.setImageResource(R.drawable.icon_day7_done);
                }else{
                    rlParent.setBackgroundResource(R.drawable.bg_day7_signs_round5);
                    day.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    icon.setImageResource(R.drawable.icon_day7_doing);
                    // The shake starts only when day seven has not been picked up and its status
                    // is 1.
                    if(data.status == 1){
                        //可领取
                        ObjectAnimator anim = WillAnimationUtil.shake(icon, 3.0f, 2);
                        anim.setRepeatMode(ObjectAnimator.RESTART);
                        anim.setRepeatCount(ObjectAnimator.INFINITE);
                        anim.start();
                        shakeAnim = anim;
                    }
                }
            }else{
                //day1-6
                if(data.status == 1){
                    rlParent.setBackgroundResource(R.drawable.bg_day7_signs_round5_done);
                    day.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                }else{
                    rlParent.setBackgroundResource(R.drawable.bg_day7_signs_round5);
                    day.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                }
                // For days one to six, status 1 alone sets both the completed background and the
                // check icon.
                if(data.status == 1){
                    icon.setImageResource(R.drawable.icon_todaysign_ok_bg);
                }else{
                    icon.setImageResource(R.drawable.icon_small_integral);
                }
            }
        }catch(Exception e){
            WillLogger.e("积分文字变色", e.getMessage());
        }
    }
}
