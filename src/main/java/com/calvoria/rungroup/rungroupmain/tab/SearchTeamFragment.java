/*
 * Lazy-loaded team search tab. search stores the keyword and queries only after inVisiableLoad
 * marks the tab visible, and a keyword stored earlier is searched then.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.text.TextUtils;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.zbase.base.BaseLazyFragment;

/*
 * 搜索团队
 */
public class SearchTeamFragment extends BaseLazyFragment {

    private boolean visiableLoad;
    private HotMiniClubListView hotView;
    private String keywords;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_team;
    }

    @Override
    public void inVisiableLoad() {
        visiableLoad = true;
        if (!TextUtils.isEmpty(keywords)){
            requestData();
        }

    }

    @Override
    public void init() {
        hotView = (HotMiniClubListView) getView().findViewById(R.id.hotList);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The hot section is hidden so only team results show here.
        hotView.hideHot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hotView is null if init never ran, so destroy is guarded.
        if (hotView!=null) {
            hotView.destroy();
        }
    }

    /**
     * 搜索
     */
    public void search(String keywords) {

        this.keywords = keywords;
        if (visiableLoad) {
            requestData();
        }
    }

    private void requestData() {
        // Requires init to have set hotView.
        hotView.searchTeam(keywords);
    }
}
