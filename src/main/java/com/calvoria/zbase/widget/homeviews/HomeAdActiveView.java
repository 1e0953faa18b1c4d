/*
 * Shows one activity ad as a single row in a vertical list, using the shared activity adapter with
 * the source value given when the view is built.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveCommonListBean;

public class HomeAdActiveView extends BaseWidget {

    private RecyclerView rvAdActive;
    private ActiveCommonListAdapter mActiveCommonListAdapter;
    /**
     * Stays 0 when the view is inflated from XML.
     */
    private int source;

    public HomeAdActiveView(Context context,int source) {
        super(context);
        this.source=source;
    }

    public HomeAdActiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad_active;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        rvAdActive=findViewById(R.id.rvAdActive);
        rvAdActive.setLayoutManager(new LinearLayoutManager(getContext()));
        mActiveCommonListAdapter=new ActiveCommonListAdapter(getContext(),source);
        rvAdActive.setAdapter(mActiveCommonListAdapter);
        rvAdActive.setItemAnimator(null);
    }

    /**
     * Clears the adapter before adding, so the list always holds just the latest ad.
     */
    public void setAdActive(ActiveCommonListBean activeCommonListBean){
        mActiveCommonListAdapter.clear();
        mActiveCommonListAdapter.add(activeCommonListBean);
    }
}
