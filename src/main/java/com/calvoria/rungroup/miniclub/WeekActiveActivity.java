/*
 * Shows a club's week activities as a checkable list and lets the user share the checked ones.
 * startAction packs the club id, name, logo, QR code and optionally a from flag into the intent,
 * and initData reads them back. initData then asks the presenter for either the company list or
 * the regular list, and the presenter hands the rows back through setWeekActive. Item taps, the
 * select-all row and the share button all read and write the beans' select flags in the adapter.
 * allSelected is kept in step with those flags so changeSelectState can redraw the select-all
 * label and icon.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubWeekActiveAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubWeekActivePresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubWeekActiveView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.MiniClubWeekActiveShareDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class WeekActiveActivity extends BaseActivity implements IMiniClubWeekActiveView {

    private CommonTitleView titleView;
    private ImageView ivSelectAll;
    private TextView tvSelectAll;
    private RecyclerView rvWeekActive;
    private LinearLayout llSelectAll;
    private TextView tvShare;
    private MiniClubWeekActivePresenter mMiniClubWeekActivePresenter;
    private MiniClubWeekActiveAdapter mMiniClubWeekActiveAdapter;
    /**
     * True only while every loaded item is selected; it decides which label and icon the
     * select-all row shows.
     */
    private boolean allSelected;
    private String club_name;
    private String club_logo;
    private String club_qrcode;
    private int club_id;
    private int from;
    /**
     * Created once in initData and reused: it is cleared and refilled on each share tap, and the
     * same instance is handed to each new dialog.
     */
    private List<WeekActiveBean> shareList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_week_active;
    }

    @Override
    public void initData() {
        shareList = new ArrayList<>();
        titleView.setTitleText("选择要分享的活动");
        from = getIntent().getIntExtra("from", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        club_name = getIntent().getStringExtra("club_name");
        club_logo = getIntent().getStringExtra("club_logo");
        club_qrcode = getIntent().getStringExtra("club_qrcode");
        mMiniClubWeekActivePresenter = new MiniClubWeekActivePresenter(this);
        // A from of 1 loads the company list. Any other value loads the regular club list,
        // including the default 0 set by the five-argument startAction. Both requests start at
        // page 1.
        if (from == 1) {
            mMiniClubWeekActivePresenter.getCompanyWeekActive(club_id, 1);
        } else {
            mMiniClubWeekActivePresenter.getWeekActive(club_id, 1);
        }
        mMiniClubWeekActiveAdapter = new MiniClubWeekActiveAdapter(this, 2);
        rvWeekActive.setLayoutManager(new LinearLayoutManager(this));
        rvWeekActive.setAdapter(mMiniClubWeekActiveAdapter);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMiniClubWeekActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Flips the tapped item, then recomputes allSelected by ANDing every item's flag.
                // With three items all checked, unchecking one turns it false, and checking that
                // item again turns it back to true.
                mMiniClubWeekActiveAdapter.getItem(position).select = !mMiniClubWeekActiveAdapter.getItem(position).select;
                mMiniClubWeekActiveAdapter.notifyItemChanged(position);
                allSelected = mMiniClubWeekActiveAdapter.getItem(0).select;
                for (WeekActiveBean bean : mMiniClubWeekActiveAdapter.getAllData()) {
                    allSelected = allSelected && bean.select;
                }
                changeSelectState();
            }
        });
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole list at once. The label and icon are updated first, then every
                // bean gets the new flag and the whole list is redrawn. On an empty list only the
                // label changes.
                allSelected = !allSelected;
                changeSelectState();
                for (WeekActiveBean bean : mMiniClubWeekActiveAdapter.getAllData()) {
                    bean.select = allSelected;
                }
                mMiniClubWeekActiveAdapter.notifyDataSetChanged();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the currently checked beans in adapter order. If none are checked, a
                // short toast is shown instead of the share dialog.
                shareList.clear();
                for (WeekActiveBean bean : mMiniClubWeekActiveAdapter.getAllData()) {
                    if (bean.select) {
                        shareList.add(bean);
                    }
                }
                if (shareList.size() > 0) {
                    new MiniClubWeekActiveShareDialog(getActivity(), club_name, club_logo, club_qrcode, shareList).show();
                } else {
                    ToastUtil.showShort("请选择要分享的活动");
                }

            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        ivSelectAll = findView(R.id.ivSelectAll);
        tvSelectAll = findView(R.id.tvSelectAll);
        rvWeekActive = findView(R.id.rvWeekActive);
        llSelectAll = findView(R.id.llSelectAll);
        tvShare = findView(R.id.tvShare);
    }

    private void changeSelectState() {
        if (allSelected) {
            tvSelectAll.setText("取消全选");
            ivSelectAll.setImageResource(R.drawable.icon_black_selected);
        } else {
            tvSelectAll.setText("全选");
            ivSelectAll.setImageResource(R.drawable.icon_noselected_gray);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData; the null check covers the case where the
        // screen is destroyed before initData ran.
        if (mMiniClubWeekActivePresenter != null) {
            mMiniClubWeekActivePresenter.onDestroy();
        }
    }

    @Override
    public void setWeekActive(List<WeekActiveBean> weekActiveBeans) {
        // Marks each row whose week_int equals the previous row's, so the repeated week header can
        // be hidden: week_int values 3, 3, 4 give hideFirst false, true, false. Only rows within
        // this one batch are compared. Every row starts checked, which is why allSelected is set
        // to true after the rows are added.
        for (int i = 0; i < weekActiveBeans.size(); i++) {
            weekActiveBeans.get(i).hideFirst = i > 0 && weekActiveBeans.get(i).week_int == weekActiveBeans.get(i - 1).week_int;
            weekActiveBeans.get(i).select = true;
        }
        mMiniClubWeekActiveAdapter.addAll(weekActiveBeans);
        allSelected = true;
        changeSelectState();
    }

    /**
     * Starts the screen without a from extra, so initData reads it as 0 and loads the regular
     * list.
     */
    public static void startAction(Context context, int club_id, String club_name, String club_logo, String club_qrcode) {
        Intent intent = new Intent(context, WeekActiveActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("club_name", club_name);
        intent.putExtra("club_logo", club_logo);
        intent.putExtra("club_qrcode", club_qrcode);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also passes from, where 1 selects the company list.
     */
    public static void startAction(Context context, int from, int club_id, String club_name, String club_logo, String club_qrcode) {
        Intent intent = new Intent(context, WeekActiveActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("club_id", club_id);
        intent.putExtra("club_name", club_name);
        intent.putExtra("club_logo", club_logo);
        intent.putExtra("club_qrcode", club_qrcode);
        context.startActivity(intent);
    }
}
