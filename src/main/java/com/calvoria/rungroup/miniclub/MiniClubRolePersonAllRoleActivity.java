/*
 * Shows every role one member holds in a club and lets the user remove the member from one role or
 * from all of them. The list and the member's name load once in initData. Deleting one role goes
 * through onDeleteClick, which records the row index in clickPosition and confirms in a new
 * dialog; deleteRolePersonSuccess then drops that row and requests the list again. The remove-all
 * button reuses one dialog built in initData, and its success callback closes the screen. Both
 * dialog texts name the club type taken from the current run group, or a default word when none is
 * set.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubRolePersonAllRoleAdapter;
import com.calvoria.rungroup.club.view.IClubRolePersonAllRoleView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubRolePersonAllRolePresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 角色成员详情
 **/
public class MiniClubRolePersonAllRoleActivity extends BaseActivity implements IClubRolePersonAllRoleView, ClubRolePersonAllRoleAdapter.onDeleteClickListener {
    private CommonTitleView titleView;
    private TextView tvName;
    private TextView tvDelete;
    private RecyclerView rvList;

    private String roleName;
    private int club_id;
    private int user_id;
    private CommonConfirmDialog mDlg;
    private String club_type_name;
    /**
     * Row index of the latest delete request, written in onDeleteClick and read when the server
     * confirms the delete.
     */
    private int clickPosition;
    private ClubRolePersonAllRoleAdapter mClubRolePersonAllRoleAdapter;
    private MiniClubRolePersonAllRolePresenter mMiniClubRolePersonAllRolePresenter;

    public static void startAct(Context context, int club_id, int user_id, String roleName) {
        Intent intent = new Intent(context, MiniClubRolePersonAllRoleActivity.class);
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
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvName = findViewById(R.id.tvName);
        tvDelete = findViewById(R.id.tvDelete);
    }

    @Override
    public void initData() {
        roleName = getIntent().getStringExtra("roleName");
        club_id = getIntent().getIntExtra("club_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        titleView.setTitleText("设置" + roleName);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_14);
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, padding, padding);
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);
        // The activity is passed twice: once as the context and once as the delete-click listener
        // that receives onDeleteClick.
        mClubRolePersonAllRoleAdapter = new ClubRolePersonAllRoleAdapter(this, this);
        rvList.setAdapter(mClubRolePersonAllRoleAdapter);

        mMiniClubRolePersonAllRolePresenter = new MiniClubRolePersonAllRolePresenter(this);
        // The list loads here, not in onResume. It is loaded again from the server after each
        // successful delete.
        mMiniClubRolePersonAllRolePresenter.getClubRolePerson(club_id, user_id);

        // The club type name is read once; when there is no current run group the default is used,
        // and the dialog text built just below keeps whichever value it got.
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        club_type_name = runGroupDetailBean != null ? runGroupDetailBean.club_type_name : "俱乐部";

        mDlg = new CommonConfirmDialog();
        mDlg.initData(new CommonConfirmDialog.InitBean(
                "删除管理员",
                "删除后，该成员将不能管理" + club_type_name + "，请谨慎操作。",
                "删除", "取消"
        ));
        mDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks to remove this user from every role in the club; the screen closes only in
                // deleteAllRoleAllSuccess, not here.
                mMiniClubRolePersonAllRolePresenter.deleteAllRolePerson(club_id, user_id);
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
                // The same dialog instance is shown on every tap, since it was built once in
                // initData.
                mDlg.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubRolePersonAllRolePresenter != null) {
            mMiniClubRolePersonAllRolePresenter.onDestroy();
        }
    }

    @Override
    public void getClubRolePersonAllRole(ClubRolePersonAllRoleBean bean) {
        // Replaces the rows with the response's group_list and sets the header to the member's
        // username; the bean's user_info must be present.
        mClubRolePersonAllRoleAdapter.clear();
        mClubRolePersonAllRoleAdapter.addAll(bean.group_list);
        tvName.setText(bean.user_info.username);
    }

    @Override
    public void onDeleteClick(int position, ClubRoleBean item) {
        // A tap flagged as a fast click is dropped before clickPosition changes, so the stored
        // index stays with the earlier request.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        clickPosition = position;
        // Each tap builds its own dialog, and its confirm handler holds this tap's item, so the
        // group id sent is the tapped role's even if clickPosition changes later.
        CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.initData(new CommonConfirmDialog.InitBean(
                "删除角色",
                "删除后，该成员将不能以此角色权限管理" + club_type_name + "，请谨慎操作。",
                "删除", "取消"
        ));
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMiniClubRolePersonAllRolePresenter.deleteRolePerson(club_id, item.group_id, user_id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void deleteRolePersonSuccess() {
        // Guards the index against a shorter list: with three rows, clickPosition 2 removes the
        // last one, but if the list now holds only two rows, nothing is removed locally.
        if (mClubRolePersonAllRoleAdapter.getCount() > clickPosition) {
            mClubRolePersonAllRoleAdapter.remove(clickPosition);
            mClubRolePersonAllRoleAdapter.notifyDataSetChanged();
        }
        // The stored index may belong to a later tap, so the rows are taken again from the server.
        mMiniClubRolePersonAllRolePresenter.getClubRolePerson(club_id, user_id);
        // When no rows remain at this point, for example after the member's only role was removed
        // locally, the screen closes.
        if (mClubRolePersonAllRoleAdapter.getCount() == 0) {
            finish();
        }
    }

    @Override
    public void deleteAllRoleAllSuccess() {
        // No roles are left to show once all are removed, so the screen closes.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
