/*
 * Shows the administrator management screen for one club. startAct packs club_id, create_group_pay
 * and is_shop into the Intent, and initData reads them back, each defaulting to 0. initData then
 * asks MiniClubMasterInfoPresenter for the current master's info, which comes back through
 * getMiniClubMasterInfo and is cached as name and phone. The change-master tap forwards those
 * cached values to ChangeMiniClubMasterStepOneActivity, while the permission tap passes the three
 * Intent values unchanged to MiniClubRoleActivity. onDestroy hands cleanup to the presenter.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.MiniClubMasterInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubMasterInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubMasterInfoBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class MiniClubManageManagerActivity extends BaseActivity implements IMiniClubMasterInfoView {
    private CommonTitleView titleView;
    private TextView tvChangeMaster, tvPermission;
    private int club_id, create_group_pay, is_shop;

    private MiniClubMasterInfoPresenter mMiniClubMasterInfoPresenter;
    /**
     * Filled only by the presenter callback; both stay null until it arrives, which is what the
     * change-master handler checks before navigating.
     */
    private String name, phone;

    @Override
    public void getMiniClubMasterInfo(ClubMasterInfoBean clubMasterInfoBean) {
        this.name = clubMasterInfoBean.user_name;
        this.phone = clubMasterInfoBean.user_phone;
    }

    public static void startAct(Context context, int club_id, int create_group_pay, int is_shop) {
        Intent intent = new Intent(context, MiniClubManageManagerActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("create_group_pay", create_group_pay);
        intent.putExtra("is_shop", is_shop);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_manage_manager;
    }

    @Override
    public void initData() {
        club_id = getIntent().getIntExtra("club_id", 0);
        create_group_pay = getIntent().getIntExtra("create_group_pay", 0);
        is_shop = getIntent().getIntExtra("is_shop", 0);

        // initData uses titleView, so it depends on initView having already bound the views.
        titleView.setTitleText("管理员管理");

        mMiniClubMasterInfoPresenter = new MiniClubMasterInfoPresenter(this);
        // The result is not returned here; it is delivered through the view callback
        // getMiniClubMasterInfo.
        mMiniClubMasterInfoPresenter.getClubMasterInfo(club_id);


    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvChangeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before the master info has loaded, or after an empty name came back,
                // do nothing rather than open the next step without a name.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                ChangeMiniClubMasterStepOneActivity.startAct(getActivity(), 1, name, phone, club_id);
            }
        });

        tvPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiniClubRoleActivity.startAct(getActivity(), club_id, create_group_pay, is_shop);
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
        // The null check covers the case where the presenter was never created.
        if (mMiniClubMasterInfoPresenter != null) {
            mMiniClubMasterInfoPresenter.onDestroy();
        }
    }
}
