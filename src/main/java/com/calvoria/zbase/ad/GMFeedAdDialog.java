/*
 * Shows a full-screen, non-cancelable dialog that plays a sound and loads a feed ad into its
 * express_container through GMAdExpressHelper. initView looks up the close button and container,
 * initData needs that container to start the ad request, and initEvent wires the close button.
 * Closing always releases the ad helper first, then either dismisses the dialog or hands the click
 * to a caller-set close listener.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class GMFeedAdDialog extends WillBaseDialog implements View.OnClickListener {

    /**
     * Created in initData and set back to null by destroyAD, so repeated destroyAD calls do
     * nothing.
     */
    private GMAdExpressHelper mGMAdExpressHelper;

    private View.OnClickListener onSeeRewardVideoListener;
    private View.OnClickListener onCloseListener;

    private Activity mActivity;
    private String adID;

    private int type;
    private int integral;
    private int power;
    private int totalGolds;
    private int golds;
    private String money;

    private int extraGolds;

    private int multiple;

    private ImageView mClose;
    private FrameLayout mExpressContainer;

    /**
     * Releases the ad before the dialog goes away, so a load still in flight discards its ad
     * instead of showing it.
     */
    public void destroyAD() {
        if (mGMAdExpressHelper != null) {
            mGMAdExpressHelper.destroy();
            mGMAdExpressHelper = null;
        }
    }

    public GMFeedAdDialog(Activity mActivity, String adID, int type, int integral, int power, int totalGolds,
                          int golds, String money, int extraGolds, int multiple) {
        super(mActivity);

        this.mActivity = mActivity;
        this.adID = adID;
        this.type = type;
        this.integral = integral;
        this.power = power;
        this.totalGolds = totalGolds;
        this.golds = golds;
        this.money = money;
        this.extraGolds = extraGolds;
        this.multiple = multiple;

        // Back presses and outside touches do not close the dialog, leaving the close button wired
        // in initEvent as this class's own way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_feed_ad;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {

        mClose = getmView().findViewById(R.id.close);

        // Must be found before initData runs, because the ad helper is handed this container at
        // creation.
        mExpressContainer = getmView().findViewById(R.id.express_container);


    }


    @Override
    public void initData() {
        SoundPlayUtils.play(R.raw.audio_receive_golds);

        //请求广告
        mGMAdExpressHelper = new GMAdExpressHelper(mActivity, mExpressContainer, adID, new GMAdExpressHelper.OnExpressAdListener() {
            @Override
            public void showExpressAdFailed() {

            }

            @Override
            public void showExpressAdSuccess() {

            }
        });
        mGMAdExpressHelper.requestExpress();

    }

    @Override
    public void initEvent() {

        // The choice is made once, so setonCloseListener must be called before initEvent runs. Both
        // the default listener and the caller's listener call destroyAD().
        mClose.setOnClickListener(onCloseListener == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroyAD();
                // The dialog is not dismissed here; closing it is left to the caller's listener.
                onCloseListener.onClick(view);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The default close path releases the ad helper before dismissing.
        if (v == mClose) {
            destroyAD();
            dismiss();

        }
    }

    public void setonSeeRewardVideoListener(View.OnClickListener onSeeRewardVideoListener) {
        this.onSeeRewardVideoListener = onSeeRewardVideoListener;
    }

    public void setonCloseListener(View.OnClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
