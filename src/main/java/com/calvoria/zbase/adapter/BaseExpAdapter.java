/*
 * Keeps a quick adapter's list collapsed to a fixed number of rows until it is expanded.
 * getItemCount reads the flag that toggleExpand sets, and toggleExpand then rebinds the whole
 * list.
 */
package com.calvoria.zbase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class BaseExpAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean bToggle = false;
    private int limitCount = 5;
    public BaseExpAdapter(int layoutResId, @Nullable ArrayList<T> data,int limitCount) {
        super(layoutResId, data);
        this.limitCount = limitCount;
    }

    // Shows at most limitCount items unless expanded
    @Override
    public int getItemCount() {
        super.getItemCount();
        // Example: with 8 items and limitCount 5, the count is 5 while collapsed and 8 once
        // expanded. A list of 5 or fewer items ignores the flag.
        if(getData().size()<=limitCount){
            return super.getItemCount();
        }else if(bToggle){
            return super.getItemCount();
        }else{
            return limitCount;
        }
    }

    public void toggleExpand(boolean expand){
        bToggle = expand;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
    }
}
