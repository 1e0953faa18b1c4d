/*
 * A full-width popup that lists organizations, marks the row whose name matches the current
 * selection, and reports the tapped row's id and name to a listener. The constructor inflates the
 * layout and wires every click once. After that, setDatas refills the same adapter each time it is
 * called and switches between the list and an empty view. Tapping a row, the empty view or the
 * close button always dismisses the popup.
 */
package com.calvoria.rungroup.organization.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.organization.adapter.OrgSelectAdapter;
import com.calvoria.zbase.bean.OrgListBean;

import java.util.List;

public class OrgSelectPop extends PopupWindow {
    private View mPopView;
    private RecyclerView rvList;
    private TextView tvEmpty;
    private OrgSelectAdapter mOrgSelectAdapter;
    private OnOrgSelectListener mOnOrgSelectListener;
    private TextView tvClose;

    public OrgSelectPop(Context context, OnOrgSelectListener l) {
        mOnOrgSelectListener = l;
        setPopupWindow(context);
    }

    /**
     * Builds the window once: the layout is inflated without a parent, the width matches the
     * screen and the height wraps the list content.
     */
    private void setPopupWindow(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_org_select, null);
        this.setContentView(mPopView);
         setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        setFocusable(true);
        // Sets a fully transparent, non-null background; together with outside-touchable and
        // focusable, this lets a tap outside the popup close it.
        this.setBackgroundDrawable(new ColorDrawable(0));

        rvList = mPopView.findViewById(R.id.rvList);
        tvEmpty = mPopView.findViewById(R.id.tvEmpty);
        tvClose = mPopView.findViewById(R.id.tvClose);
        mOrgSelectAdapter = new OrgSelectAdapter(context);
        rvList.setAdapter(mOrgSelectAdapter);
        mOrgSelectAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener may be null; in that case a tap only closes the popup.
                if (mOnOrgSelectListener != null) {
                    mOnOrgSelectListener.onOrgSelect(mOrgSelectAdapter.getItem(position).id, mOrgSelectAdapter.getItem(position).name);
                }
                dismiss();
            }
        });
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Rewrites every bean's selected flag in place, so the caller's objects are changed. The
     * scroll target is the last index whose name equals name. For example, names [A, B, B] with
     * name B mark indexes 1 and 2 and scroll to 2. With no match, no row is marked and the list
     * scrolls to 0.
     */
    public void setDatas(List<OrgListBean> beans, String name) {
        int finalSelectedPosition = 0;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).name.equals(name)) {
                    finalSelectedPosition = i;
                    beans.get(i).selected = true;
                } else {
                    beans.get(i).selected = false;
                }

            }
        }

        // Clears the old rows first, so repeated calls replace the list instead of appending to
        // it.
        mOrgSelectAdapter.clear();
        mOrgSelectAdapter.addAll(beans);

        // Emptiness is checked on the adapter after the refill, not on the argument.
        if (mOrgSelectAdapter.getAllData().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            rvList.scrollToPosition(finalSelectedPosition);
        }

    }


    public interface OnOrgSelectListener {
        void onOrgSelect(int orgId, String orgName);
    }
}
