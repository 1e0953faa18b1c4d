/*
 * Shows a single-choice list of options, preselects the one whose text matches the content passed
 * in, and returns the chosen text and id on confirm. content and selectId hold the current choice.
 * initData seeds them from the match, each row tap replaces them and moves the selected flag, and
 * the confirm button returns them with RESULT_OK.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.SelectMemberExtraAdapter;
import com.calvoria.rungroup.rungroupmain.manage.bean.SelectMemberDataEnty;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberExtraActivity extends BaseActivity {

    private List<SelectMemberDataEnty> memberDataEnties;
    private CommonTitleView titleView;
    private EasyRecyclerView mRvList;
    private TextView mConfirm;
    private SelectMemberExtraAdapter mSelectMemberExtraAdapter;
    /**
     * Row currently marked selected, or -1 when none is. It is used to clear the old mark on the
     * next tap.
     */
    private int lastSelectedPosition = -1;
    private String content;
    /**
     * Stays 0 until a row matches in initData or is tapped.
     */
    private int selectId;

    /**
     * The result always comes back with request code 2. The list is cast to ArrayList, so the list
     * passed in must be one.
     */
    public static void startActForResult(Activity activity, String title, String content, List<SelectMemberDataEnty> memberDataEnties) {
        Intent intent = new Intent(activity, SelectMemberExtraActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putParcelableArrayListExtra("SelectMemberDataEnty", (ArrayList) memberDataEnties);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_member_extra;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        memberDataEnties = getIntent().getParcelableArrayListExtra("SelectMemberDataEnty");
        // The title extra names the kind of option, shown after 选择.
        titleView.setTitleText("选择" + title);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mSelectMemberExtraAdapter = new SelectMemberExtraAdapter(this);
        mRvList.setAdapter(mSelectMemberExtraAdapter);
        // If several options share the text, the last one wins. A null content matches none, which
        // leaves no preselection and selectId at 0.
        for (int i = 0; i < memberDataEnties.size(); i++) {
            if (memberDataEnties.get(i).content.equals(content)) {
                lastSelectedPosition = i;
                selectId = memberDataEnties.get(i).id;
            }
        }
        if (lastSelectedPosition >= 0) {
            memberDataEnties.get(lastSelectedPosition).selected = true;
        }
        mSelectMemberExtraAdapter.addAll(memberDataEnties);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was tapped, the original content and the seeded selectId are returned;
                // with no match in initData, that id is 0.
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("selectId", selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mSelectMemberExtraAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the row that is already selected just marks it again. Tapping another
                // row clears the old mark first, so at most one row is selected at a time.
                content = memberDataEnties.get(position).content;
                selectId = memberDataEnties.get(position).id;
                if (lastSelectedPosition >= 0 && lastSelectedPosition != position) {
                    mSelectMemberExtraAdapter.getItem(lastSelectedPosition).selected = false;
                    mSelectMemberExtraAdapter.notifyItemChanged(lastSelectedPosition);
                }
                mSelectMemberExtraAdapter.getItem(position).selected = true;
                mSelectMemberExtraAdapter.notifyItemChanged(position);
                lastSelectedPosition = position;
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        mRvList = findViewById(R.id.rvData);
        mConfirm = findViewById(R.id.confirm);

    }
}
