/*
 * Shows a screen titled "搭子" whose back button finishes it. initView binds the title bar and the
 * list, initData sets the title, and initEvent attaches the back handler.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubDaziActivity extends BaseActivity {
    private CommonTitleView titleView;
    private EasyRecyclerView rvList;

    /**
     * Starts the screen with no extras, so it needs no data from the caller.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, ClubDaziActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_dazi;
    }

    @Override
    public void initData() {
        titleView.setTitleText("搭子");
    }

    @Override
    public void initEvent() {
        // Uses an anonymous listener because this class does not implement View.OnClickListener.
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView=findViewById(R.id.titleView);
        rvList=findViewById(R.id.rvList);
    }
}
