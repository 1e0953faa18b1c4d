/*
 * Shows a club's members in one of three modes chosen by the intent extra "type": 0 lists members
 * and lets a manager delete them, 1 picks a member to receive the role group_id, and 2 picks the
 * new main administrator before opening ChangeMasterStepThreeActivity. initData reads the current
 * run group and the extras, builds the adapter and asks the presenter for the first page.
 * initEvent then wires item taps, keyword search and load-more, and all three reuse the shared
 * keys filter. The presenter reports back through the IClubMemberListView callbacks, which append
 * rows, update the member count or close the page.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubMemberListAdapter;
import com.calvoria.rungroup.club.presenter.ClubMemberListPresenter;
import com.calvoria.rungroup.club.view.IClubMemberListView;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterStepThreeActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ClubMemberListBean;
import com.calvoria.zbase.bean.ClubMemberListResultBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 人员管理
 *
 * 一、俱乐部成员列表
 * 二、角色设置成员列表
 * 三、转移主账户第二步选择新的主管理员
 */
public class ClubMemberListActivity extends BaseActivity implements IClubMemberListView {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvCount;
    private TextView tvSearchTitle;
    private EditText etInput;
    private TextView tvSearchDesc;
    private TextView tvDesc;
    private ClubMemberListAdapter mClubMemberListAdapter;
    private ClubMemberListPresenter mClubMemberListPresenter;
    private CommonConfirmDialog mDeleteDlg;
    /**
     * Search filter sent with every list request; it starts empty, a search replaces it and
     * load-more reuses it.
     */
    private String keys = "";
    /**
     * Adapter position and member id recorded when the delete icon is tapped; the confirm dialog
     * sends userid and the success callback removes the row at clickPosition.
     */
    private int clickPosition;
    private int userid;
    private int club_id;
    private LinearLayout llSearch;
    /**
     * Local copy of the server's total, decremented after each delete so the count text changes
     * without a reload.
     */
    private int count;
    private String club_type_name;
    private int club_vip_status;
    private RunGroupDetailBean mRunGroupDetailBean;
    private int type;
    private int group_id;
    private String roleName;

    /**
     * Used only in mode 2, when the chosen member already holds other roles.
     */
    private void showTip(){
        CommonPromptDialog commonPromptDialog = new CommonPromptDialog();
        commonPromptDialog.initData(new CommonPromptDialog.InitBean("更换主管理员","此成员当前已有管理角色，如需将其更换为主管理员，请先删除此成员的所有其他角色。","知道了"));
        commonPromptDialog.show();
    }

    /**
     * @param context 上下文
     * @param club_id 工会id
     * @param isManage 是否为管理员（管理员可删除成员）
     * @param type 进入此页面的方式 （0正常进入。 1设置角色。 2更换主管理员）
     */
    public static void startAct(Context context, int club_id, boolean isManage, int type,int group_id,String roleName) {
        Intent intent = new Intent(context, ClubMemberListActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("isManage", isManage);
        intent.putExtra("type", type);
        intent.putExtra("group_id", group_id);
        intent.putExtra("roleName", roleName);
        context.startActivity(intent);
    }

    @Override
    public void addUserRoleSuccess() {
        // Only mode 1 shows the toast, but every success closes the page.
        if(type == 1) {
            ToastUtil.showShort(AppUtils.getApp(),"添加成功");
        }
        finish();
    }

    @Override
    public void deleteClubMemberFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteClubMemberSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // Removes the row recorded at tap time, then rebuilds the count text, e.g. a total of 12
        // becomes 11.
        mClubMemberListAdapter.remove(clickPosition);
        count--;
        tvCount.setText("已有"+count+"人加入"+club_type_name);
    }

