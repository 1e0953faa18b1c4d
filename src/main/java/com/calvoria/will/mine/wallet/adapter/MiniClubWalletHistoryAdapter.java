/*
 * Binds wallet history records to list rows. The adapter creates one MyViewHolder per row, and
 * setData first derives a sign and a status label from the record's type and status codes. Those
 * two strings then pick the amount colour, the status background, whether the payment icon and
 * discount tag appear, and whether a rejection notice is shown. Because rows are recycled, each
 * record-dependent view is set in both branches of its check, so nothing survives from the
 * previous item.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.MiniClubWalletHistoryBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;

/**
 * The item list is held by RecyclerArrayAdapter; this class only supplies the row holder and keeps
 * no state of its own.
 */
public class MiniClubWalletHistoryAdapter extends RecyclerArrayAdapter<MiniClubWalletHistoryBean> {

    public MiniClubWalletHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder and layout serve every view type, so viewType is not used.
        return new MyViewHolder(parent);
    }

    /**
     * The field initializers run after the super constructor has inflated
     * item_mini_club_wallet_history, so each $() lookup finds its view in that layout.
     */
    public class MyViewHolder extends BaseViewHolder<MiniClubWalletHistoryBean> {
        private TextView tvName = $(R.id.tvName);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvMoney = $(R.id.tvMoney);
        private TextView tvState = $(R.id.tvState);
        private TextView tvNickName = $(R.id.tvNickName);
        private TextView tvActive = $(R.id.tvActive);
        private TextView tvNotice = $(R.id.tvNotice);
        private TextView tvClub = $(R.id.tvClub);
        private TextView tvCoupon = $(R.id.tvCoupon);
        private TextView tvCardTip = $(R.id.tvCardTip);
        private ImageView ivFace = $(R.id.ivFace);
        private ImageView ivIcon = $(R.id.ivIcon);
        private TextView tvLeft = $(R.id.tvLeft);
        private TextView tvRight = $(R.id.tvRight);

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_mini_club_wallet_history);
        }

        @Override
        public void setData(MiniClubWalletHistoryBean data) {
            super.setData(data);
            tvName.setText(data.title);
            tvTime.setText(data.created);
            // Only pay_type 3 shows the card tip; it is hidden otherwise so a recycled row does
            // not keep it.
            if (data.pay_type == 3) {
                tvCardTip.setVisibility(View.VISIBLE);
            } else {
                tvCardTip.setVisibility(View.GONE);
            }

            String sign;
            // For types 2, 9, 20 and 23 the sign depends only on status: 1 or 3 gives "+",
            // anything else "-", so type 20 with status 2 is shown as a deduction.
            if (data.type == 2 || data.type == 9 || data.type == 20 || data.type == 23) {
                if (data.status == 1 || data.status == 3) {
                    sign = "+";
                } else {
                    sign = "-";
                }
            } else if ((data.type == 2 || data.type == 9 || data.type == 12 || data.type == 13) && data.status == 3) {
                sign = "+";
            } else if (data.type == 1 && data.status == 4) {
                sign = "+";
            } else {
                sign = "-";
            }

            String state;
            // The branches are tested in order and the first match wins; a pair that matches none,
            // such as type 1 with status 1, falls through to 其他.
            if (data.type == 3 || data.type == 21) {
                if (data.status == 3 || data.status == 5) {
                    state = "已退款";
                } else {
                    state = "其他";
                }
            } else if (data.type == 1 && data.status == 2) {
                state = "提现中";
            } else if (data.type == 1 && data.status == 3) {
                state = "已提现";
            } else if ((data.type == 9 || data.type == 2 || data.type == 20) && data.status == 1) {
                state = "冻结中";
            } else if ((data.type == 2 || data.type == 9 || data.type == 12 || data.type == 13 || data.type == 20 || data.type == 23) && data.status == 3) {
                state = "已到账";
            } else if (data.type == 11) {
                if (data.status == 1 || data.status == 3) {
                    state = "已付款";
                } else {
                    state = "其他";
                }
            } else if (data.type == 1 && data.status == 4) {
                state = "已驳回";
            } else {
                state = "其他";
            }

            // The amount is appended in its string form without rounding, e.g. sign "+" and money
            // "12.5" show "+12.5元".
            tvMoney.setText(sign + data.money + "元");
            tvState.setText(state);

            // "+" rows get the dark colour and every other row the red one.
            if (sign.equals("+")) {
                tvMoney.setTextColor(Color.parseColor("#2D2D35"));
            } else {
                tvMoney.setTextColor(Color.parseColor("#FB3106"));
            }

            // Only 冻结中 and 已驳回 get their own backgrounds; every other label uses the grey one.
            if (state.equals("冻结中")) {
                tvState.setBackgroundResource(R.drawable.bg_33d4a2_2);
            } else if (state.equals("已驳回")) {
                tvState.setBackgroundResource(R.drawable.bg_ff5f5f_2);
            } else {
                tvState.setBackgroundResource(R.drawable.bg_cccccc_2);
            }

            // The payment icon and discount tag appear only on "+" rows; pay_type 1, 2 or 3
            // selects the icon, and any other value hides it.
            if (sign.equals("+")) {
                ivIcon.setVisibility(View.VISIBLE);
                switch (data.pay_type) {
                    case 1:
                        ivIcon.setImageResource(R.drawable.icon_small_wx);
                        break;
                    case 2:
                        ivIcon.setImageResource(R.drawable.icon_small_zfb);
                        break;
                    case 3:
                        ivIcon.setImageResource(R.drawable.icon_small_vipcard);
                        break;
                    default:
                        ivIcon.setVisibility(View.GONE);
                        break;
                }
                tvCoupon.setVisibility(View.VISIBLE);

                // Each price defaults to 0 when its field is empty; a non-empty value that is not
                // a number makes Float.valueOf throw NumberFormatException, which nothing here
                // catches.
                float birdPrice = 0;
                float msPrice = 0;
                float couponPrice = 0;
                float discount = 0;
                if (!TextUtils.isEmpty(data.bird_price)) {
                    birdPrice = Float.valueOf(data.bird_price);
                }
                if (!TextUtils.isEmpty(data.ms_price)) {
                    msPrice = Float.valueOf(data.ms_price);
                }
                if (!TextUtils.isEmpty(data.coupon_price)) {
                    couponPrice = Float.valueOf(data.coupon_price);
                }
                if (!TextUtils.isEmpty(data.discount)) {
                    discount = Float.valueOf(data.discount);
                }

                String displayString;
                // A pure discount shows the rate times ten, e.g. discount "0.85" gives 8.5, which
                // goes through NumberUtils.stripZero before 折 is appended.
                if (data.is_discount == 1 && birdPrice == 0 && msPrice == 0 && couponPrice == 0) {//折扣
                    displayString = NumberUtils.stripZero(String.valueOf(discount * 10)) + "折";
                } else if (data.is_discount == 2 && birdPrice == 0 && msPrice == 0 && couponPrice > 0) {//劵后
                    displayString = "劵后";
                } else if ((data.is_discount == 1 || birdPrice > 0 || msPrice > 0) && couponPrice == 0) {
                    displayString = "优惠";
                } else if (data.is_discount != 1 && birdPrice == 0 && msPrice == 0 && couponPrice == 0) {
                    displayString = "";
                } else {
                    displayString = "优惠/劵后";
                }

                tvCoupon.setText(displayString);
            } else {
                ivIcon.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.GONE);
            }

            // The avatar, nickname and both side labels are shown or hidden together, depending on
            // whether user_info is present.
            if (data.user_info != null) {
                ivFace.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);

                GlideUtils.loadCircleImage(getContext(), ivFace, data.user_info.getFace());
                tvNickName.setText(data.user_info.getUsername());
            } else {
                ivFace.setVisibility(View.GONE);
                tvNickName.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }

            // A bank_code marks a withdrawal: tvActive names the bank, and tvClub shows only the
            // last four characters, so "6222001234" becomes "1234"; codes of four characters or
            // fewer are shown whole.
            if (!TextUtils.isEmpty(data.bank_code)) {
                tvActive.setText("提现到" + data.bank);
                if (data.bank_code.length() > 4) {
                    tvClub.setText(data.bank_code.substring(data.bank_code.length() - 4));
                } else {
                    tvClub.setText(data.bank_code);
                }
            } else {
                // With an empty activity_name, tvActive is cleared.
                if (!TextUtils.isEmpty(data.activity_name)) {
                    tvActive.setText(data.activity_name);
                } else {
                    tvActive.setText("");
                }
                // club_name is written whether or not an activity name exists.
                tvClub.setText(data.club_name);
            }

            // This reads back the label set on tvState above, so it matches state; the notice
            // shows only on 已驳回 rows that carry a non-empty notice.
            if (tvState.getText().toString().equals("已驳回")) {
                if (TextUtils.isEmpty(data.notice)) {
                    tvNotice.setVisibility(View.GONE);
                } else {
                    tvNotice.setText("驳回原因：" + data.notice);
                    tvNotice.setVisibility(View.VISIBLE);
                }
            } else {
                tvNotice.setVisibility(View.GONE);
            }
        }
    }
}
