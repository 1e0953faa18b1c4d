/*
 * Searches run-group members by name and shows the results in a paged list with an edit entry on
 * each row. When the screen is launched with a positive type, tapping a row also picks that member
 * for the master-change flow. The editor's search action resets the adapter and the page, then
 * request picks a department or whole-group query by the user's auth type, and results come back
 * through geRunGroupUser. Edits made on other screens arrive as EventMemberManageOperate events
 * and are patched into the list in place, so the activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupPersonsPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupUserView;
import com.calvoria.rungroup.rungroupmain.manage.adapter.SearchMemberAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.SearchMemberViewHolder;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterStepThreeActivity;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterStepTwoActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.bean.eventbus.EventAddChildMaster;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>
 * 搜索成员
 */
public class SearchMembersActivity extends BaseActivity implements IRunGroupUserView, SearchMemberViewHolder.OnEditClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private TextView mCancel;
    private EasyRecyclerView mGroupList;
    private SearchMemberAdapter mAdapter;
    private EditText mSearch;
    private int companyId;
    /**
     * 0 means plain search, 1 opens step three of the master change for the picked member, and any
     * other positive value posts the pick back as an event.
     */
    private int type;
    private RunGroupPersonsPresenter mPresenter;
    private RecyclerArrayAdapter.ItemView mFooter;
    private String searchText;
    /**
     * Department to search in for department admins; request may overwrite it.
     */
    private int dept_id;


    /**
     * Adds the no-results footer only while the list is still empty. A first query that returns 0
     * rows shows the 未搜索到 message, while an empty batch arriving after 20 rows adds nothing.
     */
    private void createFooter() {
        if (mAdapter.getCount() > 0)
            return;
        mFooter = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.run_goup_no_more, null);
                TextView no_more = view.findViewById(R.id.no_more);
                no_more.setText("未搜索到“" + searchText + "”相关结果");
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }

        };
        mAdapter.addFooter(mFooter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_member;
    }

    /**
     * type decides what tapping a result does, and companyId and dept_id feed the presenter
     * queries.
     */
    public static void startAction(Context c, int companyId, int dept_id, int type) {
        Intent intent = new Intent(c, SearchMembersActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("dept_id", dept_id);
        intent.putExtra("type", type);
        c.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new RunGroupPersonsPresenter(this);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        // Missing extras fall back to 0.
        companyId = getIntent().getIntExtra("companyId", 0);
        dept_id = getIntent().getIntExtra("dept_id", 0);
        type = getIntent().getIntExtra("type", 0);
        EventBusUtil.registerEventBus(this);
        mSearch.requestFocus();
    }

    @Override
    public void initEvent() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getActivity());
                finish();
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A fast repeat is ignored, and returning false leaves the action to default
                // handling.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                searchText = mSearch.getText().toString().trim();
                // An empty query only shows a toast, and returning true consumes the action so no
                // default editor handling runs.
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtil.showLong(AppUtils.getApp(), "请输入职工姓名");
                    return true;
                }
                // Other editor actions still store the text in searchText but do not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }

    /**
     * A new SearchMemberAdapter is built for every query because the query text goes into its
     * constructor. The old adapter is cleared and its footers removed first, so an old no-results
     * footer does not carry over. The page is reset to 1 before the first request, and the loading
     * dialog is closed in both presenter callbacks.
     */
    private void search() {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.removeAllFooter();
            mAdapter = null;
        }
        mAdapter = new SearchMemberAdapter(getActivity(), searchText, type, this);
        mGroupList.setAdapter(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        mPresenter.setPage(1);
        request();
        if (type > 0) {
            mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only members whose authtype is 1 can be picked; any other value is treated
                    // as already an administrator.
                    if (mAdapter.getItem(position).authtype != 1) {
                        ToastUtil.showShort(AppUtils.getApp(), "该成员已是管理员，不能重复设置");
                        return;
                    }
                    // Type 1 continues the master change at step three with the member's id, name
                    // and phone. Otherwise the member is posted as EventAddChildMaster, and step
                    // two and this screen are both closed.
                    if (type == 1) {
                        RunGroupUserBean runGroupUserBean = mAdapter.getItem(position);
                        ChangeMasterStepThreeActivity.startAct(getActivity(), 1, companyId, runGroupUserBean.userid, runGroupUserBean.realname, runGroupUserBean.phone);
                    } else {
                        EventBus.getDefault().post(new EventAddChildMaster(mAdapter.getItem(position)));
                        ActivityUtils.finishAppointActivity(ChangeMasterStepTwoActivity.class, false);
                        finish();
                    }
                }
            });
        }
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void initView() {
        mSearch = findViewById(R.id.search);
        mCancel = findViewById(R.id.cancel);
        mGroupList = findViewById(R.id.rv_run_group);
    }

    @Override
    public void geRunGroupUser(List<RunGroupUserBean> runGroupUserBeans) {
        LoadingDialogUtil.getInstance().dismiss();
        // A null list adds nothing, and an empty list triggers the footer check in createFooter.
        if (runGroupUserBeans != null) {
            mAdapter.addAll(runGroupUserBeans);
            if (runGroupUserBeans.size() == 0) {
                createFooter();
            }
        }
    }

    @Override
    public void geRunGroupUserFailed() {
        LoadingDialogUtil.getInstance().dismiss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    private void request() {
        // Auth type 4 searches inside a department through getAllDepartmentUser. Every other value
        // searches the whole group through getRunGroupUser, with 1 as its first argument.
        int authType = BaseApplication.instance().getRunGroupAuth();
        if (authType == 4) {
            try {
                // For plain search (type 0), a department admin's dept_id is replaced by the id of
                // the first child of their department. If reading that throws, the error is logged
                // and the dept_id from the intent is kept.
                if (type == 0) {
                    dept_id = BaseApplication.instance().getDepartment().children.get(0).id;
                }
            } catch (Exception e) {
                WillLogger.e("部门管理员搜索成员", e.getMessage());
            }
            mPresenter.getAllDepartmentUser(companyId, dept_id, searchText);
        } else {
            mPresenter.getRunGroupUser(1, companyId, searchText);
        }
    }

    @Override
    public void onEditClick(int position) {
        // Opens the edit screen for the tapped row, passing its position and member bean.
        EditMemberActivity.startActionForResult(getActivity(), companyId, position, mAdapter.getItem(position));
    }

    @Subscribe
    public void onEvent(EventMemberManageOperate event) {
        if (mAdapter == null) {
            return;
        }
        // Rows are matched by userid, and if several rows share one, the last one found is used.
        // position stays -1 when the member is not in the current results, and then the event is
        // ignored.
        int position = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getAllData().get(i).userid == event.userid) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        //编辑跑姐名称成功后
        if (event.operate == 4) {
            // Only the name changes, and the row is redrawn in place.
            mAdapter.getItem(position).realname = event.name;
            mAdapter.notifyItemChanged(position);
        }
        //编辑成员成功后
        if (event.operate == 5) {
            // Operate 5 copies the name, department name and department id from the edited member.
            mAdapter.getItem(position).realname = event.mMember.realname;
            mAdapter.getItem(position).departmentname = event.mMember.departmentname;
            mAdapter.getItem(position).departmentid = event.mMember.departmentid;
            mAdapter.notifyItemChanged(position);
        }
        //踢出或离开跑团
        if (event.operate == 6) {
            // Operate 6 removes the row entirely.
            mAdapter.remove(position);
        }
    }

    @Override
    public void onLoadMore() {
        // Reuses the current query. search set the presenter's page to 1, and request itself does
        // not change the page.
        request();
    }
}
