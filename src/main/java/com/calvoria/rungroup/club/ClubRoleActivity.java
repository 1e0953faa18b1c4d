/*
 * Lists the roles of a club and opens the screens that create a role or manage the members of one
 * role. The company and club ids arrive as intent extras. initData reads them, and they are passed
 * to every request and child screen. ClubRolePresenter loads the list on each onResume and reports
 * back through getClubRole or getClubRoleFailed, which switch between showing the list and showing
 * the empty message.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubRoleListAdapter;
import com.calvoria.rungroup.club.presenter.ClubRolePresenter;
import com.calvoria.rungroup.club.view.IClubRoleView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class ClubRoleActivity extends BaseActivity implements IClubRoleView {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvCreate;
    private TextView tvEmpty;
    private ClubRoleListAdapter mClubRoleListAdapter;

    private ClubRolePresenter mClubRolePresenter;
    private int company_id;
    private  int club_id;

    public static void startAct(Context context, int company_id, int club_id) {
        Intent intent = new Intent(context, ClubRoleActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_role;
    }

    @Override
    public void initData() {
        titleView.setTitleText("角色权限管理");
        // If an extra is missing it falls back to 0, and that 0 is still sent to the presenter.
        company_id=getIntent().getIntExtra("company_id",0);
        club_id=getIntent().getIntExtra("club_id",0);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mClubRoleListAdapter = new ClubRoleListAdapter(this);
        rvList.setAdapter(mClubRoleListAdapter);
        mClubRolePresenter = new ClubRolePresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing group id 0 and a null bean opens the create screen without an existing
                // role to edit.
                ClubCreateRoleActivity.startAct(getActivity(), company_id, club_id, 0, null);
            }
        });
        mClubRoleListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubRoleBean mClubRoleBean=mClubRoleListAdapter.getItem(position);
                // Passes the role's id as the group id, along with its name for the next screen's
                // title.
                ClubRolePersonActivity.startAct(getActivity(),company_id,club_id,mClubRoleBean.id,mClubRoleBean.name);
            }
        });

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubRolePresenter != null) {
            mClubRolePresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume rather than once in initData. This means roles
        // created or changed on screens opened from here appear when the user comes back.
        mClubRolePresenter.getClubRoleList(company_id, club_id);
    }

    @Override
    public void getClubRole(List<ClubRoleBean> list) {
        // Clearing before addAll replaces the list instead of appending to the rows from the
        // previous load.
        mClubRoleListAdapter.clear();
        mClubRoleListAdapter.addAll(list);
        if (mClubRoleListAdapter.getAllData().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getClubRoleFailed() {
        tvEmpty.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
}
