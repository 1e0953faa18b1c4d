/*
 * Edits four on/off permissions (approval, invite, department and active) plus an "all" switch,
 * and returns them as 1/0 ints to the caller. The screen is started for a result, and incoming
 * ints count as on only when they equal 1. Each toggle updates the boolean fields in
 * onCheckedChanged, and setSwitch then redraws all five switches from those fields. Leaving by the
 * system back key or the title back button packs the fields into an intent with RESULT_OK.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class SetRunGroupPermissionActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    private SwitchButton switchAll;
    private SwitchButton switchApproval;
    private SwitchButton switchInvite;
    private SwitchButton switchDepartment;
    private SwitchButton switchActive;

    /**
     * The booleans hold the live state. The int fields below are used only to read the incoming
     * extras and to write the result.
     */
    private boolean approvalFlg;
    private boolean inviteFlg;
    private boolean departmentFlg;
    private boolean activeFlg;
    private boolean all;

    private int approvalState;
    private int inviteState;
    private int departmentState;
    private int activeState;

    private CommonTitleView mTitleView;


    /**
     * The no-event setter moves a switch without calling onCheckedChanged. Without it, redrawing
     * from inside onCheckedChanged would fire the listener again for every switch.
     */
    private void setSwitch(){
        switchAll.setCheckedImmediatelyNoEvent(all);
        switchApproval.setCheckedImmediatelyNoEvent(approvalFlg);
        switchInvite.setCheckedImmediatelyNoEvent(inviteFlg);
        switchDepartment.setCheckedImmediatelyNoEvent(departmentFlg);
        switchActive.setCheckedImmediatelyNoEvent(activeFlg);

    }

    public static void startAct(Activity activity,int approvalState, int inviteState, int departmentState, int activeState) {
        Intent intent = new Intent(activity, SetRunGroupPermissionActivity.class);
        intent.putExtra("approvalState", approvalState);
        intent.putExtra("inviteState", inviteState);
        intent.putExtra("departmentState", departmentState);
        intent.putExtra("activeState", activeState);
        // The caller's onActivityResult must check request code 1 to pick up the four ints.
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_rungroup_permission;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("分配权限");
        approvalState = getIntent().getIntExtra("approvalState",approvalState);
        inviteState = getIntent().getIntExtra("inviteState",inviteState);
        departmentState = getIntent().getIntExtra("departmentState",departmentState);
        activeState = getIntent().getIntExtra("activeState",activeState);
        // Only exactly 1 means on. 0, 2 or a missing extra (default 0) all leave the switch off.
        approvalFlg  = approvalState == 1;
        inviteFlg  = inviteState == 1;
        departmentFlg  = departmentState == 1;
        activeFlg  = activeState == 1;
        // "all" starts on only when all four flags are on.
        all = approvalFlg && inviteFlg && departmentFlg && activeFlg;
        setSwitch();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        switchAll.setOnCheckedChangeListener(this);
        switchApproval.setOnCheckedChangeListener(this);
        switchInvite.setOnCheckedChangeListener(this);
        switchDepartment.setOnCheckedChangeListener(this);
        switchActive.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        switchAll = findViewById(R.id.switchAll);
        switchApproval = findViewById(R.id.switchApproval);
        switchInvite = findViewById(R.id.switchInvite);
        switchDepartment = findViewById(R.id.switchDepartment);
        switchActive = findViewById(R.id.switchActive);
    }

    @Override
    public void onBackPressed() {
        // Every exit through back returns RESULT_OK, even when nothing was changed. Example:
        // approval and invite on with the others off returns 1, 1, 0, 0.
        approvalState = approvalFlg ? 1:0;
        inviteState = inviteFlg ? 1:0;
        departmentState = departmentFlg ? 1:0;
        activeState = activeFlg ? 1:0;
        Intent intent = new Intent();
        intent.putExtra("approvalState", approvalState);
        intent.putExtra("inviteState", inviteState);
        intent.putExtra("departmentState", departmentState);
        intent.putExtra("activeState", activeState);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The title back button goes through onBackPressed so that it returns the same result.
        if (v.getId() == R.id.iv_back)
            onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The "all" switch overwrites every flag. Turning it off while approval and invite are on
        // sets all four to false.
        if (buttonView == switchAll) {
            all = isChecked;
            approvalFlg = isChecked;
            inviteFlg = isChecked;
            departmentFlg = isChecked;
            activeFlg = isChecked;
        } else{
            if (buttonView == switchApproval)
                approvalFlg = isChecked;
            if (buttonView == switchInvite)
                inviteFlg = isChecked;
            if (buttonView == switchDepartment)
                departmentFlg = isChecked;
            if (buttonView == switchActive)
                activeFlg = isChecked;
            // Recomputed after a single toggle. With approval, invite and department on and active
            // off, all is false; switching active on makes it true, and switching any one off
            // makes it false again.
            all = approvalFlg && inviteFlg && departmentFlg && activeFlg;
        }

        // Redraws every switch, so the "all" switch and the four single switches always match the
        // fields after each change.
        setSwitch();
    }
}
