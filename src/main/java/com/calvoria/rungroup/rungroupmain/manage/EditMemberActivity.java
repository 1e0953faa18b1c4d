/*
 * Edits one member of a company run group, passed in through the intent: name, department and a
 * list of extra fields fetched from the presenter, plus deleting the member. initData fills the
 * form and asks the presenter for the extras, whose rows are built in addExtraData and write their
 * text back into the shared mMemberExtraBeans list. Saving goes through updateUser to the
 * presenter, and its updateSuccess or updateFailed callback. Deleting goes through two
 * confirmation dialogs to the presenter, and then deleteSuccess or deleteFailed. On success, the
 * department member totals in the application-wide tree are adjusted, the tree is stored back, and
 * an EventBus event tells other screens what changed.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.MemberExtraBean;
import com.calvoria.rungroup.rungroupmain.manage.presenter.EditMemberPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditMemberView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.CountDownTipDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditMemberActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IEditMemberView {

    private EditMemberPresenter mEditMemberPresenter;
    private CommonTitleView titleView;
    private RunGroupUserBean mMemberBean;
    /**
     * Index into mMemberExtraBeans, and the field view, of the picker row last tapped, so the
     * result with request code 2 can be written back to the right row.
     */
    private int lastClickPosition;
    private EditText lastClickEt;

    private ImageView clearName, clearPhone;
    private EditText name, phone;
    private TextView department, tvConfirm;
    private RelativeLayout rlDepartment;
    private String realname;
    private int mUserId;
    private int companyId; //企业id
    private CompanyDepartmentBean mCompanyDepartmentBean;
    /**
     * department_id is the member's department when the screen opened, with 0 meaning ungrouped;
     * new_department_id starts equal to it and changes only when a department is picked, so
     * comparing the two tells updateSuccess whether the member moved.
     */
    private int department_id;
    private int new_department_id;
    /**
     * new_Level keeps the deepest level among the departments picked and bounds how deep
     * increaseParentDepartment searches; old_level is set while walking the tree to the level of
     * the old department.
     */
    private int old_level;
    private int new_Level;
    private CommonConfirmDialog mConfimDialog;
    private CommonPromptDialog mPromptDlg;
    /**
     * Code posted in EventMemberManageOperate: 4 when only the name changed, 5 when the department
     * changed, 6 after a delete; updateDepartment also branches on it.
     */
    private int operate;
    private ImageView more;
    private LinearLayout llExtra;
    private List<MemberExtraBean> mMemberExtraBeans;
    private String pattern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_edit;
    }

    @Override
    public void initData() {
        titleView.setTitleText("编辑成员");
        // First alternative: one or more characters in the CJK range, optionally joined into
        // groups by a middle dot or bar. Second: Latin letters, an optional single space, then
        // letters mixed with dots, middle dots, hyphens or parentheses, ending in a letter.
        pattern = "^(?:[\\u4e00-\\u9fa5]+)(?:[•|·][\\u4e00-\\u9fa5]+)*$|^[a-zA-Z]+\\s?[\\.·\\-()a-zA-Z]*[a-zA-Z]+$";
        mMemberBean = getIntent().getParcelableExtra("MemberBean");
        companyId = getIntent().getIntExtra("companyId", 0);
        // Without a member there is nothing to edit, so the presenter and dialogs stay null;
        // onDestroy checks the presenter for this case.
        if (mMemberBean == null) {
            return;
        }
        mEditMemberPresenter = new EditMemberPresenter(this);
        realname = mMemberBean.realname;
        mUserId = mMemberBean.userid;
        more.setVisibility(View.VISIBLE);
        name.setText(realname);
        // The phone number is only shown masked; it is never sent back by updateUser.
        phone.setText(StringUtils.hidePhone(mMemberBean.phone));
        if (mMemberBean.departmentid == 0) {
            department_id = 0;
            new_department_id = 0;
            department.setText("未分组");
        } else {
            department_id = mMemberBean.departmentid;
            new_department_id = mMemberBean.departmentid;
            department.setText(mMemberBean.departmentname);
        }
        mConfimDialog = new CommonConfirmDialog();
        mPromptDlg = new CommonPromptDialog();
        mConfimDialog.initData(new CommonConfirmDialog.InitBean("删除成员确认", "您真的要删除该成员吗？删除后一切相关运动团的运动数据及活动数据将会被删除，确认删除吗？", "确认删除", "取消"));
        // Cached department tree shared through the application; the success callbacks change its
        // totals in place and then store it back.
        mCompanyDepartmentBean = BaseApplication.instance().getDepartment();
        // Extra fields arrive asynchronously in getExtra, which builds their rows.
        mEditMemberPresenter.getExtra(companyId, mUserId);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        titleView.setRightActionClickListener("删除", this);
        rlDepartment.setOnClickListener(this);
        clearName.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Relies on mConfimDialog having been created in initData. This second dialog is reached
        // from the countdown dialog in onClick, and only its confirm button starts the delete
        // request.
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfimDialog.dismiss();
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                mEditMemberPresenter.delete(companyId, mMemberBean.userid, mMemberBean.departmentid);
            }
        });

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        clearName = findViewById(R.id.clearName);
        clearPhone = findViewById(R.id.clearPhone);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        department = findViewById(R.id.department);
        rlDepartment = findViewById(R.id.rlDepartment);
        tvConfirm = findViewById(R.id.tvConfirm);
        more = findViewById(R.id.more);
        llExtra = findViewById(R.id.llExtra);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the department picker started from onClick; request code 2 is the
        // extra-field picker started from addExtraData.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    String department_name = data.getStringExtra("name");
                    int id = data.getIntExtra("id", 0);
                    int level = data.getIntExtra("level", 0);
                    department.setText(department_name);
                    new_department_id = id;
                    // Keeps the largest level seen across picks. For example, picking a level 3
                    // department and then a level 1 one leaves new_Level at 3.
                    if (level > new_Level) {
                        new_Level = level;
                    }
                }
                if (requestCode == 2) {
                    String text = data.getStringExtra("content");
                    int selectId = data.getIntExtra("selectId", 0);
                    mMemberExtraBeans.get(lastClickPosition).content = text;
                    mMemberExtraBeans.get(lastClickPosition).selectId = selectId;
                    lastClickEt.setText(text);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(v);
        // The trimmed name is read before the fast-click check, so updateUser always validates
        // what is currently typed.
        realname = name.getText().toString().trim();
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {//返回上一个页面
            finish();
        } else if (v == clearName) {
            name.setText("");
        } else if (v.getId() == R.id.tv_right_act) {//删除事件
            if (mMemberBean == null) {
                return;
            }
            final CountDownTipDialog mCountDownTipDialog = new CountDownTipDialog();
            mCountDownTipDialog.initData(new CountDownTipDialog.InitBean("删除成员提醒", "成员被删除后，如下信息将会受到影响：", "注：成员一旦删除，以上数据均无法恢复", "确定删除", "取消"));
            mCountDownTipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCountDownTipDialog.dismiss();
                    mConfimDialog.showDilaog(getSupportFragmentManager(), "CommonConfirmDialog");
                }
            });
            mCountDownTipDialog.show();

        } else if (v == clearPhone) {
            phone.setText("");
            realname = "";
        } else if (v == rlDepartment) {
            if (mMemberBean == null) {
                return;
            }
            // With no child departments there is nothing to move the member into, so the picker is
            // not opened.
            if (mCompanyDepartmentBean.children == null || mCompanyDepartmentBean.children.size() == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "还未添加下级部门，不能操作");
                return;
            }
            // Opens the picker with request code 1; its result comes back to onActivityResult.
            WillUriRouter.startActForResult(getActivity(), "rungroup.apply.SelectDepartmentActivity", new StartSelectDepartmentActivity(companyId, true), 1);
        } else if (v == tvConfirm) {
            updateUser();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEditMemberPresenter != null) {
            mEditMemberPresenter.onDestroy();
        }
    }

    @Override
    public void deleteFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteSuccess() {
        operate = 6;
        // With operate set to 6, this decrements the old department and its ancestors.
        updateDepartment(mCompanyDepartmentBean.children);
        // For an ungrouped member, the first top-level child's total is the one decremented. This
        // is skipped when there are no children.
        if (department_id == 0 && mCompanyDepartmentBean.children != null && mCompanyDepartmentBean.children.size() > 0) {
            int i = mCompanyDepartmentBean.children.get(0).total;
            i--;
            mCompanyDepartmentBean.children.get(0).total = i;
        }
        BaseApplication.instance().setDepartment(mCompanyDepartmentBean);
        // Posted before the prompt is shown; the prompt only decides when the screen closes.
        EventBus.getDefault().post(new EventMemberManageOperate(operate, department_id, mUserId));
        LoadingDialogUtil.getInstance().dismiss();
        mPromptDlg.initData(new CommonPromptDialog.InitBean("该成员已从企业运动团中删除，删除后自动退出企业运动团，如是子管理员则内部管理权限全部回收，保证数据安全。","","我知道了"));
        mPromptDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptDlg.dismiss();
                finish();
            }
        });
        mPromptDlg.showDilaog(getSupportFragmentManager(), "CommonPromptDialog");
    }

    @Override
    public void updateFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void updateSuccess() {
        // When the department is unchanged, only the new name is posted and the cached tree is
        // left alone.
        if (new_department_id == department_id) {
            operate = 4;
            EventBus.getDefault().post(new EventMemberManageOperate(operate, department_id, realname, mUserId));
        } else {
            operate = 5;
            // The bean is updated here because it travels inside the event; updateDepartment also
            // sets its department id and name.
            mMemberBean.realname = realname;
            updateDepartment(mCompanyDepartmentBean.children);
            // An ungrouped member is counted in the first top-level child, so moving out of it
            // decrements that total, as on delete.
            if (department_id == 0) {
                int i = mCompanyDepartmentBean.children.get(0).total;
                i--;
                mCompanyDepartmentBean.children.get(0).total = i;
            }
            EventBus.getDefault().post(new EventMemberManageOperate(operate, new_department_id, department_id, mUserId, mMemberBean));
            BaseApplication.instance().setDepartment(mCompanyDepartmentBean);
        }
        LoadingDialogUtil.getInstance().dismiss();
        finish();
    }

    /**
     * Walks the department tree depth first. For a delete it finds the old department, decrements
     * it and its ancestors, then stops scanning that list. For a move it increments the new
     * department and decrements the old one, each with their ancestors, and keeps descending into
     * every child list. Ungrouped members, with id 0, match no department.
     */
    private void updateDepartment(List<CompanyDepartmentBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CompanyDepartmentBean bean = list.get(i);
                if (operate == 6) {
                    // A matched department's ancestors are found again from the top of the tree,
                    // using the pid chain and the department's level.
                    if (bean.id == department_id) {
                        int total = bean.total;
                        total--;
                        bean.total = total;
                        decreaseParentDepartment(mCompanyDepartmentBean.children, bean.pid, bean.level);
                        return;
                    }
                } else {
                    if (bean.id == new_department_id) {
                        mMemberBean.departmentid = bean.id;
                        mMemberBean.departmentname = bean.name;//更换成员部门
                        int total = bean.total;
                        total++;
                        bean.total = total;
                        if (bean.pid > 0)//如果pid大于0，则表示有父级部门，需要遍历更新父级部门下部门成员数量
                        {
                            increaseParentDepartment(mCompanyDepartmentBean.children, bean.pid, new_Level);
                        }
                    }
                    if (bean.id == department_id) {
                        int total = bean.total;
                        total--;
                        bean.total = total;
                        // Stored so decreaseParentDepartment searches no deeper than the old
                        // department's level.
                        old_level = bean.level;
                        if (bean.pid > 0) {
                            decreaseParentDepartment(mCompanyDepartmentBean.children, bean.pid, old_level);
                        }
                    }
                }
                if (bean.children != null && bean.children.size() > 0) {
                    updateDepartment(bean.children);
                }
            }
        }
    }


    //根据相应参数更新成员信息
    private void updateUser() {
        // The name must match the pattern set in initData; otherwise a toast is shown and nothing
        // is sent.
        if (!realname.matches(pattern)) {
            ToastUtil.showLong(AppUtils.getApp(), "姓名为中文或英文的任意一种 ");
            return;
        }
        try {
            // In GB18030 a CJK character takes two bytes and a Latin letter one, so two CJK
            // characters give 4 bytes and pass, while a single CJK character gives 2 and "abc"
            // gives 3, and both are rejected. The message depends only on the character count.
            if (realname.trim().getBytes("GB18030").length < 4) {
                if (realname.length() == 1) {
                    ToastUtil.showLong(AppUtils.getApp(), "姓名最少两个中文");
                } else {
                    ToastUtil.showLong(AppUtils.getApp(), "姓名最少4个英文");
                }
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Text extras are packed as id:content, and the others as type:content, or type:selectId
        // for type 4. For example, text fields 3 and 5 holding "a" and "b" give "3:a,5:b," before
        // the trailing comma is cut.
        StringBuilder eContent = new StringBuilder();
        StringBuilder ePicker = new StringBuilder();
        if (mMemberExtraBeans != null) {
            for (MemberExtraBean memberExtraBean : mMemberExtraBeans) {
                // A required, empty field stops the save with a prompt: "select" for picker fields
                // with status 2, and "enter" for input fields with status 1.
                if (memberExtraBean.required == 1 && TextUtils.isEmpty(memberExtraBean.content)) {
                    if(memberExtraBean.status==2){
                        ToastUtil.showShort(AppUtils.getApp(), "请选择" + memberExtraBean.title);
                        return;
                    }
                    if(memberExtraBean.status==1&&TextUtils.isEmpty(memberExtraBean.content)){
                        ToastUtil.showShort(AppUtils.getApp(), "请输入" + memberExtraBean.title);
                        return;
                    }
                }
                if (memberExtraBean.type == 0) {
                    eContent.append(memberExtraBean.id).append(":").append(memberExtraBean.content).append(",");
                } else {
                    if (memberExtraBean.type == 4) {
                        // A negative selectId means nothing was picked, so the field is left out
                        // of the picker string.
                        if (memberExtraBean.selectId >= 0) {
                            ePicker.append(memberExtraBean.type).append(":").append(memberExtraBean.selectId).append(",");
                        }
                    } else {
                        ePicker.append(memberExtraBean.type).append(":").append(memberExtraBean.content).append(",");
                    }
                }
                if (memberExtraBean.type == 8 && (memberExtraBean.required == 1 || !TextUtils.isEmpty(memberExtraBean.content))) {
                    // These lengths match the input filters set in addExtraData. An empty field of
                    // type 8 or 64 is rejected only when it is required.
                    if (memberExtraBean.content == null || memberExtraBean.content.length() != 11) {
                        ToastUtil.showShort(AppUtils.getApp(), "请输入正确的" + memberExtraBean.title);
                        return;
                    }
                }
                if (memberExtraBean.type == 64 && (memberExtraBean.required == 1 || !TextUtils.isEmpty(memberExtraBean.content))) {
                    if (memberExtraBean.content == null || memberExtraBean.content.length() != 18) {
                        ToastUtil.showShort(AppUtils.getApp(), "请输入正确的" + memberExtraBean.title);
                        return;
                    }
                }
            }
            // Removes the single trailing comma left by the loop; when the string is empty there
            // is nothing to cut.
            if (!TextUtils.isEmpty(eContent.toString())) {
                eContent = new StringBuilder(eContent.substring(0, eContent.length() - 1));
            }
            if (!TextUtils.isEmpty(ePicker.toString())) {
                ePicker = new StringBuilder(ePicker.substring(0, ePicker.length() - 1));
            }

        }

        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        // The name sent is the one checked above, along with the department currently shown, which
        // may be unchanged.
        mEditMemberPresenter.update(companyId, mUserId, realname, new_department_id, eContent.toString(), ePicker.toString());
    }

    //递增父级部门人数
    private void increaseParentDepartment(List<CompanyDepartmentBean> list, int pid, int _new_Level) {
        for (int i = 0; i < list.size(); i++) {
            CompanyDepartmentBean bean = list.get(i);
            if (bean.id == pid)//当父级 id 和遍历中的 id 相同时，更新其数量
            {
                int total = bean.total;
                total++;
                bean.total = total;
                if (bean.pid > 0)//碰到父级部门时，并递归其父级部门 pid 更新数量
                {
                    increaseParentDepartment(mCompanyDepartmentBean.children, bean.pid, _new_Level);
                }
            } else //如果父级 id 和遍历中的 id 不同，并且遍历中的 level 小于部门 level，则继续在子部门中查找
            {
                // Only subtrees above the target level are searched, because a parent must be
                // shallower than the child being counted.
                if (bean.level < new_Level) {
                    if (bean.children != null && bean.children.size() > 0) {
                        increaseParentDepartment(bean.children, pid, _new_Level);
                    }
                }
            }
        }
    }

    //递减父级部门人数
    private void decreaseParentDepartment(List<CompanyDepartmentBean> list, int pid, int _old_level) {
        for (int i = 0; i < list.size(); i++) {
            CompanyDepartmentBean bean = list.get(i);
            if (bean.id == pid)//当父级 id 和遍历中的 id 相同时，更新其数量
            {
                int total = bean.total;
                total--;
                bean.total = total;
                if (bean.pid > 0)//碰到父级部门时，并递归其父级部门 pid 更新数量
                {
                    decreaseParentDepartment(mCompanyDepartmentBean.children, bean.pid, _old_level);
                }
            } else //如果父级 id 和遍历中的 id 不同，并且遍历中的 level 小于原部门 level，则继续在子部门中查找
            {
                if (bean.level < _old_level) {
                    if (bean.children != null && bean.children.size() > 0) {
                        decreaseParentDepartment(bean.children, pid, _old_level);
                    }

                }
            }
        }
    }

    /**
     * Starts this screen with request code 8000 for the caller's onActivityResult. The member is
     * passed as a parcelable extra, which initData reads under the same "MemberBean" key.
     */
    public static void startActionForResult(Activity activity, int companyId, int mPosition, RunGroupUserBean object) {
        Intent intent = new Intent(activity, EditMemberActivity.class);
        intent.putExtra("position", mPosition);
        intent.putExtra("MemberBean", object);
        intent.putExtra("companyId", companyId);
        activity.startActivityForResult(intent, 8000);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment rather than to its activity.
     */
    public static void startActionForResult(Fragment fragment, int companyId, int mPosition, RunGroupUserBean object) {
        Intent intent = new Intent(fragment.getContext(), EditMemberActivity.class);
        intent.putExtra("position", mPosition);
        intent.putExtra("MemberBean", object);
        intent.putExtra("companyId", companyId);
        fragment.startActivityForResult(intent, 8000);
    }

    @Override
    public void getExtra(List<MemberExtraBean> list) {
        mMemberExtraBeans = list;
        if (list != null) {
            for (int i = 0; i < mMemberExtraBeans.size(); i++) {
                MemberExtraBean value = mMemberExtraBeans.get(i);
                addExtraData(value, i);
            }
        }
    }

    /**
     * Builds one extra-field row and appends it to llExtra. Fields with status 2, and all type 4
     * fields, become pickers: not focusable, and opening the selection screen when tapped. Every
     * other field is free text whose changes are copied into the bean.
     */
    private void addExtraData(MemberExtraBean memberExtraBean, final int position) {
        View extraView = LayoutInflater.from(this).inflate(R.layout.view_member_edit, null);
        TextView topMsg = extraView.findViewById(R.id.tvTopMsg);
        ImageView ivClear = extraView.findViewById(R.id.ivClear);
        ImageView ivMore = extraView.findViewById(R.id.ivMore);
        final EditText etContent = extraView.findViewById(R.id.etContent);
        topMsg.setText(memberExtraBean.title);
        etContent.setText(memberExtraBean.content);
        if (memberExtraBean.status == 2 || memberExtraBean.type == 4) {
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
            etContent.setHint("请选择" + memberExtraBean.title);
            ivClear.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            etContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastClickPosition = position;
                    lastClickEt = etContent;
                    // The row's position and view are remembered before leaving the screen, so
                    // onActivityResult can update both.
                    SelectMemberExtraActivity.startActForResult(getActivity(), memberExtraBean.title, memberExtraBean.content, memberExtraBean.select_data);
                }
            });
        } else {
            if (memberExtraBean.type == 8) {
                // Type 8 accepts at most 11 digits, and type 64 at most 18 characters from digits
                // and X, matching the exact lengths updateUser requires.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }
            if (memberExtraBean.type == 64) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789X"));
            }
            etContent.setHint("请输入" + memberExtraBean.title);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change is written to the bean, so updateUser reads the beans rather
                    // than the views.
                    mMemberExtraBeans.get(position).content = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etContent.setText("");
                    // The bean is set directly as well, although setText also triggers the watcher
                    // above.
                    mMemberExtraBeans.get(position).content = "";
                }
            });
        }
        llExtra.addView(extraView);
    }
}
