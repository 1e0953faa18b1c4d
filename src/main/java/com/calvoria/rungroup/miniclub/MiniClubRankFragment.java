/*
 * Shows a club leaderboard for one sport type, switching between a paged ranking list and a
 * sortable "gfj" activity list. Period state lives in fields: `time_type` picks the granularity,
 * and each granularity keeps its own start time. Every change of period, filter or sort calls
 * `restore()` and then `requestRank()`. The presenters answer through the `set…`/`…Failed`
 * callbacks, which append rows, pin the user's own row and re-enable input. The action button
 * drives the export flow: export dialog, optional email setup and confirmation, then
 * `requestExportRank()`. `init()` must bind views before `initData()`, and `initData()` must
 * create the adapters and `sortPop` before `initEvent()` uses them.
 */
package com.calvoria.rungroup.miniclub;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubActiveRankAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubRankAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubExportRankPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubRankPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubExportRankView;
import com.calvoria.rungroup.miniclub.view.IMiniClubRankView;
import com.calvoria.rungroup.miniclub.widget.ActiveRankSortPopupWindow;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.ClubActiveRankBean;
import com.calvoria.zbase.bean.ClubActiveRankRecordBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.MiniClubActiveRankBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean2;
import com.calvoria.zbase.bean.MiniClubExportRankBean;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.MiniClubExportRankDialog;
import com.calvoria.zbase.widget.dialog.SetExportEmailDialog;
import com.calvoria.zbase.widget.dialog.SetExportEmailTipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters, the sort popup's listener, and the click handler for the
 * sort headers and the share button.
 */
