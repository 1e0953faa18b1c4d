/*
 * Lets a user drill into a company's department tree as a stack of MemberListFragment, one per
 * level, with a horizontal breadcrumb whose items line up index-for-index with mFragments.
 * DepartmentPresenter loads the tree, and getCompanyDepartmentSuccess stores it in mDepartment and
 * BaseApplication; only the first success pushes the root level. onDepartmentClick pushes a level,
 * while breadcrumb taps, back presses and an operate-3 event followed by onResume pop levels
 * through removeFragment. Sort mode, toggled from the title bar, blocks popping until it is
 * switched off. Event bus events rename the current breadcrumb, refresh the tree and update the
 * invite settings handed to the invite screen.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ScrollDepartmentAdapter;
import com.calvoria.rungroup.rungroupmain.manage.bean.ScrollNameBean;
import com.calvoria.rungroup.rungroupmain.manage.fragment.MemberListFragment;
import com.calvoria.rungroup.rungroupmain.manage.presenter.DepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IAllDepartmentView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.eventbus.EventEditRunGroupInvite;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragments call back through onAddMemberClick and onDepartmentClick, set on each fragment in
 * addFragment.
 */
public class MemberManageActivity extends BaseActivity implements View.OnClickListener, IAllDepartmentView, MemberListFragment.OnMemberClickListener {
    private CommonNoBgTitleView mTitleView;
    private TextView mSearch;
    private EasyRecyclerView mScroll;

    private ScrollDepartmentAdapter mAdapter;
    /**
     * Index i holds the fragment for level i and matches breadcrumb item i; addFragment and
     * removeFragment change both together to keep this true.
     */
    private List<Fragment> mFragments;
    /**
     * currentFragment is the visible top level, and hideFragment is the fragment that addFragment
     * hides when the next level is pushed.
     */
    private Fragment currentFragment;
    private Fragment hideFragment;
    private DepartmentPresenter mPresenter;
    private CompanyDepartmentBean mDepartment;
    private CompanyDepartmentBean mCompanyDepartmentBean;
    /**
     * Level of the fragment being pushed, equal to the breadcrumb count just before its item is
     * added.
     */
    private int mLevel;
    private int companyId;
    private int mOperate;
    private int member_invite;
    private int is_private;
    private int audit_open_status;
    private int company_pwd_status;
    private int required_type;
    /**
     * Ensures the root level is pushed only on the first successful tree load.
     */
    private boolean isFirst = true;
    private boolean isSortDepartment;
    /**
     * Together with mOperate, makes onResume pop a level only once for each operate-3 event.
     */
    private boolean hasUpdate;
    private boolean isAdmin;
    private boolean inviteFlg;
    /**
     * Selects the department addFragment shows: 0 means the tree root, a positive value is
     * searched for in the tree, and a negative value takes the root's first child.
     */
    private int mId;
    private String code;
    private String share_join_url;
    private String company;
    private String user;
    private String logo;
    private String company_pwd;
    private String mDepartmentName;

    public static void startActForResult(Activity context, boolean isAdmin, boolean inviteFlg,
                                         int companyId,
                                         String share_join_url, String company, String user, String logo,
                                         int audit_open_status, int is_private, int member_invite, int company_pwd_status, String company_pwd, int required_type) {
        Intent intent = new Intent(context, MemberManageActivity.class);
        intent.putExtra("isAdmin", isAdmin);
        intent.putExtra("inviteFlg", inviteFlg);

        intent.putExtra("companyId", companyId);
        intent.putExtra("share_join_url", share_join_url);
        intent.putExtra("company", company);
        intent.putExtra("user", user);
        intent.putExtra("logo", logo);

        intent.putExtra("audit_open_status", audit_open_status);
        intent.putExtra("is_private", is_private);
        intent.putExtra("member_invite", member_invite);
        intent.putExtra("company_pwd_status", company_pwd_status);

        intent.putExtra("company_pwd", company_pwd);
        intent.putExtra("required_type", required_type);
        // Request code 12 identifies this screen to the caller's onActivityResult.
        context.startActivityForResult(intent, 12);
    }

    public int getLayoutId() {
        return R.layout.activity_member_manage;
    }

