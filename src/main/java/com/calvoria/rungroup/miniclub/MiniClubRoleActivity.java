/*
 * Shows a club's roles as a divided list and routes taps: the create button opens the
 * role-creation screen, and a row opens that role's member screen. Both carry the club id,
 * create_group_pay and is_shop received from the launching intent. The presenter is built in
 * initData and asked for the role list in every onResume, so the list is fetched again each time
 * the screen returns to the foreground, for example after a role is created. Results come back
 * through getClubRole or getClubRoleFailed, which switch between the list and the empty view.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubRoleListAdapter;
import com.calvoria.rungroup.club.view.IClubRoleView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubRolePresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 角色权限管理
 **/
public class MiniClubRoleActivity extends BaseActivity implements IClubRoleView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvCreate;
    private LinearLayout llEmpty;

    private int club_id;
    private int create_group_pay;
    private int is_shop;
    private ClubRoleListAdapter mClubRoleListAdapter;

    private MiniClubRolePresenter mMiniClubRolePresenter;

    /**
     * Extras are stored under the same keys that initData reads; a caller that omits one gets 0
     * there.
     */
    public static void startAct(Context context, int club_id, int create_group_pay, int is_shop) {
        Intent intent = new Intent(context, MiniClubRoleActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("create_group_pay", create_group_pay);
        intent.putExtra("is_shop", is_shop);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_role;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvCreate = findViewById(R.id.tvCreate);
        llEmpty = findViewById(R.id.llEmpty);
    }

    /**
     * Needs initView to have run, since it writes to titleView and rvList; initEvent in turn needs
     * the adapter created here.
     */
    @Override
    public void initData() {
        titleView.setTitleText("角色权限管理");
        club_id = getIntent().getIntExtra("club_id", 0);
        create_group_pay = getIntent().getIntExtra("create_group_pay", 0);
        is_shop = getIntent().getIntExtra("is_shop", 0);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        mClubRoleListAdapter = new ClubRoleListAdapter(this);
        rvList.setAdapter(mClubRoleListAdapter);

        int padding = getResources().getDimensionPixelSize(R.dimen.margin_14);
        // A 1-pixel divider in a translucent ARGB color, inset by margin_14 on both sides;
        // setDrawLastItem(false) leaves no line under the final row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, padding, padding);
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);

        mMiniClubRolePresenter = new MiniClubRolePresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 and null in the last two slots, where the member screen passes the
                // role's group id and its loaded bean.
                MiniClubCreateRoleActivity.startAct(getActivity(), club_id, create_group_pay, is_shop, 0, null);
            }
        });

        mClubRoleListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubRoleBean item = mClubRoleListAdapter.getItem(position);
                // The tapped role's id is sent as the member screen's group_id, and its name
                // becomes that screen's title.
                MiniClubRolePersonActivity.startAct(getActivity(), club_id, create_group_pay, is_shop, item.id, item.name);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubRolePresenter != null) {
            mMiniClubRolePresenter.onDestroy();
        }
    }

    @Override
    public void getClubRole(List<ClubRoleBean> roleList) {
        // Clearing first replaces the rows rather than appending, so repeated onResume loads do
        // not duplicate them; emptiness is judged on the adapter after the add.
        mClubRoleListAdapter.clear();
        mClubRoleListAdapter.addAll(roleList);
        if (mClubRoleListAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getClubRoleFailed() {
        // Hides the list even if an earlier load filled it, leaving the old rows in the adapter
        // but out of sight.
        llEmpty.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the club_id read in initData, so initData must run before the first onResume.
        mMiniClubRolePresenter.getClubRoleList(club_id);
    }
}
