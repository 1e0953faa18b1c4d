/*
 * Shows a searchable, paged member list for one run group, loaded through a presenter whose
 * results come back to geRunGroupUser. The arguments read in initData choose between the activated
 * list (activation 1) and the not-activated list, and carry the group settings later passed to the
 * invite screen. For the activated list the caller's own info is fetched first, and the member
 * request starts only after getMyInfoSuccess or getMyInfoFailed, so the caller's row can be moved
 * to the top of the first page. Refresh and search share one reset sequence: clear the adapter,
 * reset hasAdminMine, set the presenter page to 1 and request again.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.RungroupSMSActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupUserAdapter;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupUserViewHolder;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupPersonsPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupUserView;
import com.calvoria.rungroup.rungroupmain.manage.presenter.MyInfoInCompanyPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IMyInfoInCompanyView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.NotActiveDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;

import java.util.List;

/**
 * Serves as the view for both presenters, the adapter's load-more listener and each row holder's
 * invite callback; these paths lead back into requestMember or showInviteDlg.
 */
public class RunGroupUserFragment extends BaseLazyFragment implements IRunGroupUserView, RecyclerArrayAdapter.OnLoadMoreListener, RunGroupUserViewHolder.OnInviteClickListener, IMyInfoInCompanyView {

    private RunGroupPersonsPresenter mPresenter;
    private EditText mEtSearch;
    private EasyRecyclerView rvList;
    private RunGroupUserAdapter mAdapter;
    /**
     * Empty means an unfiltered list; while it is non-empty, geRunGroupUser neither removes nor
     * inserts the caller's own row.
     */
    private String realName = "";//只是搜索用
    private int companyId; // 跑队id
    private int activation;//1：已激活，0：未激活
    private String shareTitle = "";
    private String shareContent = "";
    private String shareIcon = "";
    private String shareUrl = "";
    private TextView tvInvite;
    private TextView tvTip;
    private MyInfoInCompanyPresenter mMyInfoPresenter;
    /**
     * Stays null for the not-activated list and when the info request fails, which turns off the
     * own-row handling in geRunGroupUser.
     */
    private MyInfoInCompanyBean myInfo;
    private NotActiveDialog mNotActiveDialog;//邀请弹窗
    private boolean isMainManager;//是否时主部管理员
    private boolean inviteFlg;//邀请开关
    public boolean isAdmin; //是否是管理员

    public String share_join_url;
    public String company;
    public String user;
    public String logo;
    public String company_pwd;
    public int audit_open_status;
    public int is_private;
    public int member_invite;
    public int required_type;
    public int company_pwd_status;

    /**
     * Set once the caller's own row has been prepended; refresh and search reset it so the row is
     * added again to the new first page.
     */
    private boolean hasAdminMine;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_person;
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void init() {
        // initData and initEvent use these views, so this lookup has to run first.
        mEtSearch = getView().findViewById(R.id.et_search);
        rvList = getView().findViewById(R.id.list);
        tvInvite = getView().findViewById(R.id.invite);
        tvTip = getView().findViewById(R.id.tvTip);
    }

    @Override
    public void initData() {
        companyId = getArguments().getInt("companyId"); // 跑队id
        activation = getArguments().getInt("activation"); //1：已激活，0：未激活
        String inviteName = getArguments().getString("inviteName");
        shareIcon = getArguments().getString("companyLogo");
        isMainManager = getArguments().getBoolean("isMainManager");
        inviteFlg = getArguments().getBoolean("inviteFlg");
        isAdmin = getArguments().getBoolean("isAdmin");
        share_join_url = getArguments().getString("share_join_url");
        company=getArguments().getString("company");
        user=getArguments().getString("user");
        logo=getArguments().getString("logo");
        company_pwd=getArguments().getString("company_pwd");
        audit_open_status=getArguments().getInt("audit_open_status");
        is_private=getArguments().getInt("is_private");
        member_invite=getArguments().getInt("member_invite");
        required_type = getArguments().getInt("required_type");
        company_pwd_status=getArguments().getInt("company_pwd_status");
        // The share fields are fixed here and reused unchanged by every showInviteDlg call; the
        // content is the invite name followed by a fixed phrase.
        shareTitle = "亲爱的小伙伴，快来为团队助力吧~";
        shareContent = inviteName+"，邀请您加入~";

        // The debug flag picks between a test and a production download page as the share link.
        if (AppUtils.isDebug()) {
            shareUrl = "http://test.health-app.example/download";
        } else {
            shareUrl = "https://m.health-app.example/download";
        }

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setEmptyView(R.layout.empty_view);
        mAdapter = new RunGroupUserAdapter(getActivity(),this);
        // The adapter calls onLoadMore from its more-footer, which requests the next page with the
        // same filter.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        rvList.setAdapter(mAdapter);
        mPresenter = new RunGroupPersonsPresenter(this);

        // Built once and shown only from the invite button, for a main manager on the
        // not-activated list; its SMS choice opens the SMS screen, and its other choice opens the
        // same share dialog that non-managers get directly.
        mNotActiveDialog = new NotActiveDialog(requireContext());
        mNotActiveDialog.setOnActiveClickListener(new NotActiveDialog.OnActiveClickListener() {
            @Override
            public void onSmsClick() {
                RungroupSMSActivity.startAct(requireContext());
            }

            @Override
            public void onWechatClick() {
                showInviteDlg();
            }
        });

        // 已激活列表先取自己的信息，再请求成员
        if (activation==1){
            mMyInfoPresenter = new MyInfoInCompanyPresenter(this);
            mMyInfoPresenter.getMyInfo(companyId);
        } else {
            // The not-activated list never needs own info, so members are requested at once and
            // myInfo stays null.
            requestMember();
        }
    }

