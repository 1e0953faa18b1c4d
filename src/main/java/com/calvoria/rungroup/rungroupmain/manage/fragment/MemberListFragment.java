/*
 * Shows the members of one department of a company, with that department's child departments
 * listed in a header above the member rows. The creation arguments choose the mode. At level 0 the
 * root of the cached department tree is used, and a member-count request adds a synthetic
 * ungrouped entry to the root's children before the header is built. At deeper levels the
 * department whose id matches mId is found in the tree, and its members are paged in by a
 * presenter; when mId is not positive, the users presenter's list for department 0 is paged in
 * instead. The header is a nested list that the member adapter creates lazily, with drag sorting
 * whose order is sent when sort mode ends. Event-bus messages re-read the tree and patch the
 * loaded member rows in place.
 */
package com.calvoria.rungroup.rungroupmain.manage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.AddDepartmentActivity;
import com.calvoria.rungroup.rungroupmain.manage.EditDepartmentActivity;
import com.calvoria.rungroup.rungroupmain.manage.EditMemberActivity;
import com.calvoria.rungroup.rungroupmain.manage.adapter.HeaderDepartmentAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ItemDragCallback;
import com.calvoria.rungroup.rungroupmain.manage.adapter.MemberAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.MemberViewHolder;
import com.calvoria.rungroup.rungroupmain.manage.bean.UserCountBean;
import com.calvoria.rungroup.rungroupmain.manage.presenter.MemberPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.SortDepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.UserCountPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.UsersPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IMemberView;
import com.calvoria.rungroup.rungroupmain.manage.view.ISortDepartmentView;
import com.calvoria.rungroup.rungroupmain.manage.view.IUserCountView;
import com.calvoria.rungroup.rungroupmain.manage.view.IUsersView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 成员列表
 */
public class MemberListFragment extends BaseLazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener, IMemberView, IUserCountView, IUsersView, MemberViewHolder.OnEditClickListener, View.OnClickListener, ISortDepartmentView {
    /**
     * mRvDepartment is assigned only when the member adapter inflates the department header, so it
     * stays null until that header view exists.
     */
    private EasyRecyclerView mRvDepartment, mRvMember;
    private RecyclerArrayAdapter.ItemView mItemDepartment, mItemEmpty;
    /**
     * All three come from the arguments. mLevel 0 means the tree root, and mId selects a
     * department at deeper levels; the synthetic ungrouped entry carries id -1.
     */
    private int companyId, mLevel, mId;
    private TextView addMember, addDepartment, editDepartment;
    private MemberAdapter mMemberAdapter;
    private HeaderDepartmentAdapter mHeaderDepartmentAdapter;
    private MemberPresenter mMemberPresenter;
    private UsersPresenter mUsersPresenter;
    /**
     * While this listener is null, the add-member button and department clicks do nothing.
     */
    private OnMemberClickListener onMemberClickListener;
    //当前部门信息
    private CompanyDepartmentBean mCompanyDepartmentBean;
    //分组列表
    private CompanyDepartmentBean mDepartmentList;
    private UserCountPresenter mUserCountPresenter;
    /**
     * This callback is created together with the header view, and setSortState skips all row work
     * while it is still null.
     */
    private ItemDragCallback mItemDragCallback;
    /**
     * True while departments are being dragged; it blocks the three buttons and department clicks.
     */
    private boolean sortFlg;
    private SortDepartmentPresenter mSortDepartmentPresenter;
    /**
     * When false, initData hides the add-member button.
     */
    private boolean inviteFlg;

    /**
     * initData reads the bundle under the keys "mLevel", "mId", "companyId" and "inviteFlg"; a
     * missing int reads as 0 and a missing flag as false.
     */
    public static MemberListFragment newInstance(Bundle bundle) {
        MemberListFragment addressBookFragment = new MemberListFragment();
        addressBookFragment.setArguments(bundle);
        return addressBookFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_memeber_list;
    }

