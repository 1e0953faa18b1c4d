/*
 * Shows the club master's name, phone and departments for a given company and club. initData takes
 * both ids from the intent and asks ClubMasterInfoPresenter for the data. The answer arrives in
 * getClubMasterInfo, which fills the three text views. A long press on the phone copies it to the
 * clipboard.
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
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubMasterInfoBean;
import com.calvoria.zbase.bean.ClubMasterInfoDeptBean;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubMasterInfoActivity extends BaseActivity implements IClubMasterInfoView {
    private CommonTitleView titleView;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvDept;

    private ClubMasterInfoPresenter mClubMasterInfoPresenter;

    private int company_id;
    private int club_id;

    /**
     * Kept apart from tvPhone so the long-press copy uses the value from the last response; null
     * before it arrives.
     */
    private String phone;


    /**
     * Missing extras read as 0 in initData and are sent as such in the request.
     */
    public static void startAct(Context context, int company_id, int club_id) {
        Intent intent = new Intent(context, ClubMasterInfoActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_master_info;
    }

    @Override
    public void initData() {
        company_id = getIntent().getIntExtra("company_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        titleView.setTitleText("管理员信息");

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
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                CopyUtils.copyTextToClipBoard(getActivity(), phone, "已复制");

                return false;
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvDept = findViewById(R.id.tvDept);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubMasterInfoPresenter != null)
            mClubMasterInfoPresenter.onDestroy();
    }

    @Override
    public void getClubMasterInfo(ClubMasterInfoBean clubMasterMessageInfoBean) {
        tvName.setText(clubMasterMessageInfoBean.user_name);
        // Stored before display so the long-press copy matches what is shown.
        phone = clubMasterMessageInfoBean.user_phone;
        tvPhone.setText(clubMasterMessageInfoBean.user_phone);
        String dept = "";
        // Department names are joined with "/": for departments A and B the loop builds "A/B/" and
        // the substring drops the final slash, giving "A/B".
        if (clubMasterMessageInfoBean.depart != null && clubMasterMessageInfoBean.depart.size() > 0) {
            for (ClubMasterInfoDeptBean clubMasterInfoDeptBean : clubMasterMessageInfoBean.depart) {
                dept += clubMasterInfoDeptBean.departmentname;
                dept += "/";
            }
            dept = dept.substring(0, dept.length() - 1);
        }
        // A null or empty list falls back to the ungrouped label, as does a single department with
        // an empty name, which trims to an empty string.
        if (TextUtils.isEmpty(dept)) {
            dept = "未分组";
        }
        tvDept.setText(dept);
    }
}
