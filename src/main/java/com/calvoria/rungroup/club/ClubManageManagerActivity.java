/*
 * Club admin management screen that loads the current club master's name and phone through
 * ClubMasterInfoPresenter and offers entries for changing the master and for editing club roles.
 * initData reads company_id and club_id from the intent and starts the request. getClubMasterInfo
 * only stores the returned name and phone, and the change-master button later forwards them to the
 * next screen.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubMasterInfoPresenter;
import com.calvoria.rungroup.club.view.IClubMasterInfoView;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterStepOneActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubMasterInfoBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubManageManagerActivity extends BaseActivity implements IClubMasterInfoView {

    private CommonTitleView titleView;
    private TextView tvChangeMaster;
    private TextView tvPermission;


    private ClubMasterInfoPresenter mClubMasterInfoPresenter;

    /**
     * Filled by getClubMasterInfo; empty until the request answers.
     */
    private String name, phone;

    private int company_id;
    private int club_id;

    /**
     * Both ids become the request parameters in initData; a missing extra reads as 0.
     */
    public static void startAct(Context context, int company_id, int club_id) {
        Intent intent = new Intent(context, ClubManageManagerActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public void getClubMasterInfo(ClubMasterInfoBean clubMasterInfoBean) {
        this.name = clubMasterInfoBean.user_name;
        this.phone = clubMasterInfoBean.user_phone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_manage_manager;
    }

    @Override
    public void initData() {
        company_id = getIntent().getIntExtra("company_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        titleView.setTitleText("管理员管理");

        mClubMasterInfoPresenter = new ClubMasterInfoPresenter(this);
        mClubMasterInfoPresenter.getClubMasterInfo(company_id, club_id);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChangeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a non-empty name has arrived, so the change screen never
                // opens without the current master.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Passes the fixed value 4 together with the company id and the current master's
                // name and phone.
                ChangeMasterStepOneActivity.startAct(getActivity(), 4, company_id, name, phone);
            }
        });
        tvPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the role screen for the same company and club ids.
                ClubRoleActivity.startAct(getActivity(), company_id, club_id);
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvChangeMaster = findViewById(R.id.tvChangeMaster);
        tvPermission = findViewById(R.id.tvPermission);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only once initData has run, hence the null check.
        if (mClubMasterInfoPresenter != null)
            mClubMasterInfoPresenter.onDestroy();
    }
}
