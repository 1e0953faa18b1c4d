/*
 * Shows a timeline of a user's activity entries, with a day and month header on entries that start
 * a group, a title with one word in bold, an optional picture and club logo, and a like control.
 * Each PersonDynamicViewHolder reads its PersonDynamicBean and, for the connector line, the next
 * bean in getAllData. Taps on the like area and on the whole row go to one
 * OnDynamicLikeClickListener with the row position taken at tap time.
 */
package com.calvoria.setting.personaldata.adapter;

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
import com.calvoria.setting.R;
import com.calvoria.zbase.bean.PersonDynamicBean;
import com.calvoria.zbase.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class PersonDynamicAdapter extends RecyclerArrayAdapter<PersonDynamicBean> {

    /**
     * May be null, in which case neither the like area nor the row gets a click handler.
     */
    private OnDynamicLikeClickListener mOnDynamicLikeClickListener;

    public PersonDynamicAdapter(Context context, OnDynamicLikeClickListener onDynamicLikeClickListener) {
        super(context);
        mOnDynamicLikeClickListener = onDynamicLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonDynamicViewHolder(parent);
    }

    public class PersonDynamicViewHolder extends BaseViewHolder<PersonDynamicBean> {

        private TextView tvDay = $(R.id.tvDay);
        private TextView tvMonth = $(R.id.tvMonth);
        private TextView tv1 = $(R.id.tv1);
        private TextView tvActiveName = $(R.id.tvActiveName);
        private TextView tvClubName = $(R.id.tvClubName);
        private TextView tvLikeCount = $(R.id.tvLikeCount);

        private ImageView ivLogo = $(R.id.ivLogo);
        private ImageView ivLike = $(R.id.ivLike);
        private LinearLayout llLike = $(R.id.llLike);
        private ImageView ivPic = $(R.id.ivPic);

        private ImageView ivLine = $(R.id.ivLine);

        private ConstraintLayout clTitle = $(R.id.clTitle);
        private View vGuide = $(R.id.vGuide);

        public PersonDynamicViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_dynamic);
        }

        @Override
        public void setData(PersonDynamicBean data) {
            super.setData(data);

            // The params object is edited in place, so the new top margin applies when the line is
            // next laid out.
            final ConstraintLayout.LayoutParams lineConstraintLayout = (ConstraintLayout.LayoutParams) ivLine.getLayoutParams();

            // Only rows flagged isTitle show the day and month; their line starts margin_10 lower,
            // and other rows start it at the top.
            if (data.isTitle) {
                tvDay.setVisibility(View.VISIBLE);
                tvMonth.setVisibility(View.VISIBLE);
                lineConstraintLayout.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            } else {
                tvDay.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                lineConstraintLayout.topMargin = 0;
            }


            // The connector below this row shows only when a next item exists and is not a title;
            // the last row never shows it.
            if (getDataPosition() < getAllData().size() - 1) {
                if (getAllData().get(getDataPosition() + 1).isTitle) {
                    vGuide.setVisibility(View.GONE);
                } else {
                    vGuide.setVisibility(View.VISIBLE);
                }
            } else {
                vGuide.setVisibility(View.GONE);
            }


            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getDefault());

            // Expects created to start with a yyyy-MM-dd shaped value: characters 8-9 are the day
            // and 5-6 the month. parseInt drops a leading zero, so "03" becomes "3月". A string
            // shorter than 10 characters throws StringIndexOutOfBoundsException, and non-digit
            // month characters throw NumberFormatException.
            tvDay.setText(data.created.substring(8, 10));
            tvMonth.setText(Integer.parseInt(data.created.substring(5, 7)) + "月");

            // Titles without a space are shown plain. split drops trailing empty pieces, so a
            // title of only spaces gives an empty array and is also shown plain.
            if (!TextUtils.isEmpty(data.title) && data.title.contains(" ")) {
                String[] splits = data.title.split(" ");
                // For types 9 and 10, the first word is bolded when there is no activity_logo or
                // only one word; otherwise the second word is bolded.
                if ((data.type == 9 || data.type == 10) && splits.length > 0) {
                    if (TextUtils.isEmpty(data.activity_logo) || splits.length <= 1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.title);
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, splits[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvActiveName.setText(spannableStringBuilder);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.title);
                        // The bold range skips the first word and its space. For "ab cd ef",
                        // splits[0] has length 2, so characters 3 to 5 are bolded, which is "cd".
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), splits[0].length() + 1, splits[0].length() + 1 + splits[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvActiveName.setText(spannableStringBuilder);
                    }
                } else {
                    // Other types bold the second word only when the title has at least two words;
                    // a single word is shown plain.
                    if (splits.length > 1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.title);
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), splits[0].length() + 1, splits[0].length() + 1 + splits[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvActiveName.setText(spannableStringBuilder);
                    } else {
                        tvActiveName.setText(data.title);
                    }
                }
            } else {
                tvActiveName.setText(data.title);
            }

            // Types 2 and 3 get a square margin_46 picture; all other types get a margin_61 by
            // margin_46 picture.
            if (data.type == 2 || data.type == 3) {
                ivPic.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
                ivPic.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
            } else {
                ivPic.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_61);
                ivPic.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_46);
            }

            // The picture is hidden when there is no activity_logo, although its size was already
            // set above.
            if (TextUtils.isEmpty(data.activity_logo)) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivPic, data.activity_logo, 6);
            }

            // Types 9 and 10 hide the club logo, but it is still loaded below for every row.
            if (data.type == 9 || data.type == 10) {
                ivLogo.setVisibility(View.GONE);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
            }

            GlideUtils.loadCircleImage(getContext(), ivLogo, data.logo);
            tvClubName.setText(data.name);
            // Counts of zero or below hide the text and clear it, so a reused view never shows an
            // old count.
            if (data.like_count > 0) {
                tvLikeCount.setVisibility(View.VISIBLE);
                tvLikeCount.setText(data.like_count + "");
            } else {
                tvLikeCount.setVisibility(View.GONE);
                tvLikeCount.setText("");
            }

            // Only is_like 1 counts as liked; any other value shows the unliked icon and the
            // lighter text color.
            if (data.is_like == 1) {
                ivLike.setImageResource(R.drawable.icon_dynamic_like);
                tvLikeCount.setTextColor(Color.parseColor("#292931"));
            } else {
                ivLike.setImageResource(R.drawable.icon_dynamic_unlike);
                tvLikeCount.setTextColor(Color.parseColor("#656573"));
            }


            // The like handler reports the position with the bound id and is_like, and the row
            // handler reports only the position; both are reattached on every bind.
            if (null != mOnDynamicLikeClickListener) {
                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDynamicLikeClickListener.onDynamicLikeClick(getDataPosition(), data.id, data.is_like);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDynamicLikeClickListener.onTitleClick(getDataPosition());
                    }
                });
            }
        }
    }

    /**
     * is_like carries the value at bind time, so after a tap the receiver must update the bean and
     * rebind to show the new state.
     */
    public interface OnDynamicLikeClickListener {
        void onDynamicLikeClick(final int position, final int id, final int is_like);

        void onTitleClick(int position);
    }

}
