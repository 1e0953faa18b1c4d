/*
 * Shows a dislike-feedback panel pinned to the top of the screen with an arrow up or down, placed
 * at a caller-given offset, and reports which of six reasons was tapped. The view setup in
 * initView has to run before initData and initEvent, because both use the fields that assignViews
 * fills. A click on any reason is turned into a code from 1 to 6, sent to the optional listener,
 * and then the dialog closes.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.zbase.R;

public class DisLikeDialog extends WillBaseDialog implements View.OnClickListener{
    private ConstraintLayout clLefUp;
    private ConstraintLayout clLeftDown;
    private LinearLayout llParent;
    private TextView tvDisLikeActive;
    private TextView tvDisLikeClub;
    private TextView tvDisAD;
    private TextView tvDisLikeContent;
    private TextView tvTooDis;
    private TextView tvTooPrice;


    private OnFeedClickListener onFeedClickListener;
    /**
     * Left and top offsets of the panel in pixels, written into llParent's layout params in
     * initData.
     */
    private int marginLeft;
    private int marginTop;
    /**
     * Chooses the arrow: 1 shows the upper arrow block and any other value shows the lower one.
     */
    private int type;

    public DisLikeDialog(Context context, int marginLeft, int marginTop, int type) {
        super(context);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.type = type;
    }



    /**
     * Looks up every view from the inflated layout; if this is skipped, initData and initEvent
     * fail on null fields.
     */
    private void assignViews() {
        llParent = getmView().findViewById(R.id.llParent);
        clLefUp = getmView().findViewById(R.id.clLefUp);
        clLeftDown = getmView().findViewById(R.id.clLeftDown);
        tvDisLikeActive = getmView().findViewById(R.id.tvDisLikeActive);
        tvDisLikeClub = getmView().findViewById(R.id.tvDisLikeClub);
        tvDisAD = getmView().findViewById(R.id.tvDisAD);
        tvDisLikeContent = getmView().findViewById(R.id.tvDisLikeContent);
        tvTooDis = getmView().findViewById(R.id.tvTooDis);
        tvTooPrice = getmView().findViewById(R.id.tvTooPrice);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike;
    }

    @Override
    public void initData() {
        // Only one of the two arrow blocks is made visible, so type 0 or 2 both give the lower
        // arrow.
        if (type == 1) {     //箭头指向向上
            clLefUp.setVisibility(View.VISIBLE);
        } else {
            clLeftDown.setVisibility(View.VISIBLE);
        }
        // The cast needs llParent's parent in dlg_dislike to be a RelativeLayout. For example,
        // marginLeft 40 and marginTop 200 put the panel 40 px from the left and 200 px from the
        // top of its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llParent.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
    }

    @Override
    public void initEvent() {
        tvDisLikeActive.setOnClickListener(this);
        tvDisLikeClub.setOnClickListener(this);
        tvDisAD.setOnClickListener(this);
        tvDisLikeContent.setOnClickListener(this);
        tvTooDis.setOnClickListener(this);
        tvTooPrice.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * Top gravity, with the full width and wrapped height below, makes the window a strip across
     * the top of the screen, inside which the margins position the panel.
     */
    @Override
    public int setGravity() {
        return Gravity.TOP;
    }

    @Override
    public void onClick(View v) {
        if(v == tvDisLikeActive){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(1);
            }
        }
        if(v == tvDisLikeClub){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(2);
            }
        }
        if(v == tvDisAD){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(3);
            }
        }
        if(v == tvDisLikeContent){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(4);
            }
        }
        if(v == tvTooDis){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(5);
            }
        }
        if(v == tvTooPrice){
            if(onFeedClickListener != null){
                onFeedClickListener.onFeedClick(6);
            }
        }
        dismiss();
    }


    public void setOnFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.onFeedClickListener = onFeedClickListener;
    }

    /**
     * Receives the reason code from 1 to 6. The parameter is named position but holds that code.
     */
    public interface OnFeedClickListener{
        void onFeedClick(int position);
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
