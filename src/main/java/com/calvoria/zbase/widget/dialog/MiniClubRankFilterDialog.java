/*
 * A bottom filter sheet with two four-column grids, one for time ranges and one for sport types,
 * each item marked selected when its has field is 1. setDatas must be called before the dialog
 * builds its views, because initData loads those lists into the adapters. Taps change the caller's
 * bean objects in place and then refresh the grid. Confirm hands the same lists back through
 * OnFilterSaveListener. Close only dismisses, but any taps made before it stay applied to the
 * shared beans.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.CreateMiniClubDlgTypeAdapter;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MiniClubRankFilterDialog extends WillBaseDialog {

    private RecyclerView rvTimeList, rvSportList;
    private ImageView ivClose;
    private TextView tvConfirm;

    private CreateMiniClubDlgTypeAdapter dateAdapter, typeAdapter;
    /**
     * Set through setDatas and used directly by the adapters and click handlers; item 0 of
     * typeBeans is treated as an exclusive option.
     */
    private List<MiniClubTypeBean> dateBeans, typeBeans;
    private OnFilterSaveListener mOnFilterSaveListener;

    public MiniClubRankFilterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mini_club_rank_filter;
    }

    @Override
    public void initData() {
        dateAdapter = new CreateMiniClubDlgTypeAdapter(getContext());
        rvTimeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvTimeList.setAdapter(dateAdapter);

        // Each list needs its own decoration instance, giving 8dp gaps between cells with start
        // and edge padding turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(8));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvTimeList.addItemDecoration(itemDecoration);
        dateAdapter.addAll(dateBeans);

        typeAdapter = new CreateMiniClubDlgTypeAdapter(getContext());
        rvSportList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSportList.setAdapter(typeAdapter);

        SpaceDecoration itemDecoration1 = new SpaceDecoration(SizeUtils.dp2px(8));
        itemDecoration1.setPaddingStart(false);
        itemDecoration1.setPaddingEdgeSide(false);
        rvSportList.addItemDecoration(itemDecoration1);
        typeAdapter.addAll(typeBeans);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists passed on are the same objects the taps changed, so the listener sees
                // the current selection without any copy being made.
                if (mOnFilterSaveListener != null) mOnFilterSaveListener.OnFilterSave(dateBeans, typeBeans);
                dismiss();
            }
        });

        dateAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The time grid is single-select: the tapped index gets 1 and all others get 0.
                // For example, tapping 2 in four items gives 0,0,1,0.
                for (int i = 0; i < dateBeans.size(); i++) {
                    dateBeans.get(i).has = i == position ? 1 : 0;
                }
                dateAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item 0 is exclusive: choosing it clears every other type. Choosing any other
                // item clears item 0 and toggles only the tapped one, so several types can be
                // selected together.
                if (position == 0) {
                    for (int i = 0; i < typeBeans.size(); i++) {
                        typeBeans.get(i).has = i == position ? 1 : 0;
                    }
                } else {
                    typeBeans.get(0).has = 0;
                    typeBeans.get(position).has = typeBeans.get(position).has == 1 ? 0 : 1;
                }
                // The selected ids are collected only to check whether anything is still selected;
                // the list is not used otherwise.
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    if (typeBeans.get(i).has == 1) {
                        list.add(typeBeans.get(i).id);
                    }
                }
                // The type grid is never left with nothing selected. With [0, A, B] and only A
                // selected, tapping A clears it, the list comes out empty, and item 0 is selected
                // again.
                if (list.size() == 0) {
                    typeBeans.get(0).has = 1;
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        rvTimeList = getmView().findViewById(R.id.rvTimeList);
        rvSportList = getmView().findViewById(R.id.rvSportList);
    }

    /**
     * Stores the caller's references, so selection changes are made directly on the caller's
     * beans.
     */
    public void setDatas(List<MiniClubTypeBean> dateBeans, List<MiniClubTypeBean> typeBeans) {
        this.dateBeans = dateBeans;
        this.typeBeans = typeBeans;
    }

    public void setOnFilterSaveListener(OnFilterSaveListener onFilterSaveListener) {
        mOnFilterSaveListener = onFilterSaveListener;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnFilterSaveListener {
        void OnFilterSave( List<MiniClubTypeBean> dateBeans,List<MiniClubTypeBean> typeBeans);
    }
}
