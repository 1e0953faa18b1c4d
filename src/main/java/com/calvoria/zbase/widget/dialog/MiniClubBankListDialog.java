/*
 * Bottom sheet that lists banks in a two-column grid and reports either a chosen bank or a tap on
 * the search row to the caller's OnBankClickListener. Selection lives on the beans themselves: a
 * click sets selected on the clicked item, clears it on all the others, and then redraws the grid.
 * The close button is the only control that dismisses the dialog itself.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.CreateMiniClubDlgBankListAdapter;
import com.calvoria.zbase.bean.BankListBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.List;

public class MiniClubBankListDialog extends WillBaseDialog {

    private RecyclerView rvList;

    private ImageView ivClose;

    private CreateMiniClubDlgBankListAdapter mCreateMiniClubDlgBankListAdapter;
    /**
     * Added to the adapter in initData, so it must be set through the constructor before the
     * dialog is built.
     */
    private List<BankListBean> BankListBeans;
    private RelativeLayout rlSearch;
    /**
     * May be null; each call site checks it before use.
     */
    private OnBankClickListener mOnBankClickListener;

    public MiniClubBankListDialog(Context context, List<BankListBean> BankListBeans, OnBankClickListener mOnBankClickListener) {
        super(context);
        this.BankListBeans = BankListBeans;
        this.mOnBankClickListener = mOnBankClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mini_club_banklist;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        rvList = getmView().findViewById(R.id.rvList);
        rlSearch = getmView().findViewById(R.id.rlSearch);
    }

    @Override
    public void initData() {
        mCreateMiniClubDlgBankListAdapter = new CreateMiniClubDlgBankListAdapter(getContext());
        // Two cells per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(mCreateMiniClubDlgBankListAdapter);
        // 14dp spacing between cells, with padding turned off at the start and on the edge sides.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(spaceDecoration);
        // Items are added after the adapter is attached, so the grid shows them without a separate
        // refresh.
        mCreateMiniClubDlgBankListAdapter.addAll(BankListBeans);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBankClickListener != null) {
                    mOnBankClickListener.onBankSearchClick();
                }
            }
        });
        mCreateMiniClubDlgBankListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Mark only the clicked bank as selected
                for (int i = 0; i < mCreateMiniClubDlgBankListAdapter.getCount(); i++) {
                    BankListBean item = mCreateMiniClubDlgBankListAdapter.getItem(i);
                    item.selected = i == position;
                }
                // The listener receives the bean after its flag is set. notifyDataSetChanged runs
                // afterwards, so every cell, including the one previously selected, redraws with
                // its new state.
                if (mOnBankClickListener != null) {
                    mOnBankClickListener.onBankClick(mCreateMiniClubDlgBankListAdapter.getItem(position));
                }
                mCreateMiniClubDlgBankListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Neither callback closes the dialog, and onBankSearchClick carries no data.
     */
    public interface OnBankClickListener {
        void onBankClick(BankListBean bank);

        void onBankSearchClick();
    }
}
