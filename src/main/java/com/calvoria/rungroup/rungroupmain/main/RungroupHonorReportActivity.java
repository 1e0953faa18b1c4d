/*
 * Shows a run group's honor report for one company: power totals, country, city and area rank
 * labels, the company's region names, and a ranked member list with likes. initData reads
 * company_id from the intent and fires three separate requests (report, member ranking for the
 * current week, region). Each presenter calls back into the matching view method here. The ranking
 * request is keyed by company_id, time_type and weekStartTime, which stay fixed after initData, so
 * reloads and likes reuse them. Admins get a real-name switch; its change is sent to the server
 * and then followed by a fresh ranking request.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupHonorPersonRankAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorReportBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankLikePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorReportPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupPersonHonorRankPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupRegionPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.SetRungroupSwitchNamePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorReportView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupRegionView;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupSwitchName;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class RungroupHonorReportActivity extends BaseActivity implements IRungroupHonorReportView, IRungroupPersonHonorRankView, OnLikeClickListener, ISetRungroupSwitchName, IRungroupRegionView,IRungroupPersonHonorRankLikeView {
    private CommonTitleView titleView;
    private SwitchButton swName;
    private TextView tvMore;
    /**
     * Read from the intent in initData, 0 when the extra is missing, and sent as the company key
     * in every request.
     */
    private int company_id;
    private TextView tvWeekPower;
    private TextView tvTotalPower;
    private TextView tvCountryRank;
    private TextView tvCityRank;
    private TextView tvAreaRank;
    private RungroupHonorReportPresenter mRungroupHonorReportPresenter;
    private RecyclerView rvPersonHonor;
    private ImageView ivMore;
    private TextView tvHint;
    //1：实名  2：不实名
    private int realNameStatus;
    /**
     * Only forwarded to the rank activities opened from tvMore and ivMore.
     */
    private int from;
    private RungroupPersonHonorRankPresenter mRungroupPersonHonorRankPresenter;
    private RungroupHonorPersonRankAdapter mRungroupHonorPersonRankAdapter;
    private long today;
    //2：本周
    private int time_type;
    /**
     * Start of the current week in seconds, computed once in initData from the millisecond
     * timestamp in today.
     */
    private int weekStartTime;
    private SetRungroupSwitchNamePresenter mSetRungroupSwitchNamePresenter;
    private TextView tvCity;
    private TextView tvArea;
    private RungroupRegionPresenter mRungroupRegionPresenter;
    private RungroupHonorRankLikePresenter mRungroupHonorRankLikePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_honor_report;
    }

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void startAct(Context context, int company_id, int from) {
        Intent intent = new Intent(context, RungroupHonorReportActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        titleView.setTitleText("荣誉战报");
        company_id = getIntent().getIntExtra("company_id", 0);
        from = getIntent().getIntExtra("from", 0);
        mRungroupHonorReportPresenter = new RungroupHonorReportPresenter(this);
        mRungroupPersonHonorRankPresenter = new RungroupPersonHonorRankPresenter(this);
        mRungroupHonorReportPresenter.getRungroupHonorReport(company_id);
        //默认为本周
        today = TimeUtils.getNowMills();
        time_type = 2;
        // Dividing by 1000 turns the week-start milliseconds into seconds before the int cast.
        weekStartTime = (int) (TimeChaneUtils.getStartTimeOfWeek(today) / 1000);
        //请求人员排名
        requestPersonRank();
        rvPersonHonor.setLayoutManager(new LinearLayoutManager(this));
        mRungroupHonorPersonRankAdapter = new RungroupHonorPersonRankAdapter(this,this);
        rvPersonHonor.setAdapter(mRungroupHonorPersonRankAdapter);
        mSetRungroupSwitchNamePresenter = new SetRungroupSwitchNamePresenter(this);
        mRungroupRegionPresenter = new RungroupRegionPresenter(this);
        mRungroupRegionPresenter.getRungroupRegion(company_id);
        mRungroupHonorRankLikePresenter = new RungroupHonorRankLikePresenter(this);
    }

    /**
     * Always sends the fixed current-week parameters; the page comes from the presenter, which
     * setSwitchNameSuccess and setSwitchNameFailed reset to 1 before calling this.
     */
    private void requestPersonRank() {
        mRungroupPersonHonorRankPresenter.getRungroupPersonHonorRank(company_id, time_type, weekStartTime);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        swName = (SwitchButton) findViewById(R.id.swName);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvWeekPower = (TextView) findViewById(R.id.tvWeekPower);
        tvTotalPower = (TextView) findViewById(R.id.tvTotalPower);
        tvCountryRank = (TextView) findViewById(R.id.tvCountryRank);
        tvCityRank = (TextView) findViewById(R.id.tvCityRank);
        tvAreaRank = (TextView) findViewById(R.id.tvAreaRank);
        rvPersonHonor = (RecyclerView) findViewById(R.id.rvPersonHonor);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvArea = (TextView) findViewById(R.id.tvArea);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(v -> {
            finish();
        });
        tvMore.setOnClickListener(v -> {
            RungroupHonorRankCompanyActivity.startAct(getActivity(), company_id, from,2);
        });
        // A toggle maps checked to 1 and unchecked to 2 and sends it at once; there is no local
        // rollback, because the follow-up ranking request reloads realname_switch from the server.
        swName.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                realNameStatus = 1;
            } else {
                realNameStatus = 2;
            }
            mSetRungroupSwitchNamePresenter.setSwitchName(company_id, realNameStatus);
        });
        ivMore.setOnClickListener(v -> {
            RungroupHonorRankPersonActivity.startAct(getActivity(), company_id, from,2);
        });
    }

    @Override
    public void getRungroupHonorReport(RungroupHonorReportBean bean) {
        // Appending to a string hands setText a CharSequence, so a numeric field is shown as text
        // rather than taken as a string resource id.
        tvWeekPower.setText(bean.week_power + "");
        tvTotalPower.setText(bean.year_power + "");
        // All three ranks follow the same rule: a flag of 1 shows "第N名" with N in red, and any
        // other flag shows "未上榜" without colour.
        if (bean.is_rank == 1) {
            tvCountryRank.setText("第" + bean.rank + "名");
            setRedText(tvCountryRank);
        } else {
            tvCountryRank.setText("未上榜");
        }

        if (bean.is_city_rank == 1) {
            tvCityRank.setText("第" + bean.city_rank + "名");
            setRedText(tvCityRank);
        } else {
            tvCityRank.setText("未上榜");
        }
        if (bean.is_area_rank == 1) {
            tvAreaRank.setText("第" + bean.area_rank + "名");
            setRedText(tvAreaRank);
        } else {
            tvAreaRank.setText("未上榜");
        }
    }

    /**
     * A failure leaves the power and rank views as they were.
     */
    @Override
    public void getRungroupHonorReportFailed() {

    }

    /**
     * Must run after the text is set, because it reads the current text back from the view.
     */
    private void setRedText(TextView v) {
        String s = v.getText().toString();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_F84B62));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        // Colours everything between the first and last character: for "第12名" (length 4) the span
        // covers indices 1 to 3, which is "12".
        stringBuilder.setSpan(colorSpan, 1, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(stringBuilder);
    }

    @Override
    public void getRungroupPersonHonorRank(RungroupPersonHonorBean bean) {
        // Only admins (is_admin == 1) see the switch and its hint; for others both are removed
        // from the layout with GONE.
        if (bean.is_admin == 1) {
            swName.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            realNameStatus = bean.realname_switch;
            // Sets the state without firing the checked-change listener, so showing the server
            // value does not send it back through setSwitchName and trigger another reload.
            swName.setCheckedImmediatelyNoEvent(realNameStatus == 1);
        } else {
            swName.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        }
        //更新数据
        mRungroupHonorPersonRankAdapter.clear();
        mRungroupHonorPersonRankAdapter.addAll(bean.list);
    }

    @Override
    public void getRungroupPersonHonorRankFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let this run even if a presenter was never created.
        if (mRungroupRegionPresenter != null) {
            mRungroupRegionPresenter.onDestroy();
        }
        if (mRungroupHonorReportPresenter != null) {
            mRungroupHonorReportPresenter.onDestroy();
        }
        if (mRungroupPersonHonorRankPresenter != null) {
            mRungroupPersonHonorRankPresenter.onDestroy();
        }
        if (mSetRungroupSwitchNamePresenter != null) {
            mSetRungroupSwitchNamePresenter.onDestroy();
        }
        if (mRungroupHonorRankLikePresenter != null) {
            mRungroupHonorRankLikePresenter.onDestroy();
        }
    }

    @Override
    public void setSwitchNameSuccess() {
        // Once the switch change is saved, the ranking is reloaded from page 1 so the names follow
        // the new setting.
        mRungroupPersonHonorRankPresenter.setPage(1);
        requestPersonRank();
    }

    @Override
    public void setSwitchNameFailed() {
        // The same reload runs on failure, so the list and the switch come back to what the server
        // holds.
        mRungroupPersonHonorRankPresenter.setPage(1);
        requestPersonRank();
    }

    @Override
    public void onLikeClick(int pos) {
        // pos travels with the request and comes back in rungroupPersonHonorRankLikeSuccess to
        // find the row; the member's userId is read from the adapter at click time, and the week
        // parameters match the loaded ranking.
        mRungroupHonorRankLikePresenter.rungroupHonorRankLike(pos, company_id, 5, time_type, weekStartTime, mRungroupHonorPersonRankAdapter.getItem(pos).userId, company_id);
    }

    @Override
    public void getRungroupRegion(RungroupRegionBean bean) {
        tvCity.setText(bean.city_name);
        tvArea.setText(bean.area_name);
    }

    @Override
    public void getRungroupRegionFailed() {

    }

    @Override
    public void rungroupPersonHonorRankLikeSuccess(int pos) {
        // Updates the row locally instead of reloading: it marks the row liked, adds one to its
        // count (7 becomes 8) and redraws only that item.
        mRungroupHonorPersonRankAdapter.getAllData().get(pos).is_like = 1;
        mRungroupHonorPersonRankAdapter.getAllData().get(pos).like_count++;
        mRungroupHonorPersonRankAdapter.notifyItemChanged(pos);
    }
}
