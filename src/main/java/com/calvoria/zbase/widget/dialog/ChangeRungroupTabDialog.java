/*
 * Bottom sheet that lists the user's joined teams grouped by type, with the caller's
 * OnTypeClickListener handed to ChangeRungroupAdapter. initData builds a filter list from the
 * groups, with an "all" entry in front, and the drop-down popup reports a pick back through
 * onFilterSelect. A pick shows a loading dialog and asks MyTeamPresenter to refetch with that
 * entry's search_type; the presenter answers through setMyJoinList or setMyJoinListFailed, and
 * both close the loading dialog. When admin is 1, the search and filter controls are hidden and a
 * leading regular_use group is dropped.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.popup.MyJoinTeamFilterPopupWindow;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.adapter.ChangeRungroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改首页tab的dialog
 */
public class ChangeRungroupTabDialog extends WillBaseDialog implements MyJoinTeamFilterPopupWindow.OnFilterSelectListener, IMyTeamView {

    private ChangeRungroupAdapter.OnTypeClickListener typeClickListener;
    /**
     * Held by reference, so the admin branch in initData removes the entry from the caller's own
     * list.
     */
    private List<MyJoinListBean> datas;
    /**
     * Passed to the adapter and to every refetch; 1 switches to the team-picking mode.
     */
    private int admin;
    private LinearLayout llSearch;
    private ImageView ivClose;
    private RecyclerView rvList;
    private ChangeRungroupAdapter mChangeRungroupAdapter;
    private TextView tv1;
    private LinearLayout llFilter;
    private TextView tvFilter;
    private ImageView ivArrow;
    private MyJoinTeamFilterPopupWindow mPop;
    /**
     * Copies of the groups for the filter popup; their checked flags mark the current choice
     * without touching datas.
     */
    private List<MyJoinListBean> filterList;
    private MyTeamPresenter mMyTeamPresenter;

    public ChangeRungroupTabDialog(Context context, int admin, List<MyJoinListBean> datas, ChangeRungroupAdapter.OnTypeClickListener typeClickListener) {
        super(context);
        this.admin = admin;
        this.datas = datas;
        this.typeClickListener = typeClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_rungroup_tab;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        mChangeRungroupAdapter = new ChangeRungroupAdapter(getContext(), admin, typeClickListener);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mChangeRungroupAdapter);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvList.getLayoutParams();
        // Keeps the list between 30% and 75% of the screen height, for example 600 to 1500 pixels
        // on a screen 2000 pixels tall.
        params.matchConstraintMaxHeight = (int) (ScreenUtils.getScreenHeight() * 0.75f);
        params.matchConstraintMinHeight = (int) (ScreenUtils.getScreenHeight() * 0.3f);

        if (admin == 1) {
            tv1.setText("选择团队");
            llSearch.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            if (datas.size() > 0) {

                // Only the first entry is checked, so a regular_use group elsewhere in the list
                // stays.
                if (datas.get(0).type.equals("regular_use")) {
                    datas.remove(0);
                }
            }
        }


        filterList = new ArrayList<>();
        int total_count = 0;
        // Skips regular_use groups and sums the rest; groups of 3 and 5 teams give the all entry a
        // count of 8.
        for (MyJoinListBean bean : datas) {
            if (!bean.type.equals("regular_use")) {
                total_count += bean.count;
                MyJoinListBean bean1 = new MyJoinListBean();
                bean1.type = bean.type;
                bean1.name = bean.name;
                bean1.count = bean.count;
                bean1.search_type = bean.search_type;
                filterList.add(bean1);
            }
        }

        MyJoinListBean bean = new MyJoinListBean();
        bean.type = "all";
        bean.name = "全部";
        bean.count = total_count;
        bean.checked = true;
        bean.search_type = 0;
        // The all entry goes first and starts checked, matching the initial unfiltered list.
        filterList.add(0, bean);

        mPop = new MyJoinTeamFilterPopupWindow(getContext(), filterList, this);
        mMyTeamPresenter = new MyTeamPresenter(this);
        // The adapter shows datas as given, including any regular_use group when not in admin
        // mode.
        mChangeRungroupAdapter.addAll(datas);
    }

    @Override
    public void initEvent() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the popup so it is centered under llFilter: if margin_100 is 300 pixels
                // and llFilter is 200, xoff is 50 and the popup starts 50 pixels to the left.
                int xoff = (getContext().getResources().getDimensionPixelSize(R.dimen.margin_100) - llFilter.getWidth()) / 2;
                mPop.showAsDropDown(llFilter, -xoff, 0);
                ivArrow.setImageResource(R.drawable.icon_black_arrow_up);
            }
        });
        // Resets the arrow to point down however the popup closes, including after a filter pick.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
    }

    @Override
    public void initView() {
        llSearch = getmView().findViewById(R.id.llSearch);
        ivClose = getmView().findViewById(R.id.ivClose);
        rvList = getmView().findViewById(R.id.rvList);
        tv1 = getmView().findViewById(R.id.tv1);
        llFilter = getmView().findViewById(R.id.llFilter);
        tvFilter = getmView().findViewById(R.id.tvFilter);
        ivArrow = getmView().findViewById(R.id.ivArrow);
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void onFilterSelect(MyJoinListBean bean) {
        tvFilter.setText(bean.name);
        mPop.dismiss();
        // Marks entries by name, so two entries with the same name would both show as checked.
        for (MyJoinListBean bean1 : filterList) {
            bean1.checked = bean1.name.equals(bean.name);
        }
        mPop.updateData(filterList);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getContext(), "");
        // The loading dialog stays up until setMyJoinList or setMyJoinListFailed dismisses it.
        mMyTeamPresenter.getMyJoinList(admin, bean.search_type);
    }

    /**
     * Replaces the list as given, without the empty-group filtering that setMyJoinList does.
     */
    public void updateData(List<MyJoinListBean> datas) {
        mChangeRungroupAdapter.clear();
        mChangeRungroupAdapter.addAll(datas);
    }

    @Override
    public void setMyJoinList(List<MyJoinListBean> datas) {
        // Each bean must have a non-null items list, or the size check below throws.
        mChangeRungroupAdapter.clear();

        //过滤掉，空列表
        List<MyJoinListBean> newList = new ArrayList<>();
        for (MyJoinListBean bean : datas) {
            if (bean.items.size() > 0) {
                newList.add(bean);
            }
        }
        mChangeRungroupAdapter.addAll(newList);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void setMyJoinListFailed() {
        // Only the loading dialog closes; the list keeps its previous contents while tvFilter
        // already shows the new choice.
        LoadingDialogUtil.getInstance().dismiss();
    }
}
