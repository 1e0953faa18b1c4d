/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists the CompanyIdsBean
 * entries given to the constructor, and reports the id of the tapped entry through
 * OnRunGroupSelected. The adapter is built in the constructor and the views are looked up in
 * initView. initData and initEvent use both, so initView has to run before either of them. Tapping
 * an entry or the close icon dismisses the dialog and clears the listener, so through these paths
 * it fires at most once.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.SelectRunGroupAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.CompanyIdsBean;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.List;

public class SelectRunGroupDialog extends WillBaseDialog implements View.OnClickListener {
    private Context mContext;

    private EasyRecyclerView rv;

    private SelectRunGroupAdapter mSelectRunGroupAdapter;

    private List<CompanyIdsBean> companyIdsBeans;
    private ImageView close;

    private OnRunGroupSelected mOnRunGroupSelected;

    public SelectRunGroupDialog(Context context,  List<CompanyIdsBean> companyIdsBeans,OnRunGroupSelected mOnRunGroupSelected) {
        super(context);
        mContext = context;
        this.mOnRunGroupSelected=mOnRunGroupSelected;
        this.companyIdsBeans = companyIdsBeans;

        // Created here rather than in initData so that initData and initEvent both work on the
        // same adapter instance.
        mSelectRunGroupAdapter = new SelectRunGroupAdapter(context);
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this lets the dialog be cancelled by the back key or by a
        // touch outside it; those paths do not clear mOnRunGroupSelected.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return R.layout.dlg_select_rungroup;
    }

    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mSelectRunGroupAdapter);
        // The divider is 1 pixel high in a light gray, inset 75dp on the left (converted to pixels
        // by SizeUtils) and 0 on the right; the last row gets no divider.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#FFF0F0F0"), 1, SizeUtils.dp2px(75), 0);
        itemDecoration.setDrawLastItem(false);
        rv.addItemDecoration(itemDecoration);
        mSelectRunGroupAdapter.addAll(companyIdsBeans);
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnRunGroupSelected=null;
            }
        });
        mSelectRunGroupAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnRunGroupSelected!=null){
                    // Only the id field of the item at the clicked position is passed on.
                    mOnRunGroupSelected.selected(mSelectRunGroupAdapter.getItem(position).id);
                }
                dismiss();
                // Cleared after dismiss so that a repeated click cannot deliver a second
                // selection.
                mOnRunGroupSelected=null;
            }
        });
    }

    @Override
    public void initView() {
        rv = (EasyRecyclerView) getmView().findViewById(R.id.rv);
        close = (ImageView) getmView().findViewById(R.id.close);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnRunGroupSelected{
        void selected(int id);
    }
}
