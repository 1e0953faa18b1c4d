/*
 * Screen for creating a sub-department under a parent department chosen by the user. initData
 * reads the parent bean and company id from the intent and derives department_id from them. It
 * also takes the cached department tree from BaseApplication. Tapping the department label opens a
 * picker with request code 1, and onActivityResult overwrites department_id and mLevel with the
 * picked department. On completion, the name is validated and sent to the presenter. addSuccess
 * inserts a matching node into the cached tree, either at the root or under the matching id,
 * stores the tree back, posts an update event and finishes.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.presenter.AddDepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IAddDepartmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 添加子部门
 */
public class AddDepartmentActivity extends BaseUnCancelOkhttpActivity
        implements View.OnClickListener,IAddDepartmentView {
    private AddDepartmentPresenter mAddDepartmentPresenter;
    private CommonTitleView titleView;
    private ImageView clearName;
    private ImageView clearPhone;
    private EditText name;
    private TextView department;
    private int department_id;
    private CompanyDepartmentBean mCompanyDepartmentBean;
    private CompanyDepartmentBean mDepartment;
    private ArrayList<CompanyDepartmentBean> mChilds;
    private CompanyDepartmentBean mCompanyDepartment;//带过来的父部门
    private int mLevel;//选择部门的等级
    private int company_id;
    private String mName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_department_add;
    }

    @Override
    public void initData() {
        titleView.setTitleText("添加子部门");
        mCompanyDepartment = getIntent().getParcelableExtra("CompanyDepartmentBean");
        company_id = getIntent().getIntExtra("companyId",0);
        // Without a parent bean the method returns before the presenter, label and cached tree are
        // set up, so department_id stays 0.
        if(mCompanyDepartment==null){
            return;
        }
        mLevel = mCompanyDepartment.level;
        // A level-0 parent uses its pid and any other level uses its own id; addSuccess treats a
        // department_id of 0 as adding directly under the cached root mDepartment.
        if(mLevel==0){
            department_id = mCompanyDepartment.pid;
        }else{
            department_id = mCompanyDepartment.id;
        }

        department.setText(mCompanyDepartment.name);
        mAddDepartmentPresenter = new AddDepartmentPresenter(this);
        mDepartment = BaseApplication.instance().getDepartment();
        mChilds = new ArrayList<>();
        mChilds.add(mDepartment);
        mCompanyDepartmentBean = new CompanyDepartmentBean();
        // Any exception while reading the auth level or the list is only logged, so initData still
        // completes.
        try {
            if(BaseApplication.instance().getRunGroupAuth()==4){
                //子部门管理员直接使用自己管理的部门
                mCompanyDepartmentBean=mChilds.get(0);
            }else{
                mCompanyDepartmentBean.children=mChilds;
            }
        }catch (Exception e){
            e.printStackTrace();
            WillLogger.e("部门管理员-添加子部门",e.getMessage());
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        titleView.setRightActionClickListener(R.string.complete,this);
        clearName.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        department.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        clearName = findViewById(R.id.clearName);
        clearPhone = findViewById(R.id.clearPhone);
        name = findViewById(R.id.name);
        department = findViewById(R.id.department);

    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        // Taps that come too soon after the previous one are dropped, after the keyboard has
        // already been hidden.
        if(FastClickUtils.isFastClick())return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }else if (view.getId() == R.id.tv_right_act) {
            addDepartment();
        }else if(view==department){
            // Request code 1 here must match the check in onActivityResult.
            WillUriRouter.startActForResult(getActivity(),
                    "rungroup.apply.SelectDepartmentActivity",
                    new StartSelectDepartmentActivity(company_id,false),
                    1);
        }else if(view==clearName){
            name.setText("");
        }


    }

    private void addDepartment() {
        mName = name.getText().toString().trim();
        // Length is counted after trimming, so "A " becomes "A" with length 1 and is rejected;
        // each Chinese character counts as one.
        if(mName.length()<2){
            ToastUtil.showLong(AppUtils.getApp(),"部门名称最少2个字");
            return;
        }
        // The waiting dialog stays up until addSuccess or addFailed dismisses it.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(),"");
        mAddDepartmentPresenter.create(company_id,department_id,mName);
    }

    @Override
    public void addSuccess(int id) {
        // Root case: the new node is built by hand as level 1 with pid 0, takes uid and parent
        // name from the root, and gets an empty children list.
        if(department_id==0){
            CompanyDepartmentBean bean = new CompanyDepartmentBean();
            bean.id=id;
            bean.name=mName;
            bean.level =1;
            bean.parent=mDepartment.name;
            bean.pid=0;
            bean.uid=mDepartment.uid;
            bean.children=new ArrayList<>();
            mDepartment.children.add(bean);
        }else{
            // Otherwise the tree is searched depth-first for the node whose id equals
            // department_id.
            updateDepartment(mDepartment.children,id);
        }
        // The changed tree is written back so later reads of getDepartment see the new node.
        BaseApplication.instance().setDepartment(mDepartment);
        //更新部门
        EventBus.getDefault().post(new EventMemberManageOperate(2,department_id,mLevel));
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(),"添加成功");
        finish();
    }

    @Override
    public void addFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * Recursive depth-first insert into childs. When a bean matches department_id, a child is
     * added one level deeper with pid set to that bean's id; for example, a parent of level 2 and
     * id 15 gives a node of level 3 with pid 15. break then stops scanning that list. Non-matching
     * beans with non-empty children are searched recursively. Any exception is logged and
     * swallowed, so addSuccess still proceeds.
     */
    private void updateDepartment(List<CompanyDepartmentBean> childs,int id){
        try {
            if(childs!=null&&childs.size()>0){
                for(CompanyDepartmentBean bean:childs){
                    if(bean.id==department_id){
                        CompanyDepartmentBean newBean = new CompanyDepartmentBean();
                        newBean.id=id;
                        newBean.name=mName;
                        newBean.level=bean.level+1;
                        newBean.parent=bean.name;
                        newBean.pid=bean.id;
                        newBean.uid=bean.uid;
                        bean.children.add(newBean);

                        break;
                    }else{
                        if(bean.children!=null&&bean.children.size()>0){
                            updateDepartment(bean.children,id);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            WillLogger.e("添加部门",e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early return in initData, which leaves the presenter unset.
        if(mAddDepartmentPresenter!=null){
            mAddDepartmentPresenter.onDestroy();
        }
    }
    public static void startAction(Fragment fragment, int companyId, CompanyDepartmentBean bean) {
        // The extra keys must match the names read in initData.
        Intent intent = new Intent(fragment.getContext(), AddDepartmentActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("CompanyDepartmentBean", bean);
        fragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //所选部门的信息
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if(data!=null){
                String name = data.getStringExtra("name");
                int all_id = data.getIntExtra("id", 0);
                int level = data.getIntExtra("level", 0);
                // A picked level-0 department maps to id 0, meaning the root; for example, level 0
                // with id 7 gives 0, while level 2 with id 7 gives 7.
                int id = level!=0?all_id:0;
                department.setText(name);
                department_id=id;
                mLevel=level;
            }

        }
    }
}