    public void initData() {
        mTitleView.setTitleText("成员与部门管理");

        companyId = getIntent().getIntExtra("companyId", 0);
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        inviteFlg = getIntent().getBooleanExtra("inviteFlg", false);
        share_join_url = getIntent().getStringExtra("share_join_url");
        company = getIntent().getStringExtra("company");
        user = getIntent().getStringExtra("user");
        logo = getIntent().getStringExtra("logo");

        company_pwd_status = getIntent().getIntExtra("company_pwd_status", 0);
        audit_open_status = getIntent().getIntExtra("audit_open_status", 0);
        is_private = getIntent().getIntExtra("is_private", 0);
        member_invite = getIntent().getIntExtra("member_invite", 0);
        required_type = getIntent().getIntExtra("required_type", 0);

        company_pwd = getIntent().getStringExtra("company_pwd");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScroll.setLayoutManager(linearLayoutManager);
        mScroll.setHorizontalScrollBarEnabled(false);
        mAdapter = new ScrollDepartmentAdapter(this);
        mScroll.setAdapter(mAdapter);

        mFragments = new ArrayList<>();
        mPresenter = new DepartmentPresenter(this);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        mPresenter.getCompanyDepartment(companyId);

        EventBusUtil.registerEventBus(this);
    }

    public void initEvent() {
        mTitleView.setBackListener(this);
        mSearch.setOnClickListener(this);

        mTitleView.setRightActionClickListener("部门排序", new View.OnClickListener() {
            public void onClick(View v) {
                // Ignored until the root level exists, because chagneSkinColor casts
                // currentFragment.
                if (currentFragment == null) {
                    return;
                }
                isSortDepartment = !isSortDepartment;
                chagneSkinColor();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            public void onItemClick(int position) {
                // The last breadcrumb is the level already shown, so tapping it does nothing.
                if (position == mAdapter.getCount() - 1) {
                    return;
                } else {
                    if (isSortDepartment) {
                        ToastUtil.showShort(AppUtils.getApp(), "排序时无法返回");
                    } else {
                        // The position is used as the level to return to: with 4 levels, tapping
                        // position 1 removes levels 3 and 2 and shows level 1.
                        removeFragment(position);
                    }
                }
            }
        });
    }

    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitleView = findViewById(R.id.titleView);
        mSearch = findViewById(R.id.search);
        mScroll = findViewById(R.id.scroll);
    }

