/*
 * Shows one fan's member card in a club: profile, visit counts, balance, discount terms, and a
 * paged list of balance records below. initView must run before initData, because initData
 * attaches the adapter to rvList and builds both presenters. FansDetailPresenter refetches the
 * profile on every onResume and returns it through setFansDetail. CardBalanceRecordPresenter
 * returns record batches through getRecordSuccess, which appends them to the adapter. Scrolling to
 * the very bottom asks for another batch until an empty batch sets requestAll, and the same scroll
 * listener fades the title bar in.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.FansCardAdapter;
import com.calvoria.rungroup.miniclub.presenter.CardBalanceRecordPresenter;
import com.calvoria.rungroup.miniclub.presenter.FansDetailPresenter;
import com.calvoria.rungroup.miniclub.view.ICardBalanceRecordView;
import com.calvoria.rungroup.miniclub.view.IFansDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CardBalanceRecordBean;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;
import com.calvoria.zbase.data.StartFansCardDetailActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

/**
 * Implements both presenter view interfaces, so this activity is the callback target for the fan
 * detail request and the record-list request.
 */
public class FansCardDetailActivity extends BaseActivity implements IFansDetailView, View.OnClickListener, ICardBalanceRecordView {
    private RelativeLayout llTitle;
    private NestedScrollView mScrollView;
    private TextView tvName;
    private TextView tvPhone;
    private ImageView ivCopy;
    private TextView tvLastMonth;
    private TextView tvCurrentMonth;
    private TextView tvTotalCount;
    private ImageView ivBack;
    private ImageView ivFace;
    private RecyclerView rvList;
    private TextView tvBalance;
    private ImageView ivVipIcon;
    private ImageView ivVipBorder;
    private ImageView ivVipIcon2;
    private ImageView ivSex;
    private LinearLayout llEmpty;
    private TextView tvGoTo;
    private ConstraintLayout clDiscountView; //折扣view
    private TextView tvDiscountTime; //时间
    private TextView tvDisCount; //次数
    private TextView tvDisValue; //折扣值


