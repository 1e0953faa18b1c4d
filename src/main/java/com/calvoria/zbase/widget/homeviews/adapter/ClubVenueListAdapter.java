/*
 * Binds a list of HotMiniClubListBean items as three row kinds: club cards, ad rows and a filter
 * bar, picked per item by its isAd and isFilter flags. getViewType chooses the kind,
 * OnCreateViewHolder builds the matching holder, and each holder's setData fills its layout from
 * the bean. Card rows read the item before them in getAllData to set their own top margin, and
 * they measure the title to space the activity rows. The filter bar reports taps as codes 1 to 6
 * to the listener given to the three-argument constructor; with the two-argument constructor the
 * listener stays null and those taps do nothing.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.HomeAdView;

public class ClubVenueListAdapter extends RecyclerArrayAdapter<HotMiniClubListBean> {
    /**
     * Read by MyHolder.setData: the value 2 gives the first data row a fixed top margin.
     */
    public int from;
    /**
     * View type codes: viewType1 is the default card, viewType2 an ad row, viewType3 the filter
     * bar.
     */
    private int viewType1 = 1;
    private int viewType2 = 2;
    private int viewType3 = 3;
    /**
     * Stays null unless the three-argument constructor is used; every filter tap handler checks
     * for null first.
     */
    private ActiveCommonListAdapter.OnFilterClickListener mOnFilterClickListener;
    public ClubVenueListAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the ad or filter codes falls through to the card holder.
        if (viewType == viewType2) {
            return new AdHolder(parent);
        } else if (viewType == viewType3) {
            return new FilterHolder(parent);
        } else {
            return new MyHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // isAd is tested before isFilter, so an item with both flags set is shown as an ad row.
        if (getItem(position).isAd) {
            return viewType2;
        } else if (getItem(position).isFilter) {
            return viewType3;
        } else {
            return viewType1;
        }
    }

    public class MyHolder extends BaseViewHolder<HotMiniClubListBean> {
        private LinearLayout llRecommendTip;
        private LinearLayout llRight;
        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvAddress;
        private RecyclerView rvTypes;
        private ImageView ivState;
        private TextView tvKm;
        private View vLine;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;
        private LinearLayout ll4;
        private TextView tv1Tip1;
        private TextView tv1Tip2;
        private TextView tv1Price;
        private TextView tv1DeletePrice;
        private TextView tv1ActTitle;
        private TextView tv2Tip1;
        private TextView tv2Tip2;
        private TextView tv2Price;
        private TextView tv2DeletePrice;
        private TextView tv2ActTitle;
        private TextView tv1Tip3;
        private TextView tv2Tip3;
        private ConstraintLayout clTop;
        private TextView tvRecommendTip;

        public MyHolder(ViewGroup parent) {
            // Views are looked up once per holder here, so setData only updates their contents
            // when a recycled holder is rebound.
            super(parent, R.layout.item_club_venue);

            llRecommendTip = $(R.id.llRecommendTip);
            llRight = $(R.id.llRight);
            ivLogo = $(R.id.ivLogo);
            tvTitle = $(R.id.tvTitle);
            tvTime = $(R.id.tvTime);
            tvAddress = $(R.id.tvAddress);
            rvTypes = $(R.id.rvTypes);
            ivState = $(R.id.ivState);
            tvKm = $(R.id.tvKm);

            vLine = $(R.id.vLine);
            ll1 = $(R.id.ll1);
            ll2 = $(R.id.ll2);
            ll3 = $(R.id.ll3);
            ll4 = $(R.id.ll4);
            tv1Tip1 = $(R.id.tv1Tip1);
            tv1Tip2 = $(R.id.tv1Tip2);
            tv1Price = $(R.id.tv1Price);
            tv1DeletePrice = $(R.id.tv1DeletePrice);
            tv1ActTitle = $(R.id.tv1ActTitle);
            tv2Tip1 = $(R.id.tv2Tip1);
            tv2Tip2 = $(R.id.tv2Tip2);
            tv2Price = $(R.id.tv2Price);
            tv2DeletePrice = $(R.id.tv2DeletePrice);
            tv2ActTitle = $(R.id.tv2ActTitle);
            tv1Tip3 = $(R.id.tv1Tip3);
            tv2Tip3 = $(R.id.tv2Tip3);
            clTop = $(R.id.clTop);
            tvRecommendTip = $(R.id.tvRecommendTip);
        }

        @Override
        public void setData(HotMiniClubListBean data) {
            super.setData(data);
            // The row's top margin is set on every bind, and every branch below assigns a value,
            // because a recycled holder keeps the margin from its last item.
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // When from is 2, the first data row gets margin_30 whatever its flags are.
            if (from == 2 && getDataPosition() == 0){
                itemLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_30);
            }else {
                // Index of the item just before this one; for example, position 3 looks at item 2.
                int mFilterIndex = getDataPosition()-1;
                if (mFilterIndex < 0){
                    // A negative index happens only at position 0, where it is always -1, so the
                    // row's own isRecommendTip flag decides between margin_10 and zero.
                    if (mFilterIndex == -1 && ClubVenueListAdapter.this.getAllData().get(getDataPosition()).isRecommendTip){
                        itemLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    }else {
                        itemLayoutParams.topMargin = 0;
                    }
                }else{
                    HotMiniClubListBean mFilter = ClubVenueListAdapter.this.getAllData().get(mFilterIndex);
                    if (mFilter.isFilter){
                        // A card directly after the filter item gets the _margin_10 dimension; a
                        // card after any other item gets zero.
                        itemLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_10);
                    }else {
                        itemLayoutParams.topMargin = 0;
                    }
                }

            }
            if (data.hideLine){
                vLine.setVisibility(View.GONE);
            }else {
                vLine.setVisibility(View.VISIBLE);
            }

            // A recommend tip row reuses the card layout: the tip strip is shown with tipStr and
            // the whole clTop block is hidden.
            if (data.isRecommendTip){
                tvRecommendTip.setText(data.tipStr);
                llRecommendTip.setVisibility(View.VISIBLE);
                clTop.setVisibility(View.GONE);
            }else {
                llRecommendTip.setVisibility(View.GONE);
                clTop.setVisibility(View.VISIBLE);
            }

            // Only the first picture is used; with a null or empty piclist an empty string is
            // passed to the image loader.
            String picUrl = "";
            if(data.piclist != null && data.piclist.size() > 0){
                picUrl = data.piclist.get(0);
            }
            GlideUtils.loadRoundImageView(getContext(),ivLogo,picUrl,4);
            tvTitle.setText(data.name);
            // With no open_ing the time text is blanked and the state icon is hidden, so a
            // recycled row keeps nothing from its last item.
            if(data.open_ing != null){
                tvTime.setText(data.open_ing.do_str + " " + data.open_ing.do_time_str);
            }else {
                tvTime.setText("");
            }
            if(data.open_ing != null){
                ivState.setVisibility(View.VISIBLE);
                // A do_status of 1 shows the opening icon; any other value shows the closing icon.
                if (data.open_ing.do_status == 1){
                    ivState.setImageResource(R.drawable.iocn_club_opening);
                }else {
                    ivState.setImageResource(R.drawable.iocn_club_closeing);
                }
            }else {
                ivState.setVisibility(View.GONE);
            }

            tvAddress.setText(data.area + "·" + data.address);
            // The km label is hidden when jl is zero or less, or when hideDistance is set. Values
            // up to 0.1 are shown as "0.1km": 0.05 gives "0.1km" and 2.3 gives "2.3km".
            if (data.jl > 0 && !data.hideDistance){
                tvKm.setVisibility(View.VISIBLE);
                if (data.jl <= 0.1){
                    tvKm.setText("0.1km");
                }else {
                    tvKm.setText(data.jl+"km");
                }
            }else {
                tvKm.setVisibility(View.GONE);
            }
            // When is_reserve is 1, the booking label is put at the front of the bean's own
            // type_name list. The check on the first element stops a rebind of the same bean from
            // adding it a second time. A null list is skipped.
            if (data.is_reserve == 1 && data.type_name != null
                    && (data.type_name.isEmpty() || !"在线订场".equals(data.type_name.get(0)))){
                data.type_name.add(0,"在线订场");
            }
            if (data.type_name != null && data.type_name.size() > 0){
                rvTypes.setVisibility(View.VISIBLE);
                // A new tag adapter is created and filled on each bind, so tags from a previous
                // item never carry over.
                RecyclerArrayAdapter<String> adapter = new ClubVenueTypeListAdapter(getContext());
                rvTypes.setAdapter(adapter);
                adapter.addAll(data.type_name);
            }else {
                rvTypes.setVisibility(View.GONE);
            }
            // At most two activities are shown, in ll3 and ll4; any further entries are ignored.
            if (data.index_activity != null && data.index_activity.size() > 0){
                ll3.setVisibility(View.VISIBLE);
                HotMiniClubListBean.IndexActivityDTO activity = data.index_activity.get(0);
                tv1Price.setText(NumberUtils.stripZero(activity.avg_price));
                tv1ActTitle.setText(activity.title);
                // Pay type 1 shows the discount tag and the struck-through original price only
                // when avg_price and original_price differ by equals; matching prices hide every
                // tag and the old price.
                if (activity.group_pay_type == 1){
                    if (activity.avg_price.equals(activity.original_price)){//没有惠
                        tv1Tip1.setVisibility(View.GONE);
                        tv1Tip2.setVisibility(View.GONE);
                        tv1Tip3.setVisibility(View.GONE);
                        tv1DeletePrice.setVisibility(View.GONE);
                    }else {//有惠
                        tv1Tip1.setVisibility(View.VISIBLE);
                        tv1DeletePrice.setVisibility(View.VISIBLE);

                        tv1Tip2.setVisibility(View.GONE);
                        tv1Tip3.setVisibility(View.GONE);

                        tv1Tip1.setText("惠");
                        tv1DeletePrice.setText("¥"+NumberUtils.stripZero(activity.original_price));
                        // setFlags replaces all paint flags with strike-through alone, so
                        // antialiasing is switched back on right after.
                        tv1DeletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv1DeletePrice.getPaint().setAntiAlias(true);
                    }
                }else {
                    // Any other pay type always shows the insurance tag and hides the old price.
                    // The early-bird tag shows when bird_preferential is above zero, and the
                    // ladies' discount tag when ms_preferential is above zero.
                    tv1Tip1.setVisibility(View.VISIBLE);
                    tv1DeletePrice.setVisibility(View.GONE);
                    tv1Tip1.setText("保险");
                    boolean ends = activity.bird_preferential > 0.0;
                    if(ends){
                        tv1Tip2.setVisibility(View.VISIBLE);
                        tv1Tip2.setText("早鸟");
                    }else{
                        tv1Tip2.setVisibility(View.GONE);
                    }
                    if (activity.ms_preferential > 0.0){
                        tv1Tip3.setVisibility(View.VISIBLE);
                        tv1Tip3.setText("女士优惠");
                    }else{
                        tv1Tip3.setVisibility(View.GONE);
                    }

                }

                // The second activity follows the same tag rules, using the tv2 views inside ll4.
                if (data.index_activity.size() > 1){
                    ll4.setVisibility(View.VISIBLE);
                    HotMiniClubListBean.IndexActivityDTO activity2 = data.index_activity.get(1);
                    tv2Price.setText(NumberUtils.stripZero(activity2.avg_price));
                    tv2ActTitle.setText(activity2.title);
                    if (activity2.group_pay_type == 1){
                        if (activity2.avg_price.equals(activity2.original_price)){//没有惠
                            tv2Tip1.setVisibility(View.GONE);
                            tv2Tip2.setVisibility(View.GONE);
                            tv2Tip3.setVisibility(View.GONE);
                            tv2DeletePrice.setVisibility(View.GONE);
                        }else {//有惠
                            tv2Tip1.setVisibility(View.VISIBLE);
                            tv2DeletePrice.setVisibility(View.VISIBLE);

                            tv2Tip2.setVisibility(View.GONE);
                            tv2Tip3.setVisibility(View.GONE);

                            tv2Tip1.setText("惠");
                            tv2DeletePrice.setText("¥"+NumberUtils.stripZero(activity2.original_price));
                            tv2DeletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tv2DeletePrice.getPaint().setAntiAlias(true);
                        }
                    }else {
                        tv2Tip1.setVisibility(View.VISIBLE);
                        tv2DeletePrice.setVisibility(View.GONE);
                        tv2Tip1.setText("保险");
                        boolean ends = activity2.bird_preferential > 0.0;
                        if(ends){
                            tv2Tip2.setVisibility(View.VISIBLE);
                            tv2Tip2.setText("早鸟");
                        }else{
                            tv2Tip2.setVisibility(View.GONE);
                        }
                        if (activity2.ms_preferential > 0.0){
                            tv2Tip3.setVisibility(View.VISIBLE);
                            tv2Tip3.setText("女士优惠");
                        }else{
                            tv2Tip3.setVisibility(View.GONE);
                        }
                    }
                }else {
                    ll4.setVisibility(View.GONE);
                }
            } else {
                // With no activities both activity rows are hidden, and the margin table below
                // gives them zero margin.
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
            }

            //测量标题以获取行数
            int mTextViewWidth = ScreenUtils.getScreenWidth()- getContext().getResources().getDimensionPixelSize(R.dimen.margin_171);
            tvTitle.measure(
                    View.MeasureSpec.makeMeasureSpec(mTextViewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The line count only matters when there is exactly one activity.
            int lineCount = tvTitle.getLineCount();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            LinearLayout.LayoutParams mLayoutParams2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            LinearLayout.LayoutParams mLayoutParams3 = (LinearLayout.LayoutParams) ll3.getLayoutParams();
            LinearLayout.LayoutParams mLayoutParams4 = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            // Margins by case. With two or more activities: title 0, ll1 margin_5, ll2, ll3 and
            // ll4 margin_6. With one activity and a wrapped title: title 0, ll1 margin_5. With one
            // activity and a single-line title: title margin_4, ll1 margin_12. In both
            // one-activity cases ll2 and ll3 get margin_6 and ll4 gets 0. With no activities:
            // title margin_4, ll1 margin_11, ll2 margin_12, ll3 and ll4 0.
            int tvNameTopMargin = 0;
            int ll1TopMargin = 0;
            int ll2TopMargin = 0;
            int ll3TopMargin = 0;
            int ll4TopMargin = 0;


            if (data.index_activity != null &&  data.index_activity.size() > 0) {
                if (data.index_activity.size() > 1) {
                    tvNameTopMargin = 0;
                    ll1TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_5);
                    ll2TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                    ll3TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                    ll4TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                } else {
                    if (lineCount > 1) {
                        tvNameTopMargin = 0;
                        ll1TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_5);
                        ll2TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                        ll3TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                        ll4TopMargin = 0;
                    } else {
                        tvNameTopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_4);
                        ll1TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                        ll2TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                        ll3TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                        ll4TopMargin = 0;
                    }
                }
            } else {
                tvNameTopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_4);
                ll1TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_11);
                ll2TopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                ll3TopMargin = 0;
                ll4TopMargin = 0;
            }

            // These write into the views' existing layout params objects, which their parents read
            // on the next layout pass.
            layoutParams.topMargin = tvNameTopMargin;
            mLayoutParams.topMargin = ll1TopMargin;
            mLayoutParams2.topMargin = ll2TopMargin;
            mLayoutParams3.topMargin = ll3TopMargin;
            mLayoutParams4.topMargin = ll4TopMargin;

            // A fresh listener is set on each bind so it captures this bind's data. A tap opens
            // the club detail screen by class name through WillUriRouter with data.id; recommend
            // tip rows ignore taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!data.isRecommendTip){
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",new StartMiniClubInfoActivity(data.id));
                    }
                }
            });
        }
    }

    /**
     * Wraps the item's adBean in a HomeModuleResultBean so that HomeAdView can render it.
     */
    public class AdHolder extends BaseViewHolder<HotMiniClubListBean> {
        public HomeAdView homeAdView;

        public AdHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_new_ad);
            homeAdView = $(R.id.homeAdView);
        }


        @Override
        public void setData(HotMiniClubListBean item) {
            super.setData(item);
            HomeModuleResultBean mHomeModuleResultBean = new HomeModuleResultBean();
            // show_type is changed on the shared adBean itself before it is copied, so the change
            // stays in the list's bean after the bind.
            if (item.adBean.type == 1){
                item.adBean.show_type = 99;
            }
            HomeModuleObjBean mHomeModuleObjBean = new HomeModuleObjBean();
            mHomeModuleObjBean.adBean = item.adBean;
            mHomeModuleObjBean.detail = item.adBean.detail;
            mHomeModuleObjBean.show_type = item.adBean.show_type;
            // Only ad_type 2 copies activity_info and sets detail_type 2; for other ad types those
            // fields keep their defaults.
            if (item.adBean.ad_type == 2){
                mHomeModuleObjBean.ad_type = 2;
                mHomeModuleObjBean.activity_info = item.adBean.activity_info;
                mHomeModuleResultBean.detail_type = 2;
            }
            mHomeModuleResultBean.mark_obj = mHomeModuleObjBean;
            mHomeModuleResultBean.hideLine = item.hideLine;
            homeAdView.setAdData(mHomeModuleResultBean,1);
        }
    }

    /**
     * The only constructor that sets the filter listener.
     */
    public ClubVenueListAdapter(Context context, int from, ActiveCommonListAdapter.OnFilterClickListener onFilterClickListener) {
        super(context);
        this.from = from;
        mOnFilterClickListener = onFilterClickListener;
    }


    /**
     * Filter bar row: tab and section visibility come from the bean's flags, and taps go to
     * mOnFilterClickListener as codes.
     */
    public class FilterHolder extends BaseViewHolder<HotMiniClubListBean> {
        private LinearLayout llLocation;
        private LinearLayout llSort;
        private LinearLayout llSelectDate;
        private TextView tvLocation;
        private LinearLayout llSelectDazi;
        private TextView tvSort;
        private TextView tvSelectDate;
        private LinearLayout llType;
        private TextView tvActivity;
        private TextView tvVenue;
        private TextView tvDazi;

        public FilterHolder(ViewGroup parent) {
            super(parent, R.layout.layout_active_filter);
            llLocation = $(R.id.llLocation);
            llSort = $(R.id.llSort);
            llSelectDate = $(R.id.llSelectDate);
            tvLocation = $(R.id.tvLocation);
            llSelectDazi = $(R.id.llSelectDazi);
            tvSort = $(R.id.tvSort);
            tvSelectDate = $(R.id.tvSelectDate);
            llType = $(R.id.llType);
            tvActivity = $(R.id.tvActivity);
            tvVenue = $(R.id.tvVenue);
            tvDazi = $(R.id.tvDazi);
        }

        @Override
        public void setData(HotMiniClubListBean data) {
            super.setData(data);
            // A null or empty venue_tab_name falls back to the built-in venue label.
            if (!TextUtils.isEmpty(data.venue_tab_name)){
                tvVenue.setText(data.venue_tab_name);
            }else {
                tvVenue.setText("动场");
            }
            // Each hide flag sets its section's visibility on every bind.
            if (data.hideType){
                llType.setVisibility(View.GONE);
            }else{
                llType.setVisibility(View.VISIBLE);
            }
            if (data.hideNear){
                llLocation.setVisibility(View.GONE);
            }else{
                llLocation.setVisibility(View.VISIBLE);
            }
            if (data.hideSort){
                llSort.setVisibility(View.GONE);
            }else {
                llSort.setVisibility(View.VISIBLE);
            }
            if (data.hideDate){
                llSelectDate.setVisibility(View.GONE);
            }else {
                llSelectDate.setVisibility(View.VISIBLE);
            }
            tvLocation.setText(data.nearStr);
            tvSelectDate.setText(data.dateStr);

            // dataType chooses the highlighted tab and runs after the hideDate check, so it
            // overrides that check. 1 highlights tvActivity and always shows the date selector,
            // even when hideDate is set. 2 highlights tvVenue and hides both the date and
            // llSelectDazi. Any other value highlights tvDazi and shows llSelectDazi.
            if (data.dataType == 1){
                tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvActivity.setTypeface(Typeface.DEFAULT_BOLD);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.VISIBLE);
                llSelectDazi.setVisibility(View.GONE);
            }else if (data.dataType == 2){
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvVenue.setTypeface(Typeface.DEFAULT_BOLD);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.GONE);
            }else {
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvDazi.setTypeface(Typeface.DEFAULT_BOLD);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.VISIBLE);
            }

            // The tab taps (codes 1, 2, 3) switch only the highlight background before calling the
            // listener; the bold typeface follows on the next bind through dataType. With no
            // listener the tap changes nothing.
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(1);
                    }
                }
            });
            tvVenue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(2);
                    }
                }
            });
            tvDazi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mOnFilterClickListener.onFilterClick(3);
                    }
                }
            });
            // The location, sort and date taps send codes 4, 5 and 6 without changing any view
            // here.
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(4);
                    }
                }
            });
            llSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(5);
                    }
                }
            });
            llSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(6);
                    }
                }
            });
        }
    }
}
