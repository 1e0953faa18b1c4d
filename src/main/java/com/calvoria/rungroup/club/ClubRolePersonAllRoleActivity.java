/*
 * Shows one member's role groups in a club and lets the user remove either one role or all of them
 * at once. initData reads the company, club and user ids and the role name from the launching
 * intent. It then connects a list adapter, whose delete callback returns to onDeleteClick, and
 * asks the presenter for the member's roles, which arrive in getClubRolePersonAllRole. Both kinds
 * of deletion pass through a confirm dialog before reaching the presenter. clickPosition carries
 * the tapped row index from onDeleteClick to deleteRolePersonSuccess, which removes that row or
 * closes the screen once no rows remain.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubRolePersonAllRoleAdapter;
import com.calvoria.rungroup.club.presenter.ClubRolePersonAllRolePresenter;
import com.calvoria.rungroup.club.view.IClubRolePersonAllRoleView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubRolePersonAllRoleActivity extends BaseActivity implements IClubRolePersonAllRoleView, ClubRolePersonAllRoleAdapter.onDeleteClickListener {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvName, tvDelete;
    private String roleName;
    /**
     * Read from intent extras in initData; each is 0 when its extra is absent.
     */
    private int company_id, club_id, user_id;
    private ClubRolePersonAllRolePresenter mClubRolePersonAllRolePresenter;
    private ClubRolePersonAllRoleAdapter mClubRolePersonAllRoleAdapter;
    private CommonConfirmDialog mDlg;
    /**
     * Index of the row whose delete was last tapped; a later tap overwrites it before the earlier
     * success arrives.
     */
    private int clickPosition;
    /**
     * Wording used in both dialog messages; set once in initData.
     */
    private String club_type_name;
    /**
     * The extra keys written here must match the keys initData reads back.
     */
    public static void startAct(Context context, int company_id, int club_id, int user_id, String roleName) {
        Intent intent = new Intent(context, ClubRolePersonAllRoleActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("user_id", user_id);
        intent.putExtra("roleName", roleName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_roleperson_allrole;
    }

    @Override
    public void initData() {
        roleName = getIntent().getStringExtra("roleName");
        company_id = getIntent().getIntExtra("company_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        titleView.setTitleText("设置" + roleName);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mClubRolePersonAllRoleAdapter = new ClubRolePersonAllRoleAdapter(this, this);
        rvList.setAdapter(mClubRolePersonAllRoleAdapter);
        mClubRolePersonAllRolePresenter = new ClubRolePersonAllRolePresenter(this);
        mClubRolePersonAllRolePresenter.getClubRolePerson(company_id, club_id, user_id);
        RunGroupDetailBean mCurrentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        // Falls back to the fixed wording when the application holds no current run group.
        club_type_name = mCurrentRunGroupInfo == null ? "俱乐部" : mCurrentRunGroupInfo.club_type_name;
        // One dialog is built up front and reused for every tap on tvDelete; its confirm removes
        // all of the member's roles, and deleteAllRoleAllSuccess then closes the screen.
        mDlg = new CommonConfirmDialog();
        mDlg.initData(new CommonConfirmDialog.InitBean("删除管理员", "删除后，该成员将不能管理" + club_type_name + "，请谨慎操作。", "删除", "取消"));
        mDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClubRolePersonAllRolePresenter.deleteAllRolePerson(company_id, club_id, user_id);
                mDlg.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.show();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvName = (TextView) findViewById(R.id.tvName);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
    }

    @Override
    public void getClubRolePersonAllRole(ClubRolePersonAllRoleBean bean) {
        // Clearing first makes a repeated response replace the rows rather than append to them.
        mClubRolePersonAllRoleAdapter.clear();
        mClubRolePersonAllRoleAdapter.addAll(bean.group_list);
        tvName.setText(bean.user_info.username);
    }

    @Override
    public void deleteAllRoleAllSuccess() {
        finish();
    }

    @Override
    public void deleteRolePersonSuccess() {
        // Skips removal when the list no longer reaches the stored index. Example: with 3 rows and
        // clickPosition 2, the third row is removed and 2 remain.
        if (mClubRolePersonAllRoleAdapter.getCount() > clickPosition) {
            mClubRolePersonAllRoleAdapter.remove(clickPosition);
            mClubRolePersonAllRoleAdapter.notifyDataSetChanged();
        }
        // With no roles left there is nothing to manage, so the screen closes.
        if (mClubRolePersonAllRoleAdapter.getCount() == 0) {
            finish();
        }
    }

    @Override
    public void onDeleteClick(int position, ClubRoleBean bean) {
        // Rapid repeat taps return before clickPosition is overwritten or a second dialog is
        // opened.
        if (FastClickUtils.isFastClick()) return;
        clickPosition = position;
        // A new dialog per tap captures this row's bean, so the group id sent is always the tapped
        // row's.
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("删除角色", "删除后，该成员将不能以此角色权限管理" + club_type_name + "，请谨慎操作。", "删除", "取消"));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClubRolePersonAllRolePresenter.deleteRolePerson(company_id, club_id, bean.group_id, user_id);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initData, hence the null check.
        if (mClubRolePersonAllRolePresenter != null) {
            mClubRolePersonAllRolePresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
