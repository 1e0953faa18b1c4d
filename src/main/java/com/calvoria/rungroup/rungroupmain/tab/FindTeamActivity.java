/*
 * Screen for finding teams: shows a list of popular mini clubs and opens the mini club search
 * screen when the search row is tapped. The list loads on its own through requestData once its
 * source value is set in initData.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.view.View;
import android.widget.LinearLayout;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartSearchMiniClubActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class FindTeamActivity extends BaseActivity {

    private CommonTitleView titleView;
    private LinearLayout llSearch;
    private HotMiniClubListView hotList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_team;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        llSearch = findViewById(R.id.llSearch);
        hotList = findViewById(R.id.hotList);
    }

    @Override
    public void initData() {
        titleView.setTitleText("查找团队");
        // The source value must be set before requestData so the list knows which screen it is on.
        hotList.setFrom(3);
        hotList.requestData();
    }

    @Override
    public void initEvent() {
        // Any tap on the title view closes this screen.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen through the URI router by class name, passing 2 as its
                // start parameter.
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity", new StartSearchMiniClubActivity(2));
            }
        });
    }
}
