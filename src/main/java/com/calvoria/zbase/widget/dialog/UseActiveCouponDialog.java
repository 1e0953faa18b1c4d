/*
 * Lets the user choose how many of an activity's coupons to use, then reports that choice. The
 * count starts at the bean's count, which is also the maximum. The plus and minus buttons move it
 * between 1 and that maximum, and changeStatus enables or greys out each button after every
 * change. Confirm hands the activity id, order number and chosen count to the listener given in
 * the constructor. The dialog does not dismiss itself on confirm.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveCouponBean;
import com.calvoria.zbase.utils.GlideUtils;

public class UseActiveCouponDialog extends WillBaseDialog implements View.OnClickListener {


    private Context context;
    private ActiveCouponBean couponBean;

    private TextView tv1;
    private ImageView ivClose;
    private ImageView ivPic;
    private ImageView ivLogo;
    private ImageView ivAdd;
    private ImageView ivReduce;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvBelong;
    private TextView tvCount;
    private TextView tvConfirm;

    /**
     * Current chosen quantity, kept between 1 and couponBean.count by which buttons are enabled.
     */
    private int count;

    private OnUseClickListener mOnUseClickListener;


    public UseActiveCouponDialog(Context context, ActiveCouponBean couponBean, OnUseClickListener mOnUseClickListener) {
        super(context);
        this.context = context;
        this.couponBean = couponBean;
        this.mOnUseClickListener = mOnUseClickListener;
    }


    /**
     * Reduce is enabled only above 1, and add only below the maximum. With a maximum of 3: at 3,
     * add is disabled; one reduce to 2 enables both; another reduce to 1 disables reduce and
     * re-enables add.
     */
    private void changeStatus() {
        if (count > 1) {//不是最小值，减号可以点击

            if (count == couponBean.count) {//是最大值，加号不可点击
                ivAdd.setImageResource(R.drawable.icon_common_unadd);
                ivAdd.setEnabled(false);
            } else {//不是最大值，加号可点击
                ivAdd.setImageResource(R.drawable.icon_common_add);
                ivAdd.setEnabled(true);
            }

            ivReduce.setImageResource(R.drawable.icon_common_reduce);
            ivReduce.setEnabled(true);
        } else {
            //是最小值，减号不可点击
            ivAdd.setImageResource(R.drawable.icon_common_add);//加号可点击
            ivAdd.setEnabled(true);
            //减号不可点击
            ivReduce.setImageResource(R.drawable.icon_common_unreduce);
            ivReduce.setEnabled(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_use_active_coupon;
    }


    @Override
    public void initData() {
        GlideUtils.loadRoundImageView(getContext(), ivPic, couponBean.logo, 6);
        GlideUtils.loadCircleImage(getContext(), ivLogo, couponBean.club_logo);
        tvTitle.setText(couponBean.title);
        tvAddress.setText(couponBean.address);
        tvBelong.setText(couponBean.club_name);

        // The count starts at the maximum, so the first changeStatus call disables add.
        count = couponBean.count;
        tvCount.setText("" + count);

        // With a single coupon there is nothing to choose, so both buttons are hidden as well as
        // disabled.
        if (count == 1) {
            ivAdd.setEnabled(false);
            ivReduce.setEnabled(false);

            ivAdd.setVisibility(View.GONE);
            ivReduce.setVisibility(View.GONE);
        } else {
            changeStatus();
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv1 = (TextView) getmView().findViewById(R.id.tv1);
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        ivPic = (ImageView) getmView().findViewById(R.id.ivPic);
        ivLogo = (ImageView) getmView().findViewById(R.id.ivLogo);
        ivAdd = (ImageView) getmView().findViewById(R.id.ivAdd);
        ivReduce = (ImageView) getmView().findViewById(R.id.ivReduce);
        tvTitle = (TextView) getmView().findViewById(R.id.tvTitle);
        tvAddress = (TextView) getmView().findViewById(R.id.tvAddress);
        tvBelong = (TextView) getmView().findViewById(R.id.tvBelong);
        tvCount = (TextView) getmView().findViewById(R.id.tvCount);
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a click comes from one view, so at most one branch runs.
        if (v == ivClose) {
            dismiss();
        }
        // Add can never go past the maximum, because changeStatus disables it once count reaches
        // couponBean.count.
        if (v == ivAdd) {
            count++;
            changeStatus();
            tvCount.setText("" + count);
        }
        // Reduce is disabled at 1, so count never drops below 1.
        if (v == ivReduce) {
            count--;
            changeStatus();
            tvCount.setText("" + count);
        }
        if (v == tvConfirm) {
            // Confirm without a listener does nothing, and the dialog stays open.
            if (mOnUseClickListener != null) {
                mOnUseClickListener.onUseClick(couponBean.activity_id, couponBean.order_num, count);
            }
        }
    }


    public interface OnUseClickListener {
        void onUseClick(int activeId, String orderNum, int count);
    }
}
