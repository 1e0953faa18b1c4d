/*
 * Shows the members holding one role and offers three exits. A row opens that member's full role
 * list, the permission button opens the role editor with the loaded role data, and the add button
 * opens member selection for this role. The club, create_group_pay, is_shop, role id and role name
 * all arrive as intent extras and are passed on unchanged. Each onResume asks the presenter for
 * the role's members, and getClubRolePerson keeps the returned bean, refills the list and switches
 * between the list and the empty view.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubRolePersonAdapter;
import com.calvoria.rungroup.club.view.IClubRolePersonView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubRolePersonPresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.bean.ClubRolePersonList;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 角色成员管理
 **/
public class MiniClubRolePersonActivity extends BaseActivity implements IClubRolePersonView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvSetPermission;
    private TextView tvAdd;
    private LinearLayout llEmpty;

    private String roleName;
    private int club_id;
    private int create_group_pay;
    private int is_shop;
    private int group_id;
    private ClubRolePersonBean mClubRolePersonBean;
    private ClubRolePersonAdapter mClubRolePersonAdapter;
    private MiniClubRolePersonPresenter mMiniClubRolePersonPresenter;

    /**
     * roleName is also the title suffix, and group_id, the role's id, is sent with every load, so
     * both should be supplied; the int extras fall back to 0 when absent.
     */
    public static void startAct(Context context, int club_id, int create_group_pay, int is_shop, int group_id, String roleName) {
        Intent intent = new Intent(context, MiniClubRolePersonActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("create_group_pay", create_group_pay);
        intent.putExtra("is_shop", is_shop);
        intent.putExtra("group_id", group_id);
        intent.putExtra("roleName", roleName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_roleperson;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvSetPermission = findViewById(R.id.tvSetPermission);
        tvAdd = findViewById(R.id.tvAdd);
        llEmpty = findViewById(R.id.llEmpty);
    }

    @Override
    public void initData() {
        roleName = getIntent().getStringExtra("roleName");
        club_id = getIntent().getIntExtra("club_id", 0);
        create_group_pay = getIntent().getIntExtra("create_group_pay", 0);
        is_shop = getIntent().getIntExtra("is_shop", 0);
        group_id = getIntent().getIntExtra("group_id", 0);
        titleView.setTitleText("设置" + roleName);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        mClubRolePersonAdapter = new ClubRolePersonAdapter(this);
        rvList.setAdapter(mClubRolePersonAdapter);

        mMiniClubRolePersonPresenter = new MiniClubRolePersonPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClubRolePersonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubRolePersonList item = mClubRolePersonAdapter.getItem(position);
                // The member screen gets only the club, the member's user_id and the role name;
                // create_group_pay, is_shop and group_id are not forwarded.
                MiniClubRolePersonAllRoleActivity.startAct(getActivity(), club_id, item.user_id, roleName);
            }
        });

        tvSetPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first load returns do nothing, because the bean is set only in
                // getClubRolePerson.
                if (mClubRolePersonBean != null) {
                    // The role name is written onto the stored bean itself, so the editor receives
                    // it together with the loaded data; the same object stays here until the next
                    // load replaces it.
                    mClubRolePersonBean.roleName = roleName;
                    MiniClubCreateRoleActivity.startAct(getActivity(), club_id, create_group_pay, is_shop, group_id, mClubRolePersonBean);
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens member selection for this role's group_id and name; the list here is
                // refreshed by the next onResume when the user comes back.
                MiniClubSelectFansActivity.startAct(getActivity(), club_id, false, 1, group_id, roleName);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubRolePersonPresenter != null) {
            mMiniClubRolePersonPresenter.onDestroy();
        }
    }

    @Override
    public void getClubRolePerson(ClubRolePersonBean bean) {
        // Kept for the permission button and assigned before the list is refilled; bean.user_list
        // is handed straight to addAll.
        mClubRolePersonBean = bean;
        mClubRolePersonAdapter.clear();
        mClubRolePersonAdapter.addAll(bean.user_list);
        // Judged on the adapter after clear and addAll, so the empty view appears exactly when the
        // response lists no members.
        if (mClubRolePersonAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMiniClubRolePersonPresenter.getClubRolePerson(club_id, group_id);
    }
}
