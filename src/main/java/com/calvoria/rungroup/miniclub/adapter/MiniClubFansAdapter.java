/*
 * Binds club member rows, one MiniClubFansBean each, and decides per row which management
 * controls, balance, discount, tags and sign-in status to show. Three inputs drive that choice.
 * canManage and from are set through the constructors, and from can also be changed with setFrom.
 * uid is the current user's id, compared with each row's user_id. Clicks on the edit icon, remove
 * button and see-balance text go to the OnEditClickListener given at construction, while a tap on
 * the avatar opens the person's profile page directly. Each row's group tags are shown by a nested
 * horizontal MiniClubFansTypeAdapter.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansDiscountBean;
import com.calvoria.zbase.bean.MiniClubFansSignInfoBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

public class MiniClubFansAdapter extends RecyclerArrayAdapter<MiniClubFansBean> {

    /**
     * Gates the edit icon, the balance and discount views of other members, the width of the tag
     * strip and the sign-in status label.
     */
    private boolean canManage;
    /**
     * Row mode. The default 0 shows the edit icon to managers; 1 shows the remove button and lets
     * a discount show on any member's row. setFrom changes it, and only rows bound afterwards use
     * the new value.
     */
    private int from;
    /**
     * Compared with each row's user_id to tell whether the row is the viewer's own.
     */
    private int uid;
    private OnEditClickListener mOnEditClickListener;

    public MiniClubFansAdapter(Context context, boolean canManage, OnEditClickListener onEditClickListener) {
        super(context);
        this.canManage = canManage;
        mOnEditClickListener = onEditClickListener;
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // A missing "UID" entry falls back to "0". Integer.parseInt throws NumberFormatException
        // if the stored string is not a whole number.
        uid = Integer.parseInt(sharedPreferencesUtil.getString("UID", "0"));


    }

    /**
     * Sets the row mode at construction instead of leaving it at 0.
     */
    public MiniClubFansAdapter(Context context, boolean canManage, int from, OnEditClickListener onEditClickListener) {
        super(context);
        this.canManage = canManage;
        this.from = from;
        mOnEditClickListener = onEditClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubFansViewHolder(parent);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Every callback receives the bound row's user_id. The position arguments come from
     * getDataPosition at click time, not at bind time.
     */
    public interface OnEditClickListener {
        void OnEditClick(int position, int userId);

        void onSeeBalance(int userId);

        void OnRemoveBlackClick(int position, int userId);
    }


    public class MiniClubFansViewHolder extends BaseViewHolder<MiniClubFansBean> {
        private ImageView ivFace, ivEdit, ivBlack, iv2, ivVipIcon, ivVipBorder;
        private TextView tvName, tvRemove, tvBalanceText, tvBalanceValue, tvSeeBalance, tvDiscount, tvDiscountValue, tvState, tvInnerTag, tvActivityCount;
        private RecyclerView rvList;
        private TextView tvBlack;//拉黑

        public MiniClubFansViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_fans);
            ivFace = $(R.id.ivFace);
            tvName = $(R.id.tvName);
            rvList = $(R.id.rvList);
            tvActivityCount = $(R.id.tvActivityCount);
            iv2 = $(R.id.ivBlack);
            tvRemove = $(R.id.tvRemove);
            ivEdit = $(R.id.ivEdit);
            tvBlack = $(R.id.tvBlack);
            ivVipIcon = $(R.id.ivVipIcon);
            ivVipBorder = $(R.id.ivVipBorder);
            tvBalanceText = $(R.id.tvBalanceText);
            tvBalanceValue = $(R.id.tvBalanceValue);
            tvSeeBalance = $(R.id.tvSeeBalance);
            tvDiscount = $(R.id.tvDiscount);
            tvDiscountValue = $(R.id.tvDiscountValue);
            tvState = $(R.id.tvState);
            tvInnerTag = $(R.id.tvInnerTag);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            // On ACTION_UP the touch is passed on as a click on the whole row, so tapping the tag
            // strip acts like tapping the member. Returning false leaves the event to the
            // RecyclerView, so the strip can still scroll.
            rvList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemView.performClick();
                    }
                    return false;
                }
            });

        }

        @Override
        public void setData(MiniClubFansBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivFace, data.header);
            tvName.setText(data.username);
            tvActivityCount.setText(data.activity_count + "");
            // The note name the viewer gave this member, when non-empty, replaces the username set
            // just above.
            tvName.setText(TextUtils.isEmpty(data.username_mynotes) ? data.username : data.username_mynotes);
            tvBalanceValue.setText(NumberUtils.formatTwoDecimalDown(data.member_money));

            // The edit icon needs both manage rights and mode 0. With from 1 it stays hidden even
            // for managers.
            if (canManage && from == 0) {
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }

            if (data.is_interior == 1) {
                tvInnerTag.setVisibility(View.VISIBLE);
            } else {
                tvInnerTag.setVisibility(View.GONE);

            }

            if (data.is_member == 1) {
                ivVipBorder.setVisibility(View.VISIBLE);
                ivVipIcon.setVisibility(View.VISIBLE);
            } else {
                ivVipBorder.setVisibility(View.GONE);
                ivVipIcon.setVisibility(View.GONE);

            }

            // Mode 1 sets only the remove button here; the balance views are set in the else
            // branch.
            if (from == 1) {

                tvRemove.setVisibility(View.VISIBLE);
            } else {
                tvRemove.setVisibility(View.GONE);

                // Outside mode 1, another member's balance and discount are hidden unless the
                // viewer can manage. For example, uid 12 viewing row user_id 34 without manage
                // rights hides all five views, while the same viewer on their own row sees them.
                if (data.user_id != uid && !canManage) {

                    tvBalanceText.setVisibility(View.GONE);
                    tvBalanceValue.setVisibility(View.GONE);
                    tvSeeBalance.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                    tvDiscountValue.setVisibility(View.GONE);

                } else {
                    tvBalanceText.setVisibility(View.VISIBLE);
                    tvBalanceValue.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscountValue.setVisibility(View.VISIBLE);
                    // Managers reach this branch for every row and get no see-balance link. A
                    // non-manager reaches it only on their own row and does get the link.
                    if (canManage) {
                        tvSeeBalance.setVisibility(View.GONE);

                    } else {
                        tvSeeBalance.setVisibility(View.VISIBLE);
                    }

                }

            }

            // is_black 1 shows the blacklist icon and label and greys the name and activity count.
            // Both branches set the colours, so a recycled row does not keep the grey.
            if (data.is_black == 1) {
                iv2.setVisibility(View.VISIBLE);
                tvBlack.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#656573"));
                tvActivityCount.setTextColor(Color.parseColor("#656573"));
            } else {
                iv2.setVisibility(View.GONE);
                tvBlack.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#292931"));
                tvActivityCount.setTextColor(Color.parseColor("#292931"));

            }

            // constrainedWidth makes the strip obey matchConstraintMaxWidth, which caps it at
            // margin_70 for managers and margin_200 otherwise. setLayoutParams applies the change.
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) rvList.getLayoutParams();
            layoutParams1.constrainedWidth = true;
            layoutParams1.matchConstraintMaxWidth = canManage ? getContext().getResources().getDimensionPixelSize(R.dimen.margin_70) : getContext().getResources().getDimensionPixelSize(R.dimen.margin_200);
            rvList.setLayoutParams(layoutParams1);

            List<String> group_name = data.group_name;
            if (group_name != null && group_name.size() > 0) {
                // A fresh tag adapter is built on every bind, so tags from the item this holder
                // showed before never remain. The flag passed is true only for the first row.
                RecyclerArrayAdapter<String> adapter = new MiniClubFansTypeAdapter(getContext(), getDataPosition() == 0);
                rvList.setAdapter(adapter);
                adapter.addAll(data.group_name);
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
            }


            MiniClubFansDiscountBean discount_info = data.discount_info;

            // This runs after the balance block and keeps the discount views hidden where that
            // block hid them. A discount shows only when remain is above 0 or exactly -1; 0 or any
            // other negative hides it.
            if ((from == 1 || data.user_id == uid || canManage) && discount_info != null && discount_info.is_discount == 1 && (discount_info.discount_remain > 0 || discount_info.discount_remain == -1)) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscountValue.setVisibility(View.VISIBLE);
            } else {
                tvDiscount.setVisibility(View.GONE);
                tvDiscountValue.setVisibility(View.GONE);
            }

            // Same discount test as above but without the viewer rule, so the value text is
            // written whenever the member has an active discount.
            if (discount_info != null && discount_info.is_discount == 1 && (discount_info.discount_remain > 0 || discount_info.discount_remain == -1)) {
                String s = NumberUtils.discountToTenths(data.discount_info.discount);
                // Whole values drop their decimal. For example, "8.0" parses to 8.0, rounds to 8
                // and shows "8折", while "8.5" is kept and shows "8.5折".
                if (s.endsWith(".0")) {
                    int round = (int) Math.round(Double.parseDouble(s));
                    s = round + "";
                }

                tvDiscountValue.setText(s + "折");

            }

            if (canManage) {
                MiniClubFansSignInfoBean pre_sign_info = data.pre_sign_info;
                // pre_days picks the label. Up to 7 gives "7日:" with sign_count, and 8 to 30 gives
                // "30日:", both green on type1. 31 to 60 gives "上次:N天前" on type2, and above 60 the
                // same text on type3. For example, pre_days 45 shows "上次:45天前" in orange.
                if (pre_sign_info != null && data.activity_count > 0) {
                    if (pre_sign_info.pre_days <= 30) {
                        if (pre_sign_info.pre_days <= 7) {
                            tvState.setText("7日:" + data.pre_sign_info.sign_count);

                        } else {
                            tvState.setText("30日:" + data.pre_sign_info.sign_count);

                        }
                        tvState.setBackgroundResource(R.drawable.bg_club_rank_type1);
                        tvState.setTextColor(Color.parseColor("#0FE6A3"));

                    } else if (pre_sign_info.pre_days <= 60) {
                        tvState.setText("上次:" + data.pre_sign_info.pre_days + "天前");
                        tvState.setBackgroundResource(R.drawable.bg_club_rank_type2);
                        tvState.setTextColor(Color.parseColor("#FF7D22"));

                    } else {
                        tvState.setText("上次:" + data.pre_sign_info.pre_days + "天前");
                        tvState.setBackgroundResource(R.drawable.bg_club_rank_type3);
                        tvState.setTextColor(Color.parseColor("#FF5353"));

                    }

                } else {
                    // With no pre_sign_info, or an activity_count of 0 or less, the label shows
                    // sign_days in the grey type4 style.
                    tvState.setText("关注:" + data.sign_days + "天");
                    tvState.setBackgroundResource(R.drawable.bg_club_rank_type4);
                    tvState.setTextColor(Color.parseColor("#9696A6"));

                }

            } else {
                tvState.setText("");

            }


            // Listeners are replaced on each bind so they capture this row's data, which keeps
            // user_id matched to the bound member.
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.OnEditClick(getDataPosition(), data.user_id);
                    }
                }
            });

            tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.OnRemoveBlackClick(getDataPosition(), data.user_id);
                    }
                }
            });

            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile page through WillUriRouter by class name with the row's
                    // user_id, without going through the listener.
                    WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.user_id));
                }
            });

            tvSeeBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onSeeBalance(data.user_id);
                    }
                }
            });
        }
    }
}
