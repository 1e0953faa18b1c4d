/*
 * Shows a preview of at most three clubs for the user's company, or an empty panel with one action
 * button. The button's text and target depend on the VIP status, club count, admin flag and type
 * name that the host passes through setOpenClubState. setOpenClubState calls refresh straight
 * away, and refresh touches views, so the host must call it after init. The fragment subscribes to
 * EventBus on its first visible load. RefreshClubListEventBus then reloads the list, and
 * ChangeClubMainStateEventBus shows or hides the button. When built with a pager, the fragment
 * registers its root view for its index so that AutoHeightViewPager can size this page.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubMainIntroActivity;
import com.calvoria.rungroup.club.CreateClubActivity;
import com.calvoria.rungroup.club.adapter.ClubListAdapter;
import com.calvoria.rungroup.club.presenter.ClubHomeListPresenter;
import com.calvoria.rungroup.club.view.IClubListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ChangeClubMainStateEventBus;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.AutoHeightViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ClubListFragment extends BaseLazyFragment implements IClubListView {

    private AutoHeightViewPager viewPager;
    private int index;
    private RecyclerView mRvActivity;
    private ClubHomeListPresenter mClubHomeListPresenter;
    private int company_id;
    private ClubListAdapter mClubListAdapter;
    private LinearLayout llEmpty;
    private TextView tvIntro, tvToDo;
    private String club_type_name;
    /**
     * Value 1 lets refresh load clubs and makes the button open club creation.
     */
    private int club_vip_status;
    private boolean isMainAdmin;
    /**
     * A count above 0 allows loading even when VIP status is not 1.
     */
    private int club_count;

    /**
     * A no-argument constructor is used when the system recreates the fragment; viewPager is then
     * null and init skips registration.
     */
    public ClubListFragment() {
    }

    public static ClubListFragment newInstance(AutoHeightViewPager viewPager, int index) {
        return new ClubListFragment(viewPager, index);
    }

    public ClubListFragment(AutoHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_list;
    }

    @Override
    public void init() {
        mRvActivity = (RecyclerView) getView().findViewById(R.id.list);
        llEmpty = (LinearLayout) getView().findViewById(R.id.llEmpty);
        tvIntro = (TextView) getView().findViewById(R.id.tvClubDesc);
        tvToDo = (TextView) getView().findViewById(R.id.tvToDo);
        // Registering the root view for this index lets the pager measure this page's height.
        if (viewPager != null)
            viewPager.setViewForPosition(mRootView, index);
    }

    @Override
    public void initData() {
        mClubHomeListPresenter = new ClubHomeListPresenter(this);
        mClubListAdapter = new ClubListAdapter(requireContext(), 1);
        mRvActivity.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvActivity.setAdapter(mClubListAdapter);
    }

    @Override
    public void initEvent() {
        tvToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one of three targets: VIP status 1 opens club creation, an admin goes to
                // the company VIP page, and anyone else sees the intro page.
                if (club_vip_status == 1){
                    CreateClubActivity.startAct(requireActivity(), 0);
                }else {
                    if (isMainAdmin) {
                        // The company id is read again here because requestData may not have run
                        // yet to set it.
                        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity", new StartCompanyVipActivity(company_id));
                    }else {
                        ClubMainIntroActivity.startAct(requireActivity());
                    }
                }
            }
        });
        mClubListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Repeated taps within the fast-click window are dropped, so only one screen or
                // toast opens.
                if (FastClickUtils.isFastClick()) return;
                // Status 1 shows a "pending review" toast and status 3 a "rejected" toast; any
                // other status opens the club detail for company_id and the item's id.
                if (mClubListAdapter.getItem(position).status == 1){
                    ToastUtil.showShort(club_type_name + "审核中，请耐心等待");
                }else if (mClubListAdapter.getItem(position).status == 3){
                    ToastUtil.showShort(club_type_name + "审核已驳回");
                }else {
                    WillUriRouter.startAct(requireContext(), "com.calvoria.rungroup.club.ClubDetailActivity", new StartClubDetailActivity(company_id, mClubListAdapter.getItem(position).id));
                }
            }
        });
    }

    @Override
    public void inVisiableLoad() {
        // Subscription starts here rather than in init, so events are handled only after the
        // fragment has become visible.
        EventBusUtil.registerEventBus(this);
    }

    public void refreshCreateBtn(){
        changeCreateBtn();
    }

    @Subscribe
    public void onEvent(ChangeClubMainStateEventBus bean){
        changeCreateBtn();
    }

    private void changeCreateBtn(){
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // club_can_create equal to 1 shows the action button; any other value hides it.
        if (runGroupDetailBean.club_can_create == 1){
            tvToDo.setVisibility(View.VISIBLE);
        }else {
            tvToDo.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // Reads the joined company id from preferences, default 0, and keeps it for item clicks.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        mClubHomeListPresenter.getClubListIndex(company_id);
    }

    @Override
    public void getClubList(ClubListResultBean bean) {
        mClubListAdapter.clear();
        // Limits the preview to the first three, for example five clubs gives items 0 to 2; three
        // or fewer are added whole.
        if (bean.list != null && bean.list.size() > 3){
            mClubListAdapter.addAll(bean.list.subList(0, 3));
        }else {
            mClubListAdapter.addAll(bean.list);
        }
        // The empty texts are built from club_type_name, so setOpenClubState must have supplied
        // it.
        if (mClubListAdapter.getCount() == 0) {
            tvIntro.setText("还没有" + club_type_name + "哦~");
            tvToDo.setText("新建" + club_type_name);
            llEmpty.setVisibility(View.VISIBLE);
            mRvActivity.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRvActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getClubListFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubHomeListPresenter != null)
            mClubHomeListPresenter.onDestroy();
        // Matches the registration in inVisiableLoad.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(RefreshClubListEventBus bean) {
        requestData();
    }

    public void refresh() {
        // Loads only if clubs exist or VIP status is 1; for example count 0, status 0 and admin
        // shows the VIP offer, while a non-admin gets the intro text.
        if (club_count > 0 || club_vip_status == 1) {
            requestData();
        } else {
            if (isMainAdmin){
                tvIntro.setText("开通单位VIP会员后，可使用" + club_type_name + "功能哦~");
                tvToDo.setText("开通VIP");
            }else {
                tvIntro.setText("还没有开通协会/俱乐部/兴趣小组哦~");
                tvToDo.setText("查看介绍");
            }
            mRvActivity.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the host's state and applies it at once through refresh.
     */
    public void setOpenClubState(int club_vip_status, int club_count, boolean isMainAdmin, String club_type_name) {
        this.club_vip_status = club_vip_status;
        this.club_count = club_count;
        this.isMainAdmin = isMainAdmin;
        this.club_type_name = club_type_name;
        refresh();
    }
}
