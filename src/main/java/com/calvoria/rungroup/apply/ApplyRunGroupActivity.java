/*
 * Join form for a company's run group that collects name, birthday, department and optional member
 * id, ID number and email, and shows the stored phone number masked. initData reads the cached
 * name and birthday plus the start extra, then starts fetching the company's departments. The
 * department is chosen in SelectDepartmentActivity and arrives in onActivityResult with request
 * code 1. Submit goes through apply, which validates the form and calls JoinCompanyPresenter. The
 * joinCompany callback caches the name and birthday, posts EventBus events and finishes with
 * result code 10. TextViewsCheckUtils watches the name, birthday and department fields and calls
 * textChange to turn the submit button on or off.
 */
package com.calvoria.rungroup.apply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.JoinCompanyPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IJoinCompanyView;
import com.calvoria.rungroup.rungroupmain.manage.presenter.DepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IAllDepartmentView;
import com.calvoria.zbase.TextViewsCheckUtils;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.data.StartApplyRunGroupActivity;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CustomerDatePicker;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class ApplyRunGroupActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IJoinCompanyView, TextViewsCheckUtils.ITextViewsListener, IAllDepartmentView {

    private CommonTitleView titleView;
    private EditText etRealName;
    private LinearLayout llAge;
    private TextView tvAge;
    private CheckBox cbAge;
    private TextView tv_department;
    private RelativeLayout llDepartment;
    private TextView etPhone;
    private TextView mBtnSubmit;
    private String pattern;//正则表达式，
    private JoinCompanyPresenter mJoinCompanyPresenter;
    private String mRealName;
    private String mBirthday;
    private String mIdNo;
    private String mMemberId;
    private String mEmail;
    private int company_id;
    private String department_id;
    private String phoneNumber;
    private String service_phone;

    private String pwd;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_run_group;
    }

    @Override
    public void initData() {
        // The first branch accepts names written in CJK characters, optionally split by a middle
        // dot, such as "张三". The second branch accepts Latin-letter names with at most one space,
        // such as "Tom Lee".
        pattern = "^(?:[\\u4e00-\\u9fa5]+)(?:[•|·][\\u4e00-\\u9fa5]+)*$|^[a-zA-Z]+\\s?[\\.·\\-()a-zA-Z]*[a-zA-Z]+$";
        mRealName = SharedPreferencesUtil.getInstance().getRealName();
        mBirthday = SharedPreferencesUtil.getInstance().getString("KEY_BIRTHDAY","");
        // This activity is registered for textChange callbacks. The listener below ties the submit
        // button to the three watched fields.
        TextViewsCheckUtils.setChangeListener(this);
        TextViewsCheckUtils.TextChangeListener listener = new TextViewsCheckUtils.TextChangeListener(mBtnSubmit);
        listener.addAllTextView(etRealName,tvAge,tv_department);
        // The extra supplies the company id, the password and the three flags that decide which
        // optional rows appear.
        StartApplyRunGroupActivity data = getIntent().getParcelableExtra("data");
        company_id = data.company_id;
        pwd = data.pwd;
        id_no = data.id_no;
        member_id = data.member_id;
        email = data.email;
        // An empty password is replaced with "000000" before it is later sent in joinCompany.
        if (TextUtils.isEmpty(pwd)){
            pwd = "000000";
        }
        phoneNumber = SharedPreferencesUtil.getInstance().getPhone();

        titleView.setTitleText("加入运动团");
        mJoinCompanyPresenter = new JoinCompanyPresenter(this);
        // Only the masked form is displayed; the raw number stays in phoneNumber and is sent as
        // service_phone.
        etPhone.setText(StringUtils.hidePhone(phoneNumber));

        mDepartmentPresenter = new DepartmentPresenter(this);
        // The departments are fetched only for a positive company id. Until a fetch succeeds,
        // isHasDepartment stays false and tapping the department row retries the fetch.
        if (company_id>0){
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this,"部门获取中");
            mDepartmentPresenter.getCompanyDepartment(company_id);
        }
        // Runs after the three flags are read from the extra, because it only reads them.
        checkExtraState();
        //若本地缓存了姓名和生日，则直接显示
        if (!TextUtils.isEmpty(mRealName) && !TextUtils.isEmpty(mBirthday)){
            // When both the name and birthday are cached, the name field is locked and both values
            // are filled in.
            etRealName.setEnabled(false);
            etRealName.setText(mRealName);
            tvAge.setText(mBirthday);
        }
    }

    /**
     * The outer container is shown when at least one flag is set, and then each flagged row is
     * shown on its own; otherwise the whole block is hidden.
     */
    private void checkExtraState(){
        if (id_no || member_id || email){
            ll_extra.setVisibility(View.VISIBLE);
            if (id_no) ll_id_no.setVisibility(View.VISIBLE);
            if (member_id) ll_member_id.setVisibility(View.VISIBLE);
            if (email) ll_email.setVisibility(View.VISIBLE);
        }else {
            ll_extra.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        llAge.setOnClickListener(this);
        llDepartment.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the screen closes so it does not stay open
                // over the previous screen.
                KeyboardUtils.hideSoftInput(ApplyRunGroupActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        titleView = (CommonTitleView) findViewById(R.id.title_view);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        llAge = (LinearLayout) findViewById(R.id.ll_age);
        tvAge = (TextView) findViewById(R.id.tv_age);
        cbAge = (CheckBox) findViewById(R.id.cb_age);
        tv_department = (TextView) findViewById(R.id.tv_department);
        llDepartment = (RelativeLayout) findViewById(R.id.ll_department);
        etPhone = (TextView) findViewById(R.id.et_phone);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        ll_extra = (LinearLayout) findViewById(R.id.ll_extra);
        ll_member_id = (LinearLayout) findViewById(R.id.ll_member_id);
        ll_id_no = (LinearLayout) findViewById(R.id.ll_id_no);
        ll_email = (LinearLayout) findViewById(R.id.ll_email);
        et_member_id = (EditText) findViewById(R.id.et_member_id);
        et_id_no = (EditText) findViewById(R.id.et_id_no);
        et_email = (EditText) findViewById(R.id.et_email);
    }

    //申请加入运动团结果返回
    @Override
    public void joinCompany(int status) {
        //缓存姓名和生日
        SharedPreferencesUtil.getInstance().saveRealName(mRealName);
        SharedPreferencesUtil.getInstance().putString("KEY_BIRTHDAY",mBirthday);
        // Status 1 posts ApplyRunGroupEvent(1,1) together with ChangeCompanyEvent. Any other
        // status posts only ApplyRunGroupEvent(1,0). In both cases the caller receives result code
        // 10.
        if (status == 1){
            EventBus.getDefault().post(new ApplyRunGroupEvent(1,1));
            EventBus.getDefault().post(new ChangeCompanyEvent());
        }else {
            EventBus.getDefault().post(new ApplyRunGroupEvent(1,0));
        }
        setResult(10);
        finish();
    }

    private void apply(){
        // Repeated taps in quick succession are ignored, so only one join request goes out.
        if (FastClickUtils.isFastClick()){
            return;
        }
        KeyboardUtils.hideSoftInput(this);//关闭软键盘
        mRealName = etRealName.getText().toString().trim();
        mBirthday = tvAge.getText().toString();
        // The phone sent with the request is the stored one, not the masked text in etPhone.
        service_phone = phoneNumber;
        mMemberId = et_member_id.getText().toString().trim();
        mIdNo = et_id_no.getText().toString().trim();
        mEmail = et_email.getText().toString().trim();
        // The length is checked on the trimmed name before the pattern, so a one-character name
        // such as "李" stops here.
        if (mRealName.length()<2){
            ToastUtil.showLong(AppUtils.getApp(),"姓名最少2个字");
            return;
        }
        // department_id stays empty until onActivityResult stores a department, so submitting
        // before picking one shows "请完善信息".
        if (TextUtils.isEmpty(mRealName) || TextUtils.isEmpty(mRealName) || TextUtils.isEmpty(department_id) || TextUtils.isEmpty(service_phone)){
            ToastUtil.showLong(AppUtils.getApp(),"请完善信息");
            return;
        }
        if (!mRealName.matches(pattern)){
            ToastUtil.showLong(AppUtils.getApp(),"姓名只支持中文或英文");//正则匹配
            return;
        }

        LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(),"");
        // department_id is only ever set to "0" or to "" plus an int id, so parseInt gets a
        // number.
        mJoinCompanyPresenter.joinCompany(mRealName,company_id,mBirthday,Integer.parseInt(department_id),pwd,service_phone,mMemberId,mIdNo,mEmail);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActForResult call in onClick.
        if (requestCode==1&&resultCode==RESULT_OK&&data!=null){
            int id= data.getIntExtra("id",0);
            String name = data.getStringExtra("name");
            // A positive id means the user picked a department. Otherwise the fetched top-level
            // bean is used, sending "0" when it is level 0 and its own id for any other level.
            if (id>0){
                tv_department.setText(name);
                department_id = ""+id;
            }else {
                tv_department.setText(mCompanyDepartmentBean.name);
                if (mCompanyDepartmentBean.level==0){
                    department_id = "0";
                }else {
                    department_id = ""+mCompanyDepartmentBean.id;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llAge){
            setBirthday();
        }else if (v == llDepartment || v == tv_department){
            //选部门
            if (isHasDepartment){
                // The picker opens only after a department fetch has succeeded. Otherwise the tap
                // starts a new fetch and shows a toast.
                WillUriRouter.startActForResult(getActivity(), "rungroup.apply.SelectDepartmentActivity",
                        new StartSelectDepartmentActivity(company_id,true), 1);
            }else {
                ToastUtil.showLong(AppUtils.getApp(),"正在获取部门");
                mDepartmentPresenter.getCompanyDepartment(company_id);
            }
        }else if (v == mBtnSubmit){
            apply();
        }
    }

    /**
     * Set to true only in getCompanyDepartmentSuccess and never cleared.
     */
    private boolean isHasDepartment;
    private DepartmentPresenter mDepartmentPresenter;
    private CompanyDepartmentBean mCompanyDepartmentBean;
    private LinearLayout ll_extra;
    private LinearLayout ll_member_id;
    private LinearLayout ll_id_no;
    private LinearLayout ll_email;
    private EditText et_member_id;
    private EditText et_id_no;
    private EditText et_email;
    /**
     * These three flags come from the start extra and are read only by checkExtraState.
     */
    private boolean id_no;
    private boolean member_id;
    private boolean email;

    @Override
    public void getCompanyDepartmentSuccess(CompanyDepartmentBean bean) {
        // Stores the fetched top-level department, which onActivityResult falls back to when no id
        // comes back.
        isHasDepartment = true;
        mCompanyDepartmentBean = bean;
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getCompanyDepartmentFailed() {
        // A failed fetch only closes the dialog. isHasDepartment stays false, so the next tap on
        // the department row fetches again.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released here, and each one is checked because it is created only in
        // initData.
        if (mDepartmentPresenter!=null){
            mDepartmentPresenter.onDestroy();
        }
        if (mJoinCompanyPresenter!=null){
            mJoinCompanyPresenter.onDestroy();
        }
    }

    public void setBirthday(){
        CustomerDatePicker mDatePicker = new CustomerDatePicker(this);
        if (!StringUtils.isEmpty(mBirthday)) {
            // Expects the "year-month-day" form that onDatePicked writes, or a cached value in the
            // same form, with three parts.
            String[] split = mBirthday.split("-");
            mDatePicker.setSelectedTime(split[0], split[1], split[2]);
        }else {
            mDatePicker.show();
        }

        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored in the same dash-separated form that the split above and the join request
                // read.
                mBirthday = year + "-" + month + "-" + day;

                tvAge.setText(mBirthday);
            }
        });
    }

    @Override
    public void textChange(boolean allOk) {
        // Called by TextViewsCheckUtils. allOk switches the button between enabled with the round
        // red background and disabled with the grey drawable.
        if (allOk){
            mBtnSubmit.setEnabled(true);
            mBtnSubmit.setBackgroundResource(R.drawable.bg_f84b62_round99);
        }else {
            mBtnSubmit.setEnabled(false);
            mBtnSubmit.setBackgroundResource(R.drawable.common_unable_press2);
        }
    }

}
