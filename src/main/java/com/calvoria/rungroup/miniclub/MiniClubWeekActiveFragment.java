/*
 * Shows a club's recurring weekly activities and lets managers stop, resume, edit or delete each
 * one through dialogs. initData reads the fragment arguments, builds the adapter and both
 * presenters, sets status (2 for managers, 1 otherwise) and makes the first request, and onResume
 * requests again. requestWeekActive picks the company or club call based on from, and the list
 * comes back asynchronously in setWeekActive. Management actions go through
 * ManageWeekActivePresenter, whose results return in changeSuccess, which patches one row, or
 * deleteActivitySuccess, which reloads the list.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubWeekActiveAdapter;
import com.calvoria.rungroup.miniclub.presenter.ManageWeekActivePresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubWeekActivePresenter;
import com.calvoria.rungroup.miniclub.view.IManageWeekActiveView;
import com.calvoria.rungroup.miniclub.view.IMiniClubWeekActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.OperateWeekActiveDialog;
import com.calvoria.zbase.widget.dialog.StopWeekActiveDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniClubWeekActiveFragment extends BaseFragment implements IMiniClubWeekActiveView, IManageWeekActiveView, MiniClubWeekActiveAdapter.OnStateClickListener {
    /**
     * A value of 1 selects the company variants of loading and editing; any other value uses the
     * club variants.
     */
    private int from;
    private int club_id;
    private int company_id;
    /**
     * Set once in initData and sent unchanged with every load request.
     */
    private int status;
    private EasyRecyclerView rvWeekActiveList;
    private MiniClubWeekActiveAdapter mMiniClubWeekActiveAdapter;
    private MiniClubWeekActivePresenter mMiniClubWeekActivePresenter;
    private ManageWeekActivePresenter mManageWeekActivePresenter;
    private TextView tvState, tvEdit;

    private boolean isManager;

    /**
     * Reloads the whole list; it is called from initData, onResume, after a delete, and when a
     * tapped item has no a_id yet.
     */
    private void requestWeekActive() {
        if (from == 1) {
            mMiniClubWeekActivePresenter.getCompanyWeekActive(club_id, status);
        } else {
            mMiniClubWeekActivePresenter.getWeekActive(club_id, status);
        }
    }

    private void seeActive(WeekActiveBean item) {
        // When there is no current location, the coordinates 0 and 0 go into the detail URL.
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        double lon = 0;
        double lat = 0;
        if (location != null) {
            lon = location.lon;
            lat = location.lat;
        }
        // An a_id of zero or less means the occurrence does not exist yet, so the code shows a
        // toast and reloads, letting a later tap find it. For example, a_id 57 at lon 120.1 and
        // lat 30.2 appends "57/0/0/23/120.1/30.2" to the detail base URL.
        if (item.a_id > 0) {
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + item.a_id + "/0/0/" + 23 + "/" + lon + "/" + lat, "", "");
        } else {
            ToastUtil.showShort("周期活动生成中，请稍后再试。");
            requestWeekActive();
        }
    }

    @Override
    public void changeSuccess(int status, int position) {
        // Updates the row in place instead of reloading, then posts an event so other
        // RefreshClubActiveEvent subscribers refresh.
        mMiniClubWeekActiveAdapter.getItem(position).period_status = status;
        mMiniClubWeekActiveAdapter.notifyItemChanged(position);
        //发布跑团动态刷新
        EventBus.getDefault().post(new RefreshClubActiveEvent());
    }

    @Override
    public void deleteActivitySuccess(int position) {
        // A deletion shifts later positions, so the list is fetched again rather than one row
        // being removed.
        requestWeekActive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mini_club_week_active;
    }

    @Override
    public void init() {
        // initData uses these fields, so they must be bound before it runs.
        rvWeekActiveList = getView().findViewById(R.id.rvWeekActiveList);
        tvState = getView().findViewById(R.id.tvState);
        tvEdit = getView().findViewById(R.id.tvEdit);

    }

    @Override
    public void initData() {
        // These values come from the fragment's arguments Bundle, where a missing int key reads as
        // 0 and a missing boolean as false, so absent arguments give the non-manager club view.
        from = getArguments().getInt("from");
        company_id = getArguments().getInt("company_id");
        club_id = getArguments().getInt("club_id");
        isManager = getArguments().getBoolean("isManager");
        // The fragment passes itself as OnStateClickListener, so a row's state control leads to
        // onStateClick.
        mMiniClubWeekActiveAdapter = new MiniClubWeekActiveAdapter(requireContext(), 3, isManager, this);
        rvWeekActiveList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvWeekActiveList.setAdapter(mMiniClubWeekActiveAdapter);
        mMiniClubWeekActiveAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubWeekActivePresenter = new MiniClubWeekActivePresenter(this);
        mManageWeekActivePresenter = new ManageWeekActivePresenter(this);
        // Only managers see the state and edit views, and only they load with status 2.
        if (isManager) {
            tvState.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            status = 2;
        } else {
            status = 1;
        }
        requestWeekActive();
    }

    @Override
    public void initEvent() {
        mMiniClubWeekActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                seeActive(mMiniClubWeekActiveAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are still null if the fragment is destroyed before initData runs.
        if (mMiniClubWeekActivePresenter != null)
            mMiniClubWeekActivePresenter.onDestroy();
        if (mManageWeekActivePresenter != null)
            mManageWeekActivePresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestWeekActive();
    }

    @Override
    public void onStateClick(WeekActiveBean item, int position) {
        // Each callback passes the row's activity_id and the position captured here, and the
        // presenter's result callbacks use that position.
        OperateWeekActiveDialog operateWeekActiveDialog = new OperateWeekActiveDialog(requireContext(), item, new OperateWeekActiveDialog.OnStatusClickListener() {
            @Override
            public void stop(WeekActiveBean item) {
                StopWeekActiveDialog dialog = new StopWeekActiveDialog(requireContext());
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A flag of 0 stops the activity after confirmation; resume sends 1
                        // directly without a dialog.
                        mManageWeekActivePresenter.stopPeriodActivity(item.activity_id, 0, position);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void resume(WeekActiveBean item) {
                mManageWeekActivePresenter.stopPeriodActivity(item.activity_id, 1, position);
            }

            @Override
            public void edit(WeekActiveBean item) {
                if (from == 1) {
                    // For example, club_id 8 and activity_id 42 give
                    // "create_activity_new?club_id=8&activity_id=42&is_new=0", and company_id goes
                    // as the last argument; the club branch builds a path-style URL instead.
                    String url = WebViewUrls.getIntegralHost() + "create_activity_new?club_id=" + club_id + "&activity_id=" + item.activity_id + "&is_new=0";
                    WebViewActivity.startFromInside(getLifecycleActivity(), url, "", company_id + "");
                } else {
                    WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_ACTIVE + "0/" + item.activity_id + "/" + club_id + "/0", "", "");
                }
            }

            @Override
            public void delete(WeekActiveBean item) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(requireContext());
                dialog.initData(new CommonConfirmDialog.InitBean("删除周期活动", "确定要删除该周期活动吗？", "删除", "取消"), 0);
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from is passed through so the presenter receives the same source flag
                        // used for loading.
                        mManageWeekActivePresenter.deleteActivity(from, item.activity_id, club_id, position);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void see(WeekActiveBean item) {
                seeActive(item);
            }
        });
        operateWeekActiveDialog.show();
    }

    @Override
    public void setWeekActive(List<WeekActiveBean> list) {
        // Clears first so each response replaces the rows instead of appending to them.
        mMiniClubWeekActiveAdapter.clear();
        boolean sameWeek;
        for (int i = 0; i < list.size(); i++) {
            // Only consecutive entries are compared, so week_int values 1, 1, 2, 1 give hideFirst
            // values false, true, false, false.
            if (i > 0 && list.get(i).week_int == list.get(i - 1).week_int) {
                sameWeek = true;
            } else {
                sameWeek = false;
            }
            list.get(i).hideFirst = sameWeek;
        }
        mMiniClubWeekActiveAdapter.addAll(list);
    }
}
