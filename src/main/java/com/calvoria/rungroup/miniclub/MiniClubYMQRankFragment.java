/*
 * Shows a club leaderboard for one period (day, week, month, quarter or year) that the user can
 * step backward through, and forward only up to the current period, sorted by one of four columns.
 * Each change of period, step or sort column runs the same sequence: update the state fields,
 * clear the adapter and reset the presenter's page to 1 with restore(), then call requestRank().
 * requestRank() sends the sort and period state to YzryPresenter, which answers through the
 * YzryView callbacks. setRankList() adds the first page together with the user's own entry, and
 * later pages as they load. Tapping a row fetches that member's detail records once, then opens or
 * closes the row so that at most one row is open.
 */
package com.calvoria.rungroup.miniclub;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniclubYmqRankAdapter;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.YZRYRankBean;
import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.bean.YZRYRankResultBean;
import com.calvoria.zbase.bean.YZRYWorkResultBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.SetExportEmailDialog;
import com.calvoria.zbase.widget.dialog.SetExportEmailTipDialog;
import com.calvoria.zbase.yzlm.request.YzryPresenter;
import com.calvoria.zbase.yzlm.request.YzryView;

import java.util.List;

public class MiniClubYMQRankFragment extends BaseFragment implements View.OnClickListener, YzryView {
    private RadioGroup rgDate;
    private ImageView ivPrevious, ivNext;
    private TextView tvDate;
    private EasyRecyclerView rvList;
    /**
     * Direction inside the chosen column: 1 turns the down arrow black, 2 turns the up arrow
     * black, and tapping the active column switches between the two.
     */
    public int rank_order;
    /**
     * Sort column: 1 = clDJ, 2 = clSL, 3 = clZH, 4 = clLevel. onClick and updateSortViews both
     * rely on this mapping.
     */
    public int rank_type;
    private MiniclubYmqRankAdapter mMiniclubYmqRankAdapter;
    private int club_id;
    private YzryPresenter mYzryPresenter;
    /**
     * Numeric period code (0 day … 4 year) sent to the presenter. It is set together with
     * time_type_str, which picks the branches in changeTime and requestRank.
     */
    private int time_type;
    /**
     * Start of the shown period in epoch seconds, cast to int, as passed to get_total_rank.
     */
    private int other_start_time;// 其他
    private String times;
    private String type_id = "0";

    private TextView tvGoTo, tvLevel;
    private int joinStatus;
    private ImageView ivDJUp, ivDJDown, ivSLUp, ivSLDown, ivZHUp, ivZHDown, ivLevelUp, ivLevelDown;
    private TextView tvDJ, tvSL, tvZH;
    private ConstraintLayout clDJ, clSL, clZH, clLevel;

    private String sport_type;

