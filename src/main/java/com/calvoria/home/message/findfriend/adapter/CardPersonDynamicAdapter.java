/*
 * Binds a person card's activity timeline into a RecyclerView, one row per CardPersonDynamicBean.
 * Rows flagged isTitle show a day and month header and have a larger top margin on the top line.
 * The guide view under a row shows only when a next row exists and is not a title, so each date
 * group ends without a trailing connector. Each row bolds one word of its title depending on type,
 * sizes and loads its picture, and shows the like count and like state. Like-area taps and row
 * taps go to the listener passed to the constructor.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.CardPersonDynamicBean;
import com.calvoria.zbase.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CardPersonDynamicAdapter extends RecyclerArrayAdapter<CardPersonDynamicBean> {
    /**
     * Receives like and row taps. When null, setData attaches no click listeners.
     */
    private OnDynamicLikeClickListener mOnDynamicLikeClickListener;

    public CardPersonDynamicAdapter(Context context, OnDynamicLikeClickListener onDynamicLikeClickListener) {
        super(context);
        this.mOnDynamicLikeClickListener = onDynamicLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonDynamicViewHolder(parent);
    }

    /**
     * Returns the base count unchanged.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * onDynamicLikeClick gets the data position at tap time, the entry id, and is_like as it was
     * at bind. The icon reads data.is_like when the row is bound, so a new state shows only after
     * the bean is updated and the row is bound again.
     */
    public interface OnDynamicLikeClickListener {
        void onDynamicLikeClick(int pos, int id, int is_like);
        void onTitleClick(CardPersonDynamicBean cardClubDynamicBean);
    }

    /**
     * The holder caches its views once and is reused for other rows. For this reason setData sets
     * every visibility, margin, size and text it touches on every bind.
     */
    public class PersonDynamicViewHolder extends BaseViewHolder<CardPersonDynamicBean> {
        private ConstraintLayout clTitle;
        private TextView tvDay;
        private TextView tvMonth;
        private TextView tv1;
        private TextView tvActiveName;
        private TextView tvClubName;
        private TextView tvLikeCount;
        private ImageView ivLogo;
        private ImageView ivLike;
        private LinearLayout llLike;
        private ImageView ivPic;
        private ImageView ivLine;
        private View vGuide;

        public PersonDynamicViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_card_person_dynamic);
            clTitle = $(R.id.clTitle);
            tvDay = $(R.id.tvDay);
            tvMonth = $(R.id.tvMonth);
            tv1 = $(R.id.tv1);
            tvActiveName = $(R.id.tvActiveName);
            tvClubName = $(R.id.tvClubName);
            tvLikeCount = $(R.id.tvLikeCount);
            ivLogo = $(R.id.ivLogo);
            ivLike = $(R.id.ivLike);
            llLike = $(R.id.llLike);
            ivPic = $(R.id.ivPic);
            ivLine = $(R.id.ivLine);
            vGuide = $(R.id.vGuide);
        }

        @Override
        public void setData(CardPersonDynamicBean data) {
            super.setData(data);
            // These LayoutParams are changed in place. Both branches set topMargin, so a recycled
            // holder never keeps the previous row's margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLine.getLayoutParams();
            if (data.isTitle) {
                //有title数据
                tvDay.setVisibility(View.VISIBLE);
                tvMonth.setVisibility(View.VISIBLE);
                //设置顶部横线上间距
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.setting.R.dimen.margin_10);
            } else {
                //无title
                tvDay.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                //设置顶部横线上间距
                layoutParams.topMargin = 0;
            }
            // Looks one item ahead in the full data list. The guide is hidden for the last item or
            // when the next item is a title. Example: for [title, entry, title], position 0 shows
            // it, position 1 hides it and position 2 hides it.
            if (getDataPosition() < getAllData().size() - 1) {
                //判断下一个是不是title
                if (getAllData().get(getDataPosition() + 1).isTitle) {
                    vGuide.setVisibility(View.GONE);
                } else {
                    vGuide.setVisibility(View.VISIBLE);
                }
            } else {
                vGuide.setVisibility(View.GONE);
            }
            //获取日 月
            SimpleDateFormat df = new SimpleDateFormat("MM-dd",
                    Locale.getDefault());//设置日期格式
            df.setTimeZone(TimeZone.getDefault());
            String dateStr = df.format(new Date(data.created * 1000));
            String[] split = dateStr.split("-");
            String month=split[0];
            String day = split[1];
            // parseInt drops leading zeros, so "03-07" becomes month "3" and day "7". The month
            // text then gets the 月 suffix.
            month = Integer.parseInt(month) + "";
            day = Integer.parseInt(day) + "";

            tvDay.setText(day);
            tvMonth.setText(month + "月");

            // A title without a space is set as plain text. Otherwise the title is split on spaces
            // and one word is bolded: the first word for type 9 or 10, the second word for other
            // types. Example: in "Ann joined Hiking", type 9 bolds offsets 0–3 ("Ann") and other
            // types bold 4–10 ("joined"). The +1 offset assumes exactly one space between words.
            if (!TextUtils.isEmpty(data.title) && data.title.contains(" ")) {
                // The plain title stays if the split gives too few words. For example, "Ann "
                // splits to one word, so types other than 9 and 10 keep this plain text.
                tvActiveName.setText(data.title);
                //切割活动内容
                String[] s = data.title.split(" ");
                if (data.type == 9 || data.type == 10) {
                    if (s.length > 0) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.title);
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, s[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvActiveName.setText(spannableStringBuilder);
                    }
                } else {
                    if (s.length > 1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.title);
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), s[0].length() + 1, s[0].length() + 1 + s[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvActiveName.setText(spannableStringBuilder);
                    }
                }
            } else {
                tvActiveName.setText(data.title);
            }

            // Types 2 and 3 get a square margin_46 picture. All other types get a picture
            // margin_61 wide and margin_46 high. Both sizes are reassigned on every bind.
            if (data.type == 2 || data.type == 3) {
                ivPic.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
                ivPic.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
            } else {
                ivPic.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_61);
                ivPic.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
            }
            //图片
            if (TextUtils.isEmpty(data.activity_logo)) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivPic, data.activity_logo, 6);
            }

            //圆形logo
            GlideUtils.loadCircleImage(getContext(), ivLogo, data.logo);

            //部俱乐部名字
            tvClubName.setText(data.name);
            //喜欢数
            if (data.like_count > 0) {
                tvLikeCount.setVisibility(View.VISIBLE);
                tvLikeCount.setText(data.like_count + "");
            } else {
                tvLikeCount.setVisibility(View.GONE);
                tvLikeCount.setText("");
            }

            //喜欢或者不喜欢
            if (data.is_like == 1) {
                ivLike.setImageResource(R.drawable.icon_dynamic_like);
                tvLikeCount.setTextColor(Color.parseColor("#292931"));
            } else {
                ivLike.setImageResource(R.drawable.icon_dynamic_unlike);
                tvLikeCount.setTextColor(Color.parseColor("#656573"));
            }

            //点击事件
            if (mOnDynamicLikeClickListener != null) {
                //喜欢
                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDynamicLikeClickListener.onDynamicLikeClick(getDataPosition(), data.id, data.is_like);
                    }
                });
                //item点击
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDynamicLikeClickListener.onTitleClick(data);
                    }
                });
            }
        }
    }
}