    @Override
    public void initEvent() {
        rvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as search but keeps the current realName, so a refresh repeats the
                // active search.
                hasAdminMine = false;
                mAdapter.clear();
                mPresenter.setPage(1);
                requestMember();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {// 输入完成后点击搜索按钮
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true while offline consumes the action without searching; after a
                // search it returns false, so the editor also runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtil.showLong(AppUtils.getApp(), com.calvoria.zbase.R.string.network_error);
                        return true;
                    }

                    // The trimmed text becomes the new filter; an empty string goes back to the
                    // unfiltered list.
                    String selectKey = mEtSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    search(selectKey);
                    return false;
                }
                return false;
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps inside the fast-click window are ignored.
                if(FastClickUtils.isFastClick()) return;
                // The activated list opens the invite screen by class name and hands over every
                // group setting read in initData.
                if (activation==1) {
                    //邀请同事
                    StartRunGroupInviteActivity startRunGroupInviteActivity=new StartRunGroupInviteActivity(
                            isAdmin,companyId
                            ,share_join_url,company,user,logo,audit_open_status,is_private,
                            member_invite,company_pwd_status,company_pwd,required_type);
                    WillUriRouter.startAct(requireContext(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", startRunGroupInviteActivity);
                } else {
                    //未激活成员
                    if (isMainManager) {
                        mNotActiveDialog.show();
                    } else {
                        showInviteDlg();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are null-checked because the own-info presenter exists only for the activated
        // list.
        if (mPresenter!=null){
            mPresenter.onDestroy();
        }
        if (mMyInfoPresenter!=null){
            mMyInfoPresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {
        requestMember();
    }

    /**
     * The presenter keeps track of the page; callers that start over set page 1 before calling
     * this.
     */
    private void requestMember() {
        mPresenter.getRunGroupUser(activation, companyId, realName);
    }

    @Override
    public void onInviteClick() {
        showInviteDlg();
    }

    private void showInviteDlg() {
        // A new share dialog is built on each call from the fixed share fields.
        NewShareBean shareBean = new NewShareBean(1, shareTitle, shareContent, shareIcon, shareUrl);
        NewShareDialog shareDialog = new NewShareDialog(requireContext(),shareBean);
        shareDialog.show();
    }

    @Override
    public void geRunGroupUser(List<RunGroupUserBean> list) {
        // Own-row handling runs only for the activated list, with own info loaded and no search
        // filter. Example: a first page [A, me, B] loses "me" and gets a fresh own row at index 0,
        // giving [own, A, B]; later pages only have "me" removed if present.
        if (activation==1&&myInfo!=null&&TextUtils.isEmpty(realName)){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).userid==myInfo.userid){
                    list.remove(i);
                    break;
                }
            }
            if (!hasAdminMine){//数据只加载第一页一次
                hasAdminMine = true;
                //list第一个位置前面添加自己
                RunGroupUserBean userBean = new RunGroupUserBean();
                userBean.realname = myInfo.realname;
                userBean.authtype = myInfo.authtype;
                userBean.userid = myInfo.userid;
                userBean.face = myInfo.face;
                userBean.phone = myInfo.phone;
                userBean.departmentname = myInfo.departmentname;
                userBean.departmentid = myInfo.departmentid;
                // The own row is always marked activated and flagged isMine, which onResume checks
                // before renaming row 0.
                userBean.is_activation = 1;
                userBean.isMine = true;
                userBean.myInfoInCompanyBean = myInfo;
                list.add(0, userBean);
            }
        }
        mAdapter.addAll(list);
        // For the activated list the invite entry appears only when the invite switch is on and is
        // never hidden here; for the other list its visibility follows whether the adapter holds
        // any rows after this page.
        if (activation==1){
            if (inviteFlg)//邀请开关
            {
                tvInvite.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvInvite.setText("邀请单位同事·赚积分");
            }
        } else {
            //有数据展示未激活入口
            if (mAdapter.getAllData().size() > 0) {
                tvInvite.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvInvite.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
            }
            tvInvite.setText("一键通知未激活成员");
        }
    }

    @Override
    public void geRunGroupUserFailed() {

    }

    /**
     * This guard covers calls made before initData has created the adapter.
     */
    public void search(String realName) {
        if (mAdapter == null) return;
        mAdapter.clear();
        hasAdminMine = false;
        this.realName = realName;
        mPresenter.setPage(1);
        requestMember();
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新adapter中数据
        try {
            // Copies a name changed elsewhere into the own row at index 0. When myInfo is null, as
            // on the not-activated list, the comparison throws and the catch leaves the list
            // unchanged.
            String realName = SharedPreferencesUtil.getInstance().getRealName();
            if (!realName.equals(myInfo.realname)){
                myInfo.realname = realName;
                RunGroupUserBean userBean = mAdapter.getItem(0);
                if (userBean.isMine) {
                    userBean.realname = realName;
                    mAdapter.notifyItemChanged(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyInfoSuccess(MyInfoInCompanyBean myInfoInCompanyBean) {
        // Own info is stored before the first member request so that geRunGroupUser can place the
        // own row.
        myInfo = myInfoInCompanyBean;
        requestMember();
    }

    @Override
    public void getMyInfoFailed() {
        //这里不管发生什么都继续完成功能
        requestMember();
    }

}