    private FansDetailPresenter mFansDetailPresenter;
    private CardBalanceRecordPresenter mCardBalanceRecordPresenter;
    private int club_id;
    private int user_id;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque, read
     * from the margin_40 dimension in initData.
     */
    private int mScrollHeight;
    private FansCardAdapter mFansCardAdapter;
    /**
     * Set to true once a record request returns an empty list, after which loadMore sends nothing;
     * the shown code never sets it back to false.
     */
    private boolean requestAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_card;
    }

    @Override
    public void edit_blackSuccess() {

    }

    @Override
    public void changeBalanceSuccess() {

    }

    /**
     * An empty batch ends paging but still goes through addAll, so rows already loaded stay on
     * screen. The empty placeholder appears only when the adapter holds no rows at all after the
     * append.
     */
    @Override
    public void getRecordSuccess(List<CardBalanceRecordBean> data) {
        if (data.size() == 0) {
            requestAll = true;
        }
        mFansCardAdapter.addAll(data);
        if (mFansCardAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the ids both as plain int extras and inside the parcelable under "data".
     */
    public static void startAct(Context context, int club_id, int user_id) {
        Intent intent = new Intent(context, FansCardDetailActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("user_id", user_id);
        // initData reads the ids from the "data" parcelable only.
        intent.putExtra("data", new StartFansCardDetailActivity(club_id, user_id));
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StartFansCardDetailActivity parcelableExtra = getIntent().getParcelableExtra("data");
        club_id = parcelableExtra.club_id;
        user_id = parcelableExtra.user_id;
        // Must be nonzero, since onScrollChange divides scrollY by it.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_40);
        mFansCardAdapter = new FansCardAdapter(this);
        rvList.setAdapter(mFansCardAdapter);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#40292931"), 1, 0, 0);
        decoration.setDrawLastItem(false);
        rvList.addItemDecoration(decoration);
        mFansDetailPresenter = new FansDetailPresenter(this);
        // Both presenters must exist before loadMore below, which dereferences
        // mCardBalanceRecordPresenter.
        mCardBalanceRecordPresenter = new CardBalanceRecordPresenter(this);
        // Requests the first batch of balance records at startup; later batches come from the
        // scroll listener.
        loadMore();
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        tvGoTo.setOnClickListener(this);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with mScrollHeight 100 px and scrollY 50, fraction is 0.5 and the
                // alpha below becomes (int)(0.5 * 255) = 127.
                float fraction = (float) scrollY / mScrollHeight * 1f;
                final int color1 = ContextCompat.getColor(getApplicationContext(), R.color.color_FFFFFF);
                // The first 10 px of scroll keep the bar fully transparent, scrolling between that
                // and mScrollHeight scales the alpha, and anything beyond is fully opaque white.
                if (scrollY <= 10) {
                    llTitle.setBackgroundColor(Color.argb(0, Color.red(color1), Color.green(color1), Color.blue(color1)));
                } else if (scrollY < mScrollHeight) {
                    llTitle.setBackgroundColor(Color.argb((int) (fraction * 255), Color.red(color1), Color.green(color1), Color.blue(color1)));
                } else {
                    llTitle.setBackgroundColor(Color.argb(255, Color.red(color1), Color.green(color1), Color.blue(color1)));
                }
                // Child height minus viewport height is the largest possible scrollY. For example,
                // 2000 − 1500 = 500, and only a scrollY of exactly 500 triggers the next request.
                if (scrollY == ((v.getChildAt(0)).getMeasuredHeight() - v.getMeasuredHeight())) {
                    loadMore();
                }
            }
        });
    }

    /**
     * The presenter call carries only the two ids, and requestAll is the only thing that stops
     * repeated requests.
     */
    private void loadMore() {
        if (!requestAll) {
            mCardBalanceRecordPresenter.getMyMemberCardLog(club_id, user_id);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        llTitle = findView(R.id.llTitle);
        llTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mScrollView = findView(R.id.scroll);
        tvName = findView(R.id.tvName);
        tvPhone = findView(R.id.tvPhone);
        ivCopy = findView(R.id.ivCopy);
        tvLastMonth = findView(R.id.tvLastMonth);
        tvCurrentMonth = findView(R.id.tvCurrentMonth);
        tvTotalCount = findView(R.id.tvTotalCount);
        ivBack = findView(R.id.ivBack);
        ivFace = findView(R.id.ivFace);
        rvList = findView(R.id.rvList);
        tvBalance = findView(R.id.tvBalance);
        ivVipIcon = findView(R.id.ivVipIcon);
        ivVipBorder = findView(R.id.ivVipBorder);
        ivVipIcon2 = findView(R.id.ivVipIcon2);
        ivSex = findView(R.id.ivSex);
        llEmpty = findView(R.id.llEmpty);
        tvGoTo = findView(R.id.tvGoTo);
        clDiscountView = findView(R.id.clDiscountView);
        tvDiscountTime = findView(R.id.tvDiscountTime);
        tvDisCount = findView(R.id.tvDisCount);
        tvDisValue = findView(R.id.tvDisValue);
    }

    @Override
    public void onClick(View v) {
        // Plain ifs rather than else-if, which works because a click comes from a single view and
        // each branch compares against a different one.
        if (v == ivBack) {
            onBackPressed();
        }
        if (v == ivCopy) {
            // Copies whatever phone text is on screen, trimmed, and passes the Chinese toast text
            // saying the number was copied.
            CopyUtils.copyTextToClipBoard(this, tvPhone.getText().toString().trim(), "手机号已复制");
        }
        if (v == tvGoTo) {
            //跳转群动详情
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first show, so the header data is refetched each
        // time the screen comes back to the front.
        mFansDetailPresenter.getFansDetail(club_id, user_id);
    }

    @Override
    public void setFansDetail(MiniClubFansDetailsBean bean) {
        String user_name = bean.user_name;
        String username_mynotes = bean.username_mynotes;
        tvBalance.setText(NumberUtils.formatTwoDecimalDown(bean.member_money));
        // A sex of 1 picks the male drawable, and any other value, including 0, picks the female
        // one.
        if (bean.sex == 1) {
            ivSex.setImageResource(R.drawable.select_sex_man);
        } else {
            ivSex.setImageResource(R.drawable.select_sex_woman);
        }
        GlideUtils.loadCircleImage(this, ivFace, bean.face);
        // The owner's note name wins over the real name. TextUtils.isEmpty treats both null and ""
        // as missing, and falls back to user_name in either case.
        tvName.setText(TextUtils.isEmpty(username_mynotes) ? user_name : username_mynotes);
        tvPhone.setText(bean.phone);
        tvLastMonth.setText(bean.pre_count + "");
        tvCurrentMonth.setText(bean.curr_count + "");
        tvTotalCount.setText(bean.count + "");
        tvBalance.setText(NumberUtils.formatTwoDecimalDown(bean.member_money));
        // These three views are only ever switched on here, so for non-members they keep whatever
        // visibility the layout gives them.
        if (bean.is_member == 1) {//是会员的话显示标志
            ivVipIcon.setVisibility(View.VISIBLE);
            ivVipIcon2.setVisibility(View.VISIBLE);
            ivVipBorder.setVisibility(View.VISIBLE);
        }

        //----------折扣------------
        if (bean.is_discount == 1) {
            //显示折扣view
            if (bean.is_impose_count == 0 || (bean.is_impose_count == 1 && bean.impose_count > 0)) {
                clDiscountView.setVisibility(View.VISIBLE);
            } else {
                clDiscountView.setVisibility(View.GONE);
            }
            //时间
            if (bean.discount_start_time == 0) {
                tvDiscountTime.setText("");
            } else if (bean.discount_start_time > 0 && bean.discount_end_time == 0) {
                tvDiscountTime.setText("有效期永久");
            } else {
                tvDiscountTime.setText("有效期至：" + TimeUtils.mil2YMD(bean.discount_end_time * 1000L));
            }
            //折扣
            String str = NumberUtils.discountToTenths(bean.discount);
            // Drops a trailing ".0" so that "8.0" becomes "8", while "8.5" stays as it is.
            if (str.endsWith(".0")) {
                str = "" + (int) Math.round(Double.parseDouble(str));
            }
            // A value of "0" is shown as the Chinese label for unlimited play instead of a
            // fraction. Otherwise the Chinese tenths suffix is appended, so "8" becomes "8折".
            if (str.equals("0")) {
                str = "畅玩";
            } else {
                str = str + "折";
            }
            tvDisValue.setText(str);
            //次数
            if (bean.is_impose_count == 1) {
                tvDisCount.setText(bean.impose_count + "次");
                tvDisCount.setVisibility(View.VISIBLE);
            } else {
                tvDisCount.setVisibility(View.GONE);
            }
        } else {
            clDiscountView.setVisibility(View.GONE);
        }
        //----------end------------
    }


}
