/*
 * Shows a ranked list of members' honor points for one week, month or year, with a header card for
 * the current user's own entry, and lets admins switch real names on or off. initData reads the
 * launch extras and turns the current time into period starts in seconds. It then wires the
 * adapter and the three presenters and sends the first request. The arrows move the active period
 * through changeTime, and the radio group switches the period type; each path clears the list,
 * resets paging to page 1 and requests again. getRungroupPersonHonorRank fills the admin switch,
 * the header and the rows, while like results, name-switch results and EventBus note-name events
 * patch or reload that data.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupHonorPersonRankAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorList;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankLikePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupPersonHonorRankPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.SetRungroupSwitchNamePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankView;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupSwitchName;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters and as the like listener that the adapter calls for each
 * row.
 */
public class RungroupHonorRankPersonActivity extends BaseActivity implements
        View.OnClickListener, IRungroupPersonHonorRankView,
        OnLikeClickListener, IRungroupPersonHonorRankLikeView, ISetRungroupSwitchName {

    private CommonTitleView titleView;
    private SwitchButton swName;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TextView tvDate;
    private EasyRecyclerView rvPerson;
    private TextView tvHint;
    private SimpleDraweeView iv_pic;
    private TextView tv_rank;
    private ImageView iv_rank;
    private TextView tv_name;
    private TextView tv_score;
    private ImageView iv_like;
    private FrameLayout flMy;
    private TextView tv_like_str;
    private TextView tv_like_num;

    /**
     * Set when a name-switch request returns, so that the next rank result clears the adapter
     * again before it adds rows.
     */
    private boolean isChangedNameSwitch;
    /**
     * Holds 1 to show real names and 2 to hide them; for admins it is loaded from the server, and
     * it is sent back when the switch is toggled.
     */
    private int realNameStatus;

    /**
     * 公司ID
     */
    private int company_id;
    /**
     * Picks the explanation page: 1 opens URL_NEWS_4073 and any other value opens URL_NEWS_1998.
     */
    private int from;

    /**
     * 2 周, 3 月, 4 年
     */
    private int time_type;
    /**
     * Period start in seconds used by the last rank request; like requests reuse it so that a like
     * targets the period on screen.
     */
    private int start_time;
    /**
     * Each period type keeps its own start, so switching back to a type returns to the period last
     * browsed for it.
     */
    private int monteStartTime;
    private int weekStartTime;
    private int weekEndTime;
    private int yearStartTime;
    /**
     * Captured once in initData; the forward arrow cannot move past the period that contains this
     * instant.
     */
    private long today;
    private RungroupPersonHonorRankPresenter mRungroupPersonHonorRankPresenter;
    private RungroupHonorPersonRankAdapter mRungroupHonorPersonRankAdapter;
    private RungroupHonorRankLikePresenter mRungroupHonorRankLikePresenter;
    private SetRungroupSwitchNamePresenter mSetRungroupSwitchNamePresenter;

    /**
     * Current user's entry from the latest response; null hides the header card.
     */
    private RungroupPersonHonorList my;
    private RadioGroup rgDate;

    /**
     * Puts the three values in as extras; initData reads them back with defaults 0, 0 and 2 when
     * they are absent.
     */
    public static void startAct(Context context, int company_id, int from, int time_type) {
        Intent intent = new Intent(context, RungroupHonorRankPersonActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("from", from);
        intent.putExtra("time_type", time_type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_honor_person_rank;
    }

    @Override
    public void initData() {
        titleView.setTitleText("成员荣誉分排行");
        mRungroupPersonHonorRankPresenter = new RungroupPersonHonorRankPresenter(this);

        /**
         * 拿数据
         */
        company_id = getIntent().getIntExtra("company_id", 0);
        from = getIntent().getIntExtra("from", 0);
        // Only 3 and 4 select a radio button below, so for 2 or any other value the group keeps
        // its layout state.
        time_type = getIntent().getIntExtra("time_type", 2); //默认是week
        today = TimeUtils.getNowMills();
        // Milliseconds are divided by 1000 and stored as int seconds, because the presenter and
        // changeTime work in seconds.
        weekStartTime = (int) (TimeChaneUtils.getStartTimeOfWeek(today)/1000);
        // The end is the start of the day six days after the week start, which gives a seven-day
        // range for the date label.
        weekEndTime = (int)(TimeChaneUtils.startTimeOfDay( weekStartTime *1000L,6)/1000);
        monteStartTime = (int) (TimeChaneUtils.getStartTimeOfMonth(today)/1000);
        yearStartTime = (int) (TimeChaneUtils.getStartTimeOfYear(today)/1000);

        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        mRungroupHonorPersonRankAdapter = new RungroupHonorPersonRankAdapter(this, this);
        rvPerson.setAdapter(mRungroupHonorPersonRankAdapter);

        mRungroupHonorRankLikePresenter = new RungroupHonorRankLikePresenter(this);
        mSetRungroupSwitchNamePresenter = new SetRungroupSwitchNamePresenter(this);

        if (time_type == 3) {
            rgDate.check(R.id.rbMonth);
        } else if (time_type == 4) {
            rgDate.check(R.id.rbYear);
        }

        requestRank();

        /**
         * 注册一下EventBus
         */
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        swName = (SwitchButton) findViewById(R.id.switchName);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        tvDate = (TextView) findViewById(R.id.tvDate);
        rvPerson = (EasyRecyclerView) findViewById(R.id.rvPerson);
        rgDate = (RadioGroup) findViewById(R.id.rgDate);
        tvHint = (TextView) findViewById(R.id.tvHint);
        iv_pic = findViewById(R.id.iv_pic);
        tv_rank = findViewById(R.id.tv_rank);
        iv_rank = findViewById(R.id.iv_rank);
        tv_name = findViewById(R.id.tv_name);
        tv_score = findViewById(R.id.tv_score);
        iv_like = findViewById(R.id.iv_like);
        flMy = findViewById(R.id.flMy);
        tv_like_str = findViewById(R.id.tv_like_str);
        tv_like_num = findViewById(R.id.tv_like_num);
    }

    @Override
    public void initEvent() {
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightActionClickListener("荣誉分说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == 1) {
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_4073, "", "" + company_id);
                } else {
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_1998, "", "" + company_id);
                }
            }
        });
        // Only user toggles reach this listener, because the result handler sets the switch with
        // setCheckedImmediatelyNoEvent.
        swName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 1 显示实名, 2 隐藏实名
                if (isChecked) {
                    realNameStatus = 1;
                } else {
                    realNameStatus = 2;
                }
                mSetRungroupSwitchNamePresenter.setSwitchName(company_id, realNameStatus);
            }
        });

        // A new period type keeps that type's last browsed start; the list is then emptied and
        // page 1 is fetched.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbWeek) {
                    time_type = 2;
                } else if (checkedId == R.id.rbMonth) {
                    time_type = 3;
                } else if (checkedId == R.id.rbYear) {
                    time_type = 4;
                }
                clearList();
                requestRank();
            }
        });
    }

    /**
     * add is -1 from the previous arrow or +1 from the next arrow, and only the start of the
     * active type moves. Going forward, the candidate start is compared with the start of the
     * period that contains today; for example, while the current month is shown, +1 gives a later
     * start, so the method returns without reloading. Going backward has no limit.
     */
    private void changeTime(int add) {
        if (time_type == 2) {
            if (add > 0) {
                //当前的日期不能大于今天
                if (TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000l, add)
                        > TimeChaneUtils.getStartTimeOfWeek(today)) {
                    return;
                }
            }
            // The new start is computed only after the guard passes, so a refused forward step
            // leaves the state unchanged.
            weekStartTime = (int) (TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000l, add) / 1000);
            // The end is the start-of-day offset 6 from the new start, so the pair always stays six
            // days apart.
            weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        }

        if (time_type == 3) {
            if (add > 0) {
                //当前的日期不能大于今天
                if (TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000l, add)
                        > TimeChaneUtils.getStartTimeOfMonth(today)) {
                    return;
                }
            }
            monteStartTime = (int) (TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000l, add) / 1000);
        }

        if (time_type == 4) {
            if (add > 0) {
                //当前的日期不能大于今天
                if (TimeChaneUtils.startTimeOfYear(yearStartTime * 1000l, add)
                        > TimeChaneUtils.getStartTimeOfYear(today)) {
                    return;
                }
            }
            yearStartTime = (int) (TimeChaneUtils.startTimeOfYear(yearStartTime * 1000l, add) / 1000);
        }
        // Clearing first makes the reload begin at page 1 with no stale rows.
        clearList();
        requestRank();
    }

    /**
     * Copies the active type's start into start_time and sets the label: start–end for a week,
     * year-month for a month, year only for a year. A time_type outside 2–4 sends the previous
     * start_time.
     */
    private void requestRank() {
        if (time_type == 2) {
            start_time = weekStartTime;
            tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
        }
        if (time_type == 3) {
            start_time = monteStartTime;
            tvDate.setText(TimeUtils.mil2YM(start_time));
        }
        if (time_type == 4) {
            start_time = yearStartTime;
            tvDate.setText(TimeUtils.mil2Y(start_time));
        }
        mRungroupPersonHonorRankPresenter.getRungroupPersonHonorRank(company_id, time_type, start_time);
    }

    /**
     * The presenter pages through results, so resetting it to 1 must go with emptying the adapter.
     */
    private void clearList() {
        mRungroupHonorPersonRankAdapter.clear();
        mRungroupPersonHonorRankPresenter.setPage(1);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent, but a view can match only one of them.
        if (v == ivPrevious) {
            changeTime(-1);
        }
        if (v == ivNext) {
            changeTime(1);
        }
    }

    @Override
    public void getRungroupPersonHonorRank(RungroupPersonHonorBean rungroupPersonHonorRankBean) {
        // Only when is_admin is 1 are the switch and hint shown; INVISIBLE keeps their layout
        // space for everyone else.
        if (rungroupPersonHonorRankBean.is_admin == 1) {
            /**
             * 只有管理员才可以设置该开关
             */
            swName.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            realNameStatus = rungroupPersonHonorRankBean.realname_switch;
            // Sets the switch without an event, so showing the server value does not send a new
            // switch request.
            swName.setCheckedImmediatelyNoEvent(realNameStatus == 1);
        } else {
            swName.setVisibility(View.INVISIBLE);
            tvHint.setVisibility(View.INVISIBLE);
        }
        if (isChangedNameSwitch) {
            isChangedNameSwitch = false;
            mRungroupHonorPersonRankAdapter.clear();
        }

        my = rungroupPersonHonorRankBean.my;
        initHeaderData();

        // addAll appends, so later pages add to earlier ones; the empty view appears only when the
        // adapter still holds nothing after this append.
        mRungroupHonorPersonRankAdapter.addAll(rungroupPersonHonorRankBean.list);
        if (mRungroupHonorPersonRankAdapter.getAllData() == null || mRungroupHonorPersonRankAdapter.getAllData().size() == 0) {
            rvPerson.setEmptyView(R.layout.view_empty_honor);
            rvPerson.showEmpty();
        }
    }

    /**
     * Chooses realname or username by the entry's own realname_switch. A rank of 0 shows a
     * not-ranked text; any other rank is drawn larger than its label.
     */
    private void initHeaderData() {
        if (my == null) {
            flMy.setVisibility(View.GONE);
            return;
        }
        flMy.setVisibility(View.VISIBLE);
        GlideUtils.loadCircleImage(this, iv_pic, my.face);
        if (my.realname_switch == 1) {
            tv_name.setText(my.realname);
        } else {
            tv_name.setText(my.username);
        }
        tv_score.setText(my.power + "");
        tv_like_num.setText("" + my.like_count);
        tv_rank.setVisibility(View.VISIBLE);
        iv_rank.setVisibility(View.GONE);
        // The unit is scaled pixels, since no unit argument is given.
        tv_rank.setTextSize(8);
        if (my.rank == 0) {
            tv_rank.setText("我的排名\n未上榜");
        } else {
            String string = "我的排名\n" + my.rank;
            SpannableString spannableString = new SpannableString(string);
            // The true flag makes 15 a dip size. For rank 12 the string "我的排名\n12" has length 7
            // and the number has length 2, so the span covers indexes 5 to 7.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
            int lengthAll = string.length();
            int lengthNum = String.valueOf(my.rank).length();
            spannableString.setSpan(sizeSpan, lengthAll - lengthNum, lengthAll, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_rank.setText(spannableString);
        }
        // In the header the like icon is hidden and the text label is shown in its place.
        iv_like.setVisibility(View.GONE);
        tv_like_str.setVisibility(View.VISIBLE);
    }

    /**
     * On failure the current list and header stay as they are.
     */
    @Override
    public void getRungroupPersonHonorRankFailed() {
    }

    /**
     * Presenters are created in initData, so the null checks cover a destroy that comes before
     * they exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mRungroupPersonHonorRankPresenter != null) {
            mRungroupPersonHonorRankPresenter.onDestroy();
        }
        if (mRungroupHonorRankLikePresenter != null) {
            mRungroupHonorRankLikePresenter.onDestroy();
        }
        if (mSetRungroupSwitchNamePresenter != null) {
            mSetRungroupSwitchNamePresenter.onDestroy();
        }
    }

    /**
     * Runs on the main thread, since it touches the adapter. Every row whose userId matches gets
     * the new note name, and the whole list is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice eventChangeUserNotice) {
        for (RungroupPersonHonorList rungroupPersonHonorList : mRungroupHonorPersonRankAdapter.getAllData()) {
            if (rungroupPersonHonorList.userId == eventChangeUserNotice.userId) {
                rungroupPersonHonorList.username_mynotes = eventChangeUserNotice.nameNotice;
            }
        }
        mRungroupHonorPersonRankAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the row's userId together with the on-screen time_type and start_time; company_id is
     * passed in two argument positions.
     */
    @Override
    public void onLikeClick(int position) {
        mRungroupHonorRankLikePresenter.rungroupHonorRankLike(position, company_id,
                5, time_type, start_time,
                mRungroupHonorPersonRankAdapter.getItem(position).userId, company_id);
    }

    /**
     * The list may have been cleared by a period change while the request was in flight, so an
     * out-of-range position is ignored. The like is applied locally with no refetch, and if the
     * liked row is the current user, the header count goes up too.
     */
    @Override
    public void rungroupPersonHonorRankLikeSuccess(int position) {
        if (mRungroupHonorPersonRankAdapter != null && mRungroupHonorPersonRankAdapter.getAllData() != null
                && position < mRungroupHonorPersonRankAdapter.getAllData().size()) {
            mRungroupHonorPersonRankAdapter.getAllData().get(position).is_like = 1;
            mRungroupHonorPersonRankAdapter.getAllData().get(position).like_count += 1;
            if (my != null && tv_like_num != null
                    && my.userId == mRungroupHonorPersonRankAdapter.getAllData().get(position).userId) {
                my.like_count += 1;
                tv_like_num.setText("" + my.like_count);
            }
            mRungroupHonorPersonRankAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Failure reloads the same way as success, so the switch and names are always reset from the
     * server's response.
     */
    @Override
    public void setSwitchNameFailed() {
        isChangedNameSwitch = true;
        clearList();
        requestRank();
    }

    /**
     * Reloading brings names in the new mode; isChangedNameSwitch makes the result clear the
     * adapter before adding rows.
     */
    @Override
    public void setSwitchNameSuccess() {
        isChangedNameSwitch = true;
        clearList();
        requestRank();
    }
}
