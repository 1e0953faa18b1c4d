/*
 * Shows one run-group member, passed in the launching intent, as a face image and real name under
 * a title bar whose right action shows the save label. initData reads the views that initView
 * binds, so initView must run first. In onClick, the title bar's back button, which finishes the
 * screen, is the only view handled.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ChildMasterListActivity extends BaseActivity implements View.OnClickListener{


    private CommonTitleView mTitleView;
    private SimpleDraweeView mFace;
    private TextView mName;
    private TextView mDelete;

    private RunGroupUserBean mRunGroupUserBean;

    /**
     * The bean travels under the key "RunGroupUserBean", which initData reads back with
     * getParcelableExtra. The key must match in both places, and the bean must be Parcelable.
     */
    public static void startAct(Context context, RunGroupUserBean runGroupUserBean){
        Intent intent = new Intent(context, ChildMasterListActivity.class);
        intent.putExtra("RunGroupUserBean", runGroupUserBean);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_child_master_list;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("已选成员");
        mTitleView.setRightActionClickListener(R.string.save,this );
        mRunGroupUserBean = getIntent().getParcelableExtra("RunGroupUserBean");
        // When the extra is missing, the face and name keep whatever the layout shows.
        if (mRunGroupUserBean != null){
            FrescoUtil.load(mRunGroupUserBean.face,mFace,30,30);
            mName.setText(mRunGroupUserBean.realname);
        }
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mFace = findViewById(R.id.face);
        mName = findViewById(R.id.name);
        mDelete = findViewById(R.id.delete);
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtils judges too soon after the last one is dropped before any view
        // check.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Views are matched by id. The back button is found by the id iv_back rather than through
        // mTitleView.
        if (v.getId() == R.id.iv_back)
            finish();
    }
}
