/*
 * Lists the user's teams, filtered by a row of six fixed category tabs, and lets the user follow
 * or unfollow entries and open each entry's detail screen. The selected tab's type key is kept in
 * type and passed to AllMyTeamPresenter, which answers through setAllMyTeamList; the list is
 * fetched again on every onResume. A follow click from the list adapter stores the clicked bean in
 * mPendingFollow by position and calls the presenter, and setFollowStatus later applies the reply
 * to that bean. initView must bind the views before initData and initEvent use them.
 */
package com.calvoria.mine.main;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.main.adapter.AllMyTeamListAdapter;
import com.calvoria.mine.main.adapter.AllMyTeamTabAdapter;
import com.calvoria.mine.main.presenter.AllMyTeamPresenter;
import com.calvoria.mine.main.view.IAllMyTeamView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.AllMyTeamBean;
import com.calvoria.zbase.data.AllMyTeamTabBean;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubStateActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity implements IAllMyTeamView, AllMyTeamListAdapter.OnFollowClickListener {
    private CommonTitleView titleView;
    private RecyclerView rvTop;
    private RecyclerView rvList;
    private TextView tvCreate;
    private TextView tvEmptyTitle;
    private TextView tvEmptyDesc;
    private LinearLayout llEmpty;

    private AllMyTeamTabAdapter mAllMyTeamTabAdapter;
    private AllMyTeamListAdapter mAllMyTeamListAdapter;
    private AllMyTeamPresenter mAllMyTeamPresenter;
    /**
     * Beans awaiting a follow reply, keyed by list position. onFollowClick writes an entry and
     * setFollowStatus takes it out; a second click on the same position before the reply arrives
     * overwrites the first entry.
     */
    private final SparseArray<AllMyTeamBean> mPendingFollow = new SparseArray<>();
    /**
     * Key of the selected tab. It starts as "all" to match the only tab created checked, and
     * onResume reuses it to fetch the same filter again.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initData() {
        titleView.setTitleText("我的团队");

        mAllMyTeamTabAdapter = new AllMyTeamTabAdapter(this);
        mAllMyTeamListAdapter = new AllMyTeamListAdapter(this, this);

        List<AllMyTeamTabBean> list = new ArrayList<>();
        // Each tab holds its label, the type key sent to the presenter, and whether it starts
        // selected; only "all" starts selected.
        AllMyTeamTabBean tab1 = new AllMyTeamTabBean("全部", "all", true);
        AllMyTeamTabBean tab2 = new AllMyTeamTabBean("单位", "company", false);
        AllMyTeamTabBean tab3 = new AllMyTeamTabBean("俱乐部", "mini_club", false);
        AllMyTeamTabBean tab4 = new AllMyTeamTabBean("动场", "venue", false);
        AllMyTeamTabBean tab5 = new AllMyTeamTabBean("协会", "match", false);
        AllMyTeamTabBean tab6 = new AllMyTeamTabBean("品牌", "brand", false);
        list.add(tab1);
        list.add(tab2);
        list.add(tab3);
        list.add(tab4);
        list.add(tab5);
        list.add(tab6);

        mAllMyTeamTabAdapter.addAll(list);
        rvTop.setAdapter(mAllMyTeamTabAdapter);
        rvList.setAdapter(mAllMyTeamListAdapter);

        mAllMyTeamPresenter = new AllMyTeamPresenter(this);
        type = "all";
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getActivity(),
                        "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity",
                        new StartFindTeamActivity());
            }
        });

        mAllMyTeamTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clearing first keeps the previous tab's entries from showing while the new
                // request is in flight.
                mAllMyTeamListAdapter.clear();
                AllMyTeamTabBean allMyTeamTabBean = mAllMyTeamTabAdapter.getItem(position);
                type = allMyTeamTabBean.type;
                requestData(type);

                // Leaves only the clicked tab checked. For example, clicking position 2 sets
                // checked to true for the third tab and false for the other five, and a single
                // refresh then redraws all six.
                for (int i = 0; i < mAllMyTeamTabAdapter.getCount(); i++) {
                    AllMyTeamTabBean bean = mAllMyTeamTabAdapter.getItem(i);
                    bean.checked = i == position;
                }
                mAllMyTeamTabAdapter.notifyDataSetChanged();
            }
        });

        mAllMyTeamListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AllMyTeamBean allMyTeamBean = mAllMyTeamListAdapter.getItem(position);
                // Routing depends on the bean's type: company opens the run group detail, the four
                // club-like types open the info or state screen, and shop opens a web page. These
                // are separate checks on one string value, so at most one of them fires, and any
                // other type does nothing on tap.
                if (allMyTeamBean.type.equals("company")) {
                    WillUriRouter.startAct(getActivity(),
                            "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                            new StartRunGroupDetailActivity(allMyTeamBean.id));
                }
                if (allMyTeamBean.type.equals("mini_club") || allMyTeamBean.type.equals("match")
                        || allMyTeamBean.type.equals("venue") || allMyTeamBean.type.equals("brand")) {
                    // A status of exactly 2 opens the info screen. Any other status opens the
                    // state screen, which also receives the type.
                    if (allMyTeamBean.status == 2) {
                        WillUriRouter.startAct(getActivity(),
                                "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                                new StartMiniClubInfoActivity(allMyTeamBean.id));
                    } else {
                        WillUriRouter.startAct(getActivity(),
                                "com.calvoria.rungroup.miniclub.MiniClubStateActivity",
                                new StartMiniClubStateActivity(allMyTeamBean.id, allMyTeamBean.type));
                    }
                }
                if (allMyTeamBean.type.equals("shop")) {
                    // The shop address is the fixed prefix with the numeric id appended; for
                    // example, id 57 gives URL_PINPAI_SHOP followed by 57.
                    WebViewActivity.startFromInside(getActivity(),
                            WebViewUrls.URL_PINPAI_SHOP + allMyTeamBean.id, "", "");
                }
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvTop = findViewById(R.id.rvTop);
        rvList = findViewById(R.id.rvList);
        tvCreate = findViewById(R.id.tvCreate);
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        llEmpty = findViewById(R.id.llEmpty);
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so this check covers a destroy that happens before
        // it exists.
        if (mAllMyTeamPresenter != null) {
            mAllMyTeamPresenter.onDestroy();
        }
    }

    @Override
    public void onFollowClick(int position, AllMyTeamBean allMyTeamBean) {
        // The bean is stored before any dialog appears, so setFollowStatus can still find it if
        // the list is cleared or reloaded in the meantime.
        mPendingFollow.put(position, allMyTeamBean);
        // An is_join value of 1 means the entry is already followed: the user must confirm, and
        // then state 0 is sent. Any other value sends state 1 at once. Both paths pass the
        // position so the reply can be matched.
        if (allMyTeamBean.is_join == 1) {
            final CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("取消关注", "确定要取消关注该俱乐部吗？", "确定", "再想想"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    follow(position, allMyTeamBean.type, allMyTeamBean.id, 0);
                }
            });
            dialog.show();
        } else {
            follow(position, allMyTeamBean.type, allMyTeamBean.id, 1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, including the first one after initData, so follow states
        // stay current after returning from a detail or create screen. It needs the presenter and
        // type that initData sets.
        requestData(type);
    }

    @Override
    public void setAllMyTeamList(List<AllMyTeamBean> allMyTeamBeanList) {
        // Replacing the items rather than appending them means each response shows only the
        // current filter's items.
        mAllMyTeamListAdapter.clear();
        mAllMyTeamListAdapter.addAll(allMyTeamBeanList);

        // An empty result swaps the list for the empty-state layout and a non-empty one swaps
        // back, so the two are never visible together.
        if (mAllMyTeamListAdapter.getCount() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates only the local flag, with no refetch. The position is the index captured at click
     * time and maps to the item that was clicked, even if the list has changed since.
     */
    @Override
    public void setFollowStatus(int position, int isFollow) {
        // The entry is read and removed together so it is used at most once. A reply whose
        // position has no entry, such as a repeated reply, is ignored.
        AllMyTeamBean allMyTeamBean = mPendingFollow.get(position);
        mPendingFollow.remove(position);
        if (allMyTeamBean == null) {
            return;
        }
        allMyTeamBean.is_join = isFollow;
        // The whole list is refreshed because the bean's current index in the adapter is not
        // tracked.
        mAllMyTeamListAdapter.notifyDataSetChanged();
    }

    private void follow(int position, String type, int id, int state) {
        // Shop entries use the merchant follow call and every other type uses add_club; in both,
        // state 1 follows and state 0 unfollows.
        if (type.equals("shop")) {
            mAllMyTeamPresenter.followMerchant(id, state, position);
        } else {
            mAllMyTeamPresenter.add_club(id, state, position);
        }
    }

    private void requestData(String type) {
        mAllMyTeamPresenter.getAllMyTeamList(type);
    }
}
