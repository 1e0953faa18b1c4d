/*
 * A floating reward bubble that shows a task's reward amount and name and bobs up and down until
 * it is dismissed. setPopData stores the position and bean, then start fills the two text views,
 * schedules the bob after a random delay and routes taps to the listener. dismissAnim stops the
 * bob, fades the view out over 800 ms and reports onPopDismiss when the fade ends. removeView
 * moves the view far off-screen in 10 ms but leaves it attached to its parent.
 */
package com.calvoria.zbase.widget.rewardpopview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopListBean;

public class RewardPopView extends LinearLayout {
    private TextView tvNumber, tvContent;
    private View rootView;
    public ObjectAnimator repeatAnim;
    public int position;//弹窗的位置
    public int padding = 0;//上下动画的距离
    public TaskRewardPopListBean bean;
    public onPopClickListener mListener;

    public RewardPopView(Context context) {
        super(context, null);
        // Gives the bob a range of 3 dp either side of the resting position, converted to pixels.
        padding = SizeUtils.dp2px(3.0F);
        initView();
    }

    /**
     * This constructor neither inflates the layout nor sets padding, so tvNumber stays null and
     * setPopData shows no text and starts no animation.
     */
    public RewardPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_reward_pop_view, this, true);
        tvNumber = rootView.findViewById(R.id.number);
        tvContent = rootView.findViewById(R.id.content);
    }

    private void start() {
        // The tvNumber check depends on initView having run, which happens only in the
        // one-argument constructor.
        if (bean != null && tvNumber != null) {
            // Appending "" turns the value into text, so setText never treats a numeric amount as
            // a resource id.
            tvNumber.setText(bean.reward_amount + "");
            tvContent.setText(bean.task_name + "");
            //随机延迟0~1s开始浮动动画，错开每一个弹窗的节奏
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doRepeatAnim();
                }
            }, (int) (Math.random() * 1000));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) mListener.onPopClick(position, bean);
                }
            });
        }
    }

    /**
     * 取消动画
     */
    public void cancelRepeatAnim() {
        if (repeatAnim != null) {
            repeatAnim.cancel();
            repeatAnim = null;
        }
    }

    /**
     * 消失
     */
    public void dismissAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator.setDuration(800);
        animator.start();
        // Cancelling the bob first keeps translationY from moving while the view fades.
        cancelRepeatAnim();
        // The listener is added after start but still receives the end event, because the fade
        // finishes on later animation frames.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires only when the fade ends, and cancelling the fade does not report it.
                if (mListener != null) mListener.onPopDismiss(position, bean);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public void doRepeatAnim() {
        // Each 1500 ms cycle moves from -padding to +padding and back, and REVERSE then replays
        // the cycle backwards.
        repeatAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{-padding, padding, -padding});
        repeatAnim.setRepeatMode(ObjectAnimator.REVERSE);
        // The float runs until cancelRepeatAnim is called.
        repeatAnim.setRepeatCount(ObjectAnimator.INFINITE);
        repeatAnim.setDuration(1500);
        repeatAnim.start();
    }

    /**
     * 界面跳走
     */
    public void removeView() {
        // A 999999 px shift puts the view outside any normal screen.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationX", 999999);
        ObjectAnimator ob = ObjectAnimator.ofFloat(this, "translationY", 999999);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa, ob);
        animatorSet.setDuration(10);
        animatorSet.start();
    }

    /**
     * 设置监听器
     */
    public void setPopClickListener(onPopClickListener listener) {
        mListener = listener;
    }

    /**
     * 给view填入数据
     */
    public void setPopData(int position, TaskRewardPopListBean itemBean) {
        this.position = position;
        bean = itemBean;
        // start reads position and bean, so both must be assigned before it runs.
        start();
    }

    public interface onPopClickListener {
        void onPopClick(int position, TaskRewardPopListBean bean);

        void onPopDismiss(int position, TaskRewardPopListBean bean);
    }

}