    @Override
    public void getClubMemberList(ClubMemberListResultBean clubMemberListResultBean) {
        // addAll appends, so each load-more page adds to the rows already shown; a new search
        // clears the adapter instead.
        mClubMemberListAdapter.addAll(clubMemberListResultBean.list);
        // Every page response overwrites count with the server total.
        count = clubMemberListResultBean.count;
        tvCount.setText("已有"+clubMemberListResultBean.count+"人加入"+club_type_name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_memeber_list;
    }

    @Override
    public void initData() {
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Without a stored run group the page closes before any adapter exists, which is why
        // initEvent and onDestroy check for null.
        if(mRunGroupDetailBean == null) {
            finish();
            return;
        }
        club_type_name = mRunGroupDetailBean.club_type_name;
        club_vip_status = mRunGroupDetailBean.club_vip_status;
        titleView.setTitleText(club_type_name+"成员");
        club_id = getIntent().getIntExtra("club_id",0);
        group_id = getIntent().getIntExtra("group_id",0);
        // The "isManage" extra is stored here as isOnlyLook; only mode 0 with this flag true gets
        // the delete listener.
        boolean isOnlyLook = getIntent().getBooleanExtra("isManage",false);
        type = getIntent().getIntExtra("type",0);
        roleName = getIntent().getStringExtra("roleName");
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Modes 1 and 2 show the search bar and hide the member count.
        if(type == 1) {
            llSearch.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvSearchDesc.setText(club_type_name+"成员");
            titleView.setTitleText("设置"+roleName);
            tvSearchTitle.setText("选择需设置为"+roleName+"的成员");
        }

        if(type == 2) {
            llSearch.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvSearchDesc.setText(club_type_name+"成员");
            titleView.setTitleText("更换主管理员");
            tvSearchTitle.setText("第2步：选择新的主管理员");
            tvDesc.setText("主账户管理员拥有管理"+club_type_name+"的最高权限，请谨慎修改");
        }

        if(type == 0 && isOnlyLook) {
            //type = 0为正常进入  if条件为管理员可见删除选项
            mClubMemberListAdapter = new ClubMemberListAdapter(this, new ClubMemberListAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // Any club_vip_status other than 1 blocks deletion with a toast.
                    if(club_vip_status!=1) {
                        ToastUtil.showShort(club_type_name+"已停用，不可操作");
                        return;
                    }
                    clickPosition = position;
                    userid = mClubMemberListAdapter.getItem(position).user_id;
                    mDeleteDlg.show();
                }
            });
        }else{
            mClubMemberListAdapter = new ClubMemberListAdapter(this);
        }

        rvList.setAdapter(mClubMemberListAdapter);
        mClubMemberListPresenter = new ClubMemberListPresenter(this);
        // First page is requested with the empty filter, so every member is listed.
        mClubMemberListPresenter.getClubMemberList(mRunGroupDetailBean.id,club_id, keys);
        // The dialog is built after the adapter but before any row can be tapped, so onDelete
        // always finds it ready.
        mDeleteDlg = new CommonConfirmDialog();
        mDeleteDlg.initData(new CommonConfirmDialog.InitBean("温馨提示","确定要删除该成员吗？","删除","取消"));
        mDeleteDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDlg.dismiss();
                // The loading dialog opened here is closed by both deleteClubMemberSuccess and
                // deleteClubMemberFailed.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity() ,"");
                mClubMemberListPresenter.deleteClubMember(club_id,userid);
            }
        });
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initData closes the page without building the adapter when no run group is stored.
        if (mClubMemberListAdapter == null) {
            return;
        }

        mClubMemberListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubMemberListBean clubMemberListBean = mClubMemberListAdapter.getItem(position);

                // A role is assigned only when a positive group_id was passed; the success
                // callback then closes the page.
                if(type == 1 && group_id > 0) {
                    mClubMemberListPresenter.addUserRole(club_id,group_id,clubMemberListBean.user_id);
                }
                //主账户管理员转换
                if(type == 2) {
                    // The signed-in user's id is read from SharedPreferences under "UID" with "0"
                    // as the default, so tapping yourself is rejected as already the main
                    // administrator.
                    int uid = Integer.parseInt(SharedPreferencesUtil.getInstance()
                            .getString("UID", "0"));
                    if(clubMemberListBean.user_id == uid) {
                        ToastUtil.showShort("该用户已为主管理员");
                        return;
                    }
                    List<String> group_name = clubMemberListBean.group_name;
                    // A member whose group_name list is non-empty already has roles, so the tip is
                    // shown and the flow stops.
                    if(null != group_name && group_name.size()>0) {
                        showTip();
                        return;
                    }
                    ChangeMasterStepThreeActivity.startAct(getActivity(), 4,mRunGroupDetailBean.id,clubMemberListBean.user_id,clubMemberListBean.username,clubMemberListBean.phone);
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                // keys is overwritten before the empty check, so a later load-more after an empty
                // submit asks for the unfiltered list.
                keys = etInput.getText().toString().trim();
                // Empty input shows a toast and returns true, which consumes the action without
                // sending a request.
                if (TextUtils.isEmpty(keys)) {
                    ToastUtil.showLong(AppUtils.getApp(), "请输入内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                    // Resets the presenter to page 1 and issues the request, then clears the old
                    // rows; getClubMemberList refills the list when the response arrives.
                    mClubMemberListPresenter.setPages(1);
                    mClubMemberListPresenter.getClubMemberList(mRunGroupDetailBean.id, club_id, keys);
                    mClubMemberListAdapter.clear();
                }
                return false;
            }
        });

        // Load-more asks for the next page with the current keys.
        mClubMemberListAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mClubMemberListPresenter.getClubMemberList(mRunGroupDetailBean.id,club_id, keys);
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvCount = findViewById(R.id.tvCount);
        tvSearchTitle = findViewById(R.id.tvSearchTitle);
        tvSearchDesc = findViewById(R.id.tvSearchDesc);
        etInput = findViewById(R.id.etInput);
        llSearch = findViewById(R.id.llSearch);
        tvDesc = findViewById(R.id.tvDesc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null when initData closed the page early.
        BasePresenter presenter = mClubMemberListPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
