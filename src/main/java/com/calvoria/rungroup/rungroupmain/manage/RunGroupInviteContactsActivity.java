/*
 * Lists the device's contacts so the user can pick one to invite into the group. initData loads
 * them once through ContactsUtils, shows how many there are, and hands the list to a
 * ContactsAdapter. The adapter's add button calls back onAddClick with a row position. That opens
 * AddMemberActivity prefilled with the contact's name and phone.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ContactsAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ContactsViewHolder;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ContactsInfo;
import com.calvoria.zbase.utils.ContactsUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class RunGroupInviteContactsActivity extends BaseActivity implements View.OnClickListener, ContactsViewHolder.OnAddClickListener {
    private CommonTitleView mTitleView;
    private EasyRecyclerView mList;
    private TextView number;
    private ContactsAdapter adapter;
    private List<ContactsInfo> contactsInfos;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        number = (TextView) findViewById(R.id.number);
        mList = (EasyRecyclerView) findViewById(R.id.list);
    }

    public static void startAct(Activity activity) {
        activity.startActivity(new Intent(activity, RunGroupInviteContactsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite_book;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("通讯录好友");
        contactsInfos = ContactsUtils.displayContacts(getActivity());
        // The count is the size of the whole loaded list; for example, 12 contacts give
        // "12个好友可邀请".
        number.setText(contactsInfos.size() + "个好友可邀请");
        adapter = new ContactsAdapter(this, this);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        adapter.addAll(contactsInfos);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onAddClick(int position) {
        // The position is resolved against the adapter, so it indexes the list passed to addAll in
        // initData.
        AddMemberActivity.startAction(getActivity(), adapter.getItem(position).getName(), adapter.getItem(position).getPhone());
    }

    @Override
    public void onClick(View v) {
        // The title bar's back listener is this activity; only a view with id iv_back closes the
        // screen, and any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
