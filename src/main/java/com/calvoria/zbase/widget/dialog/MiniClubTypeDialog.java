/*
 * Shows a full-width dialog at the bottom of the screen, listing club types in a grid where the
 * user picks one or several by flipping each bean's has flag. Clicks change the has fields of the
 * list passed to the constructor in place. The confirm button hands that same list to the
 * OnTypeSaveListener before dismissing. The close button dismisses without calling the listener,
 * but any flags already flipped stay changed in the caller's list.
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
import com.calvoria.zbase.adapter.CreateMiniClubDlgTypeAdapter;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.List;

public class MiniClubTypeDialog extends WillBaseDialog {

    private ImageView ivClose;
    private TextView tvConfirm;
    private TextView tv1;
    private RecyclerView rvList;

    private String clubTypeStr;
    private List<MiniClubTypeBean> miniClubTypeBeans;
    private CreateMiniClubDlgTypeAdapter mCreateMiniClubDlgTypeAdapter;
    /**
     * Column count for the grid; GridLayoutManager rejects values below 1.
     */
    private int spanCount;
    /**
     * 1 selects single-choice mode; any other value allows several selections.
     */
    private int single;
    private OnTypeSaveListener onTypeSaveListener;


    public MiniClubTypeDialog(Context context, String clubTypeStr, List<MiniClubTypeBean> miniClubTypeBeans, int spanCount, int single) {
        super(context);
        this.miniClubTypeBeans = miniClubTypeBeans;
        this.clubTypeStr = clubTypeStr;
        this.spanCount = spanCount;
        this.single = single;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mini_club_type;
    }

    @Override
    public void initView() {

        ivClose = getmView().findViewById(R.id.ivClose);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        tv1 = getmView().findViewById(R.id.tv1);
        rvList = getmView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {

        mCreateMiniClubDlgTypeAdapter = new CreateMiniClubDlgTypeAdapter(getContext());
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        rvList.setAdapter(mCreateMiniClubDlgTypeAdapter);
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(14f));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(decoration);
        // The adapter receives the same bean objects as the caller's list, so flag changes made on
        // click show once notifyDataSetChanged runs.
        mCreateMiniClubDlgTypeAdapter.addAll(miniClubTypeBeans);

        tv1.setText("选择" + clubTypeStr);
    }

    @Override
    public void initEvent() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiniClubTypeDialog.this.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, confirm only dismisses.
                if (onTypeSaveListener != null) {
                    onTypeSaveListener.onTypeSave(miniClubTypeBeans);
                }
                MiniClubTypeDialog.this.dismiss();
            }
        });

        // Relies on initData having created the adapter before initEvent runs.
        mCreateMiniClubDlgTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // single == 1: only the clicked type stays selected; otherwise toggle the clicked type
                if (single == 1) {
                    // For example, with three types and a click at position 1, has becomes 0, 1, 0
                    // whatever it was before.
                    for (int i = 0; i < miniClubTypeBeans.size(); i++) {
                        miniClubTypeBeans.get(i).has = i == position ? 1 : 0;
                    }
                } else {
                    // Toggle: 1 becomes 0, and any other value becomes 1.
                    miniClubTypeBeans.get(position).has = miniClubTypeBeans.get(position).has == 1 ? 0 : 1;
                }
                // Redraws the whole list because in single mode any row may have changed.
                mCreateMiniClubDlgTypeAdapter.notifyDataSetChanged();
            }
        });
    }




    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }



    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Set this before confirm is tapped to receive the edited list; null is allowed.
     */
    public void setOnTypeSaveListener(OnTypeSaveListener onTypeSaveListener) {
        this.onTypeSaveListener = onTypeSaveListener;
    }

    public interface OnTypeSaveListener {
        void onTypeSave(List<MiniClubTypeBean> typeBeans);
    }
}