    /**
     * 切换部门排序状态
     */
    private void chagneSkinColor() {
        if (isSortDepartment) {
            ((MemberListFragment) currentFragment).setSortState(true);
            mTitleView.setRightTextContent("完成");
            mTitleView.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.color_F84B62));
            ToastUtil.showShort(AppUtils.getApp(), "长按拖动进行排序");
        } else {
            ((MemberListFragment) currentFragment).setSortState(false);
            mTitleView.setRightTextContent("部门排序");
            mTitleView.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        }
    }

    private void addFragment() {
        try {
            // Example: with root and one child level shown, the count is 2, so the new fragment
            // gets level 2.
            mLevel = mAdapter.getCount();
            if (mId == 0) {
                mCompanyDepartmentBean = mDepartment;
            } else if (mId > 0) {
                // If no department matches mId, mCompanyDepartmentBean keeps its earlier value.
                processingDataById(mDepartment.children);
            } else {
                // A null or empty children list throws here; the catch below logs it and no level
                // is added.
                mCompanyDepartmentBean = mDepartment.children.get(0);
            }
            mAdapter.add(new ScrollNameBean(mCompanyDepartmentBean.name, mCompanyDepartmentBean.total));
            mAdapter.notifyDataSetChanged();
            // Scrolls so the breadcrumb just added is visible.
            mScroll.scrollToPosition(mAdapter.getCount() - 1);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("mLevel", mLevel);
            bundle.putInt("mId", mId);
            bundle.putInt("companyId", companyId);
            bundle.putBoolean("inviteFlg", inviteFlg);
            MemberListFragment fragment = MemberListFragment.newInstance(bundle);
            fragment.setOnMemberClickListener(this);
            mFragments.add(fragment);
            // Lower levels are hidden rather than removed, so returning to them shows the same
            // fragment instance again.
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
            currentFragment = mFragments.get(mFragments.size() - 1);
            transaction.add(R.id.container, currentFragment);
            // Unlike commit, this does not throw if the activity's state has already been saved,
            // such as when the tree arrives while the activity is in the background.
            transaction.commitAllowingStateLoss();
            hideFragment = currentFragment;
        } catch (Exception e) {
            // Any failure while pushing is logged and swallowed, leaving the stack as it was at
            // the point of failure.
            WillLogger.e("操作异常", e.getMessage());
        }
    }

    /**
     * 在部门树中递归查找 id 为 mId 的部门
     */
    private void processingDataById(List<CompanyDepartmentBean> children) {
        if (children != null && children.size() > 0) {
            // Walks the tree depth-first. On a match it stores that node, and it saves the whole
            // tree, mDepartment rather than the match, to BaseApplication.
            for (CompanyDepartmentBean data : children) {
                WillLogger.d("部门", data.name);
                if (data.id == mId) {
                    mCompanyDepartmentBean = data;
                    BaseApplication.instance().setDepartment(mDepartment);
                    break;
                } else {
                    ArrayList<CompanyDepartmentBean> list = data.children;
                    if (list != null && list.size() > 0) {
                        processingDataById(data.children);
                    }
                }
            }
        }
    }

    private void removeFragment(int level) {
        try {
            // Pops from the top down to level + 1, removing the fragment, its list entry and its
            // breadcrumb at the same index. Example: size 3 and level 0 give i = 2, then i = 1.
            for (int i = mFragments.size() - 1; i > level; i--) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(mFragments.get(i));
                transaction.commit();
                mFragments.remove(i);
                mAdapter.remove(i);
            }
            mAdapter.notifyDataSetChanged();
            if (mScroll.getAdapter().getItemCount() > level) {
                mScroll.scrollToPosition(level);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This fragment was hidden when its child level was pushed, so it must be shown
            // explicitly.
            currentFragment = mFragments.get(level);
            transaction.show(currentFragment);
            transaction.commit();
            hideFragment = currentFragment;
        } catch (Exception e) {
            WillLogger.e("操作异常", e.getMessage());
        }
    }

    public void onAddMemberClick() {
        // Passes the current invite fields, which onEvent(EventRunGroupInvite) may have changed
        // since launch.
        WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", new StartRunGroupInviteActivity(isAdmin, companyId, share_join_url, company, user, logo, audit_open_status, is_private, member_invite, company_pwd_status, company_pwd, required_type));
    }

    public void getCompanyDepartmentSuccess(CompanyDepartmentBean data) {
        LoadingDialogUtil.getInstance().dismiss();
        this.mDepartment = data;
        BaseApplication.instance().setDepartment(mDepartment);
        // A later success only replaces mDepartment and does not push another root level.
        if (isFirst) {
            addFragment();
            isFirst = false;
        }
    }

    public void getCompanyDepartmentFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onBackPressed() {
        // Counts every fragment the manager holds, hidden ones included. Example: with 3 levels,
        // level = 1, so only the top level is popped; with just the root, the activity finishes.
        List<Fragment> all = getSupportFragmentManager().getFragments();
        if (all.size() > 1) {
            if (isSortDepartment) {
                ToastUtil.showShort(AppUtils.getApp(), "排序时无法返回");
            } else {
                int level = all.size() - 2;
                removeFragment(level);
            }
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.iv_back) {
            // Goes through onBackPressed so the sort-mode block and level popping apply to the
            // title-bar back icon too.
            onBackPressed();
        } else if (view == mSearch) {
            SearchMembersActivity.startAction(getActivity(), companyId, 0, 0);
        }
    }

    public void onDepartmentClick(int id) {
        // The id is stored only after the fast-click check, so a dropped click leaves mId
        // unchanged.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        mId = id;
        addFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        BasePresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventMemberManageOperate eventMemberManageOperate) {
        // Takes the tree from BaseApplication rather than refetching it, whatever the operate
        // value.
        mDepartment = BaseApplication.instance().getDepartment();
        mOperate = eventMemberManageOperate.operate;
        // Operate 1 renames the last breadcrumb, and operate 3 arms onResume to pop one level;
        // other values are only stored in mOperate.
        if (mOperate == 1) {
            ScrollNameBean data = mAdapter.getItem(mAdapter.getCount() - 1);
            data.name = eventMemberManageOperate.name;
            mAdapter.update(data, mAdapter.getCount() - 1);
            mScroll.scrollToPosition(mAdapter.getCount() - 1);
        }
        if (mOperate == 3) {
            hasUpdate = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With mOperate still 0 at first launch, nothing is popped. After an operate-3 event with
        // 3 breadcrumbs, removeFragment(1) drops the top level, and hasUpdate stays true until the
        // next such event.
        if (!hasUpdate) {
            if (mOperate == 3) {
                if (mAdapter.getCount() > 1) {
                    removeFragment(mAdapter.getCount() - 2);
                    hasUpdate = true;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventEditRunGroupInvite eventEditRunGroupInvite) {
        // Only these four invite fields follow the event; member_invite and required_type keep
        // their launch values.
        company_pwd_status = eventEditRunGroupInvite.company_pwd_status;
        audit_open_status = eventEditRunGroupInvite.audit_open_status;
        is_private = eventEditRunGroupInvite.is_private;
        company_pwd = eventEditRunGroupInvite.company_pwd;
    }
}
