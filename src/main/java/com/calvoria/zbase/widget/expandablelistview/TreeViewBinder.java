/*
 * Base for binders that each supply a layout id, create a holder for an item view inflated from
 * it, and fill that holder from a TreeNode at a list position.
 */
package com.calvoria.zbase.widget.expandablelistview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The generic return type lets callers take the found view without casting, and the search
         * covers only this holder's item view.
         */
        public <T extends View> T findViewById(@IdRes int viewId) {
            return itemView.findViewById(viewId);
        }
    }

    public abstract void bindView(VH holder, int position, TreeNode node);

    public abstract VH provideViewHolder(View itemView);
}
