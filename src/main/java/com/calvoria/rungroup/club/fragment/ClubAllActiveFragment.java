/*
 * Shows a club's activities on one RecyclerView with four tabs: tvAll, tvStarting and tvOver
 * reload the paged activity list with different status values, while llWeekActive swaps in a
 * second adapter that lists recurring weekly activities under a header. initData requests the
 * first list page and a share URL; the share value, the club name and logo from setClubInfo, and
 * show_activity are all read only when the header's buttons are clicked. changeState is the single
 * switch point: it clears both adapters, removes the header and decoration, then attaches
 * whichever adapter the chosen tab needs. init must run before initData, and initData before
 * initEvent, because each uses what the previous one created.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubActiveListPresenter;
import com.calvoria.rungroup.club.view.IClubActiveView;
import com.calvoria.rungroup.miniclub.MiniClubAllActiveActivity;
import com.calvoria.rungroup.miniclub.WeekActiveActivity;
import com.calvoria.rungroup.miniclub.adapter.MiniClubWeekActiveAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubWeekActivePresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubWeekActiveView;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

/**
 * 说明：俱乐部所有活动列表
 */
public class ClubAllActiveFragment extends BaseLazyFragment implements IClubActiveView,
        View.OnClickListener, IMiniClubWeekActiveView, IGetShareQrCodeView {
    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private TextView tvEmptyText;
    private TextView tvEmptyDesc;
    private NestedScrollView scroll;

    private TextView tvAll;
    private TextView tvStarting;
    private TextView tvOver;
    private LinearLayout llWeekActive;
    private ImageView ivWeekIcon;
    private TextView tvWeekText;


    /**
     * Starts from the "status" argument; changeState then sets 3 for tvAll, 0 for tvStarting and 2
     * for tvOver, and leaves it unchanged for the weekly tab.
     */
    private int status;
    private int club_id;
    private int company_id;

    private ClubActiveListPresenter mClubActiveListPresenter;
    private CompanyActiveAdapter mCompanyActiveAdapter;

    private GetShareQrCodePresenter mGetShareQrCodePresenter;
    /**
     * Stays null until setShareQrCode is called back, and is passed as is to WeekActiveActivity
     * from the header's share button.
     */
    private String shareQrcode;
    private MiniClubWeekActivePresenter mMiniClubWeekActivePresenter;
    private MiniClubWeekActiveAdapter mMiniClubWeekActiveAdapter;

    /**
     * Kept in a field so changeState can remove it every time and add it back only for list tabs;
     * without the removal, each tab tap would stack another 10dp spacing. The weekly list shows no
     * spacing.
     */
    private SpaceDecoration itemDecoration;
    /**
     * This field and tvManageWeekActive are assigned only when the weekly header view is created,
     * so they are null until the header first appears.
     */
    private ImageView ivClubActiveShare;
    private TextView tvManageWeekActive;
    private RecyclerArrayAdapter.ItemView mWeekActiveHeader;
    /**
     * clubName and clubLogo are null until setClubInfo runs.
     */
    private String clubName;
    private String clubLogo;

    /**
     * Defaults to 0 until setClubInfo, in which case the manage button passes false.
     */
    private int show_activity;//是否开启活动列表（1开启，其他为关闭状态）

    @Override
    public void getClubActiveList(List<MyActivityBean> beans) {
        mCompanyActiveAdapter.addAll(beans);
        // Restores the list empty texts, since setWeekActive replaces them with weekly-activity
        // wording.
        changeEmptyText("暂无活动", "还没有活动哦~");
        setRvState(mCompanyActiveAdapter.getCount());
    }

    private void setRvState(int count) {
        if (count == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_all_active;
    }

    @Override
    public void init() {
        rvList = getView().findViewById(R.id.list);
        llEmpty = getView().findViewById(R.id.llEmpty);
        tvEmptyText = getView().findViewById(R.id.tvEmptyText);
        scroll = getView().findViewById(R.id.scroll);

        tvAll = getView().findViewById(R.id.tvAll);
        tvStarting = getView().findViewById(R.id.tvStarting);
        tvOver = getView().findViewById(R.id.tvOver);
        llWeekActive = getView().findViewById(R.id.llWeekActive);
        ivWeekIcon = getView().findViewById(R.id.ivWeekIcon);
        tvWeekText = getView().findViewById(R.id.tvWeekText);
        tvEmptyDesc = getView().findViewById(R.id.tvEmptyDesc);
    }

    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        company_id = getArguments().getInt("company_id");
        status = getArguments().getInt("status");

        mClubActiveListPresenter = new ClubActiveListPresenter(this);
        mGetShareQrCodePresenter = new GetShareQrCodePresenter(this);
        // The query string is built from the ids; for company_id 5 and club_id 12 it is
        // "company_id=5&club_id=12". The reply arrives in setShareQrCode.
        mGetShareQrCodePresenter.getShareUrl(1, "company_id=" + company_id + "&club_id=" + club_id, "packageClub/pages/clubHome/clubHome");

        mCompanyActiveAdapter = new CompanyActiveAdapter(requireContext());
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvList.setAdapter(mCompanyActiveAdapter);
        itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);
        mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);

        mMiniClubWeekActivePresenter = new MiniClubWeekActivePresenter(this);
        // Built here but attached to rvList only when the weekly tab is chosen.
        mMiniClubWeekActiveAdapter = new MiniClubWeekActiveAdapter(getContext(), 1);

        createWeekActiveHeader();
    }

    /**
     * Creates the header once; setWeekActive adds it only when the weekly adapter has no header,
     * and changeState removes it, so it is added back on the next weekly load. The click handlers
     * read clubName, clubLogo, shareQrcode and show_activity at click time, so later values from
     * setClubInfo and setShareQrCode are used.
     */
    private void createWeekActiveHeader() {
        mWeekActiveHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with no parent, so layout params on the XML root are not applied; top
                // padding of margin_10 gives the spacing above the header instead.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_week_active_header, null);
                view.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0, 0);

                ivClubActiveShare = (ImageView) view.findViewById(R.id.ivClubActiveShare);
                tvManageWeekActive = (TextView) view.findViewById(R.id.tvManageWeekActive);
                tvManageWeekActive.setVisibility(View.VISIBLE);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                ivClubActiveShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeekActiveActivity.startAction(getContext(),
                                1, club_id, clubName, clubLogo, shareQrcode);
                    }
                });

                tvManageWeekActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MiniClubAllActiveActivity.startAct(getContext(),
                                1, company_id, club_id, show_activity == 1);
                    }
                });
            }
        };
    }

    @Override
    public void initEvent() {
        tvAll.setOnClickListener(this);
        tvStarting.setOnClickListener(this);
        tvOver.setOnClickListener(this);
        llWeekActive.setOnClickListener(this);

        // Uses the current status, so paging continues within whichever list tab is selected.
        mCompanyActiveAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);
            }
        });

        mMiniClubWeekActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                seeActive(mMiniClubWeekActiveAdapter.getItem(position));
            }
        });
    }


    /**
     * Clears both adapters and removes header and decoration first, so nothing from the previous
     * tab survives. For example, tapping tvOver sets status to 2, re-adds the decoration, attaches
     * the activity adapter, and refreshData requests page 1 with status 2. The weekly tab styles
     * llWeekActive as selected with a white icon and text, attaches the weekly adapter with no
     * decoration, and leaves status as it was; every other tab resets that icon and text to dark.
     */
    private void changeState(int type) {
        mCompanyActiveAdapter.clear();
        mMiniClubWeekActiveAdapter.clear();
        mMiniClubWeekActiveAdapter.removeAllHeader();
        rvList.removeItemDecoration(itemDecoration);
        if (type == 0) {
            tvAll.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);

            tvAll.setTypeface(Typeface.DEFAULT_BOLD);
            tvStarting.setTypeface(Typeface.DEFAULT);
            tvOver.setTypeface(Typeface.DEFAULT);
            status = 3;
        }

        if (type == 1) {
            tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvStarting.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);

            tvAll.setTypeface(Typeface.DEFAULT);
            tvStarting.setTypeface(Typeface.DEFAULT_BOLD);
            tvOver.setTypeface(Typeface.DEFAULT);
            status = 0;
        }

        if (type == 2) {
            tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvOver.setBackgroundResource(R.drawable.bg_77f89b_round99);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);

            tvAll.setTypeface(Typeface.DEFAULT);
            tvStarting.setTypeface(Typeface.DEFAULT);
            tvOver.setTypeface(Typeface.DEFAULT_BOLD);
            status = 2;
        }

        if (type == 3) {
            tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            llWeekActive.setBackgroundResource(R.drawable.bg_292931_round99);

            tvAll.setTypeface(Typeface.DEFAULT);
            tvStarting.setTypeface(Typeface.DEFAULT);
            tvOver.setTypeface(Typeface.DEFAULT);

            ivWeekIcon.setImageResource(R.drawable.icon_week_active_white);
            tvWeekText.setTextColor(Color.parseColor("#FFFFFF"));
            rvList.setAdapter(mMiniClubWeekActiveAdapter);
            requestWeekActive();
        } else {
            ivWeekIcon.setImageResource(R.drawable.icon_week_active_black);
            tvWeekText.setTextColor(Color.parseColor("#292931"));
            rvList.addItemDecoration(itemDecoration);
            rvList.setAdapter(mCompanyActiveAdapter);
            refreshData();
        }
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubActiveListPresenter != null) {
            mClubActiveListPresenter.onDestroy();
        }
    }

    /**
     * Scrolls to the top, clears, resets the presenter to page 1 and requests again with the
     * current status.
     */
    public void refreshData() {
        scroll.fullScroll(ScrollView.FOCUS_UP);
        mCompanyActiveAdapter.clear();
        mClubActiveListPresenter.setPages(1);
        mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);
    }


    @Override
    public void onClick(View v) {
        // Each clickable view maps to one changeState type: tvAll 0, tvStarting 1, tvOver 2,
        // llWeekActive 3. Tapping the current tab again still reloads it.
        if (v == tvAll) {
            changeState(0);
        }

        if (v == tvStarting) {
            changeState(1);
        }

        if (v == tvOver) {
            changeState(2);
        }

        if (v == llWeekActive) {
            changeState(3);
        }
    }

    private void requestWeekActive() {
        mMiniClubWeekActivePresenter.getCompanyWeekActive(club_id, 1);
    }

    private void changeEmptyText(String title, String desc) {
        tvEmptyText.setText(title);
        tvEmptyDesc.setText(desc);
    }

    @Override
    public void setWeekActive(List<WeekActiveBean> beans) {
        changeEmptyText("暂无周期活动", "还没有发起过周期活动哦~");

        // The header is shared across loads; checking the count keeps it from being added twice
        // when rows are reloaded without changeState.
        if (mMiniClubWeekActiveAdapter.getHeaderCount() == 0) {
            mMiniClubWeekActiveAdapter.addHeader(mWeekActiveHeader);
        }

        // Marks hideFirst on each bean whose week_int equals the one before it, so only the first
        // of a run of the same week keeps its first part shown. For week_int [3, 3, 4] this gives
        // [false, true, false]. Only neighbours in this batch are compared, so the first bean of
        // every batch is false.
        for (int i = 0; i < beans.size(); i++) {
            boolean isSameWeek;
            if (i > 0 && beans.get(i).week_int == beans.get(i - 1).week_int) {
                isSameWeek = true;
            } else {
                isSameWeek = false;
            }
            beans.get(i).hideFirst = isSameWeek;
        }
        mMiniClubWeekActiveAdapter.addAll(beans);
        setRvState(mMiniClubWeekActiveAdapter.getCount());
    }

    private void seeActive(WeekActiveBean bean) {
        // With no known location, lon and lat stay 0 and are still sent in the URL.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        double lon = 0;
        double lat = 0;
        if (currentLocation != null) {
            lon = currentLocation.lon;
            lat = currentLocation.lat;
        }

        // For a_id 88, lon 120.1 and lat 30.2 the URL is URL_CLUB_ACTIVE_DETAIL followed by
        // "88/0/0/31/120.1/30.2".
        if (bean.a_id > 0) {
            WebViewActivity.startFromInside(getContext(),
                    WebViewUrls.URL_CLUB_ACTIVE_DETAIL + bean.a_id + "/0/0/31/" + lon + "/" + lat, "", "");
        } else {
            // An a_id of 0 or less means the activity has no detail yet: the user is told to
            // retry, the rows are cleared and the weekly list is requested again; the header
            // stays, so setWeekActive does not add it twice.
            ToastUtil.showShort("周期活动生成中，请稍后再试。");
            mMiniClubWeekActiveAdapter.clear();
            requestWeekActive();
        }
    }

    /**
     * bean.group_info must be non-null. The values are read only when header buttons are clicked,
     * so this may run any time before then.
     */
    public void setClubInfo(ClubDetailBean bean) {
        clubName = bean.name;
        clubLogo = bean.logo;
        show_activity = bean.group_info.show_activity;
    }

    /**
     * Called back by GetShareQrCodePresenter after the getShareUrl request made in initData.
     */
    @Override
    public void setShareQrCode(String shareQrcode) {
        this.shareQrcode = shareQrcode;
    }
}