public class MiniClubRankFragment extends BaseFragment implements IMiniClubRankView, IMiniClubExportRankView, ActiveRankSortPopupWindow.OnSortSelectListener, View.OnClickListener {
    /**
     * Read once from the arguments and compared with "attend", "gfj", "step", "run", "walk" and
     * "ride"; it decides the adapter, the button label, the request call and the export call, and
     * it must be non-null.
     */
    private String sport_type;
    private RadioGroup rgDate;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TextView tvDate;
    private EasyRecyclerView rvList;
    private TextView tvGoTo;
    private MiniClubRankAdapter mMiniClubRankAdapter;
    private MiniClubRankPresenter mMiniClubRankPresenter;
    private String mEmail;
    private RadioButton rbDay;
    private RadioButton rbWeek;
    /**
     * Period starts in milliseconds; each is moved independently by `changeTime`, so switching
     * granularity returns to the last period viewed at that granularity.
     */
    private long dayStartTime;
    private long weekStartTime;
    private long weekEndTime;
    private long monthStartTime;
    private long seasonStartTime;
    private long seasonEndTime;
    private long yearStartTime;
    /**
     * Period start in seconds, cast to int, sent only on the "gfj" request and export; week mode
     * never sets it, so it keeps its previous value.
     */
    private int other_start_time;
    /**
     * Set by the radio listener to 1 for day, 2 for month, 3 for quarter and 4 for year; week
     * leaves it unchanged.
     */
    private int other_time_type;
    /**
     * Running total of rows received since the last `restore()`; zero after a response shows the
     * empty view.
     */
    public int count = 0;
    /**
     * Comma-joined ids of the selected types, built by `requestFilter`; the default "0" matches
     * the id of the prepended "all" entry.
     */
    private String type_id = "0";
    private String time_type;
    /**
     * Start date of the current period from `mil2YMD`, with any dots removed, sent to the
     * non-"gfj" rank and attendance export calls.
     */
    private String times;
    /**
     * Only when this is 1 is the user's own row pinned at the top of the list.
     */
    private int joinStatus;
    private int club_id;
    private int show_manage;
    /**
     * Set by the export dialog: 1 sends by email, 2 opens the returned URL in the browser.
     */
    private int send_type;
    private MiniClubExportRankPresenter mMiniClubExportRankPresenter;
    private List<MiniClubTypeBean> dateBeans;
    private List<MiniClubTypeBean> typeBeans;
    private LinearLayout llSortArrow;
    private ImageView ivSortArrow;
    private TextView tvSortText;
    private ActiveRankSortPopupWindow sortPop;
    private int gf_first_time;
    private ConstraintLayout clDJ, clSL, clZH;
    private ImageView ivDJUp, ivDJDown, ivSLUp, ivSLDown, ivZHUp, ivZHDown;
    private TextView tvDJ, tvSL, tvZH;
    /**
     * Rank type code sent to `getActivityRank` and to the "gfj" export. 13/14 belong to the DJ
     * column, 11/12 to SL, and 5/6, 1/7, 10/4, 3/9 and 2/8 to the ZH column variants.
     */
    private int mType;
    /**
     * 0 makes the down arrow dark and 1 makes the up arrow dark; it flips when the active header
     * is tapped again.
     */
    private int sortType;
    /**
     * Which header is active: 1 is DJ, 2 is SL, 3 is ZH.
     */
    private int sortTypeCheckIndex;
    private MiniClubActiveRankAdapter mMiniClubActiveRankAdapter;
    /**
     * Ensures the own row is added at most once per `restore()`, even across several pages.
     */
    private boolean hasAddMy;
    private LinearLayout llOther;
    private String clubName;
    private LinearLayout llShare;
    private String clubPic;
    /**
     * ZH variant 1 to 5 chosen in the popup; it selects which `mType` pair a ZH tap toggles
     * between.
     */
    private int sortTypeZHIndex;
    private SetExportEmailTipDialog tipDialog;
    private SetExportEmailDialog mSetExportEmailDialog;
    /**
     * Cleared while a "gfj" rank request is in flight and set again by either callback; the sort
     * popup and header taps are ignored while it is false.
     */
    private boolean canRequest = true;
    /**
     * Allows only one record request at a time; both record callbacks restore it.
     */
    private boolean canRecord = true;
    /**
     * Captured once in `initData`; forward navigation may not pass the period that contains it.
     */
    private long currentTime;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_rank;
    }

    /**
     * Only looks up views; nothing here depends on the arguments.
     */
    @Override
    public void init() {
        rgDate = getView().findViewById(R.id.rgDate);
        ivPrevious = getView().findViewById(R.id.ivPrevious);
        ivNext = getView().findViewById(R.id.ivNext);
        tvDate = getView().findViewById(R.id.tvDate);
        rvList = getView().findViewById(R.id.rvList);
        tvGoTo = getView().findViewById(R.id.tvGoTo);
        rbDay = getView().findViewById(R.id.rbDay);
        rbWeek = getView().findViewById(R.id.rbWeek);

        ivSortArrow = getView().findViewById(R.id.ivSortArrow);
        ivDJUp = getView().findViewById(R.id.ivDJUp);
        ivDJDown = getView().findViewById(R.id.ivDJDown);
        ivSLUp = getView().findViewById(R.id.ivSLUp);
        ivSLDown = getView().findViewById(R.id.ivSLDown);
        ivZHUp = getView().findViewById(R.id.ivZHUp);
        ivZHDown = getView().findViewById(R.id.ivZHDown);
        tvSortText = getView().findViewById(R.id.tvSortText);
        tvDJ = getView().findViewById(R.id.tvDJ);
        tvSL = getView().findViewById(R.id.tvSL);
        tvZH = getView().findViewById(R.id.tvZH);
        llSortArrow = getView().findViewById(R.id.llSortArrow);
        llOther = getView().findViewById(R.id.llOther);
        clDJ = getView().findViewById(R.id.clDJ);
        clSL = getView().findViewById(R.id.clSL);
        clZH = getView().findViewById(R.id.clZH);

        llShare = getView().findViewById(R.id.llShare);
    }

    /**
     * `getArguments()` must be present and must carry "sport_type", since it is dereferenced
     * immediately.
     */
    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        joinStatus = getArguments().getInt("joinStatus");
        sport_type = getArguments().getString("sport_type");
        mEmail = getArguments().getString("email");
        show_manage = getArguments().getInt("show_manage");
        gf_first_time = getArguments().getInt("gf_first_time");
        clubName = getArguments().getString("clubName");
        clubPic = getArguments().getString("clubPic");

        // Day is the default granularity; "attend" overrides it to month below.
        time_type = "day";
        currentTime = System.currentTimeMillis();
        dayStartTime = TimeChaneUtils.getStartTimeOfDay(currentTime);
        weekStartTime = TimeChaneUtils.getStartTimeOfWeek(currentTime);
        // One week step forward from the start, minus 1000 ms, gives the last second of the
        // current week for the range label.
        weekEndTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, 1) - 1000;
        monthStartTime = TimeChaneUtils.getStartTimeOfMonth(currentTime);
        seasonStartTime = TimeChaneUtils.getStartTimeOfSeason(currentTime);
        // The quarter end is derived the same way, one quarter step forward minus one second.
        seasonEndTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, 1) - 1000;
        yearStartTime = TimeChaneUtils.getStartTimeOfYear(currentTime);
        times = TimeUtils.mil2YMD(dayStartTime);

        mMiniClubRankPresenter = new MiniClubRankPresenter(this);
        mMiniClubRankAdapter = new MiniClubRankAdapter(requireContext());
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mMiniClubExportRankPresenter = new MiniClubExportRankPresenter(this);

        mMiniClubActiveRankAdapter = new MiniClubActiveRankAdapter(requireContext());

        // Managers of "attend" or "gfj" get an export label; everyone else gets a label for going
        // to the ranking. "step" gets a label for refreshing steps.
        if (sport_type.equals("attend") || sport_type.equals("gfj")) {
            if (show_manage == 1) {
                if (sport_type.equals("attend")) {
                    tvGoTo.setText("导出出勤明细");
                } else {
                    tvGoTo.setText("导出明细");
                }
            } else {
                tvGoTo.setText("去冲榜");
            }
        } else if (sport_type.equals("step")) {
            tvGoTo.setText("更新步数");
        }
        // The starting sort state is consistent with the ZH mapping in `onClick`: ZH index 1 with
        // `sortType` 0 gives `mType` 5, shown descending on the ZH column.
        if (sport_type.equals("gfj")) {
            other_time_type = 1;
            mType = 5;
            sortType = 0;
            sortTypeCheckIndex = 3;
            sortTypeZHIndex = 1;
            canRequest = true;
            // With `mType` 5, this highlights the ZH header and its dark down arrow.
            setGfjCheckTitle();
            // For "gfj", the day button is relabeled as the overall board and week is hidden. The
            // day period then means all time since `gf_first_time`, which is why `changeTime`
            // refuses day navigation for "gfj".
            rbDay.setText("总榜");
            rbWeek.setVisibility(View.GONE);
            llSortArrow.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.VISIBLE);
            rvList.setAdapter(mMiniClubActiveRankAdapter);
        } else {
            rvList.setAdapter(mMiniClubRankAdapter);
        }
        // The checked-change listener is attached only in `initEvent`, after this method, so this
        // check moves the selection without triggering a request; the `requestRank()` below does
        // the first load.
        if (sport_type.equals("attend")) {
            time_type = "month";
            rgDate.check(R.id.rbMonth);
            // Only "attend" loads the type filter and builds `dateBeans`; for other sport types
            // `dateBeans` stays null until `requestFilter` sets it.
            requestActiveTypes();
        }
        requestRank();
        // Created last because `initEvent` attaches a dismiss listener to it.
        sortPop = new ActiveRankSortPopupWindow(requireContext(), this);
    }

    @Override
    public void initEvent() {
        // Previous and next step one unit of the current granularity.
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
        // Only the ranking adapter gets a load-more footer. Loading more calls `requestRank()`
        // without `restore()`, so the presenter's page keeps advancing and rows are appended.
        mMiniClubActiveRankAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubRankAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubRankAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRank();
            }
        });
        // Dispatches by sport type. Managers of "attend" or "gfj" pick email or phone export;
        // other members of those types open the club info screen. "step" posts an event, waits
        // 2000 ms, then reloads the list and shows a toast. "run", "walk" and "ride" post their
        // event codes and close every activity except the home activity.
        tvGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sport_type.equals("attend") || sport_type.equals("gfj")) {
                    if (show_manage == 1) {
                        MiniClubExportRankDialog mMiniClubExportRankDialog = new MiniClubExportRankDialog(requireContext(), new MiniClubExportRankDialog.OnExportSelectListener() {
                            @Override
                            public void onEmailClick() {
                                send_type = 1;
                                showEmailDlg();
                            }

                            @Override
                            public void onPhoneClick() {
                                send_type = 2;
                                requestExportRank();
                            }
                        });
                        mMiniClubExportRankDialog.show();
                    } else {
                        StartMiniClubInfoActivity mStartMiniClubInfoActivity = new StartMiniClubInfoActivity(club_id);
                        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", mStartMiniClubInfoActivity);
                    }
                }
                if (sport_type.equals("step")) {
                    EventBus.getDefault().post(new GoFinishEventBus(80));
                    tvGoTo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restore();
                            requestRank();
                            ToastUtil.showShort("步数已更新");
                        }
                    }, 2000);
                }
                if (sport_type.equals("run")) {
                    EventBus.getDefault().post(new GoFinishEventBus(4));
                    ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                }
                if (sport_type.equals("walk")) {
                    EventBus.getDefault().post(new GoFinishEventBus(6));
                    ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                }
                if (sport_type.equals("ride")) {
                    EventBus.getDefault().post(new GoFinishEventBus(5));
                    ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                }

            }
        });
        llSortArrow.setOnClickListener(this);
        clZH.setOnClickListener(this);
        clSL.setOnClickListener(this);
        clDJ.setOnClickListener(this);
        llShare.setOnClickListener(this);
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSortArrow.setImageResource(R.drawable.icon_new_black_arrow_down);
            }
        });
        // Tapping a row with no records yet fetches them, and `setRecord` expands that row.
        // Tapping a loaded row collapses it if open; otherwise it opens that row and closes all
        // others. For example, tapping row 2 while row 0 is open leaves only row 2 open.
        mMiniClubActiveRankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (canRecord) {
                    if (mMiniClubActiveRankAdapter.getItem(position).records == null) {
                        canRecord = false;
                        mMiniClubRankPresenter.getRecord(club_id, mMiniClubActiveRankAdapter.getItem(position).user_id, position);
                    } else {
                        if (mMiniClubActiveRankAdapter.getItem(position).isOpenArrow) {
                            mMiniClubActiveRankAdapter.getItem(position).isOpenArrow = false;
                        } else {
                            for (int i = 0; i < mMiniClubActiveRankAdapter.getAllData().size(); i++) {
                                mMiniClubActiveRankAdapter.getItem(i).isOpenArrow = i == position;
                            }
                        }
                        mMiniClubActiveRankAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Applies filters chosen elsewhere. Types with `has == 1` become `type_id`: ids 1 and 3 give
     * "1,3", and no selection gives an empty string. The last date entry with `has == 1` decides
     * the granularity, and with none it falls back to day.
     */
    public void requestFilter(List<MiniClubTypeBean> dateBeans, List<MiniClubTypeBean> typeBeans) {
        this.dateBeans = dateBeans;
        this.typeBeans = typeBeans;

        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < typeBeans.size(); i++) {
            if (typeBeans.get(i).has == 1) {
                types.add(typeBeans.get(i).id);
            }
        }
        type_id = TextUtils.join(",", types);
        // The listener is detached so `rgDate.check` does not fire a reload; this method reloads
        // exactly once, then reattaches the listener.
        rgDate.setOnCheckedChangeListener(null);
        int dateType = 1;
        for (int i = 0; i < dateBeans.size(); i++) {
            if (dateBeans.get(i).has == 1) {
                dateType = dateBeans.get(i).id;
            }
        }
        if (dateType == 1) {
            time_type = "day";
            rgDate.check(R.id.rbDay);
        } else if (dateType == 2) {
            time_type = "week";
            rgDate.check(R.id.rbWeek);
        } else if (dateType == 3) {
            time_type = "month";
            rgDate.check(R.id.rbMonth);
        } else if (dateType == 4) {
            time_type = "quarter";
            rgDate.check(R.id.rbSeason);
        } else if (dateType == 5) {
            time_type = "year";
            rgDate.check(R.id.rbYear);
        }
        restore();
        requestRank();
        rgDate.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Types arrive asynchronously in `setCLubActiveType`. The date list is built locally with ids
     * 1 to 5, and month (3) is marked to match the "attend" default.
     */
    private void requestActiveTypes() {
        mMiniClubRankPresenter.getTClubActiveType(club_id);
        dateBeans = new ArrayList<>();
        MiniClubTypeBean mTypeBean = new MiniClubTypeBean(1, "日榜");
        MiniClubTypeBean mTypeBean1 = new MiniClubTypeBean(2, "周榜");
        MiniClubTypeBean mTypeBean2 = new MiniClubTypeBean(3, "月榜");
        mTypeBean2.has = 1;
        MiniClubTypeBean mTypeBean3 = new MiniClubTypeBean(4, "季榜");
        MiniClubTypeBean mTypeBean4 = new MiniClubTypeBean(5, "年榜");
        dateBeans.add(mTypeBean);
        dateBeans.add(mTypeBean1);
        dateBeans.add(mTypeBean2);
        dateBeans.add(mTypeBean3);
        dateBeans.add(mTypeBean4);
    }

    /**
     * Maps the checked button to `time_type` and `other_time_type`, then bolds only the checked
     * button. Every child of `rgDate` is cast to `RadioButton`. Any period change restarts paging.
     */
    public RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.rbDay) {
                time_type = "day";
                other_time_type = 1;
            } else if (checkedId == R.id.rbWeek) {
                time_type = "week";
            } else if (checkedId == R.id.rbMonth) {
                time_type = "month";
                other_time_type = 2;
            } else if (checkedId == R.id.rbSeason) {
                time_type = "quarter";
                other_time_type = 3;
            } else if (checkedId == R.id.rbYear) {
                time_type = "year";
                other_time_type = 4;
            }
            for (int i = 0; i < rgDate.getChildCount(); i++) {
                RadioButton rb = (RadioButton) rgDate.getChildAt(i);
                if (rb.getId() == (checkedId)) {
                    rb.setTypeface(null, Typeface.BOLD);
                } else {
                    rb.setTypeface(null, Typeface.NORMAL);
                }
            }
            restore();
            requestRank();
        }
    };

    /**
     * `page` is -1 or +1. Each branch first checks the target period: moving forward is refused
     * when the new start would be later than the start of the period containing `currentTime`. For
     * example, while viewing today, next computes tomorrow's start, which is greater than today's,
     * so nothing happens. Moving backward has no limit.
     */
    private void changeTime(int page) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (time_type.equals("day")) {

            if (sport_type.equals("gfj")) {
                return;
            }

            if (page > 0 && TimeChaneUtils.startTimeOfDay(dayStartTime, page) > TimeChaneUtils.getStartTimeOfDay(currentTime)) {
                return;
            }
            dayStartTime = TimeChaneUtils.startTimeOfDay(dayStartTime, page);

        }

        if (time_type.equals("week")) {

            if (page > 0 && TimeChaneUtils.startTimeOfWeek(weekStartTime, page) > TimeChaneUtils.getStartTimeOfWeek(currentTime)) {
                return;
            }
            weekStartTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, page);
            // Week and quarter end times are recomputed from their new starts so the shown range
            // stays aligned.
            weekEndTime = TimeChaneUtils.startTimeOfWeek(weekStartTime, 1) - 1000;
        }

        if (time_type.equals("month")) {

            if (page > 0 && TimeChaneUtils.startTimeOfMonth(monthStartTime, page) > TimeChaneUtils.getStartTimeOfMonth(currentTime)) {
                return;
            }

            // Month and year only need a start, because their labels use the start alone.
            monthStartTime = TimeChaneUtils.startTimeOfMonth(monthStartTime, page);

        }

        if (time_type.equals("quarter")) {

            if (page > 0 && TimeChaneUtils.startTimeOfSeason(seasonStartTime, page) > TimeChaneUtils.getStartTimeOfSeason(currentTime)) {
                return;
            }

            seasonStartTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, page);
            seasonEndTime = TimeChaneUtils.startTimeOfSeason(seasonStartTime, 1) - 1000;

        }

        if (time_type.equals("year")) {

            if (page > 0 && TimeChaneUtils.startTimeOfYear(yearStartTime, page) > TimeChaneUtils.getStartTimeOfYear(currentTime)) {
                return;
            }

            yearStartTime = TimeChaneUtils.startTimeOfYear(yearStartTime, page);

        }

        // Reached only when a step was taken, so an out-of-range tap triggers no request.
        restore();
        requestRank();
    }

    /**
     * Derives `times`, the date label and `other_start_time` from the start of the current
     * granularity, then calls the matching presenter method. `other_start_time` is milliseconds
     * divided by 1000, so a start of 1,700,000,000,000 ms is sent as 1,700,000,000.
     */
    private void requestRank() {
        if (time_type.equals("day")) {
            times = TimeUtils.mil2YMD(dayStartTime);
            if (sport_type.equals("gfj")) {
                // For "gfj", the day label shows the range from `gf_first_time` to the present
                // instead of a single day.
                tvDate.setText(TimeUtils.mil2YMD(gf_first_time) + "-至今");
            } else {
                tvDate.setText(TimeUtils.mil2YMD(dayStartTime));
            }
            other_start_time = (int) (dayStartTime / 1000);
        } else if (time_type.equals("week")) {
            times = TimeUtils.mil2YMD(weekStartTime);
            tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
        } else if (time_type.equals("month")) {
            times = TimeUtils.mil2YMD(monthStartTime);
            tvDate.setText(TimeUtils.mil2YM(monthStartTime));
            other_start_time = (int) (monthStartTime / 1000);
        } else if (time_type.equals("quarter")) {
            times = TimeUtils.mil2YMD(seasonStartTime);
            tvDate.setText(TimeUtils.mil2YM(seasonStartTime) + "-" + TimeUtils.mil2YM(seasonEndTime));
            other_start_time = (int) (seasonStartTime / 1000);
        } else if (time_type.equals("year")) {
            times = TimeUtils.mil2YMD(yearStartTime);
            tvDate.setText(TimeUtils.mil2Y(yearStartTime));
            other_start_time = (int) (yearStartTime / 1000);
        }
        if (times.contains(".")) {
            times = times.replaceAll("\\.", "");
        }
        // `canRequest` stays false until the result or failure callback, and the adapter type is
        // set first so the incoming rows render for the requested `mType`.
        if (sport_type.equals("gfj")) {
            canRequest = false;
            mMiniClubActiveRankAdapter.setType(mType);
            mMiniClubRankPresenter.getActivityRank(club_id, mType, other_time_type, other_start_time, 13);
        } else {

            mMiniClubRankPresenter.getMiniClubRank(club_id, sport_type, time_type, type_id, times);
        }
    }

    /**
     * Uses the fields that the last `requestRank()` set, so the export covers the period and sort
     * currently shown. "attend" exports by type and date; the other path exports by `mType` and
     * period start.
     */
    private void requestExportRank() {
        LoadingDialogUtil.getInstance().dismiss();
        if (sport_type.equals("attend")) {
            mMiniClubExportRankPresenter.explode_sign_data(club_id, send_type, time_type, type_id, times);
        } else {
            mMiniClubExportRankPresenter.explode_gfj(club_id, mType, send_type, other_time_type, other_start_time, 13);
        }
    }

    /**
     * Must run before any `requestRank()` that changes period, filter or sort. Without it, new
     * rows would be appended to the old ones, `count` would not reach zero for an empty result,
     * and the own row would not be pinned again.
     */
    private void restore() {
        mMiniClubRankPresenter.setPages(1);
        count = 0;
        hasAddMy = false;
        mMiniClubRankAdapter.clear();
        mMiniClubActiveRankAdapter.clear();
    }


    /**
     * Handles one page of the ranking list. For example, a first page of 20 rows sets `count` to
     * 20, adds the own row if it has a username, then adds the 20 rows. A second page of 20 raises
     * `count` to 40 without adding the own row again.
     */
    @Override
    public void setMiniCLubRank(MiniClubActiveRankResultBean modelResultBean) {
        count += modelResultBean.list.size();
        if (joinStatus == 1 && count > 0 && !hasAddMy) {
            if (modelResultBean.my != null && !TextUtils.isEmpty(modelResultBean.my.username)) {
                hasAddMy = true;
                modelResultBean.my.isMine = true;
                mMiniClubRankAdapter.add(modelResultBean.my);
            }
        }
        mMiniClubRankAdapter.addAll(modelResultBean.list);
        if (count == 0) {
            rvList.showEmpty();
        }

    }

    /**
     * Adds an empty list so the adapter handles the failure like an empty page instead of leaving
     * the load-more footer waiting.
     */
    @Override
    public void setMiniCLubRankFailed() {
        mMiniClubRankAdapter.addAll(new ArrayList<MiniClubActiveRankBean>());
    }


    /**
     * Email exports only show a notice. Phone exports open the returned URL in the system browser.
     */
    @Override
    public void exportMiniCLubRank(MiniClubExportRankBean modelResultBean) {
        LoadingDialogUtil.getInstance().dismiss();
        if (send_type == 1) {
            ToastUtil.showShort("数据将发送到指定邮箱，请注意查收");
        } else {
            OpenAppUtils.openSystemBrowser(requireContext(), modelResultBean.url);
        }
    }

    @Override
    public void exportMiniCLubRankFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    // Highlights the column header that matches the current rank type
    private void setGfjCheckTitle() {
        if (this.mType == 5 || this.mType == 6) {
            tvDJ.setTextColor(Color.parseColor("#656573"));
            tvSL.setTextColor(Color.parseColor("#656573"));
            tvZH.setTextColor(Color.parseColor("#292931"));
            ivDJUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivDJDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
            ivSLUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivSLDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
            ivZHUp.setImageResource(this.sortType == 1 ? R.drawable.icon_new_black_arrow_up : R.drawable.icon_new_gray_arrow_up);
            ivZHDown.setImageResource(this.sortType == 0 ? R.drawable.icon_new_black_arrow_down : R.drawable.icon_new_gray_arrow_down);
            return;
        }
        if (this.mType == 11 || this.mType == 12) {
            tvDJ.setTextColor(Color.parseColor("#656573"));
            tvSL.setTextColor(Color.parseColor("#292931"));
            tvZH.setTextColor(Color.parseColor("#656573"));
            ivDJUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivDJDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
            ivSLUp.setImageResource(this.sortType == 1 ? R.drawable.icon_new_black_arrow_up : R.drawable.icon_new_gray_arrow_up);
            ivSLDown.setImageResource(this.sortType == 0 ? R.drawable.icon_new_black_arrow_down : R.drawable.icon_new_gray_arrow_down);
            ivZHUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivZHDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
            return;
        }
        if (this.mType == 13 || this.mType == 14) {
            tvDJ.setTextColor(Color.parseColor("#292931"));
            tvSL.setTextColor(Color.parseColor("#656573"));
            tvZH.setTextColor(Color.parseColor("#656573"));
            ivDJUp.setImageResource(this.sortType == 1 ? R.drawable.icon_new_black_arrow_up : R.drawable.icon_new_gray_arrow_up);
            ivDJDown.setImageResource(this.sortType == 0 ? R.drawable.icon_new_black_arrow_down : R.drawable.icon_new_gray_arrow_down);
            ivSLUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivSLDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
            ivZHUp.setImageResource(R.drawable.icon_new_gray_arrow_up);
            ivZHDown.setImageResource(R.drawable.icon_new_gray_arrow_down);
        }
    }

    /**
     * A ZH variant from the popup becomes the active sort. It resets to descending on the ZH
     * column and shows the variant's text in both the bar and the header. `mType` is taken as
     * given; later ZH taps toggle within the pair chosen by `sortTypeZHIndex`.
     */
    @Override
    public void onSortSelect(int mType, String text, int sortTypeZHIndex) {
        tvSortText.setText(text);
        tvZH.setText(text);
        this.mType = mType;
        sortType = 0;
        sortTypeCheckIndex = 3;
        this.sortTypeZHIndex = sortTypeZHIndex;
        changeArrow(false, 0, tvDJ, ivDJUp, ivDJDown);
        changeArrow(false, this.sortType, tvSL, ivSLUp, ivSLDown);
        changeArrow(true, this.sortType, tvZH, ivZHUp, ivZHDown);
        restore();
        requestRank();
    }

    /**
     * A checked header gets the dark label and the dark arrow for `sortType`. An unchecked header
     * is all gray whatever `sortType` is.
     */
    private void changeArrow(boolean isCheck, int sortType, TextView textView, ImageView up, ImageView down) {
        if (isCheck) {
            textView.setTextColor(Color.parseColor("#292931"));
            up.setImageResource(sortType == 1 ? R.drawable.icon_new_black_arrow_up : R.drawable.icon_new_gray_arrow_up);
            down.setImageResource(sortType == 0 ? R.drawable.icon_new_black_arrow_down : R.drawable.icon_new_gray_arrow_down);
        } else {
            textView.setTextColor(Color.parseColor("#656573"));
            up.setImageResource(R.drawable.icon_new_gray_arrow_up);
            down.setImageResource(R.drawable.icon_new_gray_arrow_down);
        }
    }

    /**
     * The sort popup and the three headers do nothing while a "gfj" request is in flight; share is
     * not gated.
     */
    @Override
    public void onClick(View v) {
        if (v == llSortArrow) {
            if (canRequest) {
                ivSortArrow.setImageResource(R.drawable.icon_new_black_arrow_up);
                sortPop.showAsDropDown(llSortArrow, requireContext().getResources().getDimensionPixelSize(R.dimen._margin_9), 0);
            }
        }
        // Tapping the active header flips the order, while switching headers starts descending. On
        // DJ, `sortType` 0 gives `mType` 14 and 1 gives 13.
        if (v == clDJ) {
            if (canRequest) {
                if (sortTypeCheckIndex == 1) {
                    sortType = sortType == 0 ? 1 : 0;
                } else {
                    sortType = 0;
                    sortTypeCheckIndex = 1;
                }
                mType = sortType == 0 ? 14 : 13;
                changeArrow(true, sortType, tvDJ, ivDJUp, ivDJDown);
                changeArrow(false, sortType, tvSL, ivSLUp, ivSLDown);
                changeArrow(false, sortType, tvZH, ivZHUp, ivZHDown);
                restore();
                requestRank();
            }
        }
        // On SL, `sortType` 0 gives `mType` 11 and 1 gives 12.
        if (v == clSL) {
            if (canRequest) {
                if (sortTypeCheckIndex == 2) {
                    sortType = sortType == 0 ? 1 : 0;
                } else {
                    sortType = 0;
                    sortTypeCheckIndex = 2;
                }
                mType = sortType == 0 ? 11 : 12;
                changeArrow(false, sortType, tvDJ, ivDJUp, ivDJDown);
                changeArrow(true, sortType, tvSL, ivSLUp, ivSLDown);
                changeArrow(false, sortType, tvZH, ivZHUp, ivZHDown);
                restore();
                requestRank();
            }
        }
        // On ZH, the pair depends on `sortTypeZHIndex`. With index 3, the first tap after DJ gives
        // `sortType` 0 and `mType` 10, and tapping again gives `sortType` 1 and `mType` 4.
        if (v == clZH) {
            if (canRequest) {
                if (sortTypeCheckIndex == 3) {
                    sortType = sortType == 0 ? 1 : 0;
                } else {
                    sortType = 0;
                    sortTypeCheckIndex = 3;
                }
                if (sortTypeZHIndex == 1) {
                    mType = sortType == 0 ? 5 : 6;
                } else if (sortTypeZHIndex == 2) {
                    mType = sortType == 0 ? 1 : 7;
                } else if (sortTypeZHIndex == 3) {
                    mType = sortType == 0 ? 10 : 4;
                } else if (sortTypeZHIndex == 4) {
                    mType = sortType == 0 ? 3 : 9;
                } else if (sortTypeZHIndex == 5) {
                    mType = sortType == 0 ? 2 : 8;
                }
                changeArrow(false, sortType, tvDJ, ivDJUp, ivDJDown);
                changeArrow(false, sortType, tvSL, ivSLUp, ivSLDown);
                changeArrow(true, sortType, tvZH, ivZHUp, ivZHDown);
                restore();
                requestRank();
            }
        }
        // Shares a mini program card titled with the club name. Its path carries `club_id` and a
        // marker that the page was opened from a share.
        if (v == llShare) {
            ShareMiniProgramUtils.shareMiniProgram(getContext(), clubName + "排行榜", "", clubPic, "YOUR_MINI_PROGRAM_ID", "/packageMiniClub/pages/club/rank?club_id=" + club_id + "&from=share");
        }

    }

    /**
     * `is_update` is 1 when an email was already known and 0 right after one was saved. Editing
     * reopens the email step, and confirming starts the export.
     */
    private void showConfirmEmail(int is_update) {
        tipDialog = new SetExportEmailTipDialog(requireContext(), is_update, mEmail, new SetExportEmailTipDialog.OnEditEmailClickListener() {
            @Override
            public void onEditEmail() {
                showEmailDlg();
            }

            @Override
            public void onConfirmEmail() {
                requestExportRank();
            }
        });
        tipDialog.show();
    }

    /**
     * With no email on record, the input dialog saves the address through the presenter and
     * continues in `set_emailSuccess`. Otherwise it goes straight to confirmation.
     */
    private void showEmailDlg() {
        if (TextUtils.isEmpty(mEmail)) {
            mSetExportEmailDialog = new SetExportEmailDialog(requireContext(), mEmail, new SetExportEmailDialog.OnEmailConfirmListener() {
                @Override
                public void onEmailConfirm(String email) {
                    mEmail = email;
                    mMiniClubExportRankPresenter.set_email(club_id, mEmail);
                }
            });
            mSetExportEmailDialog.show();
        } else {
            showConfirmEmail(1);
        }
    }

    /**
     * `mSetExportEmailDialog` is non-null here, because `set_email` is only called from the input
     * dialog created in `showEmailDlg`.
     */
    @Override
    public void set_emailSuccess() {
        mSetExportEmailDialog.dismiss();
        mSetExportEmailDialog = null;
        showConfirmEmail(0);
    }

    @Override
    public void set_emailFailed() {
        // The input dialog is only shown when no email was on record, so the unsaved one is dropped.
        mEmail = null;
    }

    /**
     * The null checks cover a fragment destroyed before `initData` created the presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubRankPresenter != null) {
            mMiniClubRankPresenter.onDestroy();
        }
        if (mMiniClubExportRankPresenter != null) {
            mMiniClubExportRankPresenter.onDestroy();
        }
    }

    /**
     * Null until `setCLubActiveType`, its failure callback or `requestFilter` has run.
     */
    public List<MiniClubTypeBean> getTypeBeans() {
        return typeBeans;
    }

    /**
     * Prepends an "all" entry with id 0, preselected, to the received list itself. This matches
     * the default `type_id` of "0".
     */
    @Override
    public void setCLubActiveType(List<MiniClubTypeBean> miniClubTypeBeans) {
        MiniClubTypeBean mTypeBean = new MiniClubTypeBean(0, "全部");
        mTypeBean.has = 1;
        miniClubTypeBeans.add(0, mTypeBean);
        this.typeBeans = miniClubTypeBeans;
    }

    /**
     * On failure, the filter offers only the preselected "all" entry.
     */
    @Override
    public void setCLubActiveTypeRecordFailed() {
        typeBeans = new ArrayList<>();
        MiniClubTypeBean mTypeBean = new MiniClubTypeBean(0, "全部");
        mTypeBean.has = 1;
        typeBeans.add(mTypeBean);
    }

    /**
     * Marks only the entry for the current `time_type` as selected; "quarter", for example, marks
     * id 4. `dateBeans` must already be set by `requestActiveTypes` or `requestFilter`.
     */
    public List<MiniClubTypeBean> getDateBeans() {
        int dateType = 1;
        if (time_type.equals("day")) {
            dateType = 1;
        } else if (time_type.equals("week")) {
            dateType = 2;
        } else if (time_type.equals("month")) {
            dateType = 3;
        } else if (time_type.equals("quarter")) {
            dateType = 4;
        } else if (time_type.equals("year")) {
            dateType = 5;
        }
        for (int i = 0; i < dateBeans.size(); i++) {
            dateBeans.get(i).has = dateBeans.get(i).id == dateType ? 1 : 0;
        }
        return dateBeans;
    }

    /**
     * Same paging and own-row rules as `setMiniCLubRank`, but the own row requires a non-empty
     * `realname`. It re-enables sort input once the rows are added.
     */
    @Override
    public void setCLubActiveRank(MiniClubActiveRankResultBean2 modelResultBean) {
        count += modelResultBean.list.size();
        if (joinStatus == 1 && count > 0 && !hasAddMy) {
            if (modelResultBean.my != null && !TextUtils.isEmpty(modelResultBean.my.realname)) {
                hasAddMy = true;
                modelResultBean.my.isMine = true;
                mMiniClubActiveRankAdapter.add(modelResultBean.my);
            }
        }
        mMiniClubActiveRankAdapter.addAll(modelResultBean.list);
        if (count == 0) {
            rvList.showEmpty();
        }
        canRequest = true;
    }

    /**
     * Adds an empty list so the adapter settles as for an empty page, and unblocks sorting.
     */
    @Override
    public void setCLubActiveRankFailed() {
        mMiniClubActiveRankAdapter.addAll(new ArrayList<ClubActiveRankBean>());
        canRequest = true;
    }

    /**
     * Stores the fetched records on the tapped row and expands only that row, closing any other.
     */
    @Override
    public void setRecord(List<ClubActiveRankRecordBean> records, int position) {
        canRecord = true;
        mMiniClubActiveRankAdapter.getItem(position).records = records;
        for (int i = 0; i < mMiniClubActiveRankAdapter.getAllData().size(); i++) {
            mMiniClubActiveRankAdapter.getItem(i).isOpenArrow = i == position;
        }
        mMiniClubActiveRankAdapter.notifyDataSetChanged();
    }

    /**
     * Only re-enables tapping so the same row can retry the fetch.
     */
    @Override
    public void setRecordFailed() {
        canRecord = true;
    }
}