    private long currentTime;//当前时间戳
    private long dayStartTime;//日榜开始时间戳
    private long weekStartTime;//周榜开始时间戳
    private long weekEndTime;//周榜结束时间戳
    private long monthStartTime;//月榜开始时间戳
    private long seasonStartTime;//季榜开始时间戳
    private long seasonEndTime;//季榜结束时间戳
    private long yearStartTime;//年榜开始时间戳
    private String time_type_str;
    private int ymq_first_time;
    /**
     * Blocks row taps while a detail request is in flight. Only setRankDetail sets it back to
     * true.
     */
    private boolean canRecord = true;
    private LinearLayout llShare;
    private int show_manage;
    private String clubName;
    private String clubPic;
    private int send_type;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_ymq_rank;
    }

    private SetExportEmailDialog mSetExportEmailDialog;
    private String mEmail;
    private SetExportEmailTipDialog tipDialog;

    @Override
    public void init() {
        rgDate = (RadioGroup) getView().findViewById(R.id.rgDate);
        ivPrevious = (ImageView) getView().findViewById(R.id.ivPrevious);
        ivNext = (ImageView) getView().findViewById(R.id.ivNext);
        tvDate = (TextView) getView().findViewById(R.id.tvDate);
        rvList = (EasyRecyclerView) getView().findViewById(R.id.rvList);
        tvGoTo = (TextView) getView().findViewById(R.id.tvGoTo);
        tvLevel = (TextView) getView().findViewById(R.id.tvLevel);

        ivDJUp = (ImageView) getView().findViewById(R.id.ivDJUp);
        ivDJDown = (ImageView) getView().findViewById(R.id.ivDJDown);
        ivSLUp = (ImageView) getView().findViewById(R.id.ivSLUp);
        ivSLDown = (ImageView) getView().findViewById(R.id.ivSLDown);
        ivZHUp = (ImageView) getView().findViewById(R.id.ivZHUp);
        ivZHDown = (ImageView) getView().findViewById(R.id.ivZHDown);
        ivLevelUp = (ImageView) getView().findViewById(R.id.ivLevelUp);
        ivLevelDown = (ImageView) getView().findViewById(R.id.ivLevelDown);
        tvDJ = (TextView) getView().findViewById(R.id.tvDJ);
        tvSL = (TextView) getView().findViewById(R.id.tvSL);
        tvZH = (TextView) getView().findViewById(R.id.tvZH);
        clDJ = (ConstraintLayout) getView().findViewById(R.id.clDJ);
        clSL = (ConstraintLayout) getView().findViewById(R.id.clSL);
        clZH = (ConstraintLayout) getView().findViewById(R.id.clZH);
        clLevel = (ConstraintLayout) getView().findViewById(R.id.clLevel);
        llShare = (LinearLayout) getView().findViewById(R.id.llShare);
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 for a missing key and getString returns null, so each argument
        // should be supplied by whoever creates the fragment.
        club_id = getArguments().getInt("club_id");
        joinStatus = getArguments().getInt("joinStatus");
        sport_type = getArguments().getString("sport_type");
        mEmail = getArguments().getString("email");
        show_manage = getArguments().getInt("show_manage");
        ymq_first_time = getArguments().getInt("ymq_first_time");
        clubName = getArguments().getString("clubName");
        clubPic = getArguments().getString("clubPic");
        time_type_str = "day";
        // Taken once, so the "no later than now" limit in changeTime stays tied to the moment the
        // fragment loaded its data.
        currentTime = System.currentTimeMillis();
        //时间格式处理
        dayStartTime = TimeChaneUtils.getStartTimeOfDay(currentTime);
        weekStartTime = TimeChaneUtils.getStartTimeOfWeek(currentTime);
        // Start of the following week minus 1000 ms, which is the last whole second of the current
        // week. For example, a week starting at 00:00:00 ends at 23:59:59 six days later.
        weekEndTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, 1) - 1000;
        monthStartTime = TimeChaneUtils.getStartTimeOfMonth(currentTime);
        seasonStartTime = TimeChaneUtils.getStartTimeOfSeason(currentTime);
        // Quarter end is worked out the same way as the week end: one second before the next
        // quarter begins.
        seasonEndTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, 1) - 1000;
        yearStartTime = TimeChaneUtils.getStartTimeOfYear(currentTime);
        times = TimeUtils.mil2YMD(dayStartTime);

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));

        tvGoTo.setText("去冲榜");
        time_type = 0;
        // Initial state is the day period, sorted by the level column with order 1.
        // updateSortViews must run before the first request so the arrows match the state sent to
        // the server.
        rank_type = 4;
        rank_order = 1;
        updateSortViews();
        // The presenter keeps the page counter that restore() resets, and it calls back into this
        // fragment through setRankList, setRankDetail and setWorkList.
        mYzryPresenter = new YzryPresenter(this);
        mMiniclubYmqRankAdapter = new MiniclubYmqRankAdapter(requireContext());
        mMiniclubYmqRankAdapter.setNoMore(R.layout.view_common_nomore);
        rvList.setAdapter(mMiniclubYmqRankAdapter);

        // First load. The adapter is empty at this point, so setRankList will put the user's own
        // entry at the top.
        requestRank();


    }

    @Override
    public void initEvent() {
        //时间选择
        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTime(-1);
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTime(1);
            }
        });
        rgDate.setOnCheckedChangeListener(checkChangeListener);
        tvGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the club info screen by its class name through the router, passing only
                // club_id.
                WillUriRouter.startAct(getLifecycleActivity(),
                        "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                        new StartMiniClubInfoActivity(club_id)
                );
            }
        });

        clZH.setOnClickListener(this);
        clSL.setOnClickListener(this);
        clDJ.setOnClickListener(this);
        clLevel.setOnClickListener(this);
        llShare.setOnClickListener(this);

        mMiniclubYmqRankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (canRecord) {
                    // A null records value means this row's details were never fetched. The
                    // position is sent with the request so that setRankDetail can find the same
                    // row again.
                    if (mMiniclubYmqRankAdapter.getItem(position).records == null) {
                        canRecord = false;
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
                        mYzryPresenter.get_user_rank_info(mMiniclubYmqRankAdapter.getItem(position).user_id, club_id, position);

                    } else {
                        // Tapping an open row only closes it. Tapping a closed row opens it and
                        // closes every other row.
                        if (mMiniclubYmqRankAdapter.getItem(position).isOpenArrow) {
                            mMiniclubYmqRankAdapter.getItem(position).isOpenArrow = false;
                        } else {
                            for (int i = 0; i < mMiniclubYmqRankAdapter.getAllData().size(); i++) {
                                // 只展开当前点击的item
                                mMiniclubYmqRankAdapter.getItem(i).isOpenArrow = i == position;
                            }
                        }
                        mMiniclubYmqRankAdapter.notifyDataSetChanged();
                    }
                }


            }
        });
        // Each load-more event calls requestRank again without restore(), so the presenter's
        // current page and the existing rows are kept and new rows are appended.
        mMiniclubYmqRankAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRank();
            }
        });


    }

    //时间选择
    public RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Maps the checked tab to both period fields. An id matching none of the five leaves
            // both fields unchanged.
            if (i == R.id.rbDay) {
                time_type_str = "day";
                time_type = 0;
            } else if (i == R.id.rbWeek) {
                time_type_str = "week";
                time_type = 1;
            } else if (i == R.id.rbMonth) {
                time_type_str = "month";
                time_type = 2;
            } else if (i == R.id.rbSeason) {
                time_type_str = "quarter";
                time_type = 3;
            } else if (i == R.id.rbYear) {
                time_type_str = "year";
                time_type = 4;
            }

            // Bolds only the checked tab. The cast requires every child of rgDate to be a
            // RadioButton.
            for (int j = 0; j < rgDate.getChildCount(); j++) {//遍历RadioGroup里面所有子控件
                RadioButton rb = (RadioButton) rgDate.getChildAt(j);
                if (rb.getId() == i) {
                    rb.setTypeface(null, Typeface.BOLD);
                } else {
                    rb.setTypeface(null, Typeface.NORMAL);
                }
            }
            // The list is cleared before the request, so the first page of the new period is
            // treated as a fresh list.
            restore();
            requestRank();
        }
    };

    /**
     * Moves the current period's start by offset units: -1 from the previous arrow, 1 from the
     * next arrow. Moving back has no limit. Moving forward returns without reloading if the new
     * start would pass the start of the period containing currentTime. For example, in the day
     * view showing today, offset 1 gives tomorrow's start, which is greater than today's start, so
     * nothing changes. Exactly one branch matches time_type_str. Rapid repeat taps rejected by
     * FastClickUtils are ignored.
     */
    private void changeTime(int offset) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (time_type_str.equals("day")) {
            // For sport_type "gfj" the day view cannot be stepped in either direction.
            if (sport_type.equals("gfj")) {
                return;
            }
            if (offset > 0) {
                if (TimeChaneUtils.startTimeOfDay(dayStartTime, offset) > TimeChaneUtils.getStartTimeOfDay(currentTime)) {
                    return;
                }
            }
            dayStartTime = TimeChaneUtils.startTimeOfDay(dayStartTime, offset);
        }
        if (time_type_str.equals("week")) {
            if (offset > 0) {
                if (TimeChaneUtils.startTimeOfWeek(weekStartTime, offset) > TimeChaneUtils.getStartTimeOfWeek(currentTime)) {
                    return;
                }
            }
            weekStartTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, offset);
            // The end is recomputed from the new start, so the pair always stays one
            // week apart.
            weekEndTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, 1) - 1000;
        }
        if (time_type_str.equals("month")) {
            if (offset > 0) {
                if (TimeChaneUtils.startTimeOfMonth(monthStartTime, offset) > TimeChaneUtils.getStartTimeOfMonth(currentTime)) {
                    return;
                }
            }
            // Month views store only a start. requestRank labels them by year and month alone.
            monthStartTime = TimeChaneUtils.startTimeOfMonth(monthStartTime, offset);
        }
        if (time_type_str.equals("quarter")) {
            if (offset > 0) {
                if (TimeChaneUtils.startTimeOfSeason(seasonStartTime, offset) > TimeChaneUtils.getStartTimeOfSeason(currentTime)) {
                    return;
                }
            }
            seasonStartTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, offset);
            // The quarter end is recomputed from the new start, so the label always covers exactly
            // that quarter.
            seasonEndTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, 1) - 1000;
        }
        if (time_type_str.equals("year")) {
            if (offset > 0) {
                if (TimeChaneUtils.startTimeOfYear(yearStartTime, offset) > TimeChaneUtils.getStartTimeOfYear(currentTime)) {
                    return;
                }
            }
            yearStartTime = TimeChaneUtils.startTimeOfYear(yearStartTime, offset);
        }
        // Reached only when a step was accepted, or when no branch matched time_type_str.
        restore();
        requestRank();
    }

    @Override
    public void onClick(View v) {
        if (v == clDJ) {
            if (rank_type == 1) {
                if (rank_order == 1) {
                    rank_order = 2;
                } else {
                    rank_order = 1;
                }
            } else {
                rank_type = 1;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == clSL) {
            if (rank_type == 2) {
                if (rank_order == 1) {
                    rank_order = 2;
                } else {
                    rank_order = 1;
                }
            } else {
                rank_type = 2;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == clZH) {

            if (rank_type == 3) {
                if (rank_order == 1) {
                    rank_order = 2;
                } else {
                    rank_order = 1;
                }
            } else {
                rank_type = 3;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == clLevel) {
            if (rank_type == 4) {
                if (rank_order == 1) {
                    rank_order = 2;
                } else {
                    rank_order = 1;
                }
            } else {
                rank_type = 4;
                rank_order = 1;
            }
            clickRankTitle();
        }

    }

    /**
     * Order matters: the arrows change first, then the list and page are reset, and then the new
     * sort is requested.
     */
    private void clickRankTitle() {
        updateSortViews();
        restore();
        requestRank();
    }

    /**
     * Exactly one column's arrow pair gets its highlighted state and the other three are set grey.
     * A rank_type outside 1–4 leaves all arrows untouched.
     */
    private void updateSortViews() {
        if (rank_type == 1) {
            changeArrow(true, rank_order, ivDJUp, ivDJDown);
            changeArrow(false, rank_order, ivSLUp, ivSLDown);
            changeArrow(false, rank_order, ivZHUp, ivZHDown);
            changeArrow(false, rank_order, ivLevelUp, ivLevelDown);
        }
        if (rank_type == 2) {
            changeArrow(false, rank_order, ivDJUp, ivDJDown);
            changeArrow(true, rank_order, ivSLUp, ivSLDown);
            changeArrow(false, rank_order, ivZHUp, ivZHDown);
            changeArrow(false, rank_order, ivLevelUp, ivLevelDown);
        }
        if (rank_type == 3) {
            changeArrow(false, rank_order, ivDJUp, ivDJDown);
            changeArrow(false, rank_order, ivSLUp, ivSLDown);
            changeArrow(true, rank_order, ivZHUp, ivZHDown);
            changeArrow(false, rank_order, ivLevelUp, ivLevelDown);
        }
        if (rank_type == 4) {
            changeArrow(false, rank_order, ivDJUp, ivDJDown);
            changeArrow(false, rank_order, ivSLUp, ivSLDown);
            changeArrow(false, rank_order, ivZHUp, ivZHDown);
            changeArrow(true, rank_order, ivLevelUp, ivLevelDown);
        }
    }

    /**
     * The rank_order parameter shadows the field. When isSelected is true, order 1 turns only the
     * down arrow black, order 2 turns only the up arrow black, and any other value leaves both
     * grey.
     */
    private void changeArrow(boolean isSelected, int rank_order, ImageView ivUp, ImageView ivDown) {
        if (isSelected) {
            if (rank_order == 2) {
                ivUp.setImageResource(com.calvoria.zbase.R.drawable.icon_new_black_arrow_up);
            } else {
                ivUp.setImageResource(com.calvoria.zbase.R.drawable.icon_new_gray_arrow_up);
            }
            if (rank_order == 1) {
                ivDown.setImageResource(com.calvoria.zbase.R.drawable.icon_new_black_arrow_down);
            } else {
                ivDown.setImageResource(com.calvoria.zbase.R.drawable.icon_new_gray_arrow_down);
            }
        } else {
            ivUp.setImageResource(com.calvoria.zbase.R.drawable.icon_new_gray_arrow_up);
            ivDown.setImageResource(com.calvoria.zbase.R.drawable.icon_new_gray_arrow_down);
        }
    }

    /**
     * Empties the list and sets the presenter back to page 1. setRankList uses the empty list to
     * tell that a response is the first page.
     */
    private void restore() {
        mMiniclubYmqRankAdapter.clear();
        mYzryPresenter.setRankPage(1);
    }

    @Override
    public void setRankList(YZRYRankResultBean data) {
        // Only on the first page: the user's own entry goes to index 0 and is marked isMine, but
        // only when it exists and its rank is above 0. Later pages are appended unchanged.
        if (mMiniclubYmqRankAdapter.getAllData().size() == 0) {
            YZRYRankBean my = data.my;
            if (my != null && my.rank > 0) {
                my.isMine = true;
                data.list.add(0, my);
            }

        }
        mMiniclubYmqRankAdapter.addAll(data.list);
    }

    @Override
    public void setRankDetail(List<YZRYRankDetailBean> list, int position) {
        // Closes the loading dialog opened in the item click handler and allows row taps again.
        LoadingDialogUtil.getInstance().dismiss();
        canRecord = true;
        // Stores the fetched records on the row, so tapping it again only opens or closes it and
        // does not fetch again.
        mMiniclubYmqRankAdapter.getItem(position).records = list;
        for (int i = 0; i < mMiniclubYmqRankAdapter.getAllData().size(); i++) {
            // 只展开当前点击的item
            mMiniclubYmqRankAdapter.getItem(i).isOpenArrow = i == position;
        }
        mMiniclubYmqRankAdapter.notifyDataSetChanged();
    }

    private void requestRank() {
        // Builds the date label, times and the period start in seconds from the chosen period's
        // timestamp. For example, a weekStartTime in milliseconds is divided by 1000 and cast to
        // int before it is sent.
        if (time_type_str.equals("day")) {
            times = TimeUtils.mil2YMD(dayStartTime);
            // The day label is built from ymq_first_time and does not change when dayStartTime is
            // stepped.
            tvDate.setText(TimeUtils.mil2YMD(ymq_first_time) + "-至今");
            other_start_time = (int) (dayStartTime / 1000);
        } else if (time_type_str.equals("week")) {
            times = TimeUtils.mil2YMD(weekStartTime);
            tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
            other_start_time = (int) (weekStartTime / 1000);
        } else if (time_type_str.equals("month")) {
            times = TimeUtils.mil2YMD(monthStartTime);
            tvDate.setText(TimeUtils.mil2YM(monthStartTime));
            other_start_time = (int) (monthStartTime / 1000);
        } else if (time_type_str.equals("quarter")) {
            times = TimeUtils.mil2YMD(seasonStartTime);
            tvDate.setText(TimeUtils.mil2YM(seasonStartTime) + "-" + TimeUtils.mil2YM(seasonEndTime));
            other_start_time = (int) (seasonStartTime / 1000);
        } else if (time_type_str.equals("year")) {
            times = TimeUtils.mil2YMD(dayStartTime);
            tvDate.setText(TimeUtils.mil2Y(yearStartTime));
            other_start_time = (int) (yearStartTime / 1000);
        }
        // Removes every '.' from times.
        if (times.contains(".")) {
            times = times.replaceAll("\\.", "");
        }

        // Only the period type and its start second are sent. The end timestamps are used only for
        // the label.
        mYzryPresenter.get_total_rank(rank_type, rank_order, time_type, other_start_time, club_id);
    }


    @Override
    public void setWorkList(YZRYWorkResultBean data) {
        LoadingDialogUtil.getInstance().dismiss();

    }

    /**
     * Shows the currently stored email in a tip dialog. Choosing edit goes to showEmailDlg, and
     * confirming does nothing.
     */
    private void showConfirmEmail(int type) {
        tipDialog = new SetExportEmailTipDialog(requireContext(), type, mEmail, new SetExportEmailTipDialog.OnEditEmailClickListener() {
            @Override
            public void onEditEmail() {
                showEmailDlg();
            }

            @Override
            public void onConfirmEmail() {

            }
        });
        tipDialog.show();
    }

    /**
     * With no stored email, asks for one and keeps it in mEmail for this fragment only. With an
     * email already stored, shows the confirmation dialog with type 1 instead.
     */
    private void showEmailDlg() {
        if (TextUtils.isEmpty(mEmail)) {
            mSetExportEmailDialog = new SetExportEmailDialog(requireContext(), mEmail, new SetExportEmailDialog.OnEmailConfirmListener() {
                @Override
                public void onEmailConfirm(String email) {
                    mEmail = email;
                }
            });
            mSetExportEmailDialog.show();
        } else {
            showConfirmEmail(1);
        }
    }


}
