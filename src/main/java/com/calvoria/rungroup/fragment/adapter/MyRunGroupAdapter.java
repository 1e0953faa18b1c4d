/*
 * Adapter for the user's own run groups that picks a row layout per item: items with status 3 get
 * MyRunGroupImportViewHolder, and all others get MyRunGroupViewHolder.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.MyRunGroupBean;

public class MyRunGroupAdapter extends RecyclerArrayAdapter<MyRunGroupBean> {

    /**
     * View type codes returned by getViewType and matched in OnCreateViewHolder, where any value
     * other than TYPE_IMPORT falls through to the regular holder.
     */
    private final int TYPE_IMPORT = 1;
    private final int TYPE_OTHERS = 2;

    public MyRunGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_IMPORT) {
            return new MyRunGroupImportViewHolder(parent);
        } else {
            return new MyRunGroupViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // The item at position must be non-null, since its status is read directly.
        MyRunGroupBean bean = getItem(position);
        if(bean.status == 3) {
            return TYPE_IMPORT;
        }
        return TYPE_OTHERS;
    }
}