    @Override
    public void init() {
        // Views are looked up through getView(), so this needs the fragment's view to exist
        // already.
        mRvMember = getView().findViewById(R.id.memberList);
        addMember = getView().findViewById(R.id.addMember);
        addDepartment = getView().findViewById(R.id.addDepartment);
        editDepartment = getView().findViewById(R.id.editDepartment);
        // The divider is 1 pixel high in the given color, inset on the left by margin_59 and not
        // on the right; the next line leaves the last row without one.
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6), 1, getResources().getDimensionPixelSize(R.dimen.margin_59), 0);
        divider.setDrawLastItem(false);
        mRvMember.addItemDecoration(divider);
        // The department list gets its divider in createDepartment, where it is created.
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded, no presenter or adapter is made and the event bus
        // is not registered.
        if (getArguments() == null) {
            return;
        }
        mLevel = getArguments().getInt("mLevel");
        mId = getArguments().getInt("mId");
        companyId = getArguments().getInt("companyId");
        inviteFlg = getArguments().getBoolean("inviteFlg");
        // The shared department tree is cached on the application object; a null tree stops setup
        // below after a toast.
        mDepartmentList = BaseApplication.instance().getDepartment();
        // Authorization value 4 at the root hides both department buttons; this runs before the
        // null check, so it applies even when loading stops there.
        if (BaseApplication.instance().getRunGroupAuth() == 4 && mLevel == 0) {
            addDepartment.setVisibility(View.GONE);
            editDepartment.setVisibility(View.GONE);
        }
        if (mDepartmentList == null) {
            ToastUtil.showLong(requireActivity(), "部门获取出错，请退出重试");
            return;
        }
        if (!inviteFlg) {
            addMember.setVisibility(View.GONE);
        }
        mSortDepartmentPresenter = new SortDepartmentPresenter(this);
        mHeaderDepartmentAdapter = new HeaderDepartmentAdapter(getLifecycleActivity());
        mMemberAdapter = new MemberAdapter(getLifecycleActivity(), this);
        mRvMember.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mRvMember.setEmptyView(R.layout.view_empty_member);
        mRvMember.setAdapter(mMemberAdapter);
        mMemberAdapter.setMore(R.layout.view_more, this);
        mMemberAdapter.setNoMore(R.layout.view_nomore);
        // Each success and failure callback below dismisses this dialog.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireActivity(), "");
        if (mLevel > 0) {
            // The whole tree is searched for mId and the hit is stored in mCompanyDepartmentBean;
            // the mId > 0 branch relies on that match because it reads its id.
            processingDataById(mDepartmentList.children);
            if (mId > 0) {
                mMemberPresenter = new MemberPresenter(this);
                mMemberPresenter.getUsers(companyId, mCompanyDepartmentBean.id);
            } else {
                mUsersPresenter = new UsersPresenter(this);
                mUsersPresenter.getUsers(companyId, 0);
                addDepartment.setVisibility(View.GONE);
                editDepartment.setVisibility(View.GONE);
            }
        } else {
            // Level 0 works on the root itself; the count callback then adds the ungrouped entry
            // and builds the header.
            mCompanyDepartmentBean = mDepartmentList;
            mUserCountPresenter = new UserCountPresenter(this);
            mUserCountPresenter.getUserCount(companyId);
            editDepartment.setVisibility(View.GONE);
        }
        EventBusUtil.registerEventBus(this);
    }

    //分组排序
    public void setSortState(boolean sortFlg) {
        // The flag is stored even when nothing else runs, so the button and click guards follow it
        // before the header exists.
        this.sortFlg = sortFlg;
        if (mItemDragCallback != null && mCompanyDepartmentBean != null) {
            mItemDragCallback.setEdit(sortFlg);
            List<Object> list = new ArrayList<>();
            // Each child gets the flag for its row to read, and positive ids are collected in list
            // order, so the synthetic ungrouped entry (id -1) is left out of the order.
            for (CompanyDepartmentBean bean : mCompanyDepartmentBean.children) {
                bean.localDepSort = sortFlg;
                if (bean.id > 0) {
                    list.add(bean.id);
                }
            }
            // The JSON array has its brackets stripped, e.g. ids 3, 7 and 2 give "[3,7,2]" and
            // then "3,7,2".
            String sort = WillJsonParseUtils.obj2Json(list).replace("[", "").replace("]", "");
            System.out.println("排序：" + sort);
            // Clearing and re-adding the same children makes every row rebind with the new
            // localDepSort value.
            mHeaderDepartmentAdapter.clear();
            mHeaderDepartmentAdapter.addAll(mCompanyDepartmentBean.children);
            // The order is sent only when leaving sort mode; entering it only updates the rows.
            if (!sortFlg) {
                mSortDepartmentPresenter.sort(sort);
            }
        }
    }

    @Override
    public void sortDepartmentSuccess() {
        ToastUtil.showShort(AppUtils.getApp(), "部门排序成功");
    }

    @Override
    public void sortDepartmentFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "部门排序失败");
    }

    /**
     * Depth-first search by mId. The break ends only the current level's loop, and a match inside
     * a subtree does not stop the loop above it; with no match the field keeps its earlier value.
     */
    private void processingDataById(List<CompanyDepartmentBean> departmentList) {
        if (departmentList != null && departmentList.size() > 0) {
            for (CompanyDepartmentBean bean : departmentList) {
                if (bean.id == mId) {
                    mCompanyDepartmentBean = bean;
                    break;
                } else {
                    if (bean.children != null && bean.children.size() > 0) {
                        processingDataById(bean.children);
                    }
                }
            }
        }
    }

    @Override
    public void getUserCountSuccess(UserCountBean bean) {
        // This synthesized child stands for members outside any department and carries the
        // server's count. It is inserted at index 0, so it is the first header row, and it assumes
        // mCompanyDepartmentBean is the root set on the level-0 path.
        CompanyDepartmentBean companyDepartmentBean = new CompanyDepartmentBean();
        companyDepartmentBean.id = -1;
        companyDepartmentBean.name = "未分组成员";
        companyDepartmentBean.total = bean.total;
        companyDepartmentBean.pid = mCompanyDepartmentBean.id;
        mCompanyDepartmentBean.children.add(0, companyDepartmentBean);
        addDepartment();
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getUserCountFailed() {
        // On failure the header is still built, only without the ungrouped entry.
        addDepartment();
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getUsersSuccess(List<RunGroupUserBean> list) {
        // Each response appends one page; the empty footer appears only when no user has been
        // loaded at all. This path adds no department header.
        mMemberAdapter.addAll(list);
        if (mMemberAdapter.getAllData().size() == 0) {
            createEmptyFooter();
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getUsersFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getMemberSuccess(List<RunGroupUserBean> memberBeans) {
        // The header is added on the first response only, because later pages find a header count
        // above 0.
        if (mMemberAdapter.getHeaderCount() == 0) {
            addDepartment();
        }
        mMemberAdapter.addAll(memberBeans);
        if (mMemberAdapter.getAllData().size() == 0) {
            createEmptyFooter();
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getMemberFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    private void addDepartment() {
        setDepartemetData();
        createDepartment();
    }

    private void createEmptyFooter() {
        // Existing footers are removed first, so repeated empty results leave exactly one footer.
        mMemberAdapter.removeAllFooter();
        mItemEmpty = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.footer_memeber_list, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        mMemberAdapter.addFooter(mItemEmpty);
    }

    private void createDepartment() {
        // onCreateView runs when the adapter creates the header view, and that is where the nested
        // list, its drag helper and its click listener are built.
        mItemDepartment = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.header_memeber_list, null);
                mRvDepartment = view.findViewById(R.id.rv_department);
                DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6), 1, getResources().getDimensionPixelSize(R.dimen.margin_59), 0);
                divider.setDrawLastItem(false);
                mRvDepartment.addItemDecoration(divider);
                mRvDepartment.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
                mRvDepartment.setAdapter(mHeaderDepartmentAdapter);
                mItemDragCallback = new ItemDragCallback(mHeaderDepartmentAdapter, new ItemDragCallback.ItemDragListener() {

                    @Override
                    public void itemDrag(int start, int end) {
                        System.out.println("drag-松手：" + start + "," + end);
                    }
                });
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemDragCallback);
                itemTouchHelper.attachToRecyclerView(mRvDepartment.getRecyclerView());
                // Bottom padding of 10 dp is added only if departments are already in the adapter
                // when the header view is created.
                if (mHeaderDepartmentAdapter.getCount() > 0) {
                    mRvDepartment.setPadding(0, 0, 0, SizeUtils.dp2px(10));
                }
                mHeaderDepartmentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Positions index mCompanyDepartmentBean.children directly, the same list
                        // handed to the adapter. At level 0, position 0 is the ungrouped entry, so
                        // clicking it passes -1.
                        if (onMemberClickListener != null && !sortFlg) {
                            onMemberClickListener.onDepartmentClick(mCompanyDepartmentBean.children.get(position).id);
                        }
                    }
                });
                // After the header is inserted above rows that are already loaded, the member list
                // is scrolled back to the top 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRvMember.scrollToPosition(0);
                    }
                }, 100);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
        mMemberAdapter.addHeader(mItemDepartment);
    }

    private void setDepartemetData() {
        // addAll appends, so onEvent clears the adapter before calling this.
        mHeaderDepartmentAdapter.addAll(mCompanyDepartmentBean.children);
        mHeaderDepartmentAdapter.setSortedList(mCompanyDepartmentBean.children);
    }

    @Override
    public void initEvent() {
        addMember.setOnClickListener(this);
        addDepartment.setOnClickListener(this);
        editDepartment.setOnClickListener(this);
    }

    @Override
    public void onEditClick(int position) {
        // position is the data index in the member adapter; the edit screen is started for a
        // result.
        EditMemberActivity.startActionForResult(MemberListFragment.this, companyId, position, mMemberAdapter.getItem(position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // Which presenters exist depends on the mode chosen in initData, so each one may be null.
        if (mMemberPresenter != null) {
            mMemberPresenter.onDestroy();
        }
        if (mUsersPresenter != null) {
            mUsersPresenter.onDestroy();
        }
        if (mUserCountPresenter != null) {
            mUserCountPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button is refused with a toast during sorting.
        if (v == addMember) {
            if (sortFlg) {
                ToastUtil.showShort(AppUtils.getApp(), "排序时无法使用");
                return;
            }
            if (onMemberClickListener != null) {
                onMemberClickListener.onAddMemberClick();
            }
        } else if (v == addDepartment) {
            if (sortFlg) {
                ToastUtil.showShort(AppUtils.getApp(), "排序时无法使用");
                return;
            }
            // The add and edit screens both receive the department shown here, which is the root
            // at level 0.
            AddDepartmentActivity.startAction(MemberListFragment.this, companyId, mCompanyDepartmentBean);
        } else if (v == editDepartment) {
            if (sortFlg) {
                ToastUtil.showShort(AppUtils.getApp(), "排序时无法使用");
                return;
            }
            EditDepartmentActivity.startAction(MemberListFragment.this, companyId, mCompanyDepartmentBean);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter is picked by the sign of mId, matching the choice made in initData for
        // deeper levels.
        if (mId > 0) {
            mMemberPresenter.getUsers(companyId, mCompanyDepartmentBean.id);
        } else {
            mUsersPresenter.getUsers(companyId, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload from page 1 happens only in department-member mode; clearing first keeps the
        // reload from appending to the old rows.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (mMemberPresenter != null) {
                mMemberAdapter.clear();
                mMemberPresenter.setPage(1);
                mMemberPresenter.getUsers(companyId, mCompanyDepartmentBean.id);
            }
        }
    }

    /**
     * onDepartmentClick receives the id of the clicked child department, which is -1 for the
     * ungrouped entry.
     */
    public interface OnMemberClickListener {
        void onAddMemberClick();

        void onDepartmentClick(int departemtnId);
    }

    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }

    @Subscribe
    public void onEvent(EventMemberManageOperate eventMemberManageOperate) {
        // Every event re-reads the tree and rebuilds the header list from the current department's
        // children before its operate code is handled.
        mDepartmentList = BaseApplication.instance().getDepartment();
        if (mLevel > 0) {
            processingDataById(mDepartmentList.children);
        } else {
            mCompanyDepartmentBean = mDepartmentList;
        }
        mHeaderDepartmentAdapter.clear();
        setDepartemetData();
        // Operate 1 with this department's id writes the event's name into departmentname on every
        // loaded member row.
        if (eventMemberManageOperate.operate == 1) {
            if (mId == eventMemberManageOperate.id) {
                for (RunGroupUserBean runGroupUserBean : mMemberAdapter.getAllData()) {
                    runGroupUserBean.departmentname = eventMemberManageOperate.name;
                }
                mMemberAdapter.notifyDataSetChanged();
            }
        }
        // Operate 4 renames one member. In the ungrouped list the data index is notified as is. In
        // a department list it is shifted by one when the header is present, because adapter
        // positions count headers first.
        if (eventMemberManageOperate.operate == 4) {
            if (mLevel > 0) {
                // The last member whose userid matches wins. If none matches, focus stays -1 and
                // no member is changed.
                int focus = lastIndexOfMember(eventMemberManageOperate.userid);
                if (focus >= 0 && mId == -1) {
                    mMemberAdapter.getItem(focus).realname = eventMemberManageOperate.name;
                    mMemberAdapter.notifyItemChanged(focus);
                }
                if (focus >= 0 && mId == eventMemberManageOperate.id) {
                    mMemberAdapter.getItem(focus).realname = eventMemberManageOperate.name;
                    if (mMemberAdapter.getHeaderCount() == 0) {
                        mMemberAdapter.notifyItemChanged(focus);
                    } else {
                        mMemberAdapter.notifyItemChanged(focus + 1);
                    }
                }
            }
        }
        // Operate 5 moves a member: the list whose id equals oldId drops it, and the list whose id
        // equals the event id appends mMember.
        if (eventMemberManageOperate.operate == 5) {
            if (mLevel > 0) {
                int focus = lastIndexOfMember(eventMemberManageOperate.userid);
                if (mId == -1) {
                    // For the ungrouped list (mId == -1) the member is removed here when it is listed.
                    if (focus >= 0) {
                        mMemberAdapter.remove(focus);
                    }
                } else {
                    if (focus >= 0 && mId == eventMemberManageOperate.oldId) {
                        mMemberAdapter.remove(focus);
                    }
                    if (mId == eventMemberManageOperate.id) {
                        mMemberAdapter.add(eventMemberManageOperate.mMember);
                    }
                }
            }
        }
        // Operate 6 removes the member from the ungrouped list or from the list whose department
        // id matches.
        if (eventMemberManageOperate.operate == 6) {
            if (mLevel > 0) {
                int focus = lastIndexOfMember(eventMemberManageOperate.userid);
                if (focus >= 0 && mId == -1) {
                    mMemberAdapter.remove(focus);
                } else if (focus >= 0 && mId == eventMemberManageOperate.id) {
                    mMemberAdapter.remove(focus);
                }
            }
        }
    }

    /**
     * Index of the last loaded member with this userid, or -1 when none is listed.
     */
    private int lastIndexOfMember(int userid) {
        int focus = -1;
        // Every loaded row is scanned without stopping, so a later duplicate replaces an earlier
        // hit; the result is a data index that does not count headers.
        for (int i = 0; i < mMemberAdapter.getCount(); i++) {
            if (mMemberAdapter.getAllData().get(i).userid == userid) {
                focus = i;
            }
        }
        return focus;
    }

    @Override
    public void inVisiableLoad() {

    }
}
