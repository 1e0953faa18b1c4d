/*
 * Shows the run groups the user belongs to. The list reloads on every resume, on each
 * ApplyRunGroupEvent and from the network-failure retry panel. A non-empty result fills the list;
 * otherwise a panel shows a hint that includes the masked phone number. Tapping a group with a
 * positive status asks ChangeCompanyPresenter to switch company, and its success callback,
 * changeCompany, posts an event and then reroutes and closes the screen. Any other group opens its
 * detail screen. The activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.fragment.adapter.MyRunGroupAdapter;
import com.calvoria.rungroup.rungroupmain.myrungroup.presenter.MyRunGroupPresenter;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyRunGroupView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToRunGroupTabEvent;
import com.calvoria.zbase.data.StartLauncherActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.rungroup.ChangeCompanyPresenter;
import com.calvoria.zbase.rungroup.IChangeCompanyView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyRunGroupActivity extends BaseUnCancelOkhttpActivity implements IMyRunGroupView, IChangeCompanyView, View.OnClickListener {

    private CommonTitleView titleView;
    private EasyRecyclerView mGroupList;
    private MyRunGroupAdapter mAdapter;
    private LinearLayout mRlAddRunGroup;
    private MyRunGroupPresenter presenter;

    public final int OPEN_MANI = 11;

    /**
     * If ActivityUtils.isAppIsExit returns false, it starts the launcher with a flag and then
     * blocks the calling thread for 500 ms. Otherwise it posts ChangeToRunGroupTabEvent. The
     * activity finishes in both cases.
     */
    public void change() {
        if (!ActivityUtils.isAppIsExit(MyRunGroupActivity.this)) {
            WillUriRouter.startActForFlags(MyRunGroupActivity.this, "com.calvoria.will.launcher.LauncherActivity", new StartLauncherActivity(true));
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                // An interrupted or failed sleep is only logged, so finish still runs.
                WillLogger.e("", e.getMessage() + "");
            }
        } else {
            EventBus.getDefault().post(new ChangeToRunGroupTabEvent());
        }
        finish();
    }

    @Override
    public void changeCompany() {
        // ChangeCompanyEvent is posted first, and change runs 300 ms later through the title
        // view's message queue on the main thread.
        EventBus.getDefault().post(new ChangeCompanyEvent());
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                change();
            }
        }, 300);
    }

    @Override
    public void changeCompanyFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_run_group;
    }

    @Override
    public void initData() {
        // Registration is needed for onEvent to receive ApplyRunGroupEvent; it is undone in
        // onDestroy.
        EventBusUtil.registerEventBus(this);
        titleView.setTitleText("我的运动团");
        // Taps on the right action reach onClick, which matches them by the tv_right_act id.
        titleView.setRightActionClickListener("搜索运动团", this);
        // The phone number is read once here and is later shown masked in the empty-list hint.
        mPhoneNumber = SharedPreferencesUtil.getInstance().getPhone();
        mChangeCompanyPresenter = new ChangeCompanyPresenter(this);
        mAdapter = new MyRunGroupAdapter(getActivity());
        presenter = new MyRunGroupPresenter(this);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        // This one adapter is kept for the activity's whole life; setMyCompanyList clears it
        // before each refill.
        mGroupList.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items with status above 0 trigger a company switch using their companyid; all
                // other items open the detail screen with that companyid.
                if (mAdapter.getItem(position).status > 0) {
                    mChangeCompanyPresenter.changeCompany(mAdapter.getItem(position).companyid);
                } else {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(mAdapter.getItem(position).companyid));
                }
            }
        });
        mLlNetFail.setOnClickListener(this);
    }

    private LinearLayout mLlNetFail;
    private String mPhoneNumber;
    private ChangeCompanyPresenter mChangeCompanyPresenter;
    private TextView mTvHint;

    @Override
    public void initView() {
        titleView = findViewById(R.id.ctv_title);
        mGroupList = findViewById(R.id.rv_run_group);
        mRlAddRunGroup = findViewById(R.id.rl_add_run_group);
        mLlNetFail = (LinearLayout) findView(R.id.ll_net_fail);
        mTvHint = (TextView) findView(R.id.tv_hint);
    }

    @Override
    public void onClick(View v) {
        // Retrying requests the list again; the panel is hidden once setMyCompanyList gets a
        // response.
        if (v == mLlNetFail) {
            presenter.getCompanySportGroup();
        } else if (v.getId() == R.id.tv_right_act) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
        }
    }

    @Override
    public void getMyCompanyListFail() {
        // The retry panel appears only when there is no connection; other failures leave the list
        // and the add panel both hidden, as reset set them.
        if (!NetworkUtils.isConnected()) {
            mLlNetFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(ApplyRunGroupEvent event) {
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData, so the list is always
        // reloaded when the screen returns.
        reset();
    }

    private void reset() {
        // Both areas are hidden while the request is in flight, so no stale content shows until
        // the response picks one of them.
        mGroupList.setVisibility(View.GONE);
        mRlAddRunGroup.setVisibility(View.GONE);
        presenter.getCompanySportGroup();
    }

    @Override
    public void setMyCompanyList(List<MyRunGroupBean> list) {

        if (mLlNetFail.getVisibility() == View.VISIBLE) {
            mLlNetFail.setVisibility(View.GONE);
        }

        if (list != null && list.size() > 0) {
            mGroupList.setVisibility(View.VISIBLE);
            mRlAddRunGroup.setVisibility(View.GONE);
            // Clearing first stops repeated reloads from duplicating rows.
            mAdapter.clear();
            mAdapter.addAll(list);

        } else {
            mRlAddRunGroup.setVisibility(View.VISIBLE);
            mGroupList.setVisibility(View.GONE);
            // A null or empty list takes this branch, and the hint text is formatted with the
            // masked phone number.
            mTvHint.setText(StringUtils.format(R.string.my_rungroup_unjoined2, StringUtils.hidePhone(mPhoneNumber)));
        }
    }
}
