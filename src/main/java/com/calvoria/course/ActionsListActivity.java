/*
 * Shows a vertical list of action groups that startAct hands over as a parcelable array list under
 * "ActionGroupListBean". The screen has a back arrow that finishes it. initView binds the title
 * view and RecyclerView, which initData then fills.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.course.adapter.ParentActionAdapter;
import com.calvoria.course.bean.ActionGroupListBean;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ActionsListActivity extends BaseActivity {

    private CommonTitleView mTitleView;
    private RecyclerView mListView;
    private ParentActionAdapter mParentActionAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_actions_list;
    }

    @Override
    public void initData()
    {
        // The list is read under the same key that startAct writes, and its contents are appended
        // to ParentActionAdapter in order.
        ArrayList<ActionGroupListBean> data = getIntent().getParcelableArrayListExtra("ActionGroupListBean");
        mParentActionAdapter = new ParentActionAdapter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mParentActionAdapter);
        mParentActionAdapter.addAll(data);
        mTitleView.setTitleText("课程内容");
    }

    @Override
    public void initEvent()
    {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void initView()
    {
        mTitleView = findView(R.id.titleView);
        mListView = findView(R.id.action_list);
    }

    /**
     * beans must be an ArrayList whose elements are Parcelable. The cast throws ClassCastException
     * for any other List type, because putParcelableArrayListExtra only takes an ArrayList.
     */
    public static void startAct(Context context, List<ActionGroupListBean> beans)
    {
        Intent intent = new Intent(context, ActionsListActivity.class);
        intent.putParcelableArrayListExtra("ActionGroupListBean", (ArrayList<? extends Parcelable>)beans);
        context.startActivity(intent);
    }
}
