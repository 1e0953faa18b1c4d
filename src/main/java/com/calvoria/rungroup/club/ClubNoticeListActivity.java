/*
 * Shows a club's notices as a paged list with an empty-state view and, when allowed, a button to
 * create a notice. initData reads the ids and the create flag from the intent, caches the club
 * type name and VIP status from the app's current run group info, asks the presenter for the first
 * page and wires up the adapter. The presenter answers through getClubNoticeList, which appends
 * rows and switches between the list and the empty view. Load-more and RefreshClubNoticeEventBus
 * events send the same request again, the latter after clearing the adapter and setting the
 * presenter's page back to 1.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubNoticeListAdapter;
import com.calvoria.rungroup.club.presenter.ClubNoticeListPresenter;
import com.calvoria.rungroup.club.view.IClubNoticeListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ClubNoticeListResultBean;
import com.calvoria.zbase.bean.RefreshClubNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ClubNoticeListActivity extends BaseActivity implements IClubNoticeListView {

    private CommonTitleView titleView;
    private EasyRecyclerView rvList;

    private TextView tvCreate;

    private ClubNoticeListPresenter mClubNoticeListPresenter;
    private ClubNoticeListAdapter mClubNoticeListAdapter;

    /**
     * Both ids default to 0 when the extra is missing and are passed unchanged to every presenter
     * request and every screen opened from here.
     */
    private int club_id;
    private int company_id;

    private boolean canCreate;
    private LinearLayout llBottom;
    private LinearLayout llEmpty;

    /**
     * Cached once in initData and never re-read, so a status change while this screen is open does
     * not reach the create button check.
     */
    private String club_type_name;
    private int club_vip_status;

    /**
     * The extra keys written here must match the ones initData reads, or the screen silently falls
     * back to 0 and false.
     */
    public static void startAct(Context context, int company_id, int club_id, boolean canCreate) {
        Intent intent = new Intent(context, ClubNoticeListActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("canCreate", canCreate);
        context.startActivity(intent);
    }

    @Override
    public void getClubNoticeList(ClubNoticeListResultBean resultBean) {
        // Rows are appended, never replaced, so the empty check counts everything loaded so far:
        // with 5 rows shown, a later page returning 0 rows leaves size 5 and the list stays
        // visible.
        mClubNoticeListAdapter.addAll(resultBean.list);
        if (mClubNoticeListAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_noticelist;
    }

    @Override
    public void initData() {
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        canCreate = getIntent().getBooleanExtra("canCreate", false);

        RunGroupDetailBean currentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        // With no current run group info the type name falls back to a fixed label and the VIP
        // status to 0.
        club_type_name = currentRunGroupInfo != null ? currentRunGroupInfo.club_type_name : "俱乐部";
        club_vip_status = currentRunGroupInfo != null ? currentRunGroupInfo.club_vip_status : 0;

        titleView.setTitleText("公告");

        mClubNoticeListPresenter = new ClubNoticeListPresenter(this);
        // Requests the first page using the ids read just above; the same call is later reused for
        // load-more and refresh.
        mClubNoticeListPresenter.getClubList(company_id, club_id);
        mClubNoticeListAdapter = new ClubNoticeListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mClubNoticeListAdapter);
        // The bottom bar is only ever made visible here; when canCreate is false it keeps the
        // visibility given by the layout.
        if (canCreate) {
            llBottom.setVisibility(View.VISIBLE);
        }

        // Registration is needed for onEvent to receive refresh events and is undone in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These listeners use the adapter created in initData, so that must have run first.
        mClubNoticeListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int id = mClubNoticeListAdapter.getItem(position).id;
                // canCreate is forwarded so the detail screen gets the same permission as this
                // list.
                ClubNoticeDetailActivity.startAct(getActivity(),company_id,club_id,id,canCreate);
            }
        });
        mClubNoticeListAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more sends the same company and club ids, so moving to the next page
                // can only happen inside the presenter.
                mClubNoticeListPresenter.getClubList(company_id,club_id);
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 allows creating; when no run group info was found the status is 0,
                // so creation is always refused and a toast naming the club type is shown instead.
                if (club_vip_status != 1) {
                    ToastUtil.showShort(club_type_name + "已停用，不可操作");
                    return;
                }
                ClubCreateNoticeActivity.startAct(getActivity(), company_id, club_id, 0, "");
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvCreate = findViewById(R.id.tvCreate);
        llBottom = findViewById(R.id.llBottom);
        llEmpty = findViewById(R.id.llEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // The null check covers a presenter that was never created because initData did not run.
        BasePresenter[] presenters = {mClubNoticeListPresenter};
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshClubNoticeEventBus eventBus) {
        // Clearing first keeps stale rows from mixing with the reloaded first page, which
        // getClubNoticeList appends to the now empty adapter.
        mClubNoticeListAdapter.clear();
        mClubNoticeListPresenter.setPages(1);
        mClubNoticeListPresenter.getClubList(company_id, club_id);
    }
}
