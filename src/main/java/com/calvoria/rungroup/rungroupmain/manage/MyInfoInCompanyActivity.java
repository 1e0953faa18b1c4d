/*
 * Shows the current user's membership record in a group and lets the user change their real name.
 * startAct puts the bean into the intent under the key "MyInfoInCompanyBean", and initData reads
 * it back under that same key. setMyInfo then fills the header views and builds one label/value
 * row for each extra field. Tapping the name row opens a name dialog, and an accepted name is kept
 * in tempName and sent through SaveUserInfoPresenter. saveSuccess later copies that same tempName
 * to the view and to shared preferences. The presenter is created right after setMyInfo, so it
 * exists before any tap can reach it.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyRequiredInfoEnty;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;
import com.calvoria.zbase.mine.ISaveUserInfoView;
import com.calvoria.zbase.mine.SaveUserInfoPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.SetNameNoticeDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;

public class MyInfoInCompanyActivity extends BaseUnCancelOkhttpActivity implements ISaveUserInfoView {
    private LinearLayout llParent;
    private ImageView ivFace;
    private CommonTitleView titleView;
    private TextView tvName, tvTime, tvPhone, tvDept, tvSource;
    /**
     * Bean read from the launching intent; setMyInfo appends its synthesized rows to this bean's
     * own companyRequiredInfo list.
     */
    private MyInfoInCompanyBean infoInCompanyBean;
    private LinearLayout llName;
    /**
     * Name sent in the last accepted save request; saveSuccess reads it back, so it has to be set
     * before the presenter reports success.
     */
    private String tempName;
    private SetNameNoticeDialog mSetNameNoticeDialog;
    private SaveUserInfoPresenter mSaveUserInfoPresenter;

    public static void startAct(Context context, MyInfoInCompanyBean infoInCompanyBean){
        Intent intent = new Intent(context, MyInfoInCompanyActivity.class);
        intent.putExtra("MyInfoInCompanyBean", infoInCompanyBean);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_in_company;
    }

    @Override
    public void initData() {
        // titleView and every view setMyInfo writes to are assigned in initView, so initView must
        // run before this method.
        titleView.setTitleText("查看入团信息");
        infoInCompanyBean = getIntent().getParcelableExtra("MyInfoInCompanyBean");
        setMyInfo(infoInCompanyBean);

        mSaveUserInfoPresenter = new SaveUserInfoPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoInCompanyActivity.this.finish();
            }
        });

        // The dialog is rebuilt on each tap and prefilled with the name currently shown, so after
        // a successful save it opens with the new name.
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提示框 --------------
                mSetNameNoticeDialog = new SetNameNoticeDialog(getActivity(), tvName.getText().toString(), "真实姓名", "请输入真实姓名",
                        new SetNameNoticeDialog.OnNameNoticeConfirmListener() {
                            @Override
                            public void onNameNoticeConfirm(String name) {
                                // Blank and whitespace-only input is dropped without sending
                                // anything. So is any name of one character: "张三" has
                                // length 2 and is accepted. The length check is on the untrimmed
                                // text, so " 张三" (length 3) is accepted.
                                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim()) && name.length() > 1) {
                                    // Stored before the request goes out so saveSuccess can show
                                    // and persist exactly the name that was sent.
                                    tempName = name;
                                    mSaveUserInfoPresenter.setRealName(name);
                                }
                            }
                        });
                mSetNameNoticeDialog.show();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvPhone = findViewById(R.id.tvPhone);
        tvDept = findViewById(R.id.tvDept);
        tvSource = findViewById(R.id.tvSource);
        ivFace = findViewById(R.id.ivFace);
        llParent = findViewById(R.id.llParent);
        llName = findViewById(R.id.llName);
    }

    @Override
    public void saveSuccess() {
        // Called by the presenter once the name is saved: closes the dialog opened from the name
        // row, shows the saved name, and writes it through SharedPreferencesUtil.
        mSetNameNoticeDialog.dismiss();
        tvName.setText(tempName);
        SharedPreferencesUtil.getInstance().saveRealName(tempName);
    }

    /**
     * Fills the fixed views, then renders companyRequiredInfo as rows under llParent. Each
     * optional field that is not empty becomes an extra entry, appended after whatever the list
     * already held, in the fixed order employee number, sex, address, ID number. For example,
     * member_id "A01" and sex "男" with address and identity empty add exactly two rows after the
     * existing ones. Rows are added to llParent without clearing it first.
     */
    public void setMyInfo(MyInfoInCompanyBean infoInCompanyBean){
        tvName.setText(infoInCompanyBean.realname);
        tvTime.setText(infoInCompanyBean.create_time);
        tvPhone.setText(infoInCompanyBean.phone);
        // A null level name shows "未分组"; an empty string is shown as it is.
        tvDept.setText((infoInCompanyBean.dept_lever_name == null)?"未分组": infoInCompanyBean.dept_lever_name);
        tvName.setText(infoInCompanyBean.realname);
        tvSource.setText(infoInCompanyBean.invite_name);

        GlideUtils.loadCircleImage(MyInfoInCompanyActivity.this, ivFace, infoInCompanyBean.face);

        // A null list is replaced with an empty one so that the appends below cannot hit null.
        if(infoInCompanyBean.companyRequiredInfo == null){
            infoInCompanyBean.companyRequiredInfo = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(infoInCompanyBean.member_id)){
            CompanyRequiredInfoEnty companyRequiredInfoEnty = new CompanyRequiredInfoEnty();
            companyRequiredInfoEnty.name = "员工编号";
            companyRequiredInfoEnty.content = infoInCompanyBean.member_id;
            infoInCompanyBean.companyRequiredInfo.add(companyRequiredInfoEnty);
        }
        if(!TextUtils.isEmpty(infoInCompanyBean.sex)){
            CompanyRequiredInfoEnty companyRequiredInfoEnty = new CompanyRequiredInfoEnty();
            companyRequiredInfoEnty.name = "性别";
            companyRequiredInfoEnty.content = infoInCompanyBean.sex;
            infoInCompanyBean.companyRequiredInfo.add(companyRequiredInfoEnty);
        }
        if(!TextUtils.isEmpty(infoInCompanyBean.address)){
            CompanyRequiredInfoEnty companyRequiredInfoEnty = new CompanyRequiredInfoEnty();
            companyRequiredInfoEnty.name = "收货地址";
            companyRequiredInfoEnty.content = infoInCompanyBean.address;
            infoInCompanyBean.companyRequiredInfo.add(companyRequiredInfoEnty);
        }
        if(!TextUtils.isEmpty(infoInCompanyBean.identity)){
            CompanyRequiredInfoEnty companyRequiredInfoEnty = new CompanyRequiredInfoEnty();
            companyRequiredInfoEnty.name = "身份证号";
            companyRequiredInfoEnty.content = infoInCompanyBean.identity;
            infoInCompanyBean.companyRequiredInfo.add(companyRequiredInfoEnty);
        }

        if(infoInCompanyBean.companyRequiredInfo != null){
            if(infoInCompanyBean.companyRequiredInfo.size() > 0){
                for(CompanyRequiredInfoEnty companyRequiredInfoEnty :infoInCompanyBean.companyRequiredInfo){
                    // Each row is inflated fresh with no parent and then added, so every entry
                    // gets its own pair of text views: the name on the left and the content on the
                    // right.
                    View view = LayoutInflater.from(MyInfoInCompanyActivity.this).inflate(R.layout.view_myinfo_incompany, null);
                    TextView tvLeft = view.findViewById(R.id.tvLeft);
                    TextView tvRight = view.findViewById(R.id.tvRight);
                    tvLeft.setText(companyRequiredInfoEnty.name);
                    tvRight.setText(companyRequiredInfoEnty.content);
                    llParent.addView(view);
                }
            }
        }

    }
}
