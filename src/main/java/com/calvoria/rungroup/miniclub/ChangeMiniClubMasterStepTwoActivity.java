/*
 * Shows a paged, searchable list of a mini club's members so that one can be picked. type chooses
 * the header texts: 1 for a master change, 2 for sub-admins, and any other value for department
 * admins. MiniClubFansPresenter holds the page number, and each answer arrives in setMiniCLuFans,
 * which appends it to the adapter. A refresh or a new search clears the adapter and resets the
 * page to 1 before asking again, while load-more asks again with the same keys. Tapping a member
 * who holds no roles opens step three with the current type, so every type leads there.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubFansAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFansPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

/**
 * 更换主理人第二步
 */

public class ChangeMiniClubMasterStepTwoActivity extends BaseActivity implements View.OnClickListener, IMiniClubFansView, RecyclerArrayAdapter.OnLoadMoreListener {

    private CommonNoBgTitleView mTitleView;
    private EasyRecyclerView rvList;
    private MiniClubFansAdapter mAdapter;
    private EditText etInput;
    private MiniClubFansPresenter mPresenter;
    /**
     * The last submitted search text. It is null until the first search and is kept through
     * refresh and load-more, so those requests stay filtered.
     */
    private String keys;
    private TextView mTitle;
    private TextView mDesc;
    private TextView tvTip;
    private int club_id;
    private int type;

    /**
     * Which page is fetched is held by the presenter; callers that start over call setPages(1)
     * first.
     */
    private void requestMember() {
        mPresenter.getMiniClubFans(club_id, keys);
    }

    public static void startAct(Context context, int type, int club_id) {
        Intent intent = new Intent(context, ChangeMiniClubMasterStepTwoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_miniclub_master_step_two;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        // Example: step one passes type 1, so this screen shows the master-change title and
        // warning. Type 0, the default when the extra is missing, falls through to the
        // department-admin texts.
        if (type == 1) {
            mTitleView.setTitleText("更换主理人");
            mTitle.setText("第2步：选择新的主理人");
            mDesc.setText("主理人拥有管理俱乐部的最高权限，请谨慎修改");
        } else if (type == 2) {
            mTitleView.setTitleText("选择子管理员");
            mTitle.setText("选择需设置为子管理员的成员");
            mDesc.setText("子管理员分配权限后，则可辅助主管理员管理运动团");
        } else {
            mTitleView.setTitleText("选择部门管理员");
            mTitle.setText("选择需设置为部门管理员的成员");
            mDesc.setText("部门管理员分配权限后，则可辅助主管理员管理该部门");
        }

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MiniClubFansAdapter(getActivity(), false, null);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore; setNoMore sets the footer shown once nothing more is loaded.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_0);
        rvList.setEmptyView(R.layout.view_empty_member);
        rvList.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.margin_14);
        // Draws a 1 px translucent line between rows, inset by margin_14 on both sides;
        // setDrawLastItem(false) leaves the last row without a line.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, space, space);
        itemDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(itemDecoration);
        mPresenter = new MiniClubFansPresenter(this);

        // Loads the first, unfiltered page at once, because keys is still null here.
        requestMember();

    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        etInput.setOnClickListener(this);
        rvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears first and resets to page 1, so the reloaded first page does not sit after
                // the old rows.
                mAdapter.clear();
                mPresenter.setPages(1);
                requestMember();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // group_name lists the member's roles. An entry equal to "主管理员" marks the current
                // master and stops with a toast. Any other role opens a prompt to remove that role
                // first. Only members with an empty role list go on to step three.
                if (mAdapter.getItem(position).group_name.contains("主管理员")) {
                    ToastUtil.showShort(AppUtils.getApp(), "该成用户已为主理人");
                    return;
                }
                if (mAdapter.getItem(position).group_name.size() > 0) {
                    CommonPromptDialog dlg = new CommonPromptDialog();
                    dlg.initData(new CommonPromptDialog.InitBean("更换管理人",
                            "此成员当前已有管理角色，如需将其更换为主理人，请先删除此成员的所有其他角色。",
                            "我知道了"));
                    dlg.show();
                    return;
                }
                MiniClubFansBean bean = mAdapter.getItem(position);
                ChangeMiniClubMasterStepThreeActivity.startAct(getActivity(), type, club_id, bean.user_id, bean.username, bean.phone);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A debounced action returns false, so the editor's default handling still runs.
                // Empty input is consumed with a toast, and the search runs only for the IME
                // search action.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                String input = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showLong(AppUtils.getApp(), "请输入内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(etInput);
                    // The new text replaces keys, so later refreshes and load-more requests use it
                    // too.
                    keys = input;
                    mPresenter.setPages(1);
                    mPresenter.getMiniClubFans(club_id, keys);
                    mAdapter.clear();
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        rvList = findViewById(R.id.list);
        etInput = findViewById(R.id.etInput);
        mTitle = findViewById(R.id.title);
        mDesc = findViewById(R.id.desc);
        tvTip = findViewById(R.id.tvContentLengthTip);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Asks for the next results with the current keys; the page comes from the presenter's state.
     */
    @Override
    public void onLoadMore() {
        requestMember();
    }

    /**
     * Appends rather than replaces, so each page of a load-more adds to the rows already shown.
     * The empty view appears only when the adapter still holds no rows, for example when a first
     * search page has no matches.
     */
    @Override
    public void setMiniCLuFans(MiniClubFansResultBean bean) {
        mAdapter.addAll(bean.list);
        if (mAdapter.getAllData().size() == 0) {
            rvList.showEmpty();
        }
    }
}
