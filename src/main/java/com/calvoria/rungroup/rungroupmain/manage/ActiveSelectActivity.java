/*
 * Lets the user pick a concrete activity kind within the walking group (type 1) or the running
 * group (any other type) and then opens that kind's introduction. initData shows one of two
 * sections and sets the title to match. Each card then launches ActiveIntroduceActivity with
 * companyId and a fixed kind code.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ActiveSelectActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener{

    private CommonTitleView titleView;
    private RelativeLayout mStepRank;
    private RelativeLayout mStepStand;
    private LinearLayout mStep;
    private LinearLayout mDistance;
    private RelativeLayout mDistanceRank;
    private int companyId;

    public static void startAct(Context context, int companyId, int type) {
        Intent intent = new Intent(context, ActiveSelectActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("companyId",companyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_step;
    }

    @Override
    public void initData() {
        // ActiveTypeActivity sends 1 from its walking card and 2 from its running card; any value
        // other than 1, including a missing extra read as 0, shows the running section.
        int type = getIntent().getIntExtra("type", 0);
        companyId = getIntent().getIntExtra("companyId", 0);
        if(type == 1){
            mStep.setVisibility(View.VISIBLE);
            titleView.setTitleText("健步活动");
        }else{
            mDistance.setVisibility(View.VISIBLE);
            titleView.setTitleText("跑步活动");
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        // Listeners are set on all three cards regardless of which section initData makes visible.
        mStepRank.setOnClickListener(this);
        mStepStand.setOnClickListener(this);
        mDistanceRank.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        mStepRank = (RelativeLayout) findViewById(R.id.active_step_rank);
        mStepStand = (RelativeLayout) findViewById(R.id.active_step_stand);
        mStep = (LinearLayout) findViewById(R.id.step);
        mDistance = (LinearLayout) findViewById(R.id.distance);
        mDistanceRank = (RelativeLayout) findViewById(R.id.active_distance_rank);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            // The kind codes follow ActiveIntroduceActivity: 3 is step ranking, 4 is step target,
            // and 1 falls into its distance branch.
            if(v == mStepRank){
                // 健步排位赛介绍
                ActiveIntroduceActivity.startAct(getActivity(),companyId,3);
            }else if(v == mStepStand){
                // 健步达标赛
                ActiveIntroduceActivity.startAct(getActivity(),companyId,4);
            }else if(v == mDistanceRank){
                // 跑步排位赛介绍
                ActiveIntroduceActivity.startAct(getActivity(),companyId,1);
            }
        }
    }
}
