/*
 * Shows a company's club home screen: a header with the club logo, name, collapsible description
 * and type name, a paged club list, and management controls for users the detail response marks as
 * main manager. initData reads company_id from the launching Intent, then requests the first club
 * page and the run-group detail. The detail callback fills the header and requests the VIP status,
 * whose callback decides which bottom bars are visible. Scrolling loads further pages and fades in
 * the title bar background. Review cancel/delete results and three EventBus events reset paging
 * and reload the list, so the bus is registered in initData and unregistered in onDestroy along
 * with every presenter.
 */
package com.calvoria.rungroup.club;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubListAdapter;
import com.calvoria.rungroup.club.presenter.CloseAllClubPresenter;
import com.calvoria.rungroup.club.presenter.ClubCountPresenter;
import com.calvoria.rungroup.club.presenter.ClubListPresenter;
import com.calvoria.rungroup.club.presenter.ClubReviewPresenter;
import com.calvoria.rungroup.club.presenter.GetVipStatusPresenter;
import com.calvoria.rungroup.club.view.ICloseAllClubView;
import com.calvoria.rungroup.club.view.IClubCountView;
import com.calvoria.rungroup.club.view.IClubListView;
import com.calvoria.rungroup.club.view.IClubReviewView;
import com.calvoria.rungroup.club.view.IGetVipStatusView;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubCountResultBean;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.JoinClubStatusBean;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.VipStatusBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubMainActivity extends BaseActivity implements IRunGroupDetailView, IClubListView, IClubCountView, View.OnClickListener, ClubListAdapter.OnCloseStateListener, IClubReviewView, ICloseAllClubView, IGetVipStatusView {

    /**
     * Set from the detail response when my_auth equals 3; it gates the management views, the
     * pending-review count request in onResume and the no-VIP bar in changeState.
     */
    private boolean isMainManage;
    /**
     * Scroll distance in pixels (the margin_20 dimension) over which the title bar background goes
     * from fully transparent to opaque.
     */
    private int mScrollHeight;
    /**
     * Company whose clubs are shown; read once in initData and passed to every presenter request
     * and to each screen launched from here.
     */
    private int company_id;
    private ConstraintLayout titleView;
    private InertiaNestedScrollView scroll;
    private TextView tvTitle;
    private RelativeLayout rlTop;
    private ImageView ivClose;
    private RecyclerView rvList;
    private ClubListAdapter mClubListAdapter;
    private RunGroupDetailPresenter mDetailPresenter;

    private ClubListPresenter mClubListPresenter;
    private RunGroupDetailBean mRunGroupDetailBean;
    private ImageView ivLogo;
    private TextView tvName;
    private ExpandableTextView mDesc;
    private LinearLayout llNoClubTip;
    private TextView tvSearch;
    private TextView tvClubType;
    private ImageView ivEditClubMain;
    private LinearLayout llMange;
    private RelativeLayout rlAdjust;
    private ImageView ivNeedReviewTip;
    private ClubCountPresenter mClubCountPresenter;
    private ClubReviewPresenter mClubReviewPresenter;
    /**
     * Type name taken from the detail response and spliced into the title, button labels, toasts
     * and dialog texts; it is null until the detail has arrived.
     */
    private String club_type_name;
    /**
     * VIP flag where 1 allows editing and the normal bottom bar and any other value shows the
     * stopped-feature prompt; written by setClubMainData and then overwritten by the VIP status
     * response.
     */
    private int club_vip_status;
    private LinearLayout llBottom;
    private LinearLayout llNoVip;
    private TextView tvCloseAllClub;
    private CloseAllClubPresenter mCloseAllClubPresenter;
    private GetVipStatusPresenter mGetVipStatusPresenter;
    private TextView tvByVip;
    private TextView tvClubStateTip;
    private TextView tvCreateClub;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_main;
    }

    @Override
    public void initView() {
        // The status bar background is hidden so content draws beneath it, which is why the title
        // bar is padded by the status bar height just below.
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = (ConstraintLayout) findViewById(R.id.titleView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        titleView.setPadding(0, statusBarHeight, 0, 0);
        scroll = (InertiaNestedScrollView) findViewById(R.id.scroll);
        tvTitle = (TextView) findViewById(R.id.tvTopMsg);
        rlTop = (RelativeLayout) findViewById(R.id.rlTop);
        // The header is pushed down by the status bar plus margin_55 so it starts below the title
        // bar that overlays the scroll view.
        rlTop.setPadding(0, statusBarHeight + getResources().getDimensionPixelSize(R.dimen.margin_55), 0, 0);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tvName = (TextView) findViewById(R.id.tvName);
        mDesc = (ExpandableTextView) findViewById(R.id.desc);
        tvCreateClub = (TextView) findViewById(R.id.tvCreateClub);
        llNoClubTip = (LinearLayout) findViewById(R.id.llNoClubTip);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvClubType = (TextView) findViewById(R.id.tvClubType);
        ivEditClubMain = (ImageView) findViewById(R.id.ivEditClubMain);
        llMange = (LinearLayout) findViewById(R.id.llMange);
        rlAdjust = (RelativeLayout) findViewById(R.id.rlAdjust);
        ivNeedReviewTip = (ImageView) findViewById(R.id.ivNeedReviewTip);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        llNoVip = (LinearLayout) findViewById(R.id.llNoVip);
        tvCloseAllClub = (TextView) findViewById(R.id.tvCloseAllClub);
        tvByVip = (TextView) findViewById(R.id.tvByVip);
        tvClubStateTip = (TextView) findViewById(R.id.tvClubStateTip);
    }

    @Override
    public void initData() {
        // company_id must be read before any request below, since every presenter call takes it;
        // the launching Intent must carry a StartClubMainActivity parcelable under the key "data".
        company_id = getIntent().<StartClubMainActivity>getParcelableExtra("data").company_id;
        mClubListAdapter = new ClubListAdapter(this, 2, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mClubListAdapter);
        mClubListPresenter = new ClubListPresenter(this);
        // The first page is requested before the detail, so the list can fill while the header is
        // still empty.
        mClubListPresenter.getClubList(company_id);
        mClubCountPresenter = new ClubCountPresenter(this);
        hasMore=true;
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        // The description wraps within the screen width minus a margin_13 inset on each side;
        // ExpandableTextView needs this width to decide where the two collapsed lines end.
        int textLayoutWidth = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_13) * 2;
        mDesc.initWidth(textLayoutWidth);
        mDesc.setMaxLines(2);
        mDesc.setCloseInNewLine(true);
        mDesc.setOpenSuffixColor(getResources().getColor(R.color.color_ffffff));
        mDesc.setCloseSuffixColor(getResources().getColor(R.color.color_ffffff));
        mDesc.setTextColor(getResources().getColor(R.color.color_ffffff));
        // The three onEvent handlers only receive events while registered; this pairs with the
        // unregister call in onDestroy.
        EventBusUtil.registerEventBus(this);
        mClubReviewPresenter = new ClubReviewPresenter(this);
        mCloseAllClubPresenter = new CloseAllClubPresenter(this);
        mGetVipStatusPresenter = new GetVipStatusPresenter(this);
        mDetailPresenter = new RunGroupDetailPresenter(this);;
        // The detail response drives setRunGroupMain, which fills the header and starts the VIP
        // status request.
        mDetailPresenter.getRunGroupMain(company_id);
    }
    /**
     * True while more pages may exist; getClubList clears it once the loaded count reaches the
     * server total or a page is empty, and refreshData sets it back.
     */
    private boolean hasMore;
    /**
     * Guards against requesting the next page again while one request is still outstanding;
     * cleared by both the success and failure callbacks.
     */
    private boolean isLoadingMore;
    @Override
    public void initEvent() {
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("=======scrollY:" + scrollY);
                // A page is requested once the scroll passes 70% of the scrollable range; for
                // example a 3000px child in a 1000px viewport gives a 2000px range, so loading
                // starts at scrollY 1400.
                if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) * 0.7f&&hasMore&&!isLoadingMore) {
                    isLoadingMore=true;
                    mClubListPresenter.getClubList( company_id);
                }
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {   //设置标题的背景颜色
                    titleView.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY < mScrollHeight) { //滑动距离小于mScrollHeight时，背景透明度渐变
                    // Alpha grows linearly with scroll; with mScrollHeight 60 and scrollY 15,
                    // scale is 0.25 and alpha is 63, so the white background is about a quarter
                    // opaque.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    titleView.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));

                } else {    //超出后设置不透明背景
                    titleView.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
        ivClose.setOnClickListener(this);
        tvCreateClub.setOnClickListener(this);
        ivEditClubMain.setOnClickListener(this);
        llMange.setOnClickListener(this);
        rlAdjust.setOnClickListener(this);
        tvCloseAllClub.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvByVip.setOnClickListener(this);
        mClubListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status 1 gives an under-review toast and status 3 a rejected toast; only clubs
                // with any other status open the detail screen.
                if (mClubListAdapter.getItem(position).status == 1) {
                    ToastUtil.showShort(AppUtils.getApp(), club_type_name + "审核中，请耐心等待");
                } else if (mClubListAdapter.getItem(position).status == 3) {
                    ToastUtil.showShort(AppUtils.getApp(), club_type_name + "审核已驳回");
                } else {
                    // The detail screen is launched by class name through the router, with the
                    // company and the tapped club's id.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity", new StartClubDetailActivity(company_id, mClubListAdapter.getItem(position).id));
                }
            }
        });
    }
    @Override
    public void getClubList(ClubListResultBean result) {
        // Cleared first so the next scroll past the threshold can request another page.
        isLoadingMore=false;
        // Pages are appended, so the adapter holds every page loaded since the last refreshData.
        mClubListAdapter.addAll(result.list);
        int count = mClubListAdapter.getCount();
        // On an empty list the method returns before the paging check, leaving hasMore unchanged.
        if (count == 0) {
            rvList.setVisibility(View.GONE);
            llNoClubTip.setVisibility(View.VISIBLE);
            return;
        } else {
            rvList.setVisibility(View.VISIBLE);
            llNoClubTip.setVisibility(View.GONE);
        }
        // Paging stops when the loaded count reaches the total in the response or a page comes back empty.
        if(count>=result.count||result.list==null||result.list.isEmpty()){
            hasMore=false;
        }
    }

    @Override
    public void getClubListFailed() {
        isLoadingMore=false;
    }

    @Override
    public void getClubCount(ClubCountResultBean result) {
        // The review tip icon shows only when at least one club is waiting for review.
        if (result.checking_count > 0) {
            ivNeedReviewTip.setVisibility(View.VISIBLE);
        } else {
            ivNeedReviewTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRunGroupMain(RunGroupDetailBean bean) {
        // The detail is stored application-wide; setVipStatus later updates fields on this same
        // shared object.
        BaseApplication.instance().setCurrentRunGroupInfo(bean);
        this.mRunGroupDetailBean = bean;
        isMainManage = mRunGroupDetailBean.my_auth == 3 ? true : false;
        // Management views are only made visible here, never hidden, so they stay as the layout
        // defines them for other users.
        if (isMainManage) {
            ivEditClubMain.setVisibility(View.VISIBLE);
            llMange.setVisibility(View.VISIBLE);
            rlAdjust.setVisibility(View.VISIBLE);
        }
        setClubMainData();
    }

    /**
     * Does nothing until the detail has arrived; since onResume also calls it, every resume after
     * that re-applies the texts and re-requests the VIP status.
     */
    private void setClubMainData() {
        if (mRunGroupDetailBean != null) {
            club_type_name = mRunGroupDetailBean.club_type_name;
            club_vip_status = mRunGroupDetailBean.club_vip_status;
            tvTitle.setText(club_type_name);
            tvClubStateTip.setText(club_type_name + "功能已停用，续费单位VIP会员后可重新激活");
            tvCreateClub.setText("新建" + club_type_name);
            tvCloseAllClub.setText("关闭所有" + club_type_name);
            GlideUtils.loadRoundImageView(this, ivLogo, mRunGroupDetailBean.club_logo, 8);
            tvName.setText(mRunGroupDetailBean.club_name);
            mDesc.setOriginalText(mRunGroupDetailBean.club_desc);
            tvClubType.setText(club_type_name);
            tvSearch.setText("搜索" + club_type_name);
            // The VIP status response ends in changeState, which sets the bottom bar visibility.
            mGetVipStatusPresenter.getVipStatus(company_id);
        }

    }

    @Override
    public void setRunGroupMainFail(int errorCode) {

    }

    @Override
    public void onCloseStateClick(int position, ClubListBean clickData) {

    }

    @Override
    public void onClick(View v) {
        // Each check compares the clicked view by identity; they are separate if blocks rather
        // than else-if, so every branch is tested on each click.
        if (v == ivClose) {
            this.finish();
        }
        if (v == tvCreateClub) {
            // Creating is ignored until the detail has loaded, because club_can_create comes from
            // it.
            if (mRunGroupDetailBean == null) {
                return;
            }
            // A club_can_create of 0 blocks creation with a toast saying the feature has been
            // turned off.
            if(mRunGroupDetailBean.club_can_create==0){
                ToastUtil.showShort("您已关闭此功能");
                return;
            }
            CreateClubActivity.startAct(getActivity(), 0);
        }
        if (v == ivEditClubMain) {
            // Only club_vip_status 1 opens the editor; otherwise a prompt explains that the
            // feature is stopped until the company VIP is renewed.
            if (club_vip_status == 1) {
                EditClubMainActivity.startAct(this);
            } else {
                CommonPromptDialog dialog = new CommonPromptDialog();
                dialog.initData(new CommonPromptDialog.InitBean(club_type_name + "功能已停用", "续费单位VIP会员后可重新激活" + club_type_name + "功能哦~", "我知道了"));
                dialog.show();
            }
        }
        if (v == llMange) {
            ManageClubActivity.startAct(this);
        }
        if (v == rlAdjust) {
            ClubReviewListActivity.startAct(this);
        }
        if (v == tvCloseAllClub) {
            // Closing every club needs confirmation; the request is sent only from the dialog's
            // confirm button, after the dialog is dismissed.
            CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
            mConfirmDlg.initData(new CommonConfirmDialog.InitBean("关闭所有" + club_type_name, "当前单位VIP会员已过期，关闭后需续费VIP会员方可再次开启，确定要关闭所有" + club_type_name + "吗？", "关闭", "取消"));
            mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfirmDlg.dismiss();
                    mCloseAllClubPresenter.closeAllClub(company_id);
                }
            });
            mConfirmDlg.show();
        }
        if (v == tvByVip) {
            // The company VIP screen is reached by class name through the router, carrying
            // company_id.
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity", new StartCompanyVipActivity(company_id));
        }
        if (v == tvSearch) {
            ClubSearchActivity.startAct(this, company_id, club_type_name);
        }
    }

    @Override
    public void closeAllClubSuccess() {
        // After all clubs are closed this screen is replaced by the intro screen rather than
        // refreshed.
        ClubMainIntroActivity.startAct(this);
        this.finish();
    }

    @Override
    public void setVipStatus(VipStatusBean result) {
        // The new status is written both here and onto the shared run-group info so other screens
        // reading BaseApplication see the same values.
        club_vip_status = result.club_vip_status;
        BaseApplication.instance().getCurrentRunGroupInfo().club_vip_status = club_vip_status;
        BaseApplication.instance().getCurrentRunGroupInfo().club_type_name = result.club_type_name;
        changeState();
    }

    @Override
    public void onCancelReview(int position, ClubListBean clickData) {
        // Withdrawing a pending application is confirmed first; on success cancelReviewSuccess
        // reloads the list from page 1.
        CommonConfirmDialog cancelConfirmDlg = new CommonConfirmDialog();
        cancelConfirmDlg.initData(new CommonConfirmDialog.InitBean("撤回申请", "确定要撤回" + clickData.name + club_type_name + "的创建申请吗？", "撤回", "取消"));
        cancelConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelConfirmDlg.dismiss();
                mClubReviewPresenter.cancelReview(company_id,clickData.id );
            }
        });
        cancelConfirmDlg.show();
    }

    @Override
    public void cancelReviewSuccess() {
        this.refreshData();
        ToastUtil.showShort("撤销成功");
    }

    @Override
    public void cancelReviewFailed() {

    }

    @Override
    public void onDeleteReview(int position, ClubListBean bean) {
        // Deletion is sent straight away without a confirmation dialog; on success the list is
        // reloaded from page 1.
        mClubReviewPresenter.deleteReview(company_id,bean.id);
    }

    @Override
    public void deleteReviewSuccess() {
        this.refreshData();
        ToastUtil.showShort("删除成功");
    }

    @Override
    public void deleteReviewFailed() {

    }

    @Override
    public void reviewSuccess() {

    }

    @Override
    public void reviewFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity; each presenter is then
        // released, null-checked because initData may not have created it.
        EventBusUtil.unRegisterEventBus(this);
        if (mClubListPresenter != null) {
            mClubListPresenter.onDestroy();
        }
        if (mClubCountPresenter != null) {
            mClubCountPresenter.onDestroy();
        }
        if (mClubReviewPresenter != null) {
            mClubReviewPresenter.onDestroy();
        }
        if (mCloseAllClubPresenter != null) {
            mCloseAllClubPresenter.onDestroy();
        }
        if (mGetVipStatusPresenter != null) {
            mGetVipStatusPresenter.onDestroy();
        }
        if (mDetailPresenter != null) {
            mDetailPresenter.onDestroy();
        }
    }

    /**
     * With the default thread mode this handler runs on the thread that posted the event, unlike
     * the RefreshClubActiveEvent handler below.
     */
    @Subscribe
    public void onEvent(RefreshClubListEventBus bus) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setClubMainData();
        // The count is requested only once an earlier detail response has set isMainManage, so a
        // resume before the detail arrives skips it.
        if (isMainManage) {
            mClubCountPresenter.getClubCount(company_id);
        }
    }

    private void refreshData() {
        // Clearing the adapter, setting hasMore and resetting the presenter to page 1 must all
        // happen before the request, so the response repopulates the list from the start.
        mClubListAdapter.clear();
        hasMore=true;
        mClubListPresenter.setPages(1);
        mClubListPresenter.getClubList(company_id);
    }

    private void changeState() {
        // With an active VIP the no-VIP bar is hidden; the bottom bar is hidden only for
        // non-managers when club_can_create is 0.
        if (club_vip_status == 1) {
            llNoVip.setVisibility(View.GONE);
            if (!isMainManage && mRunGroupDetailBean.club_can_create == 0) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an active VIP only main managers see the no-VIP bar in place of the bottom
            // bar; for other users both keep their current visibility.
            if (isMainManage) {
                llNoVip.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter and views touched by refreshData are updated
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent event) {
        refreshData();
    }

    @Subscribe
    public void onEvent(JoinClubStatusBean bean) {
        refreshData();
    }
}
