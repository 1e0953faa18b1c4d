/*
 * Bottom sheet for choosing interest topics in a two-column grid. Each `InterestDataBean` is
 * mirrored as a `ClubActiveLevelBean` row, with `has` as its checked flag. A tap flips the topic's
 * `checked` and the row's `has` together. Confirm passes the same list the caller supplied to the
 * save listener and closes the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.InterestDlgTypeAdapter;
import com.calvoria.zbase.bean.ClubActiveLevelBean;
import com.calvoria.zbase.bean.InterestDataBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择感兴趣的话题
 */
public class InterestDialog extends WillBaseDialog {

    /**
     * The caller's list, held by reference, so taps change the caller's beans directly, even if
     * the dialog is closed without confirming.
     */
    private List<InterestDataBean> InterestDataBeans;
    private InterestDlgTypeAdapter mInterestDlgTypeAdapter;
    private OnTypeSaveListener onTypeSaveListener;

    private ImageView ivClose;
    private TextView tvConfirm;
    private RecyclerView rvList;
    /**
     * Collects each tapped position in tap order, repeats included; it is never cleared.
     */
    private List<Integer> index;

    public InterestDialog(Context context, List<InterestDataBean> InterestDataBeans) {
        super(context);
        this.InterestDataBeans = InterestDataBeans;
        this.index = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_interest_type;
    }

    @Override
    public void initData() {

        mInterestDlgTypeAdapter = new InterestDlgTypeAdapter(getContext());
        // The adapter shows ClubActiveLevelBean rows, one per topic in the same order. has = 1
        // marks a checked topic.
        for (InterestDataBean bean : InterestDataBeans) {
            ClubActiveLevelBean item = new ClubActiveLevelBean();
            item.name = bean.name;
            item.has = bean.checked ? 1 : 0;
            mInterestDlgTypeAdapter.add(item);
        }

        // Two columns, filled row by row in list order.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(mInterestDlgTypeAdapter);

        // 14 dp gap between cells, with the start and outer edge padding turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);

    }

    @Override
    public void initEvent() {

        ivClose.setOnClickListener(view -> dismiss());

        // The save listener receives the mutated list itself; no copy is made.
        tvConfirm.setOnClickListener(view -> {

            if (onTypeSaveListener != null) {
                onTypeSaveListener.onTypeSave(InterestDataBeans);
            }
            dismiss();

        });

        mInterestDlgTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Position i indexes both lists, which holds because the rows were built one per
                // topic in the same order.
                index.add(i);
                // Example: a topic starting unchecked becomes checked with `has` 1 on the first
                // tap, and reverts with `has` 0 on the second.
                InterestDataBeans.get(i).checked = !InterestDataBeans.get(i).checked;
                mInterestDlgTypeAdapter.getItem(i).has = InterestDataBeans.get(i).checked ? 1 : 0;
                // Refreshes the whole grid although only one row changed.
                mInterestDlgTypeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        rvList = getmView().findViewById(R.id.rvList);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public void setOnTypeSaveListener(OnTypeSaveListener onTypeSaveListener) {
        this.onTypeSaveListener = onTypeSaveListener;
    }

    public interface OnTypeSaveListener {

        void onTypeSave(List<InterestDataBean> InterestDataBeans);
    }
}
