/*
 * Shows the users who hold one club role, with links to edit that role, add users to it and view
 * one user's roles. The ids and the role name arrive as intent extras set by startAct. Each
 * onResume asks ClubRolePersonPresenter for the role's data. getClubRolePerson stores the returned
 * bean, which the permission button reuses later, and fills the list from its user_list.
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
import com.calvoria.rungroup.club.adapter.ClubRolePersonAdapter;
import com.calvoria.rungroup.club.presenter.ClubRolePersonPresenter;
import com.calvoria.rungroup.club.view.IClubRolePersonView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.bean.ClubRolePersonList;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubRolePersonActivity extends BaseActivity implements IClubRolePersonView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvSetPermission;
    private TextView tvAdd;
    private TextView tvEmpty;
    private ClubRolePersonAdapter mClubRolePersonAdapter;
    private ClubRolePersonPresenter mClubRolePersonPresenter;
    private int company_id;
    private int club_id;
    private String roleName;
    private int group_id;
    /**
     * Holds the most recently loaded role data. It is null until the first response arrives, and
     * the permission button does nothing until then.
     */
    private ClubRolePersonBean mClubRolePersonBean;


    public static void startAct(Context context, int company_id, int club_id, int group_id, String roleName) {
        Intent intent = new Intent(context, ClubRolePersonActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("group_id", group_id);
        intent.putExtra("roleName", roleName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_roleperson;
    }

    @Override
    public void initData() {
        // If the extra is missing, roleName is null and the title becomes the prefix followed by
        // the text "null".
        roleName = getIntent().getStringExtra("roleName");
        company_id = getIntent().getIntExtra("company_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        group_id = getIntent().getIntExtra("group_id", 0);
        titleView.setTitleText("设置" + roleName);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mClubRolePersonAdapter = new ClubRolePersonAdapter(this);
        rvList.setAdapter(mClubRolePersonAdapter);
        mClubRolePersonPresenter = new ClubRolePersonPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mClubRolePersonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubRolePersonList mClubRolePersonList = mClubRolePersonAdapter.getItem(position);
                // Opens the chosen user's roles, keyed by that user's user_id rather than by the
                // row position.
                ClubRolePersonAllRoleActivity.startAct(getActivity(), company_id, club_id, mClubRolePersonList.user_id, roleName);
            }
        });

        tvSetPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClubRolePersonBean != null) {
                    // Copies the role name from the intent onto the loaded bean, so the edit
                    // screen receives it together with the role's data and group_id.
                    mClubRolePersonBean.roleName = roleName;
                    ClubCreateRoleActivity.startAct(getActivity(), company_id, club_id, group_id, mClubRolePersonBean);
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the club member list screen and passes it club_id, this role's group id
                // and the role name.
                ClubMemberListActivity.startAct(getActivity(), club_id, false, 1, group_id, roleName);
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvSetPermission = (TextView) findViewById(R.id.tvSetPermission);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubRolePersonPresenter != null) {
            mClubRolePersonPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made on the edit, member or per-user screens appear
        // when the user returns.
        mClubRolePersonPresenter.getClubRolePerson(company_id, club_id, group_id);
    }

    @Override
    public void getClubRolePerson(ClubRolePersonBean clubRolePersonBean) {
        // Stored before the list is filled, so the permission button always edits the data from
        // the latest response.
        mClubRolePersonBean = clubRolePersonBean;
        mClubRolePersonAdapter.clear();
        mClubRolePersonAdapter.addAll(mClubRolePersonBean.user_list);
        // An empty user_list shows the empty message in place of the list.
        if (mClubRolePersonAdapter.getAllData().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }
}
